package com.nd.android.sdp.module_file_explorer.iconStragedy.impl;

import com.nd.android.sdp.module_file_explorer.R;

/**
 * 音频小图标
 */
public class MusicSmallStragedy extends BastTypeStragedy {
    @Override
    protected String[] getExts() {
        return new String[]{"MP3", "WAV", "WMA", "AAC", "AMR", "OGG", "M4A", "FLAC", "MID", "APE"};
    }

    @Override
    protected int getDrawableRes() {
        return R.drawable.clouddisk_list_icon_small_music;
    }
}
