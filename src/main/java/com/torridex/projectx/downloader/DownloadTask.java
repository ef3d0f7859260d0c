/*
 * Plain mutable record of one download: source URL, target path, sizes and status, plus user,
 * timing and picture fields. Every field starts at null or 0 and changes only through its setter.
 * Nothing here checks values or keeps them consistent with each other, so callers must do that.
 */
package com.torridex.projectx.downloader;

/**
 * One download and its record in the provider's tb_download table. savePath is the full path of
 * the target file and name its file name. The picture fields (picType, picQuantity, picSize,
 * goodsNo, picUrl) are kept for goods-picture records.
 */
public class DownloadTask {

    /**
     * Status values, stored in _status. queryAllTasks orders by status, so waiting tasks come
     * first.
     */
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_FINISHED = 3;
    /**
     * The four values run 1 to 4, so an ascending sort by status yields waiting, downloading,
     * finished, then failed.
     */
    public static final int STATUS_FAILED = 4;

    /**
     * IDCreate.createId derives an id from url and savePath; changing either after the id is set
     * leaves the id matching the old pair.
     */
    private String id;
    private String username;
    private String url;
    private String mimeType;
    private String savePath;
    private String name;
    /**
     * Progress is finishedSize over totalSize, e.g. 512 of 2048 gives 25%; both start at 0, so
     * totalSize must be set before dividing.
     */
    private long finishedSize;
    private long totalSize;
    private int type;
    private String picType;
    private String picQuantity;
    private int picSize;
    private String goodsNo;
    private String picUrl;
    /**
     * Times are kept as strings in whatever form the caller supplies; nothing here parses or
     * compares them.
     */
    private String beginTime;
    private String endTime;
    /**
     * Whether the user was told of the finished download; 0 until then.
     */
    private int inform;
    /**
     * Starts at 0, which matches none of the STATUS constants, until setStatus is called.
     */
    private int status;

    /**
     * Leaves every field unset; the id is not generated here and stays null until setId.
     */
    public DownloadTask() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getFinishedSize() {
        return finishedSize;
    }

    public void setFinishedSize(long finishedSize) {
        this.finishedSize = finishedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPicType() {
        return picType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    public String getPicQuantity() {
        return picQuantity;
    }

    public void setPicQuantity(String picQuantity) {
        this.picQuantity = picQuantity;
    }

    public int getPicSize() {
        return picSize;
    }

    public void setPicSize(int picSize) {
        this.picSize = picSize;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getInform() {
        return inform;
    }

    public void setInform(int inform) {
        this.inform = inform;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
