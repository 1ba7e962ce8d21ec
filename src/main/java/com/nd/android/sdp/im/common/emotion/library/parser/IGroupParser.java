package com.nd.android.sdp.im.common.emotion.library.parser;

import android.content.Context;

import com.nd.android.sdp.im.common.emotion.library.bean.OrderedGroup;
import com.nd.android.sdp.im.common.emotion.library.stragedy.configs.IConfigFileStragedy;

/**
 * 只解析表情组信息（不含表情）
 */
public interface IGroupParser {

    OrderedGroup parse(Context context, String dirName, IConfigFileStragedy configStragedy);
}
