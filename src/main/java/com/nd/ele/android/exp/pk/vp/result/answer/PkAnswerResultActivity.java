/*
 * Hosts the answer result page around a single PkAnswerResultFragment. launch puts the config into
 * the start Intent under ANSWER_RESULT_CONFIG, the @Restore field is read back under that same
 * key, and onCreateFragment hands it to the fragment. onActivityResult forwards the share callback
 * result as an app-wide event.
 */
package com.nd.ele.android.exp.pk.vp.result.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.ele.android.exp.pk.vp.base.PkBaseSingleFragmentActivity;
import com.nd.hy.android.commons.data.Restore;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/** 答题结束结果页Activity
 *
 */
public class PkAnswerResultActivity extends PkBaseSingleFragmentActivity<PkAnswerResultFragment> {

    private static final String ANSWER_RESULT_CONFIG = "answer_result_config";

    @Restore(ANSWER_RESULT_CONFIG)
    private PkAnswerResultConfig mPkAnswerResultConfig;

    /** 启动Activity
     * @param context 上下文
     * @param config  config
     */
    public static void launch(Context context, PkAnswerResultConfig config) {
        Intent intent = new Intent(context, PkAnswerResultActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable is why PkAnswerResultConfig implements Serializable.
        bundle.putSerializable(ANSWER_RESULT_CONFIG, config);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 分享回调的请求码
        if (requestCode == 5668) {
            MapScriptable paramsMap = new MapScriptable();
            paramsMap.put("share_request_code", requestCode);
            paramsMap.put("share_result_code", resultCode);
            paramsMap.put("share_data", data);
            // The request code, result code and raw result Intent travel as one map, so listeners
            // of this event get the full share result.
            AppFactory.instance().triggerEvent(this, "event_authorize_callback", paramsMap);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected PkAnswerResultFragment onCreateFragment() {
        return PkAnswerResultFragment.newInstance(mPkAnswerResultConfig);
    }



}
