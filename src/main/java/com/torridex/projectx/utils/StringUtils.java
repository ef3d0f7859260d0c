/*
 * Static string helpers used across the app: joining with and without commas, display width, phone
 * and password checks, emoji detection, cleaning a number for dialling, and reading a width and
 * height out of an image URL. The regex patterns are compiled once as constants and reused by the
 * checks. Every method accepts null input without throwing.
 */
package com.torridex.projectx.utils;

import android.text.TextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * Accepts exactly 11 digits starting with 1 whose second digit is 3 to 9, so "12345678901"
     * fails here while PHONE_NUMBER accepts it.
     */
    private static final Pattern MOBILE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1\\d{10}$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]+$");
    /**
     * A size written into an image URL, e.g. ".../a_750x1000.jpg".
     */
    private static final Pattern IMAGE_SIZE = Pattern.compile("(\\d+)[xX](\\d+)");

    /**
     * 依次拼接，null 的部分跳过。For example concat("a", null, "b") is "ab".
     */
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part != null) {
                    sb.append(part);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Joins the parts with no separator, like concat: join(new String[]{base, path}) is base + path.
     */
    public static String join(String[] parts) {
        return concat(parts);
    }

    /**
     * 以英文逗号连接，如多个订单号合并支付
     */
    public static String join(List<String> list) {
        // This overload differs from join(String[]) by the comma: a caller passing an array gets
        // no separators at all.
        return joinList(list);
    }

    /**
     * 以英文逗号连接，null 或空列表得到 ""。For example [a, b] gives "a,b".
     */
    public static String joinList(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        return TextUtils.join(",", list);
    }

    /**
     * 标签列表转成以英文逗号分隔的字符串
     */
    public static String listToString(List<String> list) {
        return joinList(list);
    }

    /**
     * 长度按显示宽度计：ASCII 字符算 1，其余（如汉字）算 2；null 为 0
     */
    public static int getLength(String str) {
        if (str == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            // Counts UTF-16 chars, so "a汉" gives 1 + 2 = 3, and an emoji, made of two surrogate
            // chars, counts 4.
            length += str.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }

    /**
     * 11 位手机号，第二位为 3 到 9
     */
    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE_NUMBER.matcher(number).matches();
    }

    /**
     * 以 1 开头的 11 位数字
     */
    public static boolean isPhoneNumber(String number) {
        return number != null && PHONE_NUMBER.matcher(number).matches();
    }

    /**
     * 密码只能由字母和数字组成；长度由调用方另查
     */
    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 含表情等四字节字符（代理对）或其他补充平面字符的内容不能发布
     */
    public static boolean isIllegalContent(String content) {
        if (content == null) {
            return false;
        }
        for (int i = 0; i < content.length(); i++) {
            // Any surrogate half counts, so a single emoji (two chars) or a lone half returns
            // true.
            if (Character.isSurrogate(content.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 去掉号码中的空格、横线等，只留数字和开头的 "+"，用于拨号
     */
    public static String formatPhoneNumber(String number) {
        if (number == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            // The "+" is kept only while nothing has been kept yet, so "+86 138-1234" gives
            // "+861381234" and "1+2" gives "12".
            if (Character.isDigit(c) || (c == '+' && sb.length() == 0)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 从图片地址中读出宽和高，如 ".../a_750x1000.jpg" 得到 {750, 1000}。取最后一处，读不到或有 0 时返回 null
     */
    public static float[] parseImageSize(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Matcher matcher = IMAGE_SIZE.matcher(url);
        float[] size = null;
        // Every match overwrites size, so the last size in the URL wins: "a_10x20/b_750x1000.jpg"
        // gives {750, 1000}, and a last match of "0x5" gives null even after a good one.
        while (matcher.find()) {
            try {
                float width = Float.parseFloat(matcher.group(1));
                float height = Float.parseFloat(matcher.group(2));
                size = (width > 0 && height > 0) ? new float[]{width, height} : null;
            } catch (NumberFormatException e) {
                size = null;
            }
        }
        return size;
    }
}
