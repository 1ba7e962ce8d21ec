package com.nd.android.sdp.im.common.emotion.library.getter.assets.di;

import com.nd.android.sdp.im.common.emotion.library.bean.Group;

import java.util.List;

/**
 * 打包时生成的内置表情组（实现类由 BuildResourceDiLoader 按名称加载）
 */
public interface DiAssetsGroups {

    List<Group> getData();
}
