/*
 * Serializable picker item holding a media type and a URI kept as a string; every getUri or
 * getPath call parses that string again through IMFileUtils.
 */
package com.nd.module_im.im.bean;

import android.net.Uri;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;

import java.io.Serializable;

public class PhotoPickerData implements IPickerData, Serializable {

    private MediaType mMediaType;
    private String mUriString;

    public PhotoPickerData(MediaType mediaType, String uriString) {
        mMediaType = mediaType;
        mUriString = uriString;
    }

    @Override
    public String getPath() {
        // Path component of the parsed URI, so a file URI yields its file path.
        return IMFileUtils.uriParse(mUriString).getPath();
    }

    @Override
    public MediaType getMediaType() {
        return mMediaType;
    }

    @Override
    public Uri getUri() {
        return IMFileUtils.uriParse(mUriString);
    }
}
