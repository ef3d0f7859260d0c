/*
 * Mutable holder for one share's title, image and link; every field has a setter, so it can be
 * built locally instead of parsed.
 */
package com.torridex.projectx.entity;

/**
 * 分享内容：标题、图片和链接
 */
public class ShareLinkEntity {

    private String title;
    private String imgUrl;
    private String shareUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

}
