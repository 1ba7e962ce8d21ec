/*
 * Carries an enroll_type code with one predicate per known value, plus a converter that stores the
 * whole object in a String column through ConvertUtils.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.nd.sdp.android.coursev5.data.db.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;

public class EnrollConfig implements Serializable {

    public static class EnrollConfigConverter extends TypeConverter<String, EnrollConfig> {

        @Override
        public String getDBValue(EnrollConfig model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public EnrollConfig getModelValue(String data) {
            return ConvertUtils.getModelValue(data, EnrollConfig.class);
        }
    }

    public int enroll_type;

    /**
     * The codes 0, 1 and 2 each make exactly one of these three predicates true; any other code,
     * such as 3, makes all three false.
     */
    public boolean isNoNeed() {
        return enroll_type == 0;
    }

    public boolean isHand() {
        return 1 == enroll_type;
    }

    public boolean isOffline() {
        return 2 == enroll_type;
    }
}
