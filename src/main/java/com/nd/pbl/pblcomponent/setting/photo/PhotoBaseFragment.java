/*
 * Lazily builds one CropParams from the fragment's context the first time it is asked for, and
 * keeps a map of string overrides that is copied into those params whenever both exist. Overrides
 * therefore take effect whether setConvertString runs before or after the params are created. It
 * also holds the crop output size, 320 by default, and a crop listener for subclasses to use.
 */
package com.nd.pbl.pblcomponent.setting.photo;

import androidx.fragment.app.Fragment;

import com.nd.sdp.star.starmodule.util.cropPhoto.CropParams;

import java.util.Map;

@SuppressWarnings("ALL")
public abstract class PhotoBaseFragment extends Fragment {

    protected CropParams mCropParams;
    protected int sizeForMyAvatar = 320;

    private Map<Integer, Integer> mStringMap;
    protected PhotoCropListener mCropListener;;
    protected CropParams getCropParams() {
            if (mCropParams == null) {
                mCropParams = new CropParams(getContext());
                // Re-applies any overrides stored earlier, which could not be copied then because
                // no params existed yet.
                setConvertString(mStringMap);
            }
            return mCropParams;
    }

    public void setConvertString(Map<Integer, Integer> stringMap) {
        mStringMap = stringMap;
        // The map is kept even when params do not exist yet; getCropParams copies it in later.
        if (mCropParams != null && mStringMap != null) {
            for (Map.Entry<Integer, Integer> entry : mStringMap.entrySet()) {
                mCropParams.setString(entry.getKey(), entry.getValue());
            }
        }
    }

    public int getSizeForMyAvatar() {
        return sizeForMyAvatar;
    }

    public void setSizeForMyAvatar(int sizeForMyAvatar) {
        this.sizeForMyAvatar = sizeForMyAvatar;
    }

    public void setCropListener(PhotoCropListener listener) {
        this.mCropListener = listener;
    }
}
