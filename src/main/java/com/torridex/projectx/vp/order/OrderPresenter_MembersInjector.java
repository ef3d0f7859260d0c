package com.torridex.projectx.vp.order;

import dagger.MembersInjector;

public final class OrderPresenter_MembersInjector implements MembersInjector<OrderPresenter> {
    @Override
    public void injectMembers(OrderPresenter instance) {
        // Passing null throws NullPointerException before any member is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The only member step is attachToView, which makes the presenter register itself on its view.
        instance.attachToView();
    }

    public static MembersInjector<OrderPresenter> create() {
        return new OrderPresenter_MembersInjector();
    }

    public static void injectPresenter(OrderPresenter instance) {
        instance.attachToView();
    }
}
