/*
 * Defines the view side of a view-presenter pair. A view has to supply its context and its loading
 * display. Every message path (showError to showMessage to showToast) and both ready callbacks
 * default to those. Once getContext returns null, messages are dropped and isActive turns false.
 */
package com.torridex.commonlibrary.core;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Base of every view in a Contract. T is the presenter the view is given.
 */
public interface BaseView<T extends BasePresenter> {

    /**
     * Hands the view its presenter. Presenters call this when they are built. A view implements
     * either this or setPresenter(Object); each passes on to the other.
     */
    default void setPresenter(T presenter) {
        // A view has to override one of the two setPresenter forms, because each default only
        // delegates to the other. The Object cast selects the other overload at compile time.
        setPresenter((Object) presenter);
    }

    /**
     * Hands the view its presenter, for views that take it untyped (see setPresenter(T)).
     */
    @SuppressWarnings("unchecked")
    default void setPresenter(Object presenter) {
        // The T cast selects setPresenter(T) at compile time; at run time it checks nothing,
        // because T is erased.
        setPresenter((T) presenter);
    }

    Context getContext();

    void showLoading();

    void hideLoading();

    /**
     * @return true while the view may still be updated; by default while it has a context
     */
    default boolean isActive() {
        return getContext() != null;
    }

    /**
     * Shows a short message to the user.
     */
    default void showToast(String message) {
        Context context = getContext();
        // Nothing to show it in once the view has lost its context, and nothing to show for no text.
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a message the presenter produced; by default as a toast.
     */
    default void showMessage(String message) {
        showToast(message);
    }

    /**
     * Shows an error the presenter met; by default as a message.
     */
    default void showError(String error) {
        showMessage(error);
    }

    /**
     * The view has been put into its waiting state for a request; by default it shows the loading.
     */
    default void onViewsReady() {
        // In a BaseActivity subclass that declares this interface, BaseActivity's own empty
        // onViewsReady and onDataReady win over these defaults, so the defaults do not run there.
        showLoading();
    }

    /**
     * The data the view waited for has come (or failed); by default it hides the loading.
     */
    default void onDataReady() {
        hideLoading();
    }
}
