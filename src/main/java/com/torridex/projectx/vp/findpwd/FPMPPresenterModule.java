/*
 * Dagger module that hands the modify-password view, given to its constructor, to the object graph
 * so FPMPPresenter can take it as a constructor argument.
 */
package com.torridex.projectx.vp.findpwd;

import dagger.Module;
import dagger.Provides;

/**
 * 忘记密码--修改密码--
 *
 */
@Module
public class FPMPPresenterModule {

    // 当前Fragment实现的接口, 由Dagger自动依赖注入, 以接口抽象的方式传入Presenter的构造函数参数
    private final FindPwdContract.FPModifyPwdView view;

    public FPMPPresenterModule(FindPwdContract.FPModifyPwdView view) {
        this.view = view;
    }

    @Provides
    FindPwdContract.FPModifyPwdView provideView() {
        return view;
    }
}
