package com.nd.sdp.im.editwidget.tilePlatter.platter;

import android.content.Context;

import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 管理 BaseTile 的容器
 */
public class TileHub {
	/**
	 * mTiles is the live list, read directly by the adapter through getTiles. mBackupTiles is the
	 * snapshot used to work out added and deleted tiles.
	 */
	private List<BaseTile> mTiles = new ArrayList<>();
	private List<BaseTile> mBackupTiles = new ArrayList<>();
	private Context mContext = null;
	private boolean mEditMode = false;

	public TileHub(Context context) {
		mContext = context;
	}

	/**
	 * 添加一项
	 * @param baseTile
	 */
	public void addTile(BaseTile baseTile) {
		// Null and duplicate tiles (by equals) are ignored. A new tile takes the hub's current
		// edit mode.
		if (baseTile == null) {
			return;
		}

		if (contains(baseTile)) {
			return;
		}

		baseTile.setEditable(mEditMode);
		mTiles.add(baseTile);
	}

	/**
	 * 获取已存在的Tiles
	 * @param tileClass
	 * @return
	 */
	public List<BaseTile> getExistedTiles(Class tileClass) {
		// Returns null when the hub is empty but an empty list when no tile has exactly this
		// class.
		if (mTiles.isEmpty()) {
			return null;
		}

		List<BaseTile> existedTiles = new ArrayList<>();
		for (BaseTile baseTile : mTiles) {
			if (baseTile.getClass() == tileClass) {
				existedTiles.add(baseTile);
			}
		}

		return existedTiles;
	}

	/**
	 * 清空
	 */
	public void clearAllTile() {
		mTiles.clear();
	}

	/**
	 * 删除一项
	 * @param baseTile
	 */
	public void removeTile(BaseTile baseTile) {
		if (!contains(baseTile)) {
			return;
		}
		mTiles.remove(baseTile);
	}
    
    /**
     * 获取BaseTiles
	 * @return
	 */
	public List<BaseTile> getTiles() {
		return mTiles;
	}

	/**
	 * 获取增加的附件
	 * @return
	 */
	public List<BaseTile> getAddTiles() {
		// Returns null with no tiles. Otherwise it lists tiles not in the last backup.
		if (mTiles.size() <= 0) {
			return null;
		}

		List<BaseTile> addTiles = new ArrayList<>();

		for (BaseTile curTile : mTiles) {
			if (!contains(mBackupTiles, curTile)) {
				addTiles.add(curTile);
			}
		}

		return addTiles;
	}

	/**
	 * 获取删掉的tile
	 * @return
	 */
	public List<BaseTile> getDelTiles() {
		// Returns null with no backup. Otherwise it lists backed-up tiles no longer present.
		if (mBackupTiles.size() <= 0) {
			return null;
		}

		List<BaseTile> delTiles = new ArrayList<>();
		for (BaseTile backupTile : mBackupTiles) {
			if (!contains(mTiles, backupTile)) {
				delTiles.add(backupTile);
			}
		}

		return delTiles;
	}

	/**
	 * 查看baseTile是否再list中存在
	 * @param baseTile
	 * @return
	 */
	public boolean contains(BaseTile baseTile) {
		return contains(mTiles, baseTile);
	}

	private boolean contains(List<BaseTile> baseTiles, BaseTile baseTile) {
		if (baseTiles == null || baseTiles.isEmpty()) {
			return false;
		}

		for (BaseTile curTile : baseTiles) {
			if (curTile.equals(baseTile)) {
				return true;
			}
		}

		return false;
	}

	public void setEditable(boolean editable) {
		mEditMode = editable;

		if (mTiles.isEmpty()) {
			return;
		}

		for (BaseTile tile : mTiles) {
			tile.setEditable(mEditMode);
		}
	}

	/**
	 * 是否改变
	 * @return
	 */
	public boolean isTilesChanged() {
		// Outside edit mode, changes are never reported.
		if (!mEditMode) {
			return false;
		}

		// Equal sizes can still hide swapped items, so both directions are checked below.
		if (mBackupTiles.size() != mTiles.size()) {
			return true;
		}

		for (BaseTile baseTile : mBackupTiles) {
			if (!contains(mTiles, baseTile)) {
				return true;
			}
		}

		for (BaseTile baseTile : mTiles) {
			if (!contains(mBackupTiles, baseTile)) {
				return true;
			}
		}

		return false;
	}

	public boolean isEditable() {
		return mEditMode;
	}

	/**
	 * 获取所有Tile的上传Observable
	 *
	 * @return
	 */
	public Observable<UploadProgress> getUploadTileProgressObservable() {
		if (mTiles.isEmpty()) {
			return Observable.empty();
		}

		List<Observable<UploadProgress>> observableList = new ArrayList<>();
		for (BaseTile baseTile : mTiles) {
			if (!(baseTile instanceof BaseTransmittableTile)) {
				continue;
			}

			BaseTransmittableTile transmittableTile = (BaseTransmittableTile) baseTile;
			// 需要上传的Tile
			if (transmittableTile.isNeedUpload()) {
				// Only transmittable tiles that report needing an upload are included.
				observableList.add(transmittableTile.getUploadObservable(mContext));
			}
		}

		// 没有需要上传的tile
		if (observableList.isEmpty()) {
			return Observable.empty();
		}

		Observable<Observable<UploadProgress>> observableObservable = Observable.from(observableList);
		// concat runs the uploads one after another in list order. Each starts only when the
		// previous completes, and an error ends the rest.
		return Observable.concat(observableObservable);
	}

	/**
	 * 所有Tile的上传完成，只保留进度为100的事件
	 * @return
	 */
	public Observable<UploadProgress> getUploadTileCompletedObservable() {
		return getUploadTileProgressObservable().filter(new Func1<UploadProgress, Boolean>() {
			@Override
			public Boolean call(UploadProgress uploadProgress) {
				if (uploadProgress == null) {
					return false;
				}

				// Only events with progress exactly 100 pass, one per finished upload.
				if (uploadProgress.getProgress() == 100) {
					return true;
				}

				return false;
			}
		});
	}

	/**
	 * 备份所有tiles
	 */
	public void backupTiles() {
		// The snapshot holds the same tile references, so later add and delete comparisons use
		// equals on those objects.
		mBackupTiles.clear();
		mBackupTiles.addAll(mTiles);
	}

	public void onPause() {
		if (mTiles.isEmpty()) {
			return;
		}

		for (BaseTile baseTile : mTiles) {
			baseTile.onPause();
		}
	}

	public void onStart() {
		if (mTiles.isEmpty()) {
			return;
		}

		for (BaseTile baseTile : mTiles) {
			baseTile.onStart();
		}
	}

	public void onResume() {
		if (mTiles.isEmpty()) {
			return;
		}

		for (BaseTile baseTile : mTiles) {
			baseTile.onResume();
		}
	}

	public void onStop() {
		if (mTiles.isEmpty()) {
			return;
		}

		for (BaseTile baseTile : mTiles) {
			baseTile.onStop();
		}
	}

	public void onDestory() {
		if (mTiles.isEmpty()) {
			return;
		}

		for (BaseTile baseTile : mTiles) {
			baseTile.onDestory();
		}
	}
}
