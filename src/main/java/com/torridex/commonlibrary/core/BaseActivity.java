/*
 * Gives every screen one fixed start-up sequence and a set of shared helpers. onCreate reads the
 * intent, builds dependencies and queues fragments. onStart then runs the view phase once, unless
 * a subclass already began it through beforeSetContentView, and onPostCreate runs the ready hooks.
 * Fragment pages are pushed into one container through the FragmentManager. A back stack listener
 * keeps currentFragment and hiddenByShowFragment up to date, and these decide which page gets Back
 * and which page reloads its data when it returns. Back goes to that fragment first, then to the
 * back stack, and on the task root it may need a second press. A dialog built on first use serves
 * as the loading indicator.
 */
package com.torridex.commonlibrary.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.torridex.commonlibrary.utils.LogUtil;
import com.torridex.commonlibrary.widget.loadingview.AVLoadingIndicatorView;

import java.util.HashSet;
import java.util.Set;

/**
 * Base of every activity. It runs the init hooks in a fixed order:
 * <ol>
 * <li>onCreate: intent hooks (handleIntent), then dependency hooks (initInjector), then fragment
 * hooks (initFragments). None of them may touch views: the content is not set yet.</li>
 * <li>The view phase: beforeSetContentView, the content (getLayoutId), initViews, initListeners,
 * initData, then the title (getTitleText). A subclass that sets its content itself runs this phase
 * from its own onCreate and starts it with beforeSetContentView; otherwise it runs here at the
 * start of the first onStart, before the fragment transactions run.</li>
 * <li>onPostCreate, for every subclass: refreshTitle, then onViewsReady and onDataReady.</li>
 * </ol>
 * Each hook's default runs the hooks that stand for the same step under other names, so a subclass
 * overrides whichever name fits it.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Simple name of the runtime subclass, so log lines name the concrete screen and not
     * BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Back presses further apart than this do not count as the confirming second press.
     */
    private static final long EXIT_CONFIRM_INTERVAL = 2000L;

    /**
     * Exit type: on the task's root screen, Back must be pressed twice to leave (getExitTip is
     * shown after the first press).
     */
    protected static final int EXIT_TYPE_CONFIRM = 0;

    /**
     * Exit type: Back leaves at once.
     */
    protected static final int EXIT_TYPE_DIRECT = 1;

    /**
     * Intent action of the app's customer service screen (see openCustomerService). The activity
     * that serves it declares this action in the manifest.
     */
    public static final String ACTION_CUSTOMER_SERVICE = "com.torridex.commonlibrary.action.CUSTOMER_SERVICE";

    /**
     * The fragment last shown in the fragment container; it gets Back first.
     */
    protected BaseFragment currentFragment;

    /**
     * Pages that showFragment hid under another page, until Back returns to them.
     */
    private final Set<Fragment> hiddenByShowFragment = new HashSet<>();

    /**
     * Set only by beforeSetContentView. Once it is true, onStart no longer runs the view phase. A
     * subclass that began the phase in onCreate is therefore not set up twice, and no screen is
     * set up again on later onStart calls.
     */
    private boolean viewPhaseStarted;
    /**
     * Uptime of the Back press that last showed the exit tip; 0 until that first happens. It is
     * used only when getExitType is EXIT_TYPE_CONFIRM.
     */
    private long lastBackPressedTime;
    /**
     * Null until the first showLoading, then kept for the activity's life; every loading method
     * checks for null first.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any fragment transaction is committed, so every later push or pop
        // updates currentFragment. A commit without addToBackStack does not change the back stack
        // and does not reach this listener.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // After a push or pop the fragment on top of the container is the current one.
                Fragment top = getSupportFragmentManager().findFragmentById(getFragmentContainerId());
                // If the fragment on top is not a BaseFragment, currentFragment keeps its old
                // value.
                if (top instanceof BaseFragment) {
                    currentFragment = (BaseFragment) top;
                    // Back to a page that showFragment hid: its view is as it was; its data is
                    // loaded again, as it was when the page opened.
                    if (!top.isHidden() && hiddenByShowFragment.remove(top)) {
                        // The remove in the condition limits this to one reload for each hide: a
                        // later back stack change, while this page stays on top, no longer finds
                        // it in the set.
                        currentFragment.initData();
                    }
                }
            }
        });
        // What the intent carries is read first: every later hook may need it.
        handleIntent(getIntent());
        // Presenters and components next, so fragments and views can be handed them.
        initInjector();
        // Fragments are added now; their transactions run after onCreate, once the content that
        // holds their container exists.
        initFragments();
    }

    @Override
    protected void onStart() {
        if (!viewPhaseStarted) {
            // No subclass set its content in onCreate: the view phase runs here, once, before
            // super.onStart runs the fragment transactions that need the content.
            beforeSetContentView();
            // With 0 no content is set, and the fragments go into the container view, which is the
            // window's own content frame by default.
            int layoutId = getLayoutId();
            if (layoutId != 0) {
                setContentView(layoutId);
            }
            initViews();
            initListeners();
            initData();
            // A null or empty title keeps the title the window already has. By default the text is
            // that title itself, read back through getToolbarTitle.
            String titleText = getTitleText();
            if (!TextUtils.isEmpty(titleText)) {
                setTitle(titleText);
            }
        }
        super.onStart();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onStart, so the view phase is done whichever way it ran. The
        // title is refreshed before the ready hooks, so they see the final title.
        refreshTitle();
        onViewsReady();
        onDataReady();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() returns the new intent from now on.
        setIntent(intent);
        // Only handleNewIntent sees a later intent; handleIntent and its hooks ran once, in
        // onCreate, and are not run again.
        handleNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so a dialog still showing is not left on a window that
        // is going away.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Marks the start of the view phase. Subclasses that set their content in their own onCreate
     * call this first, so the phase is not run a second time in onPostCreate.
     */
    protected void beforeSetContentView() {
        // Only sets the flag. The caller still sets its content and runs initViews, initListeners
        // and initData itself, because onStart will now skip all of them.
        viewPhaseStarted = true;
    }

    // ---------------------------------------------------------------- layout and title

    /**
     * Layout set as content in the view phase; 0 sets none.
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Title shown once the views are ready; by default getToolbarTitle.
     */
    protected String getTitleText() {
        return getToolbarTitle();
    }

    /**
     * Title of the screen; by default the activity's label.
     */
    protected String getToolbarTitle() {
        // getTitle gives the manifest label unless setTitle changed it. A null title gives null,
        // which onStart treats as no title.
        CharSequence label = getTitle();
        return label == null ? null : label.toString();
    }

    /**
     * Shows a title given as a string resource, as setTitle(String) does.
     */
    protected void setTitleRes(int resId) {
        // Goes through setTitle(String), so a subclass that shows titles in its own bar also gets
        // titles given as resources.
        setTitle(getString(resId));
    }

    /**
     * Shows a title: by default the activity's own; a screen with a title bar shows it there.
     */
    protected void setTitle(String title) {
        // This overloads, and does not override, Activity.setTitle(CharSequence). Calls whose
        // argument is a String reach this method, so subclasses override this one.
        super.setTitle(title);
    }

    /**
     * Re-reads the title once the views exist. Optional hook.
     */
    protected void refreshTitle() {
    }

    // ---------------------------------------------------------------- intent hooks (onCreate)

    /**
     * Reads the starting intent. The default runs the other intent hooks in turn.
     */
    protected void handleIntent(Intent intent) {
        // The four hooks run in this order. A subclass that overrides handleIntent without calling
        // super skips all of them.
        parseIntent(intent);
        readIntent(intent);
        readIntentExtras(intent);
        // This is the one-argument initData. It runs in onCreate before any view exists, unlike
        // the no-argument initData of the view phase.
        initData(intent);
    }

    /** Optional intent hook, run by handleIntent. */
    protected void parseIntent(Intent intent) {
    }

    /** Optional intent hook, run by handleIntent. */
    protected void readIntent(Intent intent) {
    }

    /** Optional intent hook, run by handleIntent. */
    protected void readIntentExtras(Intent intent) {
    }

    /** Optional intent hook, run by handleIntent. */
    protected void initData(Intent intent) {
    }

    /**
     * Reads an intent delivered to the running activity (onNewIntent). Optional hook.
     */
    protected void handleNewIntent(Intent intent) {
    }

    // ---------------------------------------------------------------- dependency hooks (onCreate)

    /**
     * Builds the presenters and components. The default runs the other dependency hooks in turn.
     */
    protected void initInjector() {
        // Each hook sees what the earlier ones built, and initPresenter runs last. A subclass that
        // overrides initInjector without calling super skips all four.
        injectDependencies();
        initInjection();
        initComponent();
        initPresenter();
    }

    /** Optional dependency hook, run by initInjector. */
    protected void injectDependencies() {
    }

    /** Optional dependency hook, run by initInjector. */
    protected void initInjection() {
    }

    /** Optional dependency hook, run by initInjector. */
    protected void initComponent() {
    }

    /** Optional dependency hook, run by initInjector. */
    protected void initPresenter() {
    }

    // ---------------------------------------------------------------- fragment hooks (onCreate)

    /**
     * Adds the screen's fragments. The default runs loadFragment.
     */
    protected void initFragments() {
        loadFragment();
    }

    /** Optional fragment hook, run by initFragments. */
    protected void loadFragment() {
    }

    // ---------------------------------------------------------------- view phase

    /**
     * Sets up the views. The default binds them, then runs initView.
     */
    protected void initViews() {
        // bindViews runs first, so initView finds the fields it binds already set.
        bindViews();
        initView();
    }

    /** Optional view hook, run by initViews before initView. */
    protected void bindViews() {
    }

    /** Optional view hook, run by initViews. */
    protected void initView() {
    }

    /**
     * Attaches the listeners. The default runs the other listener hooks in turn.
     */
    protected void initListeners() {
        // Runs after initViews, so the listeners can be attached to views that are already bound.
        initListener();
        initEvents();
        initKeyboardListener();
    }

    /** Optional listener hook, run by initListeners. */
    protected void initListener() {
    }

    /** Optional listener hook, run by initListeners. */
    protected void initEvents() {
    }

    /** Optional listener hook, run by initListeners. */
    protected void initKeyboardListener() {
    }

    /**
     * Loads the screen's data, last of the view phase. The default runs loadData.
     */
    protected void initData() {
        // doRefresh runs this again, so loadData may run more than once in the activity's life.
        loadData();
    }

    /** Optional data hook, run by initData. */
    protected void loadData() {
    }

    /**
     * Called in onPostCreate once the view phase is done. Optional hook.
     */
    public void onViewsReady() {
    }

    /**
     * Called in onPostCreate after onViewsReady. Optional hook.
     */
    public void onDataReady() {
    }

    /**
     * Runs the data phase again.
     */
    protected void doRefresh() {
        initData();
    }

    // ---------------------------------------------------------------- fragments

    /**
     * Id of the view that holds the screen's fragments; by default getContainerId.
     */
    protected int getFragmentContainerId() {
        // Every fragment method and the back stack listener read the container through this, so
        // overriding it moves all pages together.
        return getContainerId();
    }

    /**
     * Id of the view that holds the screen's fragments; by default the window's content view.
     */
    protected int getContainerId() {
        // android.R.id.content is the window's own content frame, present even when getLayoutId is
        // 0.
        return android.R.id.content;
    }

    /**
     * Lets a subclass set the animations of the transactions that show fragments.
     */
    protected void setTransactionAnimations(FragmentTransaction transaction) {
        // Applied to the transactions of showFragment, replaceFragment and startFragment, but not
        // to addFragment.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
    }

    /**
     * Creates a fragment of the class and hands it the data (BaseFragment.setExtraData). The
     * fragment is not added.
     */
    public BaseFragment createFragment(Class<? extends BaseFragment> fragmentClass, Object data) {
        // Fragment.instantiate calls the class's no-argument constructor, so every fragment class
        // used here needs one. The cast holds because fragmentClass extends BaseFragment.
        BaseFragment fragment = (BaseFragment) Fragment.instantiate(this, fragmentClass.getName());
        // With null data, extraData stays null and no data hook is called.
        if (data != null) {
            fragment.setExtraData(data);
        }
        return fragment;
    }

    /**
     * Creates a fragment and adds it to the container, without a back stack entry. For the
     * screen's first fragment.
     */
    public BaseFragment addFragment(Class<? extends BaseFragment> fragmentClass, Object data) {
        return addFragment(createFragment(fragmentClass, data));
    }

    /**
     * Adds a fragment made by createFragment to the container, without a back stack entry.
     */
    public BaseFragment addFragment(BaseFragment fragment) {
        // Tagged with getFragmentTag. The commit runs later, so the fragment is not yet attached
        // when this method returns.
        getSupportFragmentManager().beginTransaction()
                .add(getFragmentContainerId(), fragment, fragment.getFragmentTag())
                .commit();
        // Set here because a commit without a back stack entry does not reach the back stack
        // listener.
        currentFragment = fragment;
        return fragment;
    }

    /**
     * Creates a fragment and shows it in the container (see showFragment(Class, Object, Fragment)).
     */
    public BaseFragment showFragment(Class<? extends BaseFragment> fragmentClass, Object data) {
        // Created without data and handed the data by the three-argument form, so setExtraData
        // runs only once.
        BaseFragment fragment = createFragment(fragmentClass, null);
        showFragment(fragmentClass, data, fragment);
        return fragment;
    }

    /**
     * Shows the fragment in the container over the one there. That one stays alive underneath,
     * hidden with its view and fields kept; the change goes on the back stack, so Back returns to
     * it as it was, and its data phase (BaseFragment.initData) runs again.
     */
    public Fragment showFragment(Class<? extends Fragment> fragmentClass, Object data, Fragment fragment) {
        if (data != null && fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).setExtraData(data);
        }
        FragmentManager manager = getSupportFragmentManager();
        // The fragment actually on top of the container. It can be null while a just-committed add
        // is still pending; then an attached currentFragment stands in for it.
        Fragment previous = manager.findFragmentById(getFragmentContainerId());
        if (previous == null && currentFragment != null && currentFragment.isAdded()) {
            previous = currentFragment;
        }
        // A currentFragment that is not yet added still counts. A second showFragment right after
        // the first therefore still goes on the back stack, though nothing is hidden.
        boolean hasPrevious = previous != null || currentFragment != null;
        FragmentTransaction transaction = manager.beginTransaction();
        setTransactionAnimations(transaction);
        if (previous != null) {
            transaction.hide(previous);
            // Recorded so that the back stack listener reloads its data when Back makes it the top
            // page again. Pages hidden by replaceFragment or startFragment are not recorded.
            hiddenByShowFragment.add(previous);
        }
        // Tagged with the simple name of fragmentClass, not with getFragmentTag; the two agree
        // unless getFragmentTag is overridden.
        transaction.add(getFragmentContainerId(), fragment, fragmentClass.getSimpleName());
        // The first page in an empty container gets no back stack entry, so Back on it leaves the
        // activity instead of showing an empty container.
        if (hasPrevious) {
            transaction.addToBackStack(fragmentClass.getSimpleName());
        }
        transaction.commit();
        if (fragment instanceof BaseFragment) {
            // A plain Fragment shown here does not become currentFragment. The previous page keeps
            // getting Back until the listener finds a BaseFragment on top.
            currentFragment = (BaseFragment) fragment;
        }
        return fragment;
    }

    /**
     * Shows the fragment in the container over the one there. That one stays alive underneath,
     * hidden (its pending requests and event subscriptions go on, e.g. a list that marks the row
     * whose detail is shown), and Back returns to it.
     */
    public Fragment replaceFragment(Class<? extends Fragment> fragmentClass, Object data, Fragment fragment) {
        if (data != null && fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).setExtraData(data);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        setTransactionAnimations(transaction);
        // Only an attached currentFragment is hidden, and only then does the change go on the back
        // stack. On an empty container the new page becomes a root with no entry, so Back leaves
        // the activity from it.
        if (currentFragment != null && currentFragment.isAdded()) {
            // The hidden page is not put in hiddenByShowFragment, so returning to it does not run
            // its initData.
            transaction.hide(currentFragment);
            transaction.addToBackStack(fragmentClass.getSimpleName());
        }
        transaction.add(getFragmentContainerId(), fragment, fragmentClass.getSimpleName());
        transaction.commit();
        if (fragment instanceof BaseFragment) {
            currentFragment = (BaseFragment) fragment;
        }
        return fragment;
    }

    /**
     * Opens a fragment as a new page on top of the current one: the current one is hidden (its
     * state kept) and the change goes on the back stack.
     */
    public void startFragment(Class<? extends BaseFragment> fragmentClass, Object data) {
        // Unlike showFragment and replaceFragment, this always adds a back stack entry, even with
        // nothing below. Popping that entry removes the page and can leave the container empty.
        BaseFragment fragment = createFragment(fragmentClass, data);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        setTransactionAnimations(transaction);
        if (currentFragment != null && currentFragment.isAdded()) {
            transaction.hide(currentFragment);
        }
        transaction.add(getFragmentContainerId(), fragment, fragment.getFragmentTag());
        transaction.addToBackStack(fragment.getFragmentTag());
        transaction.commit();
        currentFragment = fragment;
    }

    /**
     * Goes back one fragment page; with none left, the activity finishes.
     */
    public void popFragment() {
        FragmentManager manager = getSupportFragmentManager();
        // popBackStack runs later: the page below returns after this call, and the listener resets
        // currentFragment then. With no entries the activity finishes, even while a root fragment
        // is still shown.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    /**
     * Opens what the target names: an Intent, or an Activity class. null goes back one fragment
     * page at once (the page below is shown again before this returns); anything else opens
     * nothing.
     */
    public void navigateTo(Object target) {
        if (target == null) {
            // popBackStackImmediate returns false and does nothing when the back stack is empty;
            // unlike popFragment, the activity does not finish.
            getSupportFragmentManager().popBackStackImmediate();
        } else if (target instanceof Intent) {
            startActivity((Intent) target);
        } else if (target instanceof Class && android.app.Activity.class.isAssignableFrom((Class<?>) target)) {
            startActivity(new Intent(this, (Class<?>) target));
        }
    }

    /**
     * Opens the app's customer service screen (the activity declaring ACTION_CUSTOMER_SERVICE),
     * titled with the given text. Without such a screen nothing opens.
     */
    public void openCustomerService(String title) {
        Intent intent = new Intent(ACTION_CUSTOMER_SERVICE);
        // Limiting the intent to this app's package means only an activity of this app can answer
        // it.
        intent.setPackage(getPackageName());
        intent.putExtra(Intent.EXTRA_TITLE, title);
        // resolveActivity returns null when nothing matches. Checking first avoids the
        // ActivityNotFoundException that startActivity would throw.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            LogUtil.warn(TAG, "no activity declares " + ACTION_CUSTOMER_SERVICE);
        }
    }

    // ---------------------------------------------------------------- back

    /**
     * Lets the current fragment take a Back tap (of the title bar) before the activity does.
     *
     * @return true if it was taken
     */
    protected boolean interceptBack() {
        // Makes the same first check as onBackPressed but stops there: it neither pops the back
        // stack nor leaves the activity.
        return currentFragment != null && currentFragment.isAdded() && currentFragment.handleBackPressed();
    }

    /**
     * Goes back as the Back key does.
     */
    public void goBack() {
        // Runs the whole onBackPressed chain, including the exit confirmation on the task root.
        onBackPressed();
    }

    /**
     * How Back leaves the task's root screen: EXIT_TYPE_CONFIRM or EXIT_TYPE_DIRECT.
     */
    protected int getExitType() {
        // Confirmation is off by default; a subclass returns EXIT_TYPE_CONFIRM to turn it on.
        return EXIT_TYPE_DIRECT;
    }

    /**
     * Text shown after the first Back press when getExitType is EXIT_TYPE_CONFIRM.
     */
    protected String getExitTip() {
        // With null or empty text, the first press is still swallowed but nothing is shown.
        return null;
    }

    @Override
    public void onBackPressed() {
        // The current fragment gets Back first.
        if (currentFragment != null && currentFragment.isAdded() && currentFragment.handleBackPressed()) {
            return;
        }
        // Fragment pages on the back stack are popped before the activity is left.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0
                && isTaskRoot() && getExitType() == EXIT_TYPE_CONFIRM) {
            // uptimeMillis counts from boot and does not jump when the wall clock is changed.
            long now = SystemClock.uptimeMillis();
            // Example: a first press at 10000 stores 10000, shows the tip and returns. A press at
            // 11500 is 1500 apart, not over 2000, so it falls through and leaves. A press at 12500
            // instead would store 12500 and show the tip again.
            if (lastBackPressedTime == 0 || now - lastBackPressedTime > EXIT_CONFIRM_INTERVAL) {
                lastBackPressedTime = now;
                String tip = getExitTip();
                if (!TextUtils.isEmpty(tip)) {
                    Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
        // Reached on a confirming press, while pages remain on the back stack (super pops one),
        // off the task root, or with EXIT_TYPE_DIRECT.
        super.onBackPressed();
    }

    // ---------------------------------------------------------------- context, keyboard, bars

    public Context getContext() {
        // Together with the public showLoading and hideLoading, this gives a subclass what
        // BaseView requires, so a subclass can declare that interface without writing these
        // methods.
        return this;
    }

    /**
     * Hides the soft keyboard of the window that owns the token.
     */
    public void hideKeyboard(IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null token, such as one from a view not yet attached to a window, hides nothing.
        if (imm != null && windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Focuses the edit text and opens the soft keyboard on it.
     */
    public void showKeyboardAtView(EditText editText) {
        // Focus is requested first so the keyboard opens on this edit text. With SHOW_IMPLICIT the
        // system may still decline to show it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Puts the status bar back to the theme's colour.
     */
    protected void resetStatusBarColor() {
        // The statusBarColor attribute and Window.setStatusBarColor exist only from Lollipop, so
        // older devices are left as they are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Reads statusBarColor from the activity's theme. If the theme does not set it, getColor
        // falls back to the window's current colour, so nothing changes.
        TypedArray array = obtainStyledAttributes(new int[]{android.R.attr.statusBarColor});
        try {
            Window window = getWindow();
            window.setStatusBarColor(array.getColor(0, window.getStatusBarColor()));
        } finally {
            // TypedArray has to be recycled after use; the finally block does it even if setting
            // the colour throws.
            array.recycle();
        }
    }

    // ---------------------------------------------------------------- loading

    /**
     * Shows a modal loading indicator over the screen.
     */
    public void showLoading() {
        // Built once, with this activity as its context, so it belongs to this screen's window.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable: Back does not close it; only hideLoading, dismissLoading or
            // onDestroy do.
            loadingDialog.setCancelable(false);
            AVLoadingIndicatorView indicator = new AVLoadingIndicatorView(this);
            FrameLayout frame = new FrameLayout(this);
            // The indicator keeps its own wrap-content size and is centred in the frame.
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingDialog.setContentView(frame);
        }
        // Further calls while it is showing do nothing. Shows are not counted, so one hideLoading
        // closes the dialog after any number of showLoading calls.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Hides the loading indicator shown by showLoading.
     */
    public void hideLoading() {
        // Before any showLoading the dialog is null, and nothing happens.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * @return true while the loading indicator is shown
     */
    public boolean isLoadingShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * Closes the loading indicator, whichever showLoading showed it.
     */
    public void dismissLoading() {
        hideLoading();
    }
}
