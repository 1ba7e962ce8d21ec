package com.nd.sdp.android.common.res;

/**
 * Gives FontPref the display names of the font size steps, smallest first.
 */
public interface IFontSizeNameService {
    String[] getNameArr();
}
