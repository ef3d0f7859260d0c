/*
 * Holds two static file helpers: a recursive delete, and a read of a whole stream into a UTF-8
 * string.
 */
package com.torridex.projectx.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 删除文件；是目录时先删除其中所有内容再删除目录本身
     */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles returns null when the directory can't be listed, and the children are then
            // skipped. Children go first because the delete below only succeeds on an empty
            // directory.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 按 UTF-8 读出流中的全部文字。The stream is left open for the caller to close.
     */
    public static String readToString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toString("UTF-8");
    }
}
