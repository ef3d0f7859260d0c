/*
 * Defines the presenter side of a view-presenter pair. start and release do nothing by default,
 * and destroy and onDetach both end in release. An implementation therefore overrides release once
 * to free what it holds on either path.
 */
package com.torridex.commonlibrary.core;

import android.content.Context;

/**
 * Base of every presenter in a Contract. start() begins its work; the release hooks end it.
 */
public interface BasePresenter {

    /**
     * Starts the presenter's work once its view is ready. Presenters that load nothing on their
     * own keep this.
     */
    default void start() {
        // nothing to start at this level
    }

    /**
     * The context of the view the presenter drives. A presenter implements either this or
     * getActivityContext; each answers with the other.
     */
    default Context getContext() {
        // A presenter has to override at least one of this pair, because each default only
        // delegates to the other.
        return getActivityContext();
    }

    /**
     * The context of the activity behind the view (see getContext).
     */
    default Context getActivityContext() {
        return getContext();
    }

    /**
     * Frees what the presenter holds. Presenters that hold nothing beyond their view keep this.
     */
    default void release() {
        // nothing is held at this level
    }

    /**
     * Called when the presenter's view is destroyed; releases the presenter.
     */
    default void destroy() {
        release();
    }

    /**
     * Called when the presenter's view is detached from its window; releases the presenter.
     */
    default void onDetach() {
        release();
    }
}
