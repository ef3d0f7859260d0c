/*
 * Declares the injector for the message fragment, built from MsgFragmentModule; inject fills the
 * fragment's presenter field.
 */
package com.torridex.projectx.vp.main.msg;

import com.torridex.projectx.core.dependenciesinjection.scope.PreActivityScope;

import dagger.Component;

@PreActivityScope
@Component(modules = {MsgFragmentModule.class})
public interface MsgComponent {
    void inject(MessageFragment fragment);
}
