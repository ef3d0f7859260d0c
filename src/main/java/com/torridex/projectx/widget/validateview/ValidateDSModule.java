/*
 * Provides IValidateModel as a new ValidateRepository, with singleton scope within its component.
 */
package com.torridex.projectx.widget.validateview;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * 验证码 依赖注入
 */
@Module
public class ValidateDSModule {
    @Provides
    @Singleton
    IValidateModel provideValidateModel(){
        //依赖于哪个仓库
        return new ValidateRepository();

    }


}
