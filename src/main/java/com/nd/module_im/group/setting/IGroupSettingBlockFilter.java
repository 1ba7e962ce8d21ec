package com.nd.module_im.group.setting;

import androidx.core.util.Pair;

import com.nd.module_im.group.setting.block.IGroupSettingBlock;

import java.util.List;

import rx.Observable;

/**
 * 功能描述 组设提供方拦截器
 *
 */

public interface IGroupSettingBlockFilter {

    //返回需要的 block，first 表示是否显示退出按钮区
    Observable<Pair<Boolean, List<IGroupSettingBlock>>> intercept(String gid, List<IGroupSettingBlock> list);

}
