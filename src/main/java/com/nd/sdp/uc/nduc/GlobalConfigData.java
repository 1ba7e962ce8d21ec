/*
 * Holds process-wide static state that is read and written directly, with no locking.
 */
package com.nd.sdp.uc.nduc;

import com.nd.uc.account.bean.Org;

public class GlobalConfigData {

    public static boolean sHasCheckedOnlyOrg = false; // 是否检查过仅限机构配置

    public static Org sOnlyRealOrg; // 仅限一个机构时，配置的真实机构
}
