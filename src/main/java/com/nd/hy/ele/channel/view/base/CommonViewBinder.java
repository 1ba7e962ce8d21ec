/*
 * Supplies a dialog's layout, builds a holder from its root view and binds data to it. getStyle,
 * getTheme and getAnimStyle return 0 to keep the dialog's defaults.
 */
package com.nd.hy.ele.channel.view.base;

import android.view.View;

public interface CommonViewBinder<T,VH extends CommonDialog.ViewHolder> {

    int getLayoutId();//指定布局

    VH onCreateViewHolder(View view); //对view进行初始化
    //绑定数据到view
    void onBindViewHolder( VH holder,T data,BaseDialogFragment baseDialogFragment);


    int getStyle();//获取样式
    int getTheme();//获取theme

    /**
     * 需要自己设置
     */
    int getAnimStyle();//获取动画



}
