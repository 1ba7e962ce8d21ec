/*
 * Hosts SmartLinkQrCodeFragment and hands it the product code and link parameters it was launched
 * with. The same keys are used for the intent extras, the restored fields and the fragment
 * arguments.
 */
package com.nd.sdp.android.ele.smartlink.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.android.ele.smartlink.base.BaseSingleFragmentActivity;

import java.io.Serializable;

/**
 * 链接创建二维码
 */

public class SmartLinkQrCodeActivity extends BaseSingleFragmentActivity<SmartLinkQrCodeFragment> {

    @Restore("productor_code")
    String productorCode;
    @Restore("link_param")
    Object linkParamBody;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected SmartLinkQrCodeFragment onCreateFragment() {
        SmartLinkQrCodeFragment fragment = new SmartLinkQrCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productor_code", productorCode);
        // A null link_param is left out of the fragment arguments.
        if (linkParamBody != null)
            bundle.putSerializable("link_param", (Serializable) linkParamBody);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void launch(Context context, String productorCode, Object linkParam) {
        Intent intent = new Intent(context, SmartLinkQrCodeActivity.class);
        intent.putExtra("productor_code", productorCode);
        // linkParam must be Serializable or null, because a non-null object of another type makes
        // this cast throw ClassCastException.
        intent.putExtra("link_param", (Serializable) linkParam);
        context.startActivity(intent);
    }
}
