package com.nd.android.im.extend_group;

import android.content.Context;

import com.nd.sdp.android.proxylayer.Sortable;

import java.util.HashMap;

/**
 * 显示群详情的一种方式，按优先级从高到低询问，第一个接受的处理
 */
public interface IShowGroupDetail extends Sortable {

    /**
     * @return 是否已处理
     */
    boolean show(Context context, long gid, boolean hideGroupSetting, HashMap<String, Object> extra);
}
