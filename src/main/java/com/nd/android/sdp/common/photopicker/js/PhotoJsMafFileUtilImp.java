/*
 * File-location helper rooted in the app's external Pictures directory, or the internal cache
 * directory when that is unavailable. It also supplies a temp subfolder beneath that root.
 */
package com.nd.android.sdp.common.photopicker.js;

import android.content.Context;
import android.os.Environment;

import com.nd.smartcan.commons.utilsimp.helper.MafFileUtilImp;

import java.io.File;

public class PhotoJsMafFileUtilImp extends MafFileUtilImp {
    Context ctx = null;

    public PhotoJsMafFileUtilImp(Context context){
       ctx = context ;
    }

    @Override
    public File getTempDir() {
        File root = getSDPath();
        if (root == null) {
            return null;
        }
        File tempDir = new File(root, "temp");
        // A failed mkdirs is ignored, so the returned directory may not exist.
        if (!tempDir.exists() && !tempDir.mkdirs()) {
            //不做处理
        }
        return tempDir;
    }


    @Override
    public File getSDPath() {
        File file = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        //sd卡不存在的时候使用 cache
        file = file == null ? ctx.getCacheDir() : file;
        return file;
    }


}
