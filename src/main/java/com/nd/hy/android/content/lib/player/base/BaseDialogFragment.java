package com.nd.hy.android.content.lib.player.base;

import android.os.Bundle;

import com.nd.hy.android.commons.data.RestoreUtil;

/**
 * 内容库播放器对话框基类: 布局由 getLayoutId 给出, 参数按 @Restore 填入字段 (the channel's BaseDialogFragment)
 */
public abstract class BaseDialogFragment extends com.nd.hy.ele.channel.view.base.BaseDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RestoreUtil.loadState(savedInstanceState == null ? getArguments() : savedInstanceState, this);
    }
}
