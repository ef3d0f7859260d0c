/*
 * Declares the injector for the goods-detail activity, built from the presenter module and relying
 * on the mall data-source component for the repository.
 */
package com.torridex.projectx.vp.gooddetail;

import com.torridex.projectx.core.dependenciesinjection.scope.PreActivityScope;
import com.torridex.projectx.repository.mall.MallDSComponent;

import dagger.Component;

@PreActivityScope
@Component(modules = GoodDetailPresenterModule.class, dependencies = MallDSComponent.class)
public interface GoodDetailComponent {
    void inject(GoodDetailActivity activity);
}
