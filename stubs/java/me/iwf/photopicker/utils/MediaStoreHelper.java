// Stand-in for the PhotoPicker library class me.iwf.photopicker.utils.MediaStoreHelper: not served
// by any registry; written from the app's caller (vp/inote/fragments/NodePicSelectedFragment), which
// calls it, and implements its callback, by the one-letter name a.
package me.iwf.photopicker.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.entity.PhotoDirectory;

/**
 * Reads the device's photos from the media store.
 */
public class MediaStoreHelper {

    /** Bundle key: true to take GIF images too. */
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    /** Name of the folder that holds every photo. */
    static final String ALL_PHOTOS = "所有图片";

    private MediaStoreHelper() {
    }

    /**
     * Reads the photos on a worker thread and hands the folders to callback on the main thread,
     * unless the activity is finishing by then. The first folder always holds every photo (it is
     * empty when there are none or the media store cannot be read); one folder per media store
     * bucket follows. Photos are newest first.
     */
    public static void a(final Activity activity, Bundle args, final PhotosResultCallback callback) {
        final boolean showGif = args != null && args.getBoolean(EXTRA_SHOW_GIF, false);
        final ContentResolver resolver = activity.getContentResolver();
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<PhotoDirectory> directories = query(resolver, showGif);
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            callback.a(directories);
                        }
                    }
                });
            }
        }, "MediaStoreHelper").start();
    }

    static List<PhotoDirectory> query(ContentResolver resolver, boolean showGif) {
        PhotoDirectory all = new PhotoDirectory(ALL_PHOTOS);
        Map<String, PhotoDirectory> buckets = new LinkedHashMap<>();
        String[] columns = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE
                + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?"
                + (showGif ? " or " + MediaStore.Images.Media.MIME_TYPE + "=?" : "");
        String[] selectionArgs = showGif
                ? new String[]{"image/jpeg", "image/png", "image/webp", "image/gif"}
                : new String[]{"image/jpeg", "image/png", "image/webp"};
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, selection,
                    selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String path = cursor.getString(1);
                String bucketId = cursor.getString(2);
                String bucketName = cursor.getString(3);
                if (path == null) {
                    continue;
                }
                Photo photo = new Photo(id, path);
                PhotoDirectory bucket = buckets.get(bucketId);
                if (bucket == null) {
                    bucket = new PhotoDirectory(bucketName);
                    bucket.b(path);
                    buckets.put(bucketId, bucket);
                }
                bucket.e().add(photo);
                all.e().add(photo);
            }
        } catch (SecurityException e) {
            // No permission to read the photos: every folder stays empty.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!all.e().isEmpty()) {
            all.b(all.e().get(0).a());
        }
        List<PhotoDirectory> directories = new ArrayList<>();
        directories.add(all);
        directories.addAll(buckets.values());
        return directories;
    }

    /**
     * Receives the photo folders.
     */
    public interface PhotosResultCallback {
        void a(List<PhotoDirectory> directories);
    }
}
