// Stand-in for the Umeng share SDK class com.umeng.socialize.media.UMImage: not served by any
// registry; written from the app's caller (utils/ShareUtil).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * An image shared by its web address, or a bitmap that is saved as a PNG file to attach.
 */
public class UMImage extends UMediaObject {

    private final File file;

    public UMImage(Context context, String url) {
        super(url);
        this.file = null;
    }

    /**
     * Saves the bitmap into the app's external cache folder (the internal one when there is none),
     * where the receiving app can read it. A bitmap that cannot be saved is left out of the share.
     */
    public UMImage(Context context, Bitmap bitmap) {
        super(null);
        this.file = save(context, bitmap);
    }

    @Override
    public Uri toFileUri() {
        return file != null ? Uri.fromFile(file) : null;
    }

    @Override
    public String getMimeType() {
        return "image/*";
    }

    private static File save(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, "umeng_share_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // the file is complete once compress returned
                }
            }
        }
    }
}
