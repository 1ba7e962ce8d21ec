/*
 * Placeholder picker item for the take-photo cell bound by CameraTypeBinder; it carries no media,
 * so its type, path and Uri are all null.
 */
package com.nd.android.sdp.common.photopicker.cameraext;

import android.net.Uri;

import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;

public class Camera implements IPickerData {

    @Override
    public MediaType getMediaType() {
        return null;
    }

    @Override
    public String getPath() {
        return null;
    }

    @Override
    public Uri getUri() {
        return null;
    }
}
