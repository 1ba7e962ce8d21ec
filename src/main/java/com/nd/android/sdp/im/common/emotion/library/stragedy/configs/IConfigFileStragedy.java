package com.nd.android.sdp.im.common.emotion.library.stragedy.configs;

import java.io.IOException;
import java.io.InputStream;

/**
 * 一个表情组的配置文件（smiley.xml）
 */
public interface IConfigFileStragedy {

    InputStream getConfig() throws IOException;
}
