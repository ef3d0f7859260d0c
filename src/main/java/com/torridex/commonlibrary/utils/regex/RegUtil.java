/*
 * Validates phone numbers, names and account ids that users type in, against precompiled patterns
 * reached through one shared instance. Every check requires the whole text to match.
 */
package com.torridex.commonlibrary.utils.regex;

import java.util.regex.Pattern;

/**
 * Input format checks. A null text never matches.
 */
public class RegUtil {

    /** Mainland mobile number: 11 digits starting with 1 and a second digit 3-9. */
    private static final Pattern MOBILE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Chinese characters or English letters only. */
    private static final Pattern CHINESE_OR_ENGLISH = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z]+$");

    /** Chinese characters, English letters or digits only. */
    private static final Pattern CHINESE_ENGLISH_OR_DIGIT = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$");

    /**
     * A person's name: Chinese characters or English letters, whose parts may be joined by a
     * middle dot (as in transcribed names) or a single space.
     */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z]+([·• ][\\u4e00-\\u9fa5a-zA-Z]+)*$");

    /** WeChat id: 6-20 letters, digits, '_' or '-', starting with a letter. */
    private static final Pattern WECHAT_ID = Pattern.compile("^[a-zA-Z][-_a-zA-Z0-9]{5,19}$");

    private static final RegUtil INSTANCE = new RegUtil();

    private RegUtil() {
    }

    public static RegUtil getInstance() {
        return INSTANCE;
    }

    /**
     * For example, 13812345678 passes, while 12812345678 fails on its second digit and a 10-digit
     * number fails on its length.
     */
    public boolean isMobilePhone(String text) {
        return matches(MOBILE_PHONE, text);
    }

    public boolean isChineseOrEnglish(String text) {
        return matches(CHINESE_OR_ENGLISH, text);
    }

    public boolean isChineseEnglishOrDigit(String text) {
        return matches(CHINESE_ENGLISH_OR_DIGIT, text);
    }

    /**
     * A receiver's name (see NAME).
     */
    public boolean isValidName(String text) {
        // For example, "Anna Lee" and a dot-joined two-part name pass, but a doubled space or a
        // leading or trailing separator fails, because each separator must sit between two runs of
        // letters.
        return matches(NAME, text);
    }

    /**
     * A WeChat account: a WeChat id, or the mobile number the account is bound to.
     */
    public boolean isWechat(String text) {
        // An id needs 6 to 20 characters in all, so "a12345" passes and "a1234" is one short; an
        // 11-digit mobile number such as 13812345678 is accepted as well.
        return matches(WECHAT_ID, text) || isMobilePhone(text);
    }

    private static boolean matches(Pattern pattern, String text) {
        return text != null && pattern.matcher(text).matches();
    }
}
