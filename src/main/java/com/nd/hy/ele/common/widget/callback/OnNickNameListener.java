/*
 * Callback that hands a nickname string back to its caller.
 */
package com.nd.hy.ele.common.widget.callback;

public interface OnNickNameListener {
    void onReturnNickName(String nickName);
}
