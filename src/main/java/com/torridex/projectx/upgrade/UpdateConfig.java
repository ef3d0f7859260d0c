/*
 * Mutable static defaults for update type and download target.
 */
package com.torridex.projectx.upgrade;

public class UpdateConfig {
	public static int updateType = 0;
	public static String downloadDir = "";
	public static String downloadFileName = "my_download.apk";
}
