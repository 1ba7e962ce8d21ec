package com.nd.android.sdp.photoviewpager.longclick.pojo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.nd.android.sdp.common.photoviewpager.utils.Utils;
import com.nd.android.sdp.photoviewpager.R;

import java.io.File;

import rx.Observable;

/**
 * 把图片保存到相册目录
 */
public class SaveClickItem implements ILongClickItem {

    @Override
    public String getLable(Context context) {
        return context.getString(R.string.photo_viewpager_save);
    }

    @Override
    public Observable<Boolean> isAvailable(Context context, String filePath, File file, Bitmap fileContent) {
        return Observable.just(file != null && file.isFile());
    }

    @Override
    public void onClick(Context context, String filePath, File file, Bitmap fileContent) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        String suffix = Utils.isGifFile(file.getPath()) ? ".gif" : ".jpg";
        File target = new File(dir, file.getName() + suffix);
        if (Utils.copyfile(file, target, true)) {
            Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target));
            context.sendBroadcast(scan);
            Toast.makeText(context, R.string.photo_viewpager_save_completed, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, R.string.photo_viewpager_save_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
