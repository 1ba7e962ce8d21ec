package com.nd.sdp.userinfoview.single.internal.buffer;

import android.os.Handler;
import android.os.Looper;

import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.StatusInfoKey;
import com.nd.sdp.userinfoview.sdk.TemplateRequest;
import com.nd.sdp.userinfoview.sdk.internal.di.InvalidDuration;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizTemplate;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.internal.view.IUserInfoViewManagerInternal;
import com.nd.sdp.userinfoview.single.utils.BufferUtil;

import dagger.Lazy;
import dagger.Provides;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 内存中没有模板时的请求缓冲：同一轮主线程消息内提交的请求按模板合并，后台取模板后，
 * 在主线程按模板读取各用户的内存数据(缺失或过期的数据交给 IBuffer 刷新)并分发。
 */
public class UserInfoBuffer implements IUserInfoBuffer {

    @Inject
    IUIVSOperator mIUIVSOperator;

    @Inject
    Lazy<IUserInfoViewManagerInternal> mManagerInternal;

    @Inject
    Lazy<IViewManagerG> mManagerForGroup;

    @InvalidDuration
    @Inject
    long mInvalidDuration;

    @Inject
    Lazy<IBuffer> mIBuffer;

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
    private UserInfoBuffer() {
        UserInfoViewDagger.instance.getUserInfoViewCmp().inject(this);
    }

    @Override
    public void postRequest(String templateId, long uid, Map<String, String> extParams, int dataStatus, String sourceType) {
        synchronized (mPending) {
            mPending.add(new StatusInfoKey(new InfoKey(templateId, uid, extParams), null, dataStatus, sourceType));
        }
        mMainHandler.removeCallbacks(mFlush);
        mMainHandler.post(mFlush);
    }

    private void flush() {
        final Map<String, List<StatusInfoKey>> byTemplate = new LinkedHashMap<>();
        synchronized (mPending) {
            for (StatusInfoKey key : mPending) {
                String templateId = key.getInfoKey().getTemplateId();
                if (!byTemplate.containsKey(templateId)) {
                    byTemplate.put(templateId, new ArrayList<StatusInfoKey>());
                }
                byTemplate.get(templateId).add(key);
            }
            mPending.clear();
        }
        if (byTemplate.isEmpty()) {
            return;
        }
        final List<TemplateRequest> requests = new ArrayList<>(byTemplate.size());
        for (List<StatusInfoKey> keys : byTemplate.values()) {
            requests.add(new TemplateRequest(keys.get(0).getInfoKey().getTemplateId(), keys.get(0).getDataStatus()));
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<BizTemplate> templates = mIUIVSOperator.getTemplate(requests);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(byTemplate, templates);
                    }
                });
            }
        });
    }

    private void dispatch(Map<String, List<StatusInfoKey>> byTemplate, List<BizTemplate> templates) {
        for (BizTemplate template : templates) {
            List<StatusInfoKey> keys = byTemplate.remove(template.getTemplateId());
            if (keys == null) {
                continue;
            }
            for (StatusInfoKey key : keys) {
                InfoKey infoKey = key.getInfoKey();
                BizUserData data = BufferUtil.getBizUserDataAfterBizTemplate(template, infoKey.getUid(),
                        infoKey.getExtraParams(), key.getRequestSourceType(), null, mIUIVSOperator, mInvalidDuration,
                        mIBuffer.get());
                if (data != null && !data.getUserDataList().isEmpty()) {
                    mManagerInternal.get().bizUserDataCallback(data);
                    mManagerForGroup.get().bizUserDataCallback(data);
                }
            }
        }
        // Templates the providers could not give: the group views show their defaults.
        for (Map.Entry<String, List<StatusInfoKey>> entry : byTemplate.entrySet()) {
            List<Long> uids = new ArrayList<>();
            for (StatusInfoKey key : entry.getValue()) {
                uids.add(key.getInfoKey().getUid());
            }
            mManagerForGroup.get().bizUserInfoFailCallback(entry.getKey(), uids,
                    entry.getValue().get(0).getInfoKey().getExtraParams());
        }
    }

    @dagger.Module
    public static class Module {
        @Provides
        @Singleton
        IUserInfoBuffer buffer() {
            return new UserInfoBuffer();
        }
    }
}
