/*
 * Receives activity results meant for setting rows; the request codes say which flow each result
 * belongs to.
 */
package com.nd.module_im.group.setting.callback;

import android.content.Intent;

public interface IOnActivityResultCallback {

    /**
     * 选择群
     */
    static final int REQUEST_CODE_SEL_GROUP = 0x1001;

    /**
     * 从图库选择照片
     */
    static final int REQUEST_CODE_PHOTO_ALBUM = 0x1002;

    /**
     * 修改加人策略
     */
    static final int REQUEST_MODIFY_POLICY = 0x1003;

    /**
     * requestCode is matched against the codes above, 4097 to 4099 in decimal, which must stay
     * distinct.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
