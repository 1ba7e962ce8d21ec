/*
 * Maps the user's font-level preference to a font size offset for the question player, plus a
 * particle offset that is two smaller.
 */
package com.nd.ele.android.exp.core.utils;

import com.nd.sdp.android.common.res.FontPref;

public class SdpFontHelper {
	private static final int FONT_DIFF = 2;

	private static final int PREF_LARGE = 2;
	private static final int PREF_XLARGE = 3;
	private static final int PREF_XXLARGE = 4;
	private static final int PREF_SMALL = 0;
	private static final int PREF_MEDIUM = 1;

	public static int getQtiPlayerFontDiff() {
		int fontDiff = FONT_DIFF;

		int fontPrefIndex = FontPref.getFontStyleLevel();
		// Levels 0 to 4 give offsets 0, 2, 4, 6 and 8, and any other level keeps the default of 2.
		switch (fontPrefIndex) {
			case PREF_SMALL:
				fontDiff = 0;
				break;
			case PREF_MEDIUM:

				break;
			case PREF_LARGE:
				fontDiff = 4;
				break;
			case PREF_XLARGE:
				fontDiff = 6;//2+4;
				break;
			case PREF_XXLARGE:
				fontDiff = 8;//2+6;
				break;
			default:

				break;
		}
		return fontDiff;
	}

	public static int getParticleFontDiff() {
		// Level 0 gives -2 here, so the result can be negative.
		return getQtiPlayerFontDiff() - 2;
	}
}
