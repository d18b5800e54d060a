/*
 * Scales view sizes and text sizes designed for a source screen so they keep the same share of
 * screen height on the running device. Init records the source screen's size in dp and
 * setDisplayMetrics records the device's. Both must run before any sizing call, because every
 * method divides by srcDpHeight and converts dp to pixels through the stored DisplayMetrics. Every
 * scale factor is deviceDpHeight / srcDpHeight, and it is applied to widths as well as heights.
 * The state is static and shared by all callers.
 */
package com.tools.layout;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Screen {

	public static final float MDPI = 1.0f;		// 160 dpi (default)
	public static final float LDPI = 0.8f;		// 120 dpi
	public static final float HDPI = 1.5f;		// 240 dpi
	public static final float XHDPI = 2.0f;		// 320 dpi
	public static final float XXHDPI = 3.0f;	// 480 dpi
	public static final float XXXHDPI = 4.0f;	// 640 dpi
	public static final float TVDPI = 1.3f;		// 213 dpi non-standard

	private static DisplayMetrics displayMetrics;
	private static float deviceDpi;
	/**
	 * Set only by Init and zero until then.
	 */
	private static int srcDpWidth, srcDpHeight;
	private static int deviceDpWidth, deviceDpHeight;

	/**
	 * Converts source pixels to dp, dropping fractions: 1080 x 1920 at density 3.0 gives 360 x
	 * 640.
	 */
	public static void Init(int width, int height, float density) {
		srcDpWidth = (int)(width / density);
		srcDpHeight = (int)(height / density);
	}

	/**
	 * Example: 1440 x 2560 at density 3.5 gives 411 x 731 dp, with fractions dropped; against a
	 * 640 dp source height the ratio is 731 / 640 ≈ 1.142.
	 */
	public static void setDisplayMetrics(DisplayMetrics dm) {
		displayMetrics = dm;
		int deviceWidth = dm.widthPixels;
		int deviceHeight = dm.heightPixels;
		deviceDpi = dm.density;
		deviceDpWidth = (int)(deviceWidth / deviceDpi);
		deviceDpHeight = (int)(deviceHeight / deviceDpi);
	}

	public static DisplayMetrics getDisplayMetrics() {
		return displayMetrics;
	}

	// both dimensions are scaled by the height ratio between device and source screen
	public static void setViewSize(View v, int width, int height) {
		LayoutParams lp;
		lp = v.getLayoutParams();
		// Scaled values stay in dp and are turned into pixels below: with ratio 1.142 and height
		// 100, h = 114 dp, which applyDimension makes 399 px at density 3.5.
		float ratio = (float)deviceDpHeight / (float)srcDpHeight;
		int h = (int)(height * ratio);
		int w = (int)(ratio * width);
		// MATCH_PARENT and WRAP_CONTENT are negative flags, not sizes, so they pass through
		// unscaled; the view must already carry LayoutParams, which are changed in place.
		if (height != LayoutParams.MATCH_PARENT && height != LayoutParams.WRAP_CONTENT) {
			lp.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, displayMetrics);
		} else
			lp.height = height;
		if (width != LayoutParams.MATCH_PARENT && width != LayoutParams.WRAP_CONTENT) {
			lp.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, displayMetrics);
		} else
			lp.width = width;
	}

	// a limit of 0 means no limit; otherwise the scaled size is capped at the limit
	public static void setViewSize(View v, int width, int height, int width_limit, int height_limit) {
		LayoutParams lp;
		lp = v.getLayoutParams();
		float ratio = (float)deviceDpHeight / (float)srcDpHeight;
		int h = (int)(height * ratio);
		int w = (int)(ratio * width);
		if (height != LayoutParams.MATCH_PARENT && height != LayoutParams.WRAP_CONTENT) {
			// The cap compares scaled dp values: height 200 at ratio 1.5 gives 300, and a
			// height_limit of 250 reduces it to 250 dp before the pixel conversion.
			if (height_limit != 0 && height_limit <= h) {
				h = height_limit;
			}
			lp.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, displayMetrics);
		} else
			lp.height = height;
		if (width != LayoutParams.MATCH_PARENT && width != LayoutParams.WRAP_CONTENT) {
			if (width_limit != 0 && width_limit <= w) {
				w = width_limit;
			}
			lp.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, displayMetrics);
		} else
			lp.width = width;
	}

	public static void setTextSize(TextView tv, int fontSize) {
		float h = ((float)deviceDpHeight / (float)srcDpHeight) * fontSize;
		// The scaled size is truncated to a whole number before it is applied as sp: 14 at ratio
		// 1.142 gives 15.99, applied as 15 sp.
		float fs = (int) (h);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fs);
	}

	public static void setTextSize(TextView tv, int fontSize, int limitSize) {
		float h = ((float)deviceDpHeight / (float)srcDpHeight) * fontSize;
		float fs = (int) (h);
		// The cap applies after truncation, so the applied size is at most limitSize.
		if (limitSize <= fs)
			fs = limitSize;
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fs);
	}

	/**
	 * Same computation as the TextView overloads, chosen when the argument's static type is
	 * EditText.
	 */
	public static void setTextSize(EditText et, int fontSize) {
		float h = ((float)deviceDpHeight / (float)srcDpHeight) * fontSize;
		float fs = (int) (h);
		et.setTextSize(TypedValue.COMPLEX_UNIT_SP, fs);
	}

	public static void setTextSize(EditText et, int fontSize, int limitSize) {
		float h = ((float)deviceDpHeight / (float)srcDpHeight) * fontSize;
		float fs = (int) (h);
		if (limitSize <= fs)
			fs = limitSize;
		et.setTextSize(TypedValue.COMPLEX_UNIT_SP, fs);
	}

	public static void setTextSize(Button bt, int fontSize) {
		float h = ((float)deviceDpHeight / (float)srcDpHeight) * fontSize;
		float fs = (int) (h);
		bt.setTextSize(TypedValue.COMPLEX_UNIT_SP, fs);
	}

	public static void setTextSize(Button bt, int fontSize, int limitSize) {
		float h = ((float)deviceDpHeight / (float)srcDpHeight) * fontSize;
		float fs = (int) (h);
		if (limitSize <= fs)
			fs = limitSize;
		bt.setTextSize(TypedValue.COMPLEX_UNIT_SP, fs);
	}

	public static int scaled(int size) {
		// Returns pixels, not dp: 50 at ratio 731 / 640 gives about 57.1 dp, which becomes 199 px
		// at density 3.5.
		float px = ((float)size / (float)srcDpHeight) * deviceDpHeight;
		return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, displayMetrics));
	}

	public static int scaled(int size, int limitSize) {
		float px = ((float)size / (float)srcDpHeight) * deviceDpHeight;
		// The limit is in dp and is applied before the conversion, so the result is at most
		// limitSize converted at the device density.
		if (px >= limitSize)
			px = limitSize;
		return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, displayMetrics));
	}

}
