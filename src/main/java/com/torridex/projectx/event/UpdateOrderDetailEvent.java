package com.torridex.projectx.event;

/**
 * Posted after a refund is applied for, changed or cancelled, so an open order detail reloads.
 * Carries no data; the event type alone is the signal.
 */
public class UpdateOrderDetailEvent {
}
