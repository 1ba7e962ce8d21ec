/*
 * Specializes the individual-thumbnail tile for videos. Every constructor passes its video,
 * thumbnail and scope arguments straight through. The overrides fix the scope at 0 and report that
 * no upload is needed.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.view.View;

import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;

import java.io.File;

import rx.Observable;

public class BaseVideoTile extends BaseIndividualThumbTile {

    public BaseVideoTile(Context context, IPlatter platter, File videoFile, File thumbFile) {
        super(context, platter, videoFile, thumbFile);
    }

    public BaseVideoTile(Context context, IPlatter platter, File videoFile, File thumbFile, ITileRemovedListener removeListener) {
        super(context, platter, videoFile, thumbFile, removeListener);
    }

    /**
     * These constructors take a folder path and a file name instead of File objects, plus an
     * explicit scope; the longer form also names the thumbnail.
     */
    public BaseVideoTile(Context context, IPlatter platter, String folderPath, String fileName, int scope) {
        super(context, platter, folderPath, fileName, scope);
    }

    public BaseVideoTile(Context context, IPlatter platter, String folderPath, String fileName, int scope, ITileRemovedListener removeListener) {
        super(context, platter, folderPath, fileName, scope, removeListener);
    }

    public BaseVideoTile(Context context, IPlatter platter, String folderPath, String fileName, String thumbName, int scope) {
        super(context, platter, folderPath, fileName, thumbName, scope);
    }

    public BaseVideoTile(Context context, IPlatter platter, String folderPath, String fileName, String thumbName, int scope, ITileRemovedListener removeListener) {
        super(context, platter, folderPath, fileName, thumbName, scope, removeListener);
    }

    @Override
    public int getScope() {
        return 0;
    }

    @Override
    public boolean isNeedUpload() {
        return false;
    }

    @Override
    public Observable<CSSession> getUploadSessionObservable() {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
