/*
 * Hashes a task's url and savePath with MD5 into a 32-character lowercase hex id.
 */
package com.torridex.projectx.downloader;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Makes a task id from the URL and the target file, so downloading the same URL to the same file
 * again reuses its record instead of adding a new one.
 */
public class IDCreate {

    public String createId(DownloadTask task) {
        // A null url or savePath is concatenated as the text null, so such a task still gets an
        // id.
        String source = task.getUrl() + "|" + task.getSavePath();
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(source.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking maps the signed byte to 0–255, e.g. -1 becomes 255 and prints as ff, so
                // every byte gives exactly two digits.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
