package com.torridex.projectx.vp.lrd.register;

import com.torridex.commonlibrary.utils.cache.ACache;
import com.torridex.commonlibrary.utils.cache.ICache;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.AccountUtils;

/**
 * Handles the register request result. Both outcomes hide the loading indicator first.
 */
class RegisterPresenter$1 implements DefaultPresenterCallBack<UserEntity> { final  RegisterPresenter presenter;

              
   RegisterPresenter$1(RegisterPresenter presenter)
   {
           this.presenter = presenter;
   }

   @Override
   public void onSuccess(UserEntity entity)
   {
           this.presenter.view.hideLoading();
           ICache cache = ACache.get(presenter.getContext());
           // The user and cache entries are written before the view is told, so the success
           // handler already sees the new account.
           AccountUtils.updateUser(entity);
           cache.put("tk", entity.getTokenId());
           cache.put("login_account", entity.getAccount());
           this.presenter.view.onRegisterSuccess(entity);
   }

   @Override
   public void onError(String errorMessage)
   {
           this.presenter.view.hideLoading();
           this.presenter.view.showMessage(errorMessage);
   }
}
