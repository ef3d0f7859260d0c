/*
 * Formats and parses the app's times: the clock as a millisecond timestamp or as a "yyyy-MM-dd
 * HH:mm:ss" string, a comment time as "刚刚", a relative span or a numeric date, and the time left
 * to pay an order. Every method is static and reads the clock itself, so a result depends on the
 * moment of the call. Each call builds its own SimpleDateFormat, so no formatter is shared between
 * threads.
 */
package com.torridex.projectx.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具。Times exchanged with the server are "yyyy-MM-dd HH:mm:ss" in the default time
 * zone.
 */
public class DateUtils {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 下单后等待付款的时长：24 小时
     */
    private static final long PAY_TIME_LIMIT = 24 * 60 * 60 * 1000L;

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * 当前时间戳（毫秒），作为请求参数 timestamp
     */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * 当前时间，格式同服务器时间，如 "2016-08-01 12:30:00"
     */
    public static String now() {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault()).format(new Date());
    }

    /**
     * 当前时间，记在崩溃日志中
     */
    public static String getCurrentDateTime() {
        return now();
    }

    /**
     * 评论时间：一分钟内为 "刚刚"，一周内为相对时间（如 "5 分钟前"），更早为日期
     */
    public static CharSequence formatTime(Context context, long timestamp) {
        long now = System.currentTimeMillis();
        long diff = now - timestamp;
        // A timestamp in the future gives a negative diff, so it also lands here and shows "刚刚".
        if (diff < MINUTE) {
            return "刚刚";
        }
        // Under seven days the platform formats the span against now with minute resolution, so a
        // diff of 5 minutes gives a "5 minutes ago" style string in the device language.
        if (diff < 7 * 24 * HOUR) {
            return android.text.format.DateUtils.getRelativeTimeSpanString(timestamp, now,
                    android.text.format.DateUtils.MINUTE_IN_MILLIS);
        }
        return android.text.format.DateUtils.formatDateTime(context, timestamp,
                android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_NUMERIC_DATE);
    }

    /**
     * 时间未知或无法解析时显示的时间：当前的月日时分，如 "08-01 12:30"
     */
    public static CharSequence getDefaultTime() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }

    /**
     * 未付款订单距自动取消的剩余时间，如 "23小时5分"。已超时、或 createTime 无法解析时为 ""
     */
    public static String getRemainingTime(String createTime) {
        try {
            Date created = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault()).parse(createTime);
            // The deadline is creation plus 24 hours, so an order created 30 minutes ago has 23.5
            // hours left.
            long remaining = created.getTime() + PAY_TIME_LIMIT - System.currentTimeMillis();
            if (remaining <= 0) {
                return "";
            }
            // With 1 h 5 min 30 s left, remaining is 3,930,000 ms: dividing by HOUR gives 1, and
            // the rest, 330,000 ms, divided by MINUTE gives 5. The result is "1小时5分", and leftover
            // seconds are dropped.
            return (remaining / HOUR) + "小时" + (remaining % HOUR / MINUTE) + "分";
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
