/*
 * Singleton ORM DAO for LightVerificationInfo rows with String keys. Its clear method deletes
 * every row in light_verification_info through raw SQL.
 */
package com.nd.smartcan.appfactory.script.hotfix.dao;

import com.nd.smartcan.appfactory.script.hotfix.bean.LightVerificationInfo;
import com.nd.smartcan.frame.dao.OrmDao;

public class LightComponentVerificationDao extends OrmDao<LightVerificationInfo, String> {

    private static LightComponentVerificationDao mInstance;

    public static LightComponentVerificationDao getInstance() {
        if(mInstance == null) {
            mInstance = new LightComponentVerificationDao();
        }
        return mInstance;
    }

    /**
     * 清除本地数据
     */
    public void clear() {
        executeRaw("delete from light_verification_info");
    }
}
