package com.nd.sdp.android.appraise.base;

import com.nd.sdp.android.lemon.LemonView;

/**
 * 自定义view，在lemon的view上加入加载进度条控制
 */
public interface CustomLemonView extends LemonView {

    void showLoadingDialog();

    void hideLoadingDialog();
}
