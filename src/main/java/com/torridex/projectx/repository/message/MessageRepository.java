package com.torridex.projectx.repository.message;

import com.torridex.projectx.repository.Local;
import com.torridex.projectx.repository.Remote;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MessageRepository implements IMessageDataSource {
    private final IMessageDataSource localSource;
    private final IMessageDataSource remoteSource;

    @Inject
    public MessageRepository(@Remote IMessageDataSource remoteSource, @Local IMessageDataSource localSource) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }
}
