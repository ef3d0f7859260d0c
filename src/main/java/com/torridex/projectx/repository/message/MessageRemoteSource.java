package com.torridex.projectx.repository.message;

public class MessageRemoteSource implements IMessageDataSource {
}
