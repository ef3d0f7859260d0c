/*
 * Member injection for ValidatePresenter consists only of calling attachView, which hands the
 * presenter to its view; injectMembers throws NullPointerException on a null instance, while
 * injectAttachView does no check.
 */
package com.torridex.projectx.widget.validateview;

import dagger.MembersInjector;

public final class ValidatePresenter_MembersInjector
        implements MembersInjector<ValidatePresenter> {
    public static MembersInjector<ValidatePresenter> create() {
        return new ValidatePresenter_MembersInjector();
    }

    /*直接注入，当前看不到任何依赖*/
    @Override
    public void injectMembers(ValidatePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.attachView();
    }

    /*直接调用 attachView 注入*/
    public static void injectAttachView(ValidatePresenter instance) {
        instance.attachView();
    }
}
