/*
 * Reads strings, formatted strings, dimensions, colors and asset text from the application's
 * resources through App.getInstance(), so callers need no Context.
 */
package com.torridex.projectx.utils;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.torridex.projectx.core.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceUtil {

    private static Resources getResources2(){
        return App.getInstance().getResources();
    }

    public static String getString2(int resId){
        return getResources2().getString(resId);
    }

    public static String getFormattedString(int resId,Object... format){
        // The format arguments fill the placeholders in the string resource.
        return getResources2().getString(resId,format);
    }

    /**
     * The dimension is converted to pixels and truncated to an int.
     */
    public static int getDimensionOffset(int resId){
        return getResources2().getDimensionPixelOffset(resId);
    }

    public static int getColor2(int resId){
        return getResources2().getColor(resId);
    }

    /**
     * Lines are joined with no separator, so line breaks are dropped. The text is decoded with the
     * platform default charset. Returns null if the asset can't be opened or read.
     */
    public static String readAssetFile(String fileName){
        String result = null;
        AssetManager am = null;
        InputStream in = null;
        try {
            am = App.getInstance().getAssets();
            in = am.open(fileName);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String line = null;
            StringBuilder sb = new StringBuilder();
            do {
                line = br.readLine();
                if (line != null) {
                    sb.append(line);
                }
            } while (line != null);

            br.close();
            in.close();
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing again in finally covers the exception path, and a second close of the stream
            // does no harm here.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                // ignored, the content is already read
            }
        }
        return result;
    }
}
