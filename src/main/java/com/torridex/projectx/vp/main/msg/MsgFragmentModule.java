/*
 * Supplies the view passed to its constructor as the MsgContact.View that the presenter's
 * constructor receives.
 */
package com.torridex.projectx.vp.main.msg;

import dagger.Module;
import dagger.Provides;

@Module
public class MsgFragmentModule {
    private MsgContact.View view;

    public MsgFragmentModule(MsgContact.View view) {
        this.view = view;
    }

    @Provides
    MsgContact.View provideView() {
        return view;
    }
}
