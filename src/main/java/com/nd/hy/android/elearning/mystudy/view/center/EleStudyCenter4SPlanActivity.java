/*
 * Hosts the study-plan study center fragment, which it gets from whichever handler answers a
 * synchronous app event rather than building it itself. startActivity passes the context id as an
 * extra, and the activity sends that id along in the event payload.
 */
package com.nd.hy.android.elearning.mystudy.view.center;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 学习计划中的 学习中心.
 */
public class EleStudyCenter4SPlanActivity extends BaseSingleFragmentActivity<EleStudyCenter4SPlanFragment> {

    @Restore("CONTEXT_ID")
    private String id;

    @Override
    protected EleStudyCenter4SPlanFragment onCreateFragment() {

        MapScriptable scriptable = new MapScriptable();
        scriptable.put("contextId", id);
        MapScriptable[] mapScriptables = AppFactory.instance().getIApfEvent().triggerEventSync(AppContextUtil.getContext(), "EVENT_GET_STUDY_CENTER_FRAGMENT", scriptable);

        // Only the first reply is read; a null reply array, or a first reply without the fragment
        // key, makes the method return null.
        if (mapScriptables != null && mapScriptables[0].get("el_study_center_fragment") != null) {
            return (EleStudyCenter4SPlanFragment) mapScriptables[0].get("el_study_center_fragment");
        }
        return null;
    }

    public static void startActivity(Context context, String contextId) {

        // A null context makes the call a no-op.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, EleStudyCenter4SPlanActivity.class);
        intent.putExtra("CONTEXT_ID", contextId);
        context.startActivity(intent);

    }
}
