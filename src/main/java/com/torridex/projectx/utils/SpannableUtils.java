/*
 * Builds single-styled text for Android text views. Each public method copies the given string
 * into a new SpannableString and attaches one span over the index range start to last: size, sub-
 * or superscript, strikethrough, underline, bold or italic, colour, link or image. The span is
 * marked SPAN_EXCLUSIVE_EXCLUSIVE, so it does not grow over text inserted at its edges. Every
 * method checks its arguments first and returns null instead of throwing when a check fails, so
 * callers must handle a null result.
 */
package com.torridex.projectx.utils;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

/**
 * Spannable工具类
 * 
 */
public class SpannableUtils {

	/**
	 * The constructor is private because the class only holds static helpers and is never
	 * instantiated.
	 */
	private SpannableUtils() {

	}

	/** 
	 * 设置本文字大小 
	 * @param content 显示的文本内容
	 * @param start 设置开始的位置
	 * @param last 设置结束的位置
	 * @param size 设置文字的大小
	 * <p> 使用举例
	 * tv.setText(setAbsoluteSize("被减少的水电费就爱好", 4, 7, 60));
	 */
	public static SpannableString setAbsoluteSize(String content, int start, int last, int size) {

		// This stays null unless every check below passes, so empty content, a non-positive size
		// or a bad range all yield null.
		SpannableString span = null;
		
		// The range rule is 0 <= start < last < content.length(), so the span can never reach the
		// final character. With the doc example, "被减少的水电费就爱好" has length 10, and start 4 with last
		// 7 passes because 4 < 7 < 10. The characters at indexes 4 to 6 are then drawn at 60
		// pixels, while last 10 would be rejected and return null.
		if(!TextUtils.isEmpty(content) && size > 0 && start < last && start >= 0 && last < content.length()){
			span = new SpannableString(content);
			span.setSpan(new AbsoluteSizeSpan(size), start, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		}	
		return span;
	}

	
	/**
	 * 设置下标文字
	 */
	public static SpannableString setSubscript(String content, int start, int last) {

		SpannableString span = null;
		
		// This uses the same range rule as setAbsoluteSize: start is non-negative and below last,
		// and last is strictly below the length. Anything else returns null.
		if(!TextUtils.isEmpty(content) && start >= 0 && last < content.length() && start < last){
			span = new SpannableString(content);
			// SubscriptSpan only lowers the baseline and leaves the glyph size unchanged.
			span.setSpan(new SubscriptSpan(), start, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		}	
		return span;
	}

	
	/**
	 * 设置上标文字
	 */
	public static SpannableString setSuperscript(String content, int start, int last) {

		SpannableString span = null;
		
		if(!TextUtils.isEmpty(content) && start >= 0 && last < content.length() && start < last){
			span = new SpannableString(content);
			// SuperscriptSpan only raises the baseline and leaves the glyph size unchanged.
			span.setSpan(new SuperscriptSpan(), start, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		}	
		return span;
	}

	
	/**
	 * 设置加删除线
	 */
	public static SpannableString setStrikethrough(String content, int start, int last) {

		SpannableString span = null;
		
		if(!TextUtils.isEmpty(content) && start >= 0 && last < content.length() && start < last){
			span = new SpannableString(content);
			span.setSpan(new StrikethroughSpan(), start, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		}	
		return span;
	}


	/**
	 * 设置下划线
	 */
	public static SpannableString setUnderline(String content, int start, int last) {

		SpannableString span = null;
		
		if(!TextUtils.isEmpty(content) && start >= 0 && last < content.length() && start < last){
			span = new SpannableString(content);
			span.setSpan(new UnderlineSpan(), start, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		}	
		return span;
	}
	
	/**
	 * 设置粗体
	 */
	public static SpannableString setBold(String content, int start, int last) {

		SpannableString span = null;
		
		if(!TextUtils.isEmpty(content) && start >= 0 && last < content.length() && start < last){
			span = new SpannableString(content);
			span.setSpan(new StyleSpan(Typeface.BOLD), start, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		}	
		return span;
	}


	/**
	 * 设置斜体
	 */
	public static SpannableString setItalic(String content, int start, int last) {

		SpannableString span = null;
		
		if(!TextUtils.isEmpty(content) && start >= 0 && last < content.length() && start < last){
			span = new SpannableString(content);
			span.setSpan(new StyleSpan(Typeface.ITALIC), start, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		}	
		return span;
	}

	/**
	 * 设置粗斜体
	 */
	public static SpannableString setBoldItalic(String content, int start, int last) {

		SpannableString span = null;
		
		if(!TextUtils.isEmpty(content) && start >= 0 && last < content.length() && start < last){
			span = new SpannableString(content);
			// Typeface.BOLD_ITALIC is one style value that combines both, so a single StyleSpan
			// gives both effects.
			span.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		}	
		return span;
	}

	/**
	 * 设置字体颜色
	 */
	public static SpannableString setForegroundColor(String content, int start, int last, int color) {

		SpannableString span = null;
		
		// Unlike the other methods, this check allows last == content.length(), so a colour can
		// run to the end of the text. For "abc", start 1 and last 3 colours "bc", a range every
		// other method here rejects.
		if(!TextUtils.isEmpty(content) && start >= 0 && last <= content.length() && start < last){
			span = new SpannableString(content);
			span.setSpan(new ForegroundColorSpan(color), start, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		}	
		return span;
	}
	

	/**
	 * 设置背景颜色
	 */
	public static SpannableString setBackgroundColor(String content, int start, int last,int color) {

		SpannableString span = null;
		
		if(!TextUtils.isEmpty(content) && start >= 0 && last < content.length() && start < last){
			span = new SpannableString(content);
			span.setSpan(new BackgroundColorSpan(color), start, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		}	
		return span;
	}

	/**
	 * 设置超链接
	 */
	public static SpannableString setUrl(String content, int start, int last,String url) {

		SpannableString span = null;
		
		if(!TextUtils.isEmpty(content) && start >= 0 && last < content.length() && start < last){
			span = new SpannableString(content);
			// URLSpan only stores the url. The text reacts to clicks only when the view has a link
			// movement method set.
			span.setSpan(new URLSpan(url), start, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		}	
		return span;
	}

	/**
	 * 设置图像
	 */
	public static SpannableString setImage(String content, int start, int last, Drawable drawable) {

		SpannableString span = null;
		
		if(!TextUtils.isEmpty(content) && start >= 0 && last < content.length() && start < last){
			span = new SpannableString(content);
			// When drawn, the image takes the place of the characters from start to last-1, so
			// that text acts only as a placeholder. ImageSpan sizes itself from the drawable's
			// bounds, so the bounds must be set beforehand.
			span.setSpan(new ImageSpan(drawable), start, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		}	
		return span;
	}
	
}
