/*
 * Saves a DBFlow model through DbflowBrite and logs and swallows any exception, so callers get no
 * failure signal.
 */
package com.nd.hy.ele.channel.util;

import com.nd.hy.android.commons.util.Ln;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.velsavan.android.brite.dbflow.DbflowBrite;

public class DbflowBriteUtil {

    public static <T extends BaseModel> void save(T vo) {
        try {
            DbflowBrite.save(vo);
        } catch (Exception e) {
            Ln.d(e.getMessage());
        }
    }
}
