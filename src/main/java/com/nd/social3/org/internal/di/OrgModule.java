/*
 * Supplies the org component's runtime values by reading shared platform singletons at call time:
 * the logger, HTTP DAO, user id, org id, node id, a time value and two flags. isAppMigrated
 * decides which account API is used. currentUid and currentNodeId branch on it, and getUCOrgId
 * calls currentUid directly on this module. The nested qualifier annotations tell apart bindings
 * of the same type, such as the several long and boolean values.
 */
package com.nd.social3.org.internal.di;

import android.content.Context;
import android.os.SystemClock;

import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.ent.EntAppContext;
import com.nd.ent.EntLog;
import com.nd.ent.EntStringUtil;
import com.nd.ent.ILog;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.internal.http_dao.HttpDao;
import com.nd.social3.org.internal.utils.Util;
import com.nd.social3.org.time.ServerTimeManager;
import com.nd.social3.org.uid.BizUidManager;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;

import dagger.Provides;

import javax.inject.Qualifier;
import javax.inject.Singleton;

/**
 * Module
 */
@dagger.Module
public class OrgModule {
    static private final String TAG = "OrgModule";

    @Singleton
    @Provides
    ILog getILog() {
        final EntLog entLog = EntLog.instance();
        return entLog.get("com.nd.social3.org.internal", "ORG");
    }

    @CurrentUid
    @Provides
    long currentUid() {
        long uid = 0;
        // When migrated, the id comes from the NdUc org user and is 0 if there is no such user;
        // otherwise it comes from UCManager.
        if (this.isAppMigrated()) {
            final ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
            if (null == orgUser) {
                uid = 0;
            } else {
                uid = orgUser.getCurrentUserId();
            }
        } else {
            uid = UCManager.getInstance().getCurrentUserId();
        }
        return uid;
    }

    @CurrentNodeId
    @Provides
    long currentNodeId() {
        final long nodeId;
        // Only the migrated path looks up a node id, using BizUidManager with a fixed component
        // key; otherwise the result is 0.
        if (this.isAppMigrated()) {
            final Context context = EntAppContext.instance.getAppContext();
            final BizUidManager manager = BizUidManager.Companion.instance(context);
            nodeId = manager.getBizNodeId("com.nd.sdp.uc_component");
        } else {
            nodeId = 0;
        }
        return nodeId;
    }

    @Provides
    HttpDao getHttpDao() {
        return HttpDao.instance(EntAppContext.instance.getAppContext());
    }

    @Provides
    long getFixedTime() {
        // Adds the ServerTimeManager gap to the milliseconds since boot. For example,
        // elapsedRealtime 5000 and gap 1000000 give 1005000, and the value keeps advancing during
        // device sleep.
        return SystemClock.elapsedRealtime() + ServerTimeManager.instance(EntAppContext.instance.getAppContext()).getGap();
    }

    @CurrentOrgId
    @Provides
    long getUCOrgId() {
        // orgId stays 0 in three cases: the user is missing, its organization is missing, or the
        // lookup throws DaoException, whose stack trace is only printed.
        long orgId = 0;
        try {
            User userById = UCManager.getInstance().getUserById(this.currentUid(), null, false);

            if (userById != null && userById.getOrganization() != null) {
                orgId = userById.getOrganization().getOrgId();
                this.getILog().d(TAG, "orgId=[" + orgId + "]");
            }

            return orgId;
        } catch (DaoException e) {
            e.printStackTrace();
        }
        return orgId;
    }

    @IsMigrated
    @Provides
    boolean isAppMigrated() {
        // The environment value for uc_version defaults to "0" when unset. Only an exact "1"
        // yields true, so "0", unset or any other text gives false.
        return "1".equals(AppFactory.instance().getEnvironment(UC_VERSION, UC_VERSION_0_93));
    }

    /**
     * 获取AppId
     *
     * @return AppId
     */
    @AppId
    @Provides
    String getAppId() {
        String appId = AppFactory.instance().getEnvironment("appid", "");
        // Logs through OrgDagger.instance rather than this module's getILog. That access triggers
        // the enum's initialization, and so component creation, if neither has happened yet.
        OrgDagger.instance.getOrgCmp().getILog().d(TAG, appId);
        return appId;
    }


    @IsVOrg
    @Provides
    boolean isVOrg() {
        boolean isVorg = false;
        // True only when Util.vorgCompiledInApk reports the VORG library and the VORG name is
        // non-empty. If the library is not reported, VORGManager is never touched and the result
        // is false.
        if (Util.vorgCompiledInApk(this.getILog())) {
            final VORGManager vorgManager = VORGManager.getInstance();
            String vorgName = vorgManager.getVORGName();
            this.getILog().d(TAG, "vorgName=[" + vorgName + "]");
            if (!EntStringUtil.isEmpty(vorgName)) {
                isVorg = true;
            }
        }
        return isVorg;
    }

    //<editor-fold desc="注解">

    @Qualifier
    @interface CurrentUid {
    }

    /**
     * Marks the org id binding so it is not confused with the other long values.
     */
    @Qualifier
    @interface CurrentOrgId {
    }

    @Qualifier
    @interface IsMigrated {
    }

    @Qualifier
    @interface AppId {
    }

    @Qualifier
    @interface Distance {
    }

    @Qualifier
    @interface IsVOrg {
    }

    @Qualifier
    @interface CurrentNodeId {
    }
    //</editor-fold>

    //<editor-fold desc="变量">

    /**
     * UC版本
     */
    private final static String UC_VERSION = "uc_version";
    /**
     * UC_VERSION_0……93
     */
    private static final String UC_VERSION_0_93 = "0";
    /**
     * uc版本1……1
     */
    private static final String UC_VERSION_1_1 = "1";
    //</editor-fold>
}
