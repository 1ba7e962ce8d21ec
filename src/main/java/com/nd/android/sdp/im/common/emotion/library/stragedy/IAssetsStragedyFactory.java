package com.nd.android.sdp.im.common.emotion.library.stragedy;

import android.content.Context;

import com.nd.android.sdp.im.common.emotion.library.stragedy.configs.IConfigFileStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.configs.IConfigsStragedy;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;

/**
 * 内置表情的存放方式
 */
public interface IAssetsStragedyFactory {

    IFileStragedy getFileStragedy();

    IConfigsStragedy getAssetsConfigs();

    IConfigFileStragedy getConfigFileStragedy(Context context, String groupId);
}
