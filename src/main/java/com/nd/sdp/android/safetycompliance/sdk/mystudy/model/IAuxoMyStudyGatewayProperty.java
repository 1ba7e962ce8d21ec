/*
 * Source of cache settings read on each getStudies call: the query keys that form a condition id,
 * and the freshness window in milliseconds.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy.model;

import android.content.Context;

import com.nd.sdp.android.safetycompliance.sdk.AbsExternalCapabilityInjection;

public interface IAuxoMyStudyGatewayProperty {

    String[] getConditionField(Context context, AbsExternalCapabilityInjection host);

    long getEffectiveTimeInterval(Context context, AbsExternalCapabilityInjection host);
}
