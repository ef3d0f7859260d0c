package com.torridex.projectx.vp.im;

/**
 * Declares no members; chat methods take it as a message, and getLastMessage returns one.
 */
public class TableMessageBean {
}
