/*
 * Read-only delivery option, except for its selection flag, which can be changed locally.
 */
package com.torridex.projectx.entity;

import java.io.Serializable;

/**
 * 商家的一个运费模板。isSeclect 为 "1" 表示选中
 */
public class DelieveryEntity implements Serializable {

    private String templateId;
    private String templateName;
    /**
     * The fee is text, e.g. "8.00", so sums need parsing first.
     */
    private String delieveryFee;
    private String isSeclect;

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getDelieveryFee() {
        return delieveryFee;
    }

    public String getIsSeclect() {
        return isSeclect;
    }

    public void setIsSeclect(String isSeclect) {
        this.isSeclect = isSeclect;
    }

}
