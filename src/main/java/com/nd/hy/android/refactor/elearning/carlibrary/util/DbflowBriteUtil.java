/*
 * Saves a DBFlow model through DbflowBrite one call at a time, because the method is synchronized
 * on the class, and logs and swallows any exception.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.util;

import com.nd.hy.android.commons.util.Ln;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.velsavan.android.brite.dbflow.DbflowBrite;

public class DbflowBriteUtil {

    synchronized public static <T extends BaseModel> void save(T model) {
        try {
            DbflowBrite.save(model);
        } catch (Exception e) {
            Ln.d(e.getMessage());
        }
    }
}
