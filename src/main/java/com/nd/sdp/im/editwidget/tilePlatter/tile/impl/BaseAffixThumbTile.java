/*
 * Constructs thumbnail tiles whose ThumbFile comes from the same source as the main file: a local
 * path, a thumbnail URL with a file name, or a dentry id. Each String-based constructor first
 * passes its source to the superclass, then replaces mThumbFile with a ThumbFile built from that
 * source and the given image size. The File and Uri constructors only delegate, so mThumbFile
 * stays whatever the superclass left.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.net.Uri;

import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ThumbFile;

import java.io.File;

/**
 * 缩略图File附带在源文件目录下的基本实现
 */
public abstract class BaseAffixThumbTile extends BaseThumbTile {

    public BaseAffixThumbTile(Context pContext, IPlatter pContainer, File pFile) {
        super(pContext, pContainer, pFile);
    }

    public BaseAffixThumbTile(Context pContext, IPlatter pContainer, File pFile, ITileRemovedListener pRemoveListener) {
        super(pContext, pContainer, pFile, pRemoveListener);
    }

    public BaseAffixThumbTile(Context pContext, IPlatter pContainer, Uri pFileUri, ITileRemovedListener pRemoveListener) {
        super(pContext, pContainer, pFileUri, pRemoveListener);
    }

    public BaseAffixThumbTile(Context pContext, IPlatter pContainer, Uri pFileUri) {
        super(pContext, pContainer, pFileUri);
    }

    public BaseAffixThumbTile(Context pContext, IPlatter pContainer, String pFilePath, int pImgSize) {
        super(pContext, pContainer, pFilePath);
        // The same path reaches both the superclass and the ThumbFile; pImgSize is given only to
        // the ThumbFile.
        mThumbFile = new ThumbFile(this, pFilePath, pImgSize);
    }

    public BaseAffixThumbTile(Context pContext, IPlatter pContainer, String pFilePath, int pImgSize, ITileRemovedListener pRemoveListener) {
        super(pContext, pContainer, pFilePath, pRemoveListener);
        mThumbFile = new ThumbFile(this, pFilePath, pImgSize);
    }

    public BaseAffixThumbTile(Context pContext, IPlatter pContainer, String pThumUrl, String pFileName, int pImgSize) {
        super(pContext, pContainer, pThumUrl, pFileName);
        // pThumUrl and pFileName go to the superclass unchanged and are reused, together with
        // pImgSize, to build the ThumbFile.
        mThumbFile = new ThumbFile(this, pThumUrl, pFileName, pImgSize);
    }

    public BaseAffixThumbTile(Context pContext, IPlatter pContainer, String pThumUrl, String pFileName, int pImgSize, ITileRemovedListener pRemoveListener) {
        super(pContext, pContainer, pThumUrl, pFileName, pRemoveListener);
        mThumbFile = new ThumbFile(this, pThumUrl, pFileName, pImgSize);
    }

    public BaseAffixThumbTile(Context pContext, IPlatter pContainer, String pServiceName, String pDentryID) {
        // Only the service name reaches the superclass; the dentry id is given only to the
        // ThumbFile, with no image size.
        super(pContext, pContainer, pServiceName);
        mThumbFile = new ThumbFile(this, pDentryID);
    }

    public BaseAffixThumbTile(Context pContext, IPlatter pContainer, String pServiceName, String pDentryID, ITileRemovedListener pRemoveListener) {
        super(pContext, pContainer, pServiceName, pRemoveListener);
        mThumbFile = new ThumbFile(this, pDentryID);
    }
}
