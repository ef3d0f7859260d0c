/*
 * Holds the string keys under which the token, user profile, last login account and other values
 * are cached.
 */
package com.torridex.projectx.utils;

/**
 * 本地存储缓存的KEY
 */
public class CacheKey {
    public static final String TOKEN_KEY = "tk";//存用户TOKEN
    public static final String USER_KEY = "ui";//用户信息
    public static final String LOGIN_ACCOUNT_KEY = "login_account";//登录账户,此处存用户最新登录账号
    public static final String MC_KEY = "mc";
    public static final String FIRST_INSTALL_KEY = "first_install";//第一次安装app时使用
}
