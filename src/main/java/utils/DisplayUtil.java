/*
 * Converts between pixels and density- or font-scaled units, using the context's screen density or
 * a scale passed in. Each result adds 0.5 before the int cast, which rounds positive values to the
 * nearest integer: 3 dp at density 1.5 gives (int)(4.5 + 0.5) = 5 px.
 */
package utils;

import android.content.Context;

public class DisplayUtil {
	private final static float VALUE = (float) 0.5;
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + VALUE);
	}

	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + VALUE);
	}
	
	public static int dip2px( float dipValue,float scale) {
		return (int) (dipValue * scale + VALUE);
	}
	
	public static int px2dip(float pxValue,float scale) {
		return (int) (pxValue / scale + VALUE);
	}
	
	public static int px2sp(float pxValue, float fontScale) {
	    return (int) (pxValue / fontScale + VALUE);
	}

	public static int sp2px(float spValue, float fontScale) {
	    return (int) (spValue * fontScale + VALUE);
	}

}
