/*
 * Contract for a single share action, started with a Context.
 */
package com.nd.module_im.search_v2.share;

import android.content.Context;

/**
 * 分享操作
 */
public interface IShareOp {
    void share(Context context);
}
