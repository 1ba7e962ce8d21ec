package com.nd.edu.router.sdk.view.widget.linup;

/**
 * 排队弹窗点击完成
 */
public interface AppLineUpOnClickListener {
    void complete();
}
