package com.nd.android.im.remind;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IBusinessRetriever;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 提醒业务的注册表：业务码 -> 业务。业务由组件注册，或由服务加载找到的 IBusinessRetriever 提供。
 */
public class RemindManager {

    private static final RemindManager sInstance = new RemindManager();

    private final Map<String, IAlarmBusiness> mBusinesses = new ConcurrentHashMap<>();
    private volatile boolean mRetrieversLoaded;

    private RemindManager() {
    }

    public static RemindManager getInstance() {
        return sInstance;
    }

    /**
     * 注册业务，同一业务码后注册的替换先注册的
     */
    public void registerBussiness(IAlarmBusiness business) {
        if (business == null || business.getBusinessCode() == null) {
            return;
        }
        mBusinesses.put(business.getBusinessCode(), business);
    }

    public void unregisterBussiness(String businessCode) {
        if (businessCode != null) {
            mBusinesses.remove(businessCode);
        }
    }

    /**
     * @return 业务码对应的业务，没有则为 null
     */
    public IAlarmBusiness getAlarmBusiness(String businessCode) {
        if (businessCode == null) {
            return null;
        }
        loadRetrievers();
        return mBusinesses.get(businessCode);
    }

    public List<IAlarmBusiness> getAllBusiness() {
        loadRetrievers();
        return new ArrayList<>(mBusinesses.values());
    }

    private synchronized void loadRetrievers() {
        if (mRetrieversLoaded) {
            return;
        }
        mRetrieversLoaded = true;
        for (IBusinessRetriever retriever : AnnotationServiceLoader.load(IBusinessRetriever.class)) {
            IAlarmBusiness business = retriever == null ? null : retriever.getBusiness();
            if (business != null && business.getBusinessCode() != null
                    && !mBusinesses.containsKey(business.getBusinessCode())) {
                registerBussiness(business);
            }
        }
    }
}
