/*
 * Holds the string names of DI repository types; only emotion is defined.
 */
package com.nd.android.sdp.im.emotion_cfg.di.common.type;

/**
 * 类名：ResourceDiRepoType
 * 类描述：Di仓库的类型
 */
public class ResourceDiRepoType {
    public final static String EMOTION = "emotion";//表情包资源

    private ResourceDiRepoType() {

    }
}
