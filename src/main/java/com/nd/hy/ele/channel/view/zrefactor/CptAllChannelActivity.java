/*
 * Full-screen host for the channel tab fragment. start packs the role tag and page type into the
 * intent extras under the keys the fields restore, and onCreateFragment passes these values to
 * CptAbsAllChannelFragmet.newInstance, which picks the tab variant by page type.
 */
package com.nd.hy.ele.channel.view.zrefactor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.ele.channel.view.base.BaseSingleFragmentActivity;

public class CptAllChannelActivity extends BaseSingleFragmentActivity<Fragment> {

    @Restore("role_tag")
    private String mRole;

    @Restore("ui_type")
    private String mPageType;

    @Override
    protected Fragment onCreateFragment() {
        return CptAbsAllChannelFragmet.newInstance(mRole, mPageType);
    }

    /**
     *
     * @param context
     * @param role  主页第一次加载展示的Tab的Tag,应用自己维护
     * @param pageType 新版顶部导航栏标题使用 "xstudy";
     */
    public static void start(Context context, String role, String pageType) {
        Intent intent = new Intent(context, CptAllChannelActivity.class);
        // Android requires a new task when an activity is started from a non-Activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("role_tag", role);
        bundle.putSerializable("ui_type", pageType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
