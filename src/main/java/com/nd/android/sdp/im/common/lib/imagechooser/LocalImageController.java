/*
 * Process-wide singleton shared by the scanning service and the album screens. The service clears
 * the queue, adds one SortedMediaFiles per image directory and then notifies the observers.
 * Readers take sorted snapshots of the queue.
 */
package com.nd.android.sdp.im.common.lib.imagechooser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Observer;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 控制观听者，和获取 本地图片
 */

class LocalImageController {

    private static LocalImageController sInstance = new LocalImageController();
    /**
     * A set, so adding the same observer twice has no effect, and the order of notification is not
     * defined.
     */
    private HashSet<Observer> mObservers = new HashSet<Observer>();
    private PriorityBlockingQueue<SortedMediaFiles> mMediaQueue;

    public static LocalImageController getInstance() {
        return sInstance;
    }

    private LocalImageController() {
        // The comparator applies lastModifiedCmp to the directory info, so the head of the queue
        // is the directory holding the newest image.
        mMediaQueue = new PriorityBlockingQueue<SortedMediaFiles>(11
                , new Comparator<SortedMediaFiles>() {
            @Override
            public int compare(SortedMediaFiles lhs, SortedMediaFiles rhs) {
                return lhs.mDirInfo.lastModifiedCmp(rhs.mDirInfo);
            }
        });
    }

    public void addObserver(Observer ob) {
        mObservers.add(ob);
    }

    public void delObserver(Observer ob) {
        mObservers.remove(ob);
    }

    public void notifyObservers() {
        for (Observer ob : mObservers) {
            ob.update(null, null);
        }
    }

    public PriorityBlockingQueue<SortedMediaFiles> getPbq() {
        return mMediaQueue;
    }

    public void addMediaFile(SortedMediaFiles pmf) {
        mMediaQueue.add(pmf);
    }

    /**
     * A PriorityBlockingQueue's iterator is not sorted, so the queue is drained with poll to get
     * newest-first order and then refilled with the same items.
     */
    public ArrayList<SortedMediaFiles> getMediaFiles() {

        ArrayList<SortedMediaFiles> list = new ArrayList<SortedMediaFiles>();
        SortedMediaFiles sortedMediaFiles = mMediaQueue.poll();
        while (sortedMediaFiles != null) {
            list.add(sortedMediaFiles);
            sortedMediaFiles = mMediaQueue.poll();
        }

        for (SortedMediaFiles tmp : list) {
            mMediaQueue.add(tmp);
        }

        return list;
    }

    /**
     * 获取图片目录列表，相机目录优先
     */
    public ArrayList<SortedMediaFiles> getMediaFilesByCameraFirst() {
        ArrayList<SortedMediaFiles> list = new ArrayList<SortedMediaFiles>();

        SortedMediaFiles sortedMediaFiles = mMediaQueue.poll();
        int cameraIndex = -1;
        while (sortedMediaFiles != null) {
            // If several directories match, the last one polled, which is the oldest of them, is
            // the one moved to the front.
            if(sortedMediaFiles.isTheCameraPath()){
            	cameraIndex = list.size();
            }
            list.add(sortedMediaFiles);
            sortedMediaFiles = mMediaQueue.poll();
        }

        for (SortedMediaFiles tmp : list) {
            mMediaQueue.add(tmp);
        }
        
        // 优先显示相机目录
		if (-1 != cameraIndex) {
			SortedMediaFiles cameraMediaFiles = list.get(cameraIndex);
			list.remove(cameraIndex);
			list.add(0, cameraMediaFiles);
		}

        return list;
    }

    public void clearLocalMedia(){
        mMediaQueue.clear();
    }
}
