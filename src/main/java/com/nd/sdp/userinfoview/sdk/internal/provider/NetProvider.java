/*
 * Fetches user-info templates and user data from the server DAOs, writes the results to the local
 * database and the in-memory cache, and returns them. getTemplates sends the requested template
 * ids to TemplateDao, stores each returned template in the database, then caches it unless its
 * request status is 1. getUserDatas fetches user fields, stores them, builds BizUserInfo from the
 * cached template, runs the result through UIVSUtil.otherBusiness and caches that output. On
 * failure it returns an empty list and evicts cached entries for requests whose source type is not
 * "normal".
 */
package com.nd.sdp.userinfoview.sdk.internal.provider;

import android.content.Context;
import android.util.Log;

import com.nd.sdp.userinfoview.sdk.StatusUid;
import com.nd.sdp.userinfoview.sdk.TemplateRequest;
import com.nd.sdp.userinfoview.sdk.internal.cache.ICacheDao;
import com.nd.sdp.userinfoview.sdk.internal.dao.TemplateDao;
import com.nd.sdp.userinfoview.sdk.internal.dao.UserDataDao;
import com.nd.sdp.userinfoview.sdk.internal.dao.entity.UserDataList;
import com.nd.sdp.userinfoview.sdk.internal.database.IDbDao;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.di.AppContext;
import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizTemplate;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserInfo;
import com.nd.sdp.userinfoview.sdk.internal.name.INameCache;
import com.nd.sdp.userinfoview.sdk.internal.util.UIVSUtil;
import com.nd.sdp.userinfoview.sdk.process.IProcessorManager;
import com.nd.smartcan.frame.exception.DaoException;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public final class NetProvider implements IProvider {
    private static final String TAG = "NetProvider";
    /**
     * Returned by getPriority, which compareTo uses to sort providers by descending priority.
     */
    static final int PRIORITY = 100;

    /**
     * Lazy, so the database DAO is obtained only on the first get() call inside one of the fetch
     * methods.
     */
    @Inject
    Lazy<IDbDao> mIDbDao;

    @Inject
    ICacheDao mICacheDao;

    @Inject
    IProcessorManager mIProcessorManager;
    @Inject
    INameCache mINameCache;
    @AppContext
    @Inject
    Context mAppContext;
    private UserDataDao mUserDataDao = new UserDataDao();
    private TemplateDao mTemplateDao = new TemplateDao();

    public NetProvider() {
        // Fills the @Inject fields from the SDK component; every method relies on this having run,
        // so instances must be built through this constructor.
        Dagger.instance.getSDKCmp().inject(this);
    }

    @Override
    public List<BizTemplate> getTemplates(List<TemplateRequest> requestList) {
        // A null or empty request list skips the DAO, and this empty list is returned.
        List<BizTemplate> bizTemplateList = new ArrayList<>();
        if (null != requestList && !requestList.isEmpty()) {
            List<String> ids = new ArrayList<>(requestList.size());
            for (TemplateRequest request : requestList) {
                ids.add(request.getTemplateId());
            }
            try {
                bizTemplateList = UIVSUtil.getBizTemplateList(mTemplateDao.getTemplateList(ids));
                // A shorter result only logs a warning; templates the server did not return are
                // simply absent from the list.
                if (bizTemplateList.size() < ids.size()) {
                    Log.w(TAG, "service templates is less than request");
                }
                for (BizTemplate template : bizTemplateList) {
                    // The database receives the template list before removeInvalidTemplate runs,
                    // so it stores the unfiltered entries, while the cache below gets the filtered
                    // template.
                    mIDbDao.get().updateTemplate(template.getTemplateList());
                    UIVSUtil.removeInvalidTemplate(template);
                    // Status is looked up by template id in the original requests; a template with
                    // status 1 is written to the database but not cached.
                    int reqType = UIVSUtil.getTemplateRequestStatus(requestList, template.getTemplateId());
                    if (reqType != 1)
                        mICacheDao.updateTemplate(template);

                    Log.d(TAG, "dao return template id = " + template.getTemplateId());
                }
            } catch (DaoException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        return bizTemplateList;
    }


    @Override
    public List<BizUserData> getUserDatas(String templateId, List<StatusUid> userData, List<String> fieldList,
                                          Map<String, String> scopeValues, long timeout) {
        // userData must not be null, since it is read before the try block; uids are sent as
        // decimal strings, e.g. uid 42 becomes "42".
        List<String> uids = new ArrayList(userData.size());
        for (StatusUid uid : userData) {
            uids.add(String.valueOf(uid.getUid()));
        }

        List<BizUserData> daoBizUserDataList = new ArrayList<>();
        try {
            UserDataList daoDBUserDataList = mUserDataDao.getUserDataList(uids, fieldList, scopeValues, timeout);
            daoBizUserDataList = UIVSUtil.getBizUserData(daoDBUserDataList, templateId, scopeValues);

            List<BizUserInfo> bizUserInfoList = new ArrayList<>(daoBizUserDataList.size());
            for (BizUserData userData1 : daoBizUserDataList) {
                List<DBUserData> userDataList = userData1.getUserDataList();
                mIDbDao.get().updateUserData(userDataList);

                // The template comes from the cache, not the server, so it is whatever
                // getTemplates last cached for this id.
                bizUserInfoList.add(UIVSUtil.createBizUserInfo(mICacheDao.queryTemplate(templateId), userData1));
            }

            daoBizUserDataList.clear();
            // The returned list is replaced by the processed result, so callers get the output of
            // otherBusiness rather than the raw DAO conversion.
            daoBizUserDataList = UIVSUtil.otherBusiness(bizUserInfoList, mIProcessorManager, mINameCache, mAppContext);

            for (BizUserData daoBizUserData : daoBizUserDataList) {
                mICacheDao.updateUserData(daoBizUserData);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            daoBizUserDataList = new ArrayList<>();
            refreshFailed(templateId, userData, fieldList, scopeValues);
        }
        return daoBizUserDataList;
    }

    private void refreshFailed(String templateId, List<StatusUid> userData, List<String> fieldList, Map<String, String> scopeValues) {
        for (StatusUid uid : userData) {
            // Only uids whose request source type is not "normal" lose their cached data; "normal"
            // requests keep what is cached.
            if (!"normal".equals(uid.getRequestSourceType())) {
                mICacheDao.deleteBizUserData(templateId, uid.getUid(), fieldList, scopeValues);
            }
        }
    }


    @Override
    public int compareTo(IProvider another) {
        // Example: another at 50 and this at 100 gives 50 - 100 = -50, so this provider sorts
        // first; a higher priority comes earlier.
        return another.getPriority() - getPriority();
    }

    @Override
    public int getPriority() {
        return PRIORITY;
    }
}
