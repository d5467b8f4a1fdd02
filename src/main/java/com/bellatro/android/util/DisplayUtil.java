package com.bellatro.android.util;

/**
 * 屏幕尺寸换算
 */
public final class DisplayUtil {

	private DisplayUtil() {
	}

	/**
	 * dip to pixels at the given density, rounded: 30 at density 3.0 gives 90.
	 */
	public static int dip2px(final float dipValue, final float density) {
		return (int) (dipValue * density + 0.5f);
	}
}
