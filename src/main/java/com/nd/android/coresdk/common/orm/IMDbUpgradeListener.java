/*
 * Applies upgrades contributed by the dispatchers the service loader finds. The private
 * constructor keeps each non-null dispatcher once. onUpgrade then walks every step from oldVersion
 * to newVersion - 1, asking each dispatcher in list order for that step's upgrade and applying it.
 */
package com.nd.android.coresdk.common.orm;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgradeDispatcher;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class IMDbUpgradeListener implements DbUtils.DbUpgradeListener, SingleInstantiatable {

    private List<IDbUpgradeDispatcher> mDispatcherList = new ArrayList<>();

    private IMDbUpgradeListener() {
        List<IDbUpgradeDispatcher> dispatcherList = ServiceLoaderUtils.<IDbUpgradeDispatcher>getFromServiceLoader(IDbUpgradeDispatcher.class);
        for (IDbUpgradeDispatcher dispatcher : dispatcherList) {
            if (dispatcher != null){
                mDispatcherList.add(dispatcher);
            }
        }
    }

    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
        // An equal or lower target version does nothing.
        if (oldVersion >= newVersion) {
            return;
        }

        // For oldVersion 2 and newVersion 4, getUpgrade is called with 2 and then 3; a dispatcher
        // that returns null has no work for that step.
        for (int i = oldVersion; i < newVersion; i++) {
            for (IDbUpgradeDispatcher dispatcher : mDispatcherList) {
                IDbUpgrade dbUpgrade = dispatcher.getUpgrade(i);
                if (dbUpgrade != null) {
                    dbUpgrade.upgrade(db);
                }
            }
        }
    }
}
