/*
 * Plain holder that an observer's parser fills through setters and that HttpUpdateObserver reads
 * to decide whether to skip, offer or force an update; no setter checks its value.
 */
package com.torridex.projectx.upgrade;

/**
 * Result of one update check, filled by an UpdateObserver's parseResponse. status holds one of
 * UpdateObserver's STATUS_* values, or an ERROR_* code when the check failed.
 */
public class CheckResult {

    /**
     * Defaults to STATUS_UNKNOWN, so a parser that never sets it yields a result that
     * handleCheckResult treats as no update.
     */
    private int status = UpdateObserver.STATUS_UNKNOWN;

    private int versionCode;

    /**
     * The new version's name as the server gives it (its "version" field), e.g. "1.2.0".
     */
    private String versionName;

    /**
     * Release notes; when non-empty they are appended on a new line under the version text in the
     * update dialog.
     */
    private String versionInfo;

    /**
     * "1" when the update is forced; any other value lets the user choose.
     */
    private String enforceFlag;

    private String downloadUrl;

    /**
     * Size of the package in bytes.
     */
    private long tarSize;

    public CheckResult() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersion(String version) {
        this.versionName = version;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    public void setEnforceFlag(String enforceFlag) {
        this.enforceFlag = enforceFlag;
    }

    /**
     * Calling equals on the literal keeps a null flag from throwing, so an unset flag counts as
     * not forced.
     */
    public boolean isEnforced() {
        return "1".equals(enforceFlag);
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * 0 when unset; the dialog shows a size only when this is above 0.
     */
    public long getTarSize() {
        return tarSize;
    }

    public void setTarSize(long tarSize) {
        this.tarSize = tarSize;
    }
}
