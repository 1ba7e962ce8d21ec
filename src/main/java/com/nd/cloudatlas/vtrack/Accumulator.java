package com.nd.cloudatlas.vtrack;

import android.view.View;

/**
 * PathFinder 找到匹配路径的控件时回调
 */
public interface Accumulator {
    void accumulate(View view);
}
