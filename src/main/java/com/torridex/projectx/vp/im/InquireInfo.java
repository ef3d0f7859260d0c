/*
 * Empty type that the chat view's showInquireInfo takes as its list element.
 */
package com.torridex.projectx.vp.im;

public class InquireInfo {
}
