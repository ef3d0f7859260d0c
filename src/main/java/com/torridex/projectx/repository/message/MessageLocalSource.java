package com.torridex.projectx.repository.message;

public class MessageLocalSource implements IMessageDataSource {
}
