/*
 * Maps the database version the IM store is being upgraded from to the step object that moves the
 * schema forward from that version. An upgrade dispatcher calls getUpgrade with a version and gets
 * back either a fresh step object or null. The public static listener field is shared by all
 * instances, and this class neither reads nor writes it.
 */
package nd.sdp.android.im.core.im;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgradeDispatcher;

import nd.sdp.android.im.core.im.upgrade.UpgradeTo11;
import nd.sdp.android.im.core.im.upgrade.UpgradeTo13;
import nd.sdp.android.im.core.im.upgrade.UpgradeTo14;
import nd.sdp.android.im.core.im.upgrade.UpgradeTo15;
import nd.sdp.android.im.core.im.upgrade.UpgradeTo17;
import nd.sdp.android.im.core.im.upgrade.UpgradeTo24;
import nd.sdp.android.im.core.im.upgrade.UpgradeTo26;
import nd.sdp.android.im.core.im.upgrade.UpgradeTo27;
import nd.sdp.android.im.core.im.upgrade.UpgradeTo29;
import nd.sdp.android.im.core.im.upgrade.UpgradeTo32;
import nd.sdp.android.im.core.im.upgrade.UpgradeTo9;
import nd.sdp.android.im.sdk.im.observer.IIMDbUpgradeListener;

/**
 * 数据库升级回调
 */
public class DbUpgradeListener implements IDbUpgradeDispatcher {

    public DbUpgradeListener() {
    }

    public static IIMDbUpgradeListener listener;

    @Override
    public IDbUpgrade getUpgrade(int version) {
        // Each case key is the version being upgraded from. For example, 8 yields UpgradeTo9, and
        // both 15 and 16 yield UpgradeTo17. A fresh step object is created on every call.
        switch (version) {
            case 8:
                return new UpgradeTo9();
            case 10:
                return new UpgradeTo11();
            case 12:
                return new UpgradeTo13();
            case 13:
                return new UpgradeTo14();
            case 14:
                return new UpgradeTo15();
            case 15:
            case 16:
                return new UpgradeTo17();
            case 23:
                return new UpgradeTo24();
            case 25:
                return new UpgradeTo26();
            case 26:
                return new UpgradeTo27();
            case 28:
                return new UpgradeTo29();
            case 31:
                return new UpgradeTo32();
        }
        // Versions without a case get null. This includes gaps such as 9, 11 and 17 through 22,
        // and anything from 32 upward.
        return null;
    }
}
