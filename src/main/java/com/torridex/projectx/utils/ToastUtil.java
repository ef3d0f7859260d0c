/*
 * Shows messages through one shared Toast that each call reuses with new text. After the given
 * number of milliseconds the toast is hidden by a cancel posted on a static Handler. Every
 * overload ends in show(String, int, short), which defaults to 2000 ms and centred placement.
 */
package com.torridex.projectx.utils;

import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import com.torridex.projectx.core.App;

public class ToastUtil {

	static Toast toast;
	public static short styleBottom = 2;
	public static short styleCenter = 1;
	public static int defaultDuration = 2000;
	/**
	 * The no-argument constructor binds this Handler to the looper of the thread that loads the
	 * class.
	 */
	private static Handler handler = new Handler();

	private static Runnable hideRunnable = new Runnable() {

		@Override
		public void run() {
			toast.cancel();
		}
	};



	public static void show(String str, int duration,short style) {
		// This drops a pending hide from an earlier call so that it can't cancel the new message
		// early.
		handler.removeCallbacks(hideRunnable);

		if (toast != null)
			toast.setText(str);
		else
			toast = Toast.makeText(App.getInstance(), str, Toast.LENGTH_SHORT);

		if (styleBottom ==style)
			toast.setGravity(Gravity.BOTTOM, 0, 0);
		else
			toast.setGravity(Gravity.CENTER, 0, 0);

		handler.postDelayed(hideRunnable, duration);
		toast.show();
	}


	public static void showResource(int strId, int duration,short style) {

		show(ResourceUtil.getString2(strId), duration,style);
	}

	public static void showResource(int strId, int duration) {

		show(ResourceUtil.getString2(strId), duration,styleCenter);
	}

	public static void showResource(int strId) {

		show(ResourceUtil.getString2(strId), defaultDuration,styleCenter);
	}

	public static void show(String str) {

		show(str,defaultDuration,styleCenter);

	}

	public static void show(String str, int duration) {

		show(str, duration, styleCenter);

	}
}
