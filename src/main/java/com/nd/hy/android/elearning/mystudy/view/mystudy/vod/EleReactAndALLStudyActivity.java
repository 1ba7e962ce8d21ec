/*
 * Hosts the My Study tab screen as a single-fragment activity and forwards its four header flags
 * to EleMyStudyTabFragment.newInstance, which packs them into the fragment's arguments.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy.vod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;

public class EleReactAndALLStudyActivity extends BaseSingleFragmentActivity<EleMyStudyTabFragment> {

    /**
     * The flags use the same keys as the fragment's flags, and start puts no extras on the intent;
     * each value is passed to the fragment unchanged.
     */
    @Restore("is_show_head")
    private String isShowHead = "true";
    @Restore("is_show_title")
    private String isShowTitle = "true";
    @Restore("is_show_back_btn")
    private String isShowBackBtn = "true";
    @Restore("is_show_search_btn")
    private String isShowSearchBtn = "true";

    @Override
    protected EleMyStudyTabFragment onCreateFragment() {
        return EleMyStudyTabFragment.newInstance(isShowHead,isShowTitle,isShowBackBtn,isShowSearchBtn);
    }


    public static void start(Context context) {
        Intent intent=new Intent(context,EleReactAndALLStudyActivity.class);

        // The same rule as the search screen applies: starting from a context that is not an
        // activity needs the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
