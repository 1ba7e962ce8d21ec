/*
 * Builds thumbnail tiles whose thumbnail is a separate file rather than one taken from the main
 * file. Callers pass either an existing thumbnail File or a thumbnail name with an int folder
 * selector. Each constructor lets the superclass handle the main file and then overwrites
 * mThumbFile, and getThumbFile returns that field directly.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.net.Uri;

import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ThumbFile;

import java.io.File;

public abstract class BaseIndividualThumbTile extends BaseThumbTile {

    public BaseIndividualThumbTile(Context pContext, IPlatter pContainer, File pFile, File pThumbFile) {
        super(pContext, pContainer, pFile);
        // Assigned after super returns, so this ThumbFile replaces any the superclass constructor
        // set.
        mThumbFile = new ThumbFile(this, pThumbFile);
    }

    public BaseIndividualThumbTile(Context pContext, IPlatter pContainer, File pFile, File pThumbFile, ITileRemovedListener pRemoveListener) {
        super(pContext, pContainer, pFile, pRemoveListener);
        mThumbFile = new ThumbFile(this, pThumbFile);
    }

    public BaseIndividualThumbTile(Context pContext, IPlatter pContainer, Uri pFileUri, File pThumbFile) {
        super(pContext, pContainer, pFileUri);
        mThumbFile = new ThumbFile(this, pThumbFile);
    }

    public BaseIndividualThumbTile(Context pContext, IPlatter pContainer, String pFilePath, String pThumbName, int pIndividualFolder) {
        super(pContext, pContainer, pFilePath);
        mThumbFile = new ThumbFile(this, pThumbName, pIndividualFolder);
    }

    public BaseIndividualThumbTile(Context pContext, IPlatter pContainer, String pFilePath, String pThumbName, int pIndividualFolder, ITileRemovedListener pRemoveListener) {
        super(pContext, pContainer, pFilePath, pRemoveListener);
        mThumbFile = new ThumbFile(this, pThumbName, pIndividualFolder);
    }

    public BaseIndividualThumbTile(Context pContext, IPlatter pContainer, String pFilePath, String pFileStoreDir, String pThumbName, int pIndividualFolder) {
        // pThumbName goes to the superclass as its second string argument and also names the
        // thumbnail, which is built with pFileStoreDir and pIndividualFolder.
        super(pContext, pContainer, pFilePath, pThumbName);
        mThumbFile = new ThumbFile(this, pFileStoreDir, pThumbName, pIndividualFolder);
    }

    public BaseIndividualThumbTile(Context pContext, IPlatter pContainer, String pFilePath, String pFileStoreDir, String pThumbName, int pIndividualFolder, ITileRemovedListener pRemoveListener) {
        super(pContext, pContainer, pFilePath, pThumbName, pRemoveListener);
        mThumbFile = new ThumbFile(this, pFileStoreDir, pThumbName, pIndividualFolder);
    }

    @Override
    public ThumbFile getThumbFile() {
        // Returns the field as the constructors set it, with no lazy creation.
        return mThumbFile;
    }
}
