/*
 * Restricts an EditText to a price-like number by rewriting the field in onTextChanged. It allows
 * at most two digits after a point and at most maxLength characters without a point, turns a lone
 * point into "0.", and lets a leading 0 be followed only by a point. Once the weakly held EditText
 * is gone, changes are ignored.
 */
package com.torridex.commonlibrary.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public class  PriceTextWatcher<T extends PriceTextWatcher.UpdateEntityPrice> implements TextWatcher {

    /**
     * Applies only to text without a decimal point, and setMaxLength ignores zero or negative
     * values.
     */
    private int maxLength=8;
    private T entity;
    private WeakReference<EditText> editRef;


    public PriceTextWatcher(EditText editText) {
        editRef=new WeakReference<>(editText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void setMaxLength(int len){
        if (len > 0){
            this.maxLength = len;
        }
    }

    public void setEntity(T entity) {
        this.entity = entity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText et = editRef.get();
        if (null == et) return;
        //小数点后只能输入两位小数
        if (s.toString().contains(".")) {
            // Counts characters after the first point. For "12.345" the point is at index 2, and 6
            // - 1 - 2 = 3 exceeds 2, so the text becomes "12.34" with the cursor at the end.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                et.setText(s);
                et.setSelection(s.length());
            }
        } else {
            if (s.toString().length() > maxLength) {
                s = s.toString().subSequence(0, maxLength);
                et.setText(s);
                et.setSelection(s.length());
            }
        }
        //如果第一个字符为“.”则替换
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            et.setText(s);
            et.setSelection(2);
        }
        //如果第一个字符串为0则第二个字符只能为"."
        if (s.toString().startsWith("0") &&
                s.toString().trim().length() > 1 &&
                !s.toString().substring(1, 2).equals(".")) {
            // For "07" the second character is not ".", so only "0" is kept, while "0.5" passes
            // unchanged.
            s = s.subSequence(0, 1);
            et.setText(s);
            et.setSelection(1);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    public interface UpdateEntityPrice {
        void setPrice(double price);
    }

}
