package com.nd.sdp.android.common.res.injector;

import android.app.Activity;
import android.view.MenuInflater;

/**
 * 替换Activity的MenuInflater；返回null时使用默认的
 */
public interface IMenuInjector {
    MenuInflater getMenuInflater(Activity activity);
}
