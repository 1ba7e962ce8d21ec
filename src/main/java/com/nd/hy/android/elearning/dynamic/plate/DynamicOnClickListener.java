/*
 * Declares the callback that receives a tapped dynamic item's view and its dynamic type string.
 */
package com.nd.hy.android.elearning.dynamic.plate;

import android.view.View;

/**
 * 默认动态版块点击事件的实现者
 */
public interface DynamicOnClickListener {
    void onClick(View itemView, String dynamicType);
}
