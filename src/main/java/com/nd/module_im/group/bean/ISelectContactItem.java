package com.nd.module_im.group.bean;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * 选人入口
 *
 * 用于提供一些imchat封装的选人界面
 */

public interface ISelectContactItem {
    /**
     * 选人界面title
     * @param context
     * @return
     */
    String getTitle(Context context);


    /**
     * 点击跳转
     *
     * @param activity                      跳转上下文
     * @param requestCode                   请求code
     * @param unchangedUris                 不可移动群成员
     * @param selectUris                    已选群成员
     * @param limit                         限制至多多少人
     * @param reachLimitTip                 达到上限时的提示
     */
    void onClick(Activity activity, int requestCode, ArrayList<String> unchangedUris, ArrayList<String> selectUris, int limit, String reachLimitTip);
}
