package com.torridex.projectx.widget.validateview;

import com.torridex.projectx.core.dependenciesinjection.scope.PreActivityScope;

import dagger.Component;

/**
 * This is a Dagger component. Refer to {@link GetValidate}
 * <p>
 * Here we declare from which component our view will depend on and also in which modules we want
 * to look for dependencies.
 * 接口在编译时时会被替换成 以 Dagger 前缀开头的类，
 * 例如 DaggerValidatePresenterComponent.Builder
 */
/*指定注解引用的依赖 */
@PreActivityScope
@Component(modules = ValidatePresenterModule.class, dependencies = ValidateDSComponent.class)
public interface ValidatePresenterComponent {

    /**
     * 注入 GetValidate
     */
    void injectGetValidate(GetValidate getValidate);

}
