/*
 * Callback that receives the last visible item position and a count.
 */
package com.nd.hy.ele.channel.view.base;

public interface OnLoadbottomListener {
    void onLoadbottom(int lastVisibleItemPosition, int num);
}
