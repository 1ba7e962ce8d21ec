package com.nd.android.im.extend.bannerview;

import android.content.Context;
import android.view.View;

/**
 * 横幅控件：按优先级排列（值小的在前，同值时按 compareTo），最多显示三个
 */
public interface IBannerViewHolder extends Comparable<IBannerViewHolder> {

    int getPriority();

    /**
     * 显示时加到横幅容器里的控件
     */
    View getView(Context context);

    /**
     * 横幅容器销毁时调用
     */
    void onDestroy();
}
