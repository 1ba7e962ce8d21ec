/*
 * Callback that hands a uid string back to its caller.
 */
package com.nd.hy.ele.common.widget.callback;

public interface OnUidListener {
    void onReturnUid(String uid);
}
