/*
 * Dagger module that hands the screen's GetValidateView to the graph, so FPGVPresenter can receive
 * it as a constructor argument.
 */
package com.torridex.projectx.vp.findpwd;

import dagger.Module;
import dagger.Provides;

/**
 * 忘记密码--获取验证码--
 *
 */
@Module
public class FPGVPresenterModule {

    // 当前Fragment实现的接口, 由Dagger自动依赖注入, 以接口抽象的方式传入Presenter的构造函数参数
    private final FindPwdContract.GetValidateView view;

    /**
     * provideView returns this view unchanged. A null view fails later, in the view factory.
     */
    public FPGVPresenterModule(FindPwdContract.GetValidateView view) {
        this.view = view;
    }

    /**
     * Returns the stored view each time, so every presenter built shares it.
     */
    @Provides
    FindPwdContract.GetValidateView provideView() {
        return view;
    }
}
