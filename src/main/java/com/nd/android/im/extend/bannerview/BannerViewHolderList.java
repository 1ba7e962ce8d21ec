/*
 * Holds banner view holders keyed by string and publishes them as a sorted list. add, replace and
 * remove write into an ObservableHashMap built with mCallBack. That callback copies the values,
 * sorts them by priority and then by the holders' own ordering, and pushes the list into a
 * BehaviorSubject, so a new subscriber gets the latest list at once. clear empties the map and
 * completes the current subject before starting a fresh one.
 */
package com.nd.android.im.extend.bannerview;

import android.database.DataSetObserver;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.rx.ObservableHashMap;
import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class BannerViewHolderList implements Clearable {

    public static BannerViewHolderList getInstance() {
        return Instance.get(BannerViewHolderList.class);
    }

    private DataSetObserver mCallBack = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // The values are copied so that the emitted list is independent of later map changes.
            List<IBannerViewHolder> list = new ArrayList<>(mMap.values());
            Collections.sort(list, mComparator);
            mListPublishSubject.onNext(list);
        }
    };

    private BehaviorSubject<List<IBannerViewHolder>> mListPublishSubject = BehaviorSubject.create();
    /**
     * This field must stay below mCallBack, because its initializer passes mCallBack; if it were
     * declared earlier, the map would receive null.
     */
    private final ObservableHashMap<String, IBannerViewHolder> mMap = new ObservableHashMap<>(mCallBack);

    /**
     * Rejects null arguments and existing keys by returning false; replace is the way to overwrite
     * an entry.
     */
    public boolean add(String key, IBannerViewHolder value) {
        if (value == null || key == null) {
            return false;
        }
        if (mMap.containsKey(key)) {
            return false;
        }
        mMap.put(key, value);
        return true;
    }

    /****
     * 如果key不存在则直接加入列表
     ******/
    public boolean replace(String key, IBannerViewHolder value) {
        if (value == null || key == null) {
            return false;
        }
        if (mMap.containsKey(key)) {
            mMap.replace(key, value);
        } else {
            mMap.put(key, value);
        }
        return true;

    }

    public void remove(String key) {
        if (key == null) {
            return;
        }
        mMap.remove(key);
    }

    /**
     * Returns the subject that is current at call time. After clear, observables obtained earlier
     * have completed, and callers must fetch a new one.
     */
    public Observable<List<IBannerViewHolder>> getViewObservable() {
        return mListPublishSubject.asObservable();
    }

    /**
     * 获取指定类型的View
     */
    public <T extends IBannerViewHolder> List<T> getHolders(Class<T> clazz) {
        List<T> result = new ArrayList<>();
        for (IBannerViewHolder value : mMap.values()) {
            if (clazz.isInstance(value)) {
                result.add((T) value);
            }
        }
        return result;
    }

    @Override
    public void clear() {
        mMap.clear();
        mListPublishSubject.onCompleted();
        mListPublishSubject = BehaviorSubject.create();
    }

    /**
     * Sorts ascending by getPriority, so priorities 3, 1, 2 become 1, 2, 3. Equal priorities fall
     * back to compareTo.
     */
    private Comparator<IBannerViewHolder> mComparator = new Comparator<IBannerViewHolder>() {
        @Override
        public int compare(IBannerViewHolder o1, IBannerViewHolder o2) {
            if (o1.getPriority() > o2.getPriority()) {
                return 1;
            } else if (o1.getPriority() < o2.getPriority()) {
                return -1;
            }
            return o1.compareTo(o2);
        }
    };
}
