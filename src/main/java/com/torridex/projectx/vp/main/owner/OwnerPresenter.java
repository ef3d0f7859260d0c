/*
 * Drives the owner and zone screens. It fetches zone data and share links through the user and
 * mall repositories, pages through a user's notes via the notes repository, and sends follow
 * changes. Every result goes to the view, and follow results are also posted as UpdateNoteEvent on
 * the default EventBus. One loading flag is shared by follow and loadShareLink, so while either
 * waits on the server both ignore new calls. The zone and share link are cached in fields, and
 * showShareLink reads the zone stored by loadZone to fill the share title and icon.
 */
package com.torridex.projectx.vp.main.owner;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.projectx.R;
import com.torridex.projectx.entity.NoteEntity;
import com.torridex.projectx.entity.NoteWrapEntity;
import com.torridex.projectx.entity.ShareLinkEntity;
import com.torridex.projectx.entity.ZoneEntity;
import com.torridex.projectx.event.UpdateNoteEvent;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.mall.DaggerMallDSComponent;
import com.torridex.projectx.repository.mall.MallDSRepository;
import com.torridex.projectx.repository.notes.DaggerNotesDSComponent;
import com.torridex.projectx.repository.notes.NotesDSComponent;
import com.torridex.projectx.repository.notes.NotesDSRepository;
import com.torridex.projectx.repository.user.UserDSRepository;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.NetWorkUtil;
import com.torridex.projectx.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import de.greenrobot.event.EventBus;

public final class OwnerPresenter implements OwnerContract.Presenter {

    private final UserDSRepository userRepository;
    private final NotesDSRepository notesRepository;
    final OwnerContract.View view;
    private final MallDSRepository mallRepository;

    /**
     * Shared busy flag for follow and loadShareLink. It is set before a request and cleared in
     * each of that request's callbacks.
     */
    boolean loading;
    int pageSize = 20;
    /**
     * Next page for loadMore. fetchNotes resets it to 1 on a clearing load and increments it after
     * each full page.
     */
    int page = 1;
    int minListSize = 6;

    ZoneEntity zone;
    List<NoteEntity> notes = new ArrayList<>();
    private ShareLinkEntity shareLink;
    private int userId;
    /**
     * Set only after a clearing fetch succeeds, so loadNotes keeps retrying until one does.
     * refreshNotes clears it to force a reload.
     */
    boolean notesLoaded;

    /**
     * Only the user repository and the view are injected. The notes and mall repositories come
     * from their own freshly created components.
     */
    @Inject
    OwnerPresenter(UserDSRepository userRepository, OwnerContract.View view) {
        NotesDSComponent notesDSComponent = DaggerNotesDSComponent.create();
        this.mallRepository = DaggerMallDSComponent.create().getRepository();
        this.notesRepository = notesDSComponent.getNotesDSRepository();
        this.userRepository = userRepository;
        this.view = view;
    }

    /**
     * Dagger calls this after construction through OwnerPresenter_MembersInjector, which registers
     * the presenter with the view once the view field is set.
     */
    @Inject
    void attachView() {
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public Context getContext() {
        return this.view.getContext();
    }

    @Override
    public void loadOwnZone() {
        // Uses the stored token id as the account. Unlike loadZone, the result isn't kept in zone,
        // so it doesn't feed the share title.
        String accountId = AccountUtils.getTokenId();
        this.userRepository.getZone(getContext(), accountId, new DefaultPresenterCallBack<ZoneEntity>() {
            @Override
            public void onSuccess(ZoneEntity output) {
                view.showZone(output);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    @Override
    public void loadZone(int zoneId) {
        this.userRepository.getSubZones(getContext(), String.valueOf(zoneId), new DefaultPresenterCallBack<ZoneEntity>() {
            @Override
            public void onSuccess(ZoneEntity output) {
                // Kept so that showShareLink can later build the share title and image from it.
                zone = output;
                view.showZone(output);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    @Override
    public void follow(final int labelMode, String curStatus) {
        // Does nothing while a follow or share request is in flight, and nothing at all unless the
        // view is a ZoneView.
        if (loading) {
            return;
        }
        if (view instanceof OwnerContract.ZoneView) {
            loading = true;
            view.showLoading();
            ((OwnerContract.ZoneView) view).setActionEnabled(false);
            this.userRepository.checkCode(view.getContext(), labelMode, curStatus, new DefaultPresenterCallBack() {
                @Override
                public void onSuccess(Object o) {
                    loading = false;
                    // The event's status is 1 when curStatus is "1" and -1 otherwise. Both events
                    // carry the label index and TYPE_FIVE as the pending id.
                    if ("1".equals(curStatus)) {
                        UpdateNoteEvent updateNoteEvent = new UpdateNoteEvent();
                        updateNoteEvent.setStatus(1);
                        updateNoteEvent.setLabelIndex(labelMode);
                        updateNoteEvent.setPendingId(UpdateNoteEvent.TYPE_FIVE);
                        EventBus.getDefault().post(updateNoteEvent);
                    } else {
                        UpdateNoteEvent updateNoteEvent = new UpdateNoteEvent();
                        updateNoteEvent.setStatus(-1);
                        updateNoteEvent.setLabelIndex(labelMode);
                        updateNoteEvent.setPendingId(UpdateNoteEvent.TYPE_FIVE);
                        EventBus.getDefault().post(updateNoteEvent);
                    }
                    view.hideLoading();
                    ((OwnerContract.ZoneView) view).setActionEnabled(true);
                    ((OwnerContract.ZoneView) view).setFollowed(true);
                }

                @Override
                public void onError(String errorMsg) {
                    view.hideLoading();
                    loading = false;
                    view.showToast(errorMsg);
                    ((OwnerContract.ZoneView) view).setActionEnabled(true);
                    ((OwnerContract.ZoneView) view).setFollowed(false);
                }
            });
        }
    }


    @Override
    public void loadNotes(int accountId) {
        // The id is stored first, so loadMore can reuse it even when the initial load below is
        // skipped.
        this.userId = accountId;
        if (notesLoaded) {
            return;
        }
        fetchNotes(accountId, true, 1);
    }

    @Override
    public void loadMore() {
        fetchNotes(userId, false, page);
    }

    public void fetchNotes(int accountId, final boolean clear, int page1) {
        // Without a network only a toast is shown. The list, the page counter and notesLoaded stay
        // unchanged.
        boolean active = NetWorkUtil.isNetworkAvailable();
        if (!active) {
            this.view.showToast(ResourceUtil.getString2(R.string.please_check_net));
            return;
        }
        this.notesRepository.getNoteWrapEntity(getContext(), page1, this.pageSize, accountId, new DefaultPresenterCallBack<NoteWrapEntity>() {
            @Override
            public void onSuccess(NoteWrapEntity output) {
                // A clearing load drops the old notes only once the new page has arrived, so a
                // failed refresh keeps the current list.
                if (clear) {
                    notes.clear();
                    OwnerPresenter.this.page = 1;
                    OwnerPresenter.this.view.clearNotes();
                    notesLoaded = true;
                }
                List<NoteEntity> list = output.getList();
                notes.addAll(list);
                view.showNotes(notes);
                // With pageSize 20 and minListSize 6: a first page of 20 sets page to 2 and
                // enables more. A later page of 5 brings notes to 25, which is at least 6, so
                // paging ends and the footer hides. A first page of 3 leaves hasMore untouched and
                // shows the footer, and an empty result changes neither.
                if (list.size() < OwnerPresenter.this.pageSize) {
                    if (notes.size() >= minListSize) {
                        view.setHasMore(false);
                        view.setFooterVisible(false);
                    } else {
                        if (notes.size() != 0) {
                            view.setFooterVisible(true);
                        }
                    }
                } else {
                    page++;
                    view.setHasMore(true);
                    view.setFooterVisible(false);
                }
            }

            @Override
            public void onError(String errorMsg) {
                view.showToast(errorMsg);
            }
        });

    }


    /**
     * Once a share link has been built, it is shown again from the cache without another request,
     * so later calls with different ids get the first link.
     */
    @Override
    public void loadShareLink(int accountId, int itemId) {
        if (loading) {
            return;
        }
        if (shareLink != null) {
            if (view instanceof OwnerContract.ZoneView) {
                ((OwnerContract.ZoneView) view).showShareLink(shareLink);
            }
            return;
        }
        loading = true;
        view.showLoading();
        mallRepository.getShareLink(view.getContext(), accountId,
                String.valueOf(itemId), new DefaultPresenterCallBack<String>() {
                    @Override
                    public void onSuccess(String output) {
                        // The repository hands the share url over as a String.
                        String shareUrl = (String) output;
                        // Goes through handleShareLink so that the busy flag and the loading
                        // indicator are cleared before the link is shown.
                        handleShareLink(shareUrl);

                    }

                    @Override
                    public void onError(String errorMsg) {
                        loading = false;
                        view.hideLoading();
                        view.showToast(errorMsg);
                    }

                    public void handleShareLink(String shareUrl) {
                        loading = false;
                        view.hideLoading();
                        showShareLink(shareUrl);
                    }
                });
    }


    /**
     * Reuses the cached entity and replaces its url. The icon is copied only when it is non-empty,
     * and the title is formatted from the zone's user name; both happen only if loadZone has
     * stored a zone.
     */
    private void showShareLink(String shareUrl) {
        if (shareLink == null) {
            shareLink = new ShareLinkEntity();
        }
        shareLink.setShareUrl(shareUrl);
        if (zone != null) {
            String iconUrl = zone.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                shareLink.setImgUrl(iconUrl);
            }
            shareLink.setTitle(ResourceUtil.getFormattedString(R.string.xxxsZone, zone.getUserName()));
        }
        if (view instanceof OwnerContract.ZoneView) {
            ((OwnerContract.ZoneView) view).showShareLink(shareLink);
        }


    }

    /**
     * Forces loadNotes to fetch page 1 again with clearing, even after an earlier successful load.
     */
    public void refreshNotes(int integer) {
        notesLoaded = false;
        loadNotes(integer);

    }


}
