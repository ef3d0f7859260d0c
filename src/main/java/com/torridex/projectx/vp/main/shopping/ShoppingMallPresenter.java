/*
 * Loads the shopping mall channel list and per-channel share links from MallDSRepository and hands
 * the results to the view. It is built from the repository and the view, and then the method
 * injection bindView registers the presenter with the view. The loading flag lets only one
 * share-link request run at a time; both callbacks clear it and hide the view's loading indicator.
 */
package com.torridex.projectx.vp.main.shopping;

import android.content.Context;

import com.torridex.projectx.entity.MallChannelEntity;
import com.torridex.projectx.R;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.mall.MallDSRepository;
import com.torridex.projectx.utils.ResourceUtil;

import java.util.List;

import javax.inject.Inject;

public final class ShoppingMallPresenter implements ShoppingMallContract.Presenter {
    private final MallDSRepository repository;

    final ShoppingMallContract.View view;

    /**
     * True while a share-link request is outstanding: set before the request and cleared in each
     * callback.
     */
    boolean loading;

    @Inject
    ShoppingMallPresenter(MallDSRepository repository, ShoppingMallContract.View view) {
        this.repository = repository;
        this.view = view;
    }

    /**
     * Called after construction through the members injector.
     */
    @Inject
    void bindView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public void loadChannels() {
        repository.getMallChannels(getContext(), new DefaultPresenterCallBack<List<MallChannelEntity>>() {
            @Override
            public void onSuccess(List<MallChannelEntity> data) {
                // A first channel with id -1 and a string-resource name is inserted at index 0, so
                // the tabs have one more entry than the repository returned. This needs data to be
                // a mutable list.
                MallChannelEntity entity = new MallChannelEntity();
                entity.setId(-1);
                entity.setSpecialName(ResourceUtil.getString2(R.string.jingda));
                data.add(0, entity);
                view.showChannels(data);
            }

            @Override
            public void onError(String message) {
                view.showToast(message);
            }
        });
    }

    @Override
    public void loadChannel(final int id) {
        // A second tap while a request is still waiting is ignored and gets no callback.
        if (!loading) {
            loading = true;
            repository.getShareLink(getContext(), 6, String.valueOf(id), new DefaultPresenterCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    onShareTextLoaded(data);
                }

                private void onShareTextLoaded(String shareText) {
                    loading = false;
                    view.hideLoading();
                    view.showShareDialog(shareText);
                }

                @Override
                public void onError(String message) {
                    loading = false;
                    view.hideLoading();
                    view.showToast(message);
                }
            });
        }
    }

}
