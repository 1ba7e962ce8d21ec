/*
 * Loads download types and per-type download lists off the main thread and pushes them to a view
 * held by weak reference. getPublicTypes fills mTypes with type keys and picks mCurTypeIndex.
 * getDownloadInfo then reads the type at that index, fetches its entries, drops cancelled ones and
 * hands the rest to the view. Both run the blocking ExtDownloadManager calls on the io scheduler
 * and deliver on the main thread, where results are applied only while a view is attached and
 * active. attachView must come before either load, since both call getView() at once to show
 * progress.
 */
package com.nd.sdp.android.dm.ext.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.dm.state.State;
import com.nd.sdp.android.dm.ext.ExtDownloadManager;
import com.nd.sdp.android.dm.ext.ui.IViewDownloadManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PresenterDownloadManager implements IPresenterDownloadManager {

    private static final String TAG = PresenterDownloadManager.class.getSimpleName();
    /**
     * Held weakly so the presenter does not keep the view alive. It is null after detachView, and
     * isViewAttached checks it before every delivered result is applied.
     */
    protected Reference<IViewDownloadManager> mViewRef;
    //类型
    private final List<String> mTypes = new ArrayList<>();
    //选中的类型的下标
    private int mCurTypeIndex = 0;

    public PresenterDownloadManager() {
    }

    @Override
    public void attachView(IViewDownloadManager viewDownloadManager) {
        mViewRef = new WeakReference<>(viewDownloadManager);
    }

    @Override
    public void detachView() {
        // Clearing and nulling both make isViewAttached false, so results that arrive after detach
        // are dropped.
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    /**
     * 扫描所有公共类型
     *
     * @param context
     */
    @Override
    public void getPublicTypes(final Context context, final String defaultType) {
        // Called without an isViewAttached check, so a view must already be attached here.
        getView().showProgress(true);
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                ArrayMap<String, String> typeMap = ExtDownloadManager.instance().syncGetPublicTypes(context);
                // Display strings, kept index-aligned with mTypes. Each type with a resource name
                // is added to both lists together, so position i in the view maps to
                // mTypes.get(i).
                List<String> types = new ArrayList<>();
                if (typeMap != null && !typeMap.isEmpty()) {
                    for (String type : typeMap.keySet()) {
                        String typeScr = typeMap.get(type);
                        // Types with an empty resource name are logged and skipped, so they appear
                        // in neither list.
                        if (TextUtils.isEmpty(typeScr)) {
                            Logger.w(TAG, type + "," + typeScr + " 的资源没有找到");
                        } else {
                            String typeRes = getResString(context, typeScr);
                            mTypes.add(type);
                            types.add(typeRes);
                        }
                    }
                    // Falls back to dm_task_type_other when defaultType is not in mTypes. indexOf
                    // returns a negative value when that type is missing too.
                    mCurTypeIndex = mTypes.indexOf(defaultType);
                    if (mCurTypeIndex < 0) {
                        mCurTypeIndex = mTypes.indexOf("dm_task_type_other");
                    }
                }
                // An empty list is emitted when the map is null or empty. onNext then shows the
                // empty state, and mCurTypeIndex keeps its previous value.
                subscriber.onNext(types);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.w(TAG, "getPublicTypes error: " + e);
                // Also reached when a type's resource name is unknown, because getResString then
                // throws.
                if (isViewAttached() && getView().isActive()) {
                    getView().showProgress(false);
                    getView().showEmpty(true);
                }
            }

            @Override
            public void onNext(List<String> typeResList) {
                if (isViewAttached() && getView().isActive()) {
                    getView().showProgress(false);
                    getView().setTypes(typeResList);
                    if (typeResList == null || typeResList.isEmpty()) {
                        getView().showEmpty(true);
                    } else {
                        getView().showEmpty(false);
                    }
                }
            }
        });
    }

    /**
     * 获取下载内容
     *
     * @param context
     * @param position
     */
    @Override
    public void getDownloadInfo(final Context context, int position) {
        getView().showProgress(true);
        Observable.create(new Observable.OnSubscribe<LinkedHashMap<String, IDownloadInfo>>() {
            @Override
            public void call(Subscriber<? super LinkedHashMap<String, IDownloadInfo>> subscriber) {
                LinkedHashMap<String, IDownloadInfo> datas = null;
                // The type comes from mCurTypeIndex, not from position. An index outside mTypes,
                // such as -1 from the fallback lookup, sends null on, and the view shows its empty
                // state.
                if (mCurTypeIndex >= 0 && mCurTypeIndex < mTypes.size()) {
                    String type = mTypes.get(mCurTypeIndex);
                    datas = ExtDownloadManager.instance().syncGetDownloadInfo(context, type);
                }
                subscriber.onNext(filterCancleTask(datas));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LinkedHashMap<String, IDownloadInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(LinkedHashMap<String, IDownloadInfo> downloadInfos) {
                if (isViewAttached() && getView().isActive()) {
                    getView().showProgress(false);
                    if (downloadInfos == null || downloadInfos.isEmpty()) {
                        getView().showEmpty(true);
                    } else {
                        getView().showEmpty(false);
                    }
                    getView().showDownloadList(downloadInfos);
                }
            }
        });
    }

    /**
     * 过滤被删除的下载项
     * @param datas
     * @return
     */
    private LinkedHashMap<String, IDownloadInfo> filterCancleTask(LinkedHashMap<String, IDownloadInfo> datas) {
        // Null or empty input is returned as is. Otherwise a new map keeps insertion order and
        // drops entries that are null, have a null state, or are CANCEL. For example, A
        // DOWNLOADING, B CANCEL, C FINISHED yields A then C.
        if (datas == null || datas.isEmpty()) {
            return datas;
        }
        LinkedHashMap<String, IDownloadInfo> result = new LinkedHashMap<>();
        Iterator<String> iterator = datas.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            IDownloadInfo downloadInfo = datas.get(key);
            if (downloadInfo != null && downloadInfo.getState() != null) {
                if (downloadInfo.getState() != State.CANCEL) {
                    result.put(key, downloadInfo);
                }
            }
        }
        return result;
    }

    @Override
    public int getCurrentTypeIndex() {
        return mCurTypeIndex;
    }

    @Override
    public void setCurrentTypeIndex(int position) {
        this.mCurTypeIndex = position;
    }

    private IViewDownloadManager getView() {
        // Throws NullPointerException before attachView or after detachView, since mViewRef is
        // null then.
        return mViewRef.get();
    }

    private boolean isViewAttached()
    {
        return mViewRef != null && mViewRef.get() != null;
    }

    private String getResString(Context context, String resName) {
        // Looks up a string resource by name in the app package. A name with no match gives
        // identifier 0, and getString then throws Resources.NotFoundException.
        return context.getString(context.getResources().getIdentifier(resName, "string", context.getPackageName()));
    }
}
