package com.nd.hy.android.ele.evaluation.view.callback;

import android.view.View;

/**
 * 列表项点击监听
 */
public interface OnItemClickListener {

    void onItemClick(View itemView, int position);
}
