/*
 * Supplies the controller with the query keys that make up a condition id and with the cache
 * freshness window in milliseconds. With the values returned here, generateConditionId yields null
 * and needQueryServer asks the server on each call.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy.model;

import android.content.Context;

import com.nd.sdp.android.safetycompliance.sdk.AbsExternalCapabilityInjection;

public class AuxoMyStudyGatewayProperty implements IAuxoMyStudyGatewayProperty {

    private static final String TAG = "AuxoMyStudyGatewayProperty";

    private static final String CONDITION_FIELD_KEY = "my_study_condition_field";

    private static final String EFFECTIVE_TIME_INTERVAL = "my_study_effective_time_interval";

    @Override
    public String[] getConditionField(Context context, AbsExternalCapabilityInjection host) {
        return new String[0];
    }

    /**
     * The query strategy reads a result of zero or less as no cache window at all.
     */
    @Override
    public long getEffectiveTimeInterval(Context context, AbsExternalCapabilityInjection host) {
        return 0L;
    }
}
