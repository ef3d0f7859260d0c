/*
 * Lets unrelated item types share one wheel picker; each subclass returns its own label.
 */
package com.torridex.projectx.entity;

/**
 * 可显示在滚轮选择器中的条目，getWheelName 给出滚轮上显示的文字
 */
public abstract class BaseWrapWheelString {

    public abstract String getWheelName();
}
