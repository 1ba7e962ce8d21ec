/*
 * Builds launch intents for the transfer screen and passes the link, consumer code and for-result
 * flag on to SmartLinkTransferFragment as arguments. launch starts it normally, and
 * launchForResult starts it through startActivityForResult with is_for_result set to true.
 */
package com.nd.sdp.android.ele.smartlink.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.ele.smartlink.base.BaseSingleFragmentActivity;
import com.nd.smartcan.core.restful.LogHandler;

public class SmartLinkTransferActivity  extends BaseSingleFragmentActivity<SmartLinkTransferFragment>{

    private static final String TAG = "SmartLinkTransferActivity";
    @Restore("link")
    String link;

    @Restore("consumer_code")
    String consumerCode;

    @Restore("is_for_result")
    boolean mForResult;



    public static Intent getLaunchIntent(Context context, String link, String consumerCode, boolean isForResult) {
        Intent intent = new Intent(context, SmartLinkTransferActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // An empty consumer code is not put into the intent, so the extra is absent in that case.
        if (!TextUtils.isEmpty(consumerCode)) {
            intent.putExtra("consumer_code", consumerCode);
        }
        intent.putExtra("link", link);
        intent.putExtra("is_for_result", isForResult);

        return intent;
    }

    public static void launch(Context context, String link, String consumerCode) {
        LogHandler.w(TAG, "launch, context=" + context + ",link=" + link + ",consumerCode=" + consumerCode);
        context.startActivity(getLaunchIntent(context, link, consumerCode, false));
    }

    public static void launchForResult(Activity activity, String link, String customerCode, int requestCode) {
        LogHandler.w(TAG, "launchForResult, activity=" + activity + ",link=" + link + ",consumerCode=" + customerCode + ",requestCode=" + requestCode);
        activity.startActivityForResult(getLaunchIntent(activity, link, customerCode, true), requestCode);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected SmartLinkTransferFragment onCreateFragment() {
        SmartLinkTransferFragment fragment = new SmartLinkTransferFragment();
        Bundle bundle = new Bundle();
        // consumerCode can be null here when no code was passed at launch.
        bundle.putString("consumer_code", consumerCode);
        bundle.putString("link", link);
        bundle.putBoolean("is_for_result", mForResult);
        fragment.setArguments(bundle);
        return fragment;
    }
}
