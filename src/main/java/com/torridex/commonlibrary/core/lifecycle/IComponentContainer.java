package com.torridex.commonlibrary.core.lifecycle;

/**
 * A screen that hosts components (requests, dialogs, fragments) whose callbacks may arrive after
 * it has gone away. Components ask isActive() before they touch it.
 */
public interface IComponentContainer {

    /**
     * @return true while the container is alive and may still be updated
     */
    boolean isActive();
}
