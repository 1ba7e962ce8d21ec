/*
 * Supplies a MaterialDialog builder whose positive and negative buttons share one color resource,
 * leaving callers to add content.
 */
package com.nd.sdp.live.impl.base;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.live.R;

public class DialogMaker {
    public static MaterialDialog.Builder getDefaultBuild(Context context) {
        return new MaterialDialog.Builder(context)
                .negativeColorRes(R.color.color14)
                .positiveColorRes(R.color.color14);
    }
}
