/*
 * Loads gallery or camera photos as bitmaps, scaled down toward a target size and rotated upright
 * from their EXIF orientation, and writes bitmaps as JPEG files under AppConfig.y. decodeBitmap
 * finds a file path, either from the intent's content URI through getRealPathFromUri or from the
 * given path. It reads only the image bounds first, picks an inSampleSize with
 * calculateInSampleSize, decodes, and then applies getExifRotation through a Matrix.
 * saveDecodedImage chains decodeBitmap with a JPEG write at quality 80, and saveBitmap writes a
 * given bitmap at quality 70. Both recycle the bitmap afterwards, so a bitmap passed to saveBitmap
 * must not be used again.
 */
package com.torridex.projectx.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.torridex.projectx.core.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PicUtils {
    /**
     * Returns 0 when the file can't be read or has no orientation tag. It also returns 0 for any
     * orientation other than the three plain rotations, so mirrored values give 0 as well.
     */
    public static int getExifRotation(String filepath) {
        int degree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                // We only recognize a subset of orientation tag values.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }
            }
        }
        return degree;
    }

    public static Bitmap decodeBitmap(Intent data, String photoFilePath, Activity activity, int rectW, int rectH) {
        Bitmap actuallyUsableBitmap = null;
        String picturePath = null;
        // The intent takes precedence over photoFilePath. With neither one, or with a URI that
        // resolves to no path, null is returned.
        if (data != null) {
            Uri selectedImage = data.getData();
            picturePath = getRealPathFromUri(selectedImage, activity);
        } else if (photoFilePath != null) {
            picturePath = photoFilePath;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode fills only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        if (picturePath != null) {
            BitmapFactory.decodeFile(picturePath, options);
            options.inJustDecodeBounds = false;
            // Example: a 4000x3000 photo with a 800x600 target is wider than tall, so the sample
            // size is round(3000/600) = 5.
            int scale = calculateInSampleSize(options, rectW, rectH);
            options.inSampleSize = scale;
            actuallyUsableBitmap = BitmapFactory.decodeFile(picturePath, options);
            if (actuallyUsableBitmap == null) {
                return null;
            }
            Matrix m = new Matrix();
            int rotation = getExifRotation(picturePath);
            // For 0 degrees the matrix stays the identity.
            m.postRotate(rotation);
            actuallyUsableBitmap = Bitmap.createBitmap(actuallyUsableBitmap, 0, 0,
                    actuallyUsableBitmap.getWidth(), actuallyUsableBitmap.getHeight(), m, true);
        }
        return actuallyUsableBitmap;
    }

    /**
     * Decode the photo, then save it to local storage
     *
     * @return return true if success, and return false if failed
     */
    public static boolean saveDecodedImage(Intent data, String photoFilePath, Activity activity, int rectW, int rectH, String filename) {
        Bitmap bitmap = decodeBitmap(data, photoFilePath, activity, rectW, rectH);
        if (bitmap != null) {
            boolean result = false;
            try {
                // When AppConfig.y does not exist, mkdirs is called on it. The file is then
                // written at filename under that path, and an existing file of that name is
                // overwritten.
                File file = AppConfig.y;
                if (!file.exists()) {
                    file.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(file + "/" + filename);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The JPEG is encoded into memory first and then written in one call. The result
                // is compress's return value, and it stays false on any I/O exception.
                boolean isCompress = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                fos.write(baos.toByteArray());
                fos.close();
                baos.close();
                result = isCompress;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            return result;
        }
        return false;
    }

    public static String getRealPathFromUri(Uri contentUri, Activity activity) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // managedQuery lets the activity manage the cursor, so it is not closed here. The DATA
        // column of the first row is returned, and a null cursor gives null.
        Cursor cursor = activity.managedQuery(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else {
            return null;
        }
    }

    /**
     * Scales by the shorter side. Example: a 3000x4000 portrait photo with a 720x1280 target gives
     * round(3000/720) = 4. If both sides already fit, 1 is returned. Rounding can also give 0,
     * which BitmapFactory treats like 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (width > reqWidth || height > reqHeight) { //如果拍照后的图片宽高小于目标宽高，则不做缩放
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

    public static int calculateSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;

        // Compares height with reqWidth and width with reqHeight, then divides the smaller of
        // width and height by the requested size paired with it there. Example: width 4000, height
        // 3000 and a 1000x800 request give round(3000/1000) = 3.
        if (height > reqWidth || width > reqHeight) {
            if (height > width) {
                inSampleSize = Math.round((float) width / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) height / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

    /**
     * Writes filename under AppConfig.y, creating that path first. The result becomes true once
     * compressing, flushing and closing finish without an exception.
     */
    public static boolean saveBitmap(Bitmap bitmap, String filename) {
        boolean result = false;
        if (!AppConfig.y.exists()) {
            AppConfig.y.mkdirs();
        }
        File f = new File(AppConfig.y, filename);
        try {
            FileOutputStream outStream = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outStream);

            outStream.flush();
            outStream.close();
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The bitmap is recycled in every case, including failure.
            bitmap.recycle();
        }

        return result;
    }
}
