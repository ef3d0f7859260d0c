package com.torridex.projectx.repository.message;

public interface IMessageDataSource {
}
