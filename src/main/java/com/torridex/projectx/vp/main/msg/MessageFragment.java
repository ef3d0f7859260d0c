/*
 * Shows the message page: three count tiles, a notices card with an unread hint, and one more
 * card. initListeners injects the presenter, and initViews zeroes the tiles, sets the title and
 * registers for events. onResume and every UpdateMessageFragmentEvent call presenter.loadCounts,
 * and the reply comes back through updateCounts and showLetterHint. Tapping a tile opens a page
 * under GetURL.WEB_BASE_URL, while tapping the letter card opens the notice activity and hides its
 * hint.
 */
package com.torridex.projectx.vp.main.msg;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torridex.commonlibrary.utils.cache.ACache;
import com.torridex.projectx.R;
import com.torridex.projectx.core.TitleBaseFragment;
import com.torridex.projectx.event.UpdateMessageFragmentEvent;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.GetURL;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.StringUtils;
import com.torridex.projectx.vp.main.msg.notice.SystemNoticeAcitivity;
import com.torridex.projectx.widget.NavigationCardView;
import com.torridex.projectx.widget.UpDownDoubleTextView;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class MessageFragment extends TitleBaseFragment implements MsgContact.View {
    @Inject
    MsgPresenter presenter;
    @BindView(R.id.ll_msg_newzan)
    UpDownDoubleTextView mllNewZan;
    @BindView(R.id.ll_msg_newcommit)
    UpDownDoubleTextView mllNewCommit;
    @BindView(R.id.ll_msg_newfans)
    UpDownDoubleTextView mllNewFans;
    @BindView(R.id.rl_nvcardview_letter)
    NavigationCardView mCvLetter;
    @BindView(R.id.rl_nvcardview_custrom)
    NavigationCardView mCvCustrom;
    /**
     * Last unread count passed to showLetterHint; openNotices saves it as the baseline the next
     * count is compared with.
     */
    int lastUnreadCount;
    /**
     * Prefix for the ACache key. The current user id is appended, so each account keeps its own
     * stored count.
     */
    private final String unreadCountKey = "key_lastunreadsmsgnum";

    @Override
    protected void initListeners() {
        // Builds a new component on each call. presenter must be set here before onResume or an
        // event reaches loadCounts.
        DaggerMsgComponent.builder().setModule(new MsgFragmentModule(this)).build().inject(this);
    }

    public void bindPresenter(MsgContact.Presenter presenter) {

    }

    @Override
    public void setPresenter(MsgContact.Presenter presenter) {
        bindPresenter((MsgContact.Presenter) presenter);
    }

    @Override
    protected void initViews() {
        mllNewZan.setNum(0);
        mllNewFans.setNum(0);
        mllNewCommit.setNum(0);
        titleHeaderBar.setTitle(getString(R.string.message));
        titleHeaderBar.getLeftViewContainer().setVisibility(View.GONE);
        // Paired with unregister in onDestroy, so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * greenrobot EventBus picks main-thread delivery from the onEventMainThread name. Each event
     * triggers a fresh count request.
     */
    public void onEventMainThread(UpdateMessageFragmentEvent event) {
        presenter.loadCounts();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadCounts();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_layout_message;
    }

    @OnClick({R.id.ll_msg_newzan, R.id.ll_msg_newcommit, R.id.ll_msg_newfans, R.id.rl_nvcardview_letter})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_msg_newzan:
                ActivityUtils.openWebViewWithTitle(getBaseActivity(), StringUtils.concat(GetURL.WEB_BASE_URL,
                        "newPraise.html"), ResourceUtil.getString2(R.string.newzan));
                break;
            case R.id.ll_msg_newcommit:
                ActivityUtils.openWebViewWithTitle(getBaseActivity(), StringUtils.concat(GetURL.WEB_BASE_URL,
                        "newComment.html"), ResourceUtil.getString2(R.string.newcommit));
                break;
            case R.id.ll_msg_newfans:
                // With a user id of 0 the tap does nothing.
                int userId = AccountUtils.getUserId();
                if (userId != 0) {
                    ActivityUtils.openWebViewWithTitle(getBaseActivity(), StringUtils.concat(GetURL.WEB_BASE_URL,
                            "fans.html?userId=", String.valueOf(userId)), ResourceUtil.getString2(R.string.newfans));
                }
                break;
            case R.id.rl_nvcardview_letter:
                // openNotices stores lastUnreadCount before the hint is cleared, so a later
                // showLetterHint shows the hint only when the count rises above that stored value.
                openNotices();
                showLetterHint(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateCounts(String zanCount, String commitCount, String fansCount) {
        mllNewZan.setNum(zanCount);
        mllNewFans.setNum(fansCount);
        mllNewCommit.setNum(commitCount);
    }

    @Override
    public void setLetterCount(int unreadCount) {

    }

    @Override
    public void showLetterHint(int unreadCount) {
        // Zero always hides the hint. Otherwise the count is compared with the value openNotices
        // stored for this user: with 3 stored, a count of 5 shows the hint, and a count of 3 or 2
        // hides it. A missing or unparsable stored value counts as 0, and with no attached
        // activity the hint is left as it is.
        if (unreadCount == 0) {
            mCvLetter.setVisableLeftTopHintView(View.GONE);
        } else {
            if (null != getActivity()) {
                String s = ACache.get(getActivity()).getAsString(unreadCountKey + AccountUtils.getUserId());
                int lastUnreadCount = 0;
                if (!TextUtils.isEmpty(s)) {
                    try {
                        lastUnreadCount = Integer.parseInt(s);
                    } catch (Exception e) {
                    }
                }
                // Records the new count so a later openNotices can store it as the baseline.
                this.lastUnreadCount = unreadCount;
                if (unreadCount > lastUnreadCount) {
                    mCvLetter.setVisableLeftTopHintView(View.VISIBLE);
                } else {
                    mCvLetter.setVisableLeftTopHintView(View.GONE);
                }
            }
        }
    }

    @Override
    public void openNotices() {
        Intent intent = new Intent(getActivity(), SystemNoticeAcitivity.class);
        getActivity().startActivity(intent);
        // Stored as text because showLetterHint reads it back with getAsString and parses it.
        ACache.get(getActivity()).put(unreadCountKey + AccountUtils.getUserId(), "" + lastUnreadCount);
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // Hides the fragment's root view along with its menu. getView is null when no view exists,
        // so that case is skipped.
        if (getView() != null) {
            getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
