package com.nd.sdp.im.editwidget.tilePlatter.platter;

import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tile.IPlatterEventListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.List;

import rx.Observable;

/**
 * 放置文件块的面板：增删文件块、记录编辑前后的变化、统一上传进度
 */
public interface IPlatter {

    void addTile(BaseTile tile);

    void removeTile(BaseTile tile);

    void clearAllTiles();

    List<BaseTile> getAllTiles();

    /**
     * 自上次 backUpTiles 以来新增的文件块
     */
    List<BaseTile> getAddTiles();

    /**
     * 自上次 backUpTiles 以来删除的文件块
     */
    List<BaseTile> getDelTiles();

    boolean contains(BaseTile tile);

    boolean isChanged();

    List<BaseTile> getExistedTiles(Class tileViewClass);

    void backUpTiles();

    void setEditable(boolean editable);

    boolean isEditable();

    void setPlatterEvtListener(IPlatterEventListener evtListener);

    Observable<UploadProgress> getUploadTileProgressObservable();

    Observable<UploadProgress> getUploadTileCompletedObservable();

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();
}
