/*
 * Base fragment that BaseActivity creates, stacks and hands Back to. Data given through
 * setExtraData is stored in extraData by each of several same-purpose hooks, so an override of any
 * one of them still receives it. A Back press from the activity enters handleBackPressed, which by
 * default pops this fragment's own child back stack before the activity acts. handleEvent passes
 * events down through child fragments in the same way.
 */
package com.torridex.commonlibrary.core;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Base of every fragment. It carries the fragment's tag and title, the data the opening activity
 * hands over (see BaseActivity.createFragment), a busy flag, and the Back chain:
 * handleBackPressed -> onBackPressed -> processBackPressed.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Simple name of the runtime subclass. It is the same as getFragmentTag unless that method is
     * overridden.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Tag for log lines; the same as TAG.
     */
    protected final String logTag = TAG;

    /**
     * The title this fragment shows. Hosts read it back to restore the title when they return to
     * this fragment.
     */
    public String title;

    /**
     * The data the activity handed over when it created this fragment.
     */
    protected Object extraData;

    /**
     * Starts false; it is set and read only through setLoading and isLoading.
     */
    private boolean loading;

    /**
     * Tag under which the fragment is added to its FragmentManager and back stack.
     */
    public String getFragmentTag() {
        // Overriding this changes the tag that addFragment and startFragment use. It does not
        // change showFragment or replaceFragment, which tag with the class's simple name.
        return getClass().getSimpleName();
    }

    /**
     * Hands over the data the fragment was opened with. It goes on to every data hook, so a
     * subclass may receive it under whichever name it overrides. Called before the fragment is
     * added, so the hooks run before its views and data are initialised.
     */
    public void setExtraData(Object extraData) {
        // extraData is set before the hooks run, so each hook already sees it. An override that
        // does not call super leaves extraData as set here. BaseActivity never calls this with
        // null.
        this.extraData = extraData;
        setData(extraData);
        onDataLoaded(extraData);
        setFragmentParam(extraData);
        bindData(extraData);
    }

    public void setData(Object data) {
        this.extraData = data;
    }

    public void onDataLoaded(Object data) {
        this.extraData = data;
    }

    public void setFragmentParam(Object param) {
        this.extraData = param;
    }

    public void bindData(Object data) {
        this.extraData = data;
    }

    /**
     * Marks the fragment busy (true) or idle (false).
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * @return true while the fragment is attached to an activity
     */
    public boolean isActive() {
        return isAdded();
    }

    /**
     * @return true while the fragment is attached to an activity that is not finishing
     */
    public boolean isAlive() {
        FragmentActivity activity = getActivity();
        // getActivity is null once the fragment is detached; isFinishing covers the time after
        // finish while the fragment is still attached.
        return isAdded() && activity != null && !activity.isFinishing();
    }

    /**
     * Shows the title and keeps it in {@link #title}. Without a title bar of its own the fragment
     * shows it as the activity's title; fragments with a title bar override this.
     */
    protected void setTitle(String title) {
        this.title = title;
        // Before attach and after detach, only the field is updated.
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    /**
     * Sets the title from a string resource and keeps it in {@link #title}.
     */
    protected void setTitle3(int resId) {
        // getString needs the fragment attached to a context and throws otherwise.
        String text = getString(resId);
        this.title = text;
        setTitle(text);
    }

    /**
     * Sets the title text and keeps it in {@link #title}.
     */
    protected void setTitle2(String text) {
        this.title = text;
        setTitle(text);
    }

    /**
     * Loads the fragment's data. BaseActivity runs it again when Back returns to this fragment
     * after showFragment showed another page over it.
     */
    protected void initData() {
    }

    /**
     * Hands an event to this fragment; the base passes it on to the child fragments.
     */
    public void handleEvent(Object object) {
        // A detached fragment drops the event, so its children do not get it either.
        if (!isAdded()) {
            return;
        }
        List<Fragment> children = getChildFragmentManager().getFragments();
        // A null list is treated as having no children.
        if (children == null) {
            return;
        }
        for (Fragment child : children) {
            // Each child passes the event on in turn, so it reaches every BaseFragment in the
            // subtree, depth first, in the order the manager lists them.
            if (child instanceof BaseFragment) {
                ((BaseFragment) child).handleEvent(object);
            }
        }
    }

    /**
     * Gives the fragment the Back press before its activity.
     *
     * @return true if the fragment consumed it
     */
    public boolean handleBackPressed() {
        return onBackPressed();
    }

    /**
     * Back press handling; by default processBackPressed.
     *
     * @return true if consumed
     */
    public boolean onBackPressed() {
        return processBackPressed();
    }

    /**
     * Default Back handling: pops the fragment's own child back stack, if it has one.
     *
     * @return true if a child entry was popped
     */
    public boolean processBackPressed() {
        if (!isAdded()) {
            return false;
        }
        FragmentManager childManager = getChildFragmentManager();
        // The pop is immediate, so when this returns true the child page below is already shown
        // and the activity's Back stops here. Example: one child entry gives a count of 1, the pop
        // succeeds and the result is true; with no entries the result is false and nothing is
        // popped.
        return childManager.getBackStackEntryCount() > 0 && childManager.popBackStackImmediate();
    }

    /**
     * Called when the title bar's left button is tapped; by default it is treated as Back.
     *
     * @return true if the fragment consumed the tap
     */
    protected boolean interceptLeftClick() {
        // Goes through the whole Back chain, so an override of onBackPressed or processBackPressed
        // also governs the title bar's left button.
        return handleBackPressed();
    }
}
