package com.torridex.projectx.vp.gooddetail;

import com.torridex.projectx.R;
import com.torridex.projectx.entity.AddInCartEntity;
import com.torridex.projectx.event.UpdateShoppingCart;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.ResourceUtil;

import de.greenrobot.event.EventBus;

class GoodDetailPresenter$3 implements DefaultPresenterCallBack<AddInCartEntity> {
    final GoodDetailPresenter presenter;

    GoodDetailPresenter$3(GoodDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(AddInCartEntity addInCartEntity) {
        // On success the flag is reset, the edit dialog closes if one is attached, and
        // UpdateShoppingCart is posted so cart listeners refresh.
        this.presenter.requesting = false;
        this.presenter.firstView.showMessage(ResourceUtil.getString2(R.string.add_cart_success));
        this.presenter.firstView.hideLoading();
        if (this.presenter.editDialog != null) {
            this.presenter.editDialog.dismiss();
        }
        EventBus.getDefault().post(new UpdateShoppingCart());
    }

    @Override
    public void onError(String message) {
        // On error the edit dialog stays open so the user can try again.
        this.presenter.requesting = false;
        this.presenter.firstView.hideLoading();
        this.presenter.firstView.showMessage(message);
    }
}
