/*
 * Contract for turning a template and user data into a display view, optionally recycling the view
 * passed in as the last argument.
 */
package com.nd.sdp.userinfoview.single.internal.view.types;

import android.content.Context;

import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;

public interface IFactory {
    IParticle get(Context context, DBTemplate dbTemplate, DBUserData v, IParticle particle);
}
