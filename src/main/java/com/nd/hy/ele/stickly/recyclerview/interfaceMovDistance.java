/*
 * Single-method callback interface whose one method takes an Android Context.
 */
package com.nd.hy.ele.stickly.recyclerview;

import android.content.Context;

public interface interfaceMovDistance {
    void interfaceMovDistance(Context context);
}
