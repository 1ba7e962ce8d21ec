package com.nd.android.im.extend_group;

import android.app.Activity;

import com.nd.sdp.android.proxylayer.Sortable;

import java.util.Map;

/**
 * 群设置页点击拦截器：只处理 getAction 相同的点击，按优先级从高到低询问
 */
public interface IGroupSettingItemClickInterceptor extends Sortable {

    /**
     * 关注的action
     */
    String getAction();

    /**
     * @param activity GroupSettingActivity的引用
     * @param groupId  群gid
     * @param extras   GroupSettingBlockItem透传的额外信息
     * @return 是否拦截处理完成
     */
    boolean intercept(Activity activity, long groupId, Map<String, Object> extras);
}
