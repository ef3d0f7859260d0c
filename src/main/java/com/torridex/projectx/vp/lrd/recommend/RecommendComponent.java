/*
 * Declares the recommend screen's component. Its View comes from RecommendPresenterModule, its
 * repository from RecommendDSComponent, and its one method fills a RecommendActivity.
 */
package com.torridex.projectx.vp.lrd.recommend;

import com.torridex.projectx.core.dependenciesinjection.scope.PreActivityScope;
import com.torridex.projectx.repository.recommend.RecommendDSComponent;

import dagger.Component;

@PreActivityScope
@Component(modules = {
        RecommendPresenterModule.class},
        dependencies = {RecommendDSComponent.class})
public interface RecommendComponent {
    void inject(RecommendActivity activity);
}
