/*
 * Holds the view passed to its constructor and provides that same instance whenever an
 * IValidateView is requested, which is how the presenter receives its GetValidate.
 */
package com.torridex.projectx.widget.validateview;

import dagger.Module;
import dagger.Provides;

/**
 * 告诉 触发器 如何去构造依赖，
 * 这里的依赖创建是由 {@link Provides} 告诉的
 */
@Module
public class ValidatePresenterModule {

    private final IValidateContract.IValidateView view;

    /*传入构造所需要的参数*/
    public ValidatePresenterModule(IValidateContract.IValidateView view) {
        this.view = view;
    }

    @Provides
    IValidateContract.IValidateView provideView(){
        return view;
    }


}
