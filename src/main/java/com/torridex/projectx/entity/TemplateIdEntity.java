/*
 * Pairs a merchant number with a template id. Both are private strings with plain accessors and
 * stay null until set.
 */
package com.torridex.projectx.entity;

public class TemplateIdEntity {
    private String merchantNo;
    private String templateId;

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
