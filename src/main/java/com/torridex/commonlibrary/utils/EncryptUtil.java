/*
 * Computes MD5 digests of text and renders them as lower-case hexadecimal, which the disk cache
 * uses to turn any key into a file name.
 */
package com.torridex.commonlibrary.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具
 */
public class EncryptUtil {

    private EncryptUtil() {
    }

    /**
     * MD5 of the text's bytes in the given charset, as 32 lower-case hex digits. A null text is
     * treated as empty.
     */
    public static String md5Encode(String text, String charsetName) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes(charsetName));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Each byte gives two hex digits, high nibble first; masking with 0xf drops the
                // sign bits, so byte -1 becomes "ff", and the 16-byte digest always yields 32
                // characters.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16));
                hex.append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 not available", e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException("unknown charset " + charsetName, e);
        }
    }
}
