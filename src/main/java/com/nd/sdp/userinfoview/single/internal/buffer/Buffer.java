package com.nd.sdp.userinfoview.single.internal.buffer;

import android.os.Handler;
import android.os.Looper;

import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.Request;
import com.nd.sdp.userinfoview.sdk.StatusInfoKey;
import com.nd.sdp.userinfoview.sdk.StatusUid;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.internal.view.IUserInfoViewManagerInternal;
import com.nd.sdp.userinfoview.single.utils.BufferUtil;

import dagger.Lazy;
import dagger.Provides;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 用户数据请求的缓冲。同一 (模板, 用户, 参数, 数据项, 状态) 的请求只发一次；
 * 每个模板的用户按 20 个一批在后台线程读取，结果在主线程交给单个视图和组合视图的管理器。
 */
public class Buffer implements IBuffer {

    @Inject
    IUIVSOperator mIUIVSOperator;

    @Inject
    Lazy<IUserInfoViewManagerInternal> mManagerInternal;

    @Inject
    Lazy<IViewManagerG> mManagerForGroup;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Set<StatusInfoKey> mPending = new LinkedHashSet<>();

    private final Runnable mFlush = new Runnable() {
        @Override
        public void run() {
            flush();
        }
    };

    /**
     * Only the Dagger module creates this, as a singleton.
     */
    private Buffer() {
        UserInfoViewDagger.instance.getUserInfoViewCmp().inject(this);
    }

    @Override
    public void postRequest(String templateId, long uid, List<String> itemIds, Map<String, String> extParams, int count,
                            int dataStatus, String sourceType) {
        synchronized (mPending) {
            mPending.add(new StatusInfoKey(new InfoKey(templateId, uid, extParams), itemIds, dataStatus, sourceType));
        }
        // Requests posted before the main thread gets to the flush are sent together.
        mMainHandler.removeCallbacks(mFlush);
        mMainHandler.post(mFlush);
    }

    private void flush() {
        final List<StatusInfoKey> keys;
        synchronized (mPending) {
            if (mPending.isEmpty()) {
                return;
            }
            keys = new ArrayList<>(mPending);
            mPending.clear();
        }
        for (final Request request : BufferUtil.infoKeys2requests(keys)) {
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final List<BizUserData> dataList = mIUIVSOperator.getUserDataList(request);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dispatch(request, dataList);
                        }
                    });
                }
            });
        }
    }

    private void dispatch(Request request, List<BizUserData> dataList) {
        Set<Long> answered = new HashSet<>();
        for (BizUserData data : dataList) {
            answered.add(data.getUid());
            mManagerInternal.get().bizUserDataCallback(data);
            mManagerForGroup.get().bizUserDataCallback(data);
        }
        List<Long> failed = new ArrayList<>();
        for (StatusUid statusUid : request.mStatusUids) {
            if (!answered.contains(statusUid.getUid())) {
                failed.add(statusUid.getUid());
            }
        }
        if (!failed.isEmpty()) {
            mManagerForGroup.get().bizUserInfoFailCallback(request.mTemplateId, failed, request.mExtraParams);
        }
    }

    @dagger.Module
    public static class Module {
        @Provides
        @Singleton
        IBuffer buffer() {
            return new Buffer();
        }
    }
}
