/*
 * Supplies the owner view given at construction to the component graph as OwnerContract.View.
 */
package com.torridex.projectx.vp.main.owner;

import dagger.Module;
import dagger.Provides;

@Module
public class OwnerViewModule {
    private final OwnerContract.View view;

    public OwnerViewModule(OwnerContract.View view){
     this.view = view;
    }
    @Provides
    OwnerContract.View provideView(){
        return view;
    }
}
