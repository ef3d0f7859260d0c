/*
 * Pairs an upgrade CheckResult with a URL string; the constructor sets both, and each can be
 * replaced later through its own setter.
 */
package com.torridex.projectx.event;

import com.torridex.projectx.upgrade.CheckResult;

public class UpgradeEvent {

    public UpgradeEvent(CheckResult result, String url) {
        this.result = result;
        this.url = url;
    }

    private CheckResult result;

    public CheckResult getResult() {
        return result;
    }

    public void setResult(CheckResult result) {
        this.result = result;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String url;
}
