package com.nd.android.sdp.im.common.emotion.library.stragedy.configs;

import android.content.Context;

/**
 * 一类来源下全部表情组的目录名（组 id）
 */
public interface IConfigsStragedy {

    String[] getConfigs(Context context);
}
