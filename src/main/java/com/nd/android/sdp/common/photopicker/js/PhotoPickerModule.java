/*
 * Registers the photo picker's JavaScript methods as a module under MODULE_NAME_DUMMY's names.
 */
package com.nd.android.sdp.common.photopicker.js;

import com.nd.smartcan.frame.js.IJsModule;

public class PhotoPickerModule extends PhotoPickerJsInterface implements IJsModule {

    @Override
    public String getEntryName() {
        return MODULE_NAME_DUMMY;
    }
}
