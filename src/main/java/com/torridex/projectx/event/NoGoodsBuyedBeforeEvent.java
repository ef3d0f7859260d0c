/*
 * Declares only an empty constructor, so the event carries no data.
 */
package com.torridex.projectx.event;

public class NoGoodsBuyedBeforeEvent {
    public NoGoodsBuyedBeforeEvent() {
    }
}
