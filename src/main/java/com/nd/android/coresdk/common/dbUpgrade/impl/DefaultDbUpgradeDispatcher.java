package com.nd.android.coresdk.common.dbUpgrade.impl;

import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo12;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo19;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo22;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo23;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo25;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo28_Conv;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo28_Msg;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo30;
import com.nd.android.coresdk.common.dbUpgrade.impl.upgrade.UpgradeTo31;
import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgradeDispatcher;
import com.nd.android.coresdk.common.orm.frame.DbUtils;

/**
 * The core SDK's own schema steps, keyed by the version upgraded from: UpgradeToN runs on a
 * database at version N-1.
 */
public class DefaultDbUpgradeDispatcher implements IDbUpgradeDispatcher {

    @Override
    public IDbUpgrade getUpgrade(int oldVersion) {
        switch (oldVersion) {
            case 11:
                return new UpgradeTo12();
            case 18:
                return new UpgradeTo19();
            case 21:
                return new UpgradeTo22();
            case 22:
                return new UpgradeTo23();
            case 24:
                return new UpgradeTo25();
            case 27:
                // The message table gets its flag column first; the conversation step then reads
                // the message table.
                return new IDbUpgrade() {
                    @Override
                    public boolean upgrade(DbUtils db) {
                        boolean msg = new UpgradeTo28_Msg().upgrade(db);
                        boolean conv = new UpgradeTo28_Conv().upgrade(db);
                        return msg && conv;
                    }
                };
            case 29:
                return new UpgradeTo30();
            case 30:
                return new UpgradeTo31();
            default:
                return null;
        }
    }
}
