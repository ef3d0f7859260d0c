/*
 * Base for the bridge handlers below: it holds the host activity they act on and a log tag taken
 * from each subclass's simple name.
 */
package com.torridex.projectx.jsbridge.handler;

import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.jsbridge.BridgeHandler;

public abstract class BaseBridgeHandler implements BridgeHandler{
    protected String logTag;
    protected AppBaseActivity activity;
    protected BaseBridgeHandler(AppBaseActivity activity){
        this.activity=activity;
        logTag=getClass().getSimpleName();
    }

}
