/*
 * Declares the payment screen's injection graph. PayPresenterModule supplies the view,
 * PayDSComponent supplies the repository, and inject fills in a PayActivity.
 */
package com.torridex.projectx.vp.pay;

import com.torridex.projectx.core.dependenciesinjection.scope.PreActivityScope;
import com.torridex.projectx.repository.pay.PayDSComponent;

import dagger.Component;

@PreActivityScope
@Component(modules = PayPresenterModule.class, dependencies = PayDSComponent.class)
public interface PayComponent {
    void inject(PayActivity activity);
}
