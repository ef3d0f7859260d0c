package com.torridex.projectx.event;

/**
 * 当消息有改变时发此通知
 */
public class UpdateMessageFragmentEvent {
}
