/*
 * Asynchronous source of verification codes; the result arrives later through the callback's
 * onSuccess or onError.
 */
package com.torridex.projectx.widget.validateview;

import com.torridex.projectx.repository.DefaultPresenterCallBack;

public interface IValidateModel {

    void requestValidateCode(String type, String phone, String tokenId,
                             final DefaultPresenterCallBack callback
    );
}
