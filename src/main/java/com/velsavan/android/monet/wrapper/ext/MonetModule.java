package com.velsavan.android.monet.wrapper.ext;

import android.content.Context;

import com.velsavan.android.monet.wrapper.Monet;

/**
 * 在 manifest 的 meta-data 中声明的 Monet 扩展模块，Monet 初始化时回调
 */
public interface MonetModule {

    void onCreate(Context context, Monet monet);
}
