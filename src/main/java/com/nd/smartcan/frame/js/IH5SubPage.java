package com.nd.smartcan.frame.js;

import android.content.Intent;
import android.view.KeyEvent;

/**
 * 容器 Activity 中承载 h5 页面的子页面(Fragment)，容器把按键和返回结果交给它处理
 */
public interface IH5SubPage {
    /**
     * @return 是否已处理该按键
     */
    boolean onKeyUp(int keyCode, KeyEvent event);

    /**
     * @return 是否已处理导航栏的返回
     */
    boolean onSupportNavigateUp();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
