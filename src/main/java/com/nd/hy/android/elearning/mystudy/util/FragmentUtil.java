/*
 * Gives an activity a full-screen FrameLayout as its content, then adds or shows fragments inside
 * it. generateContainerForActivity must run first, because the transaction targets that
 * container's id.
 */
package com.nd.hy.android.elearning.mystudy.util;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.elearning.mystudy.R;

public class FragmentUtil
{
    public static void generateContainerForActivity(Activity context)
    {
        FrameLayout frameLayout = new FrameLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(lp);
        // This id must match the container used in addFragmentToContentView.
        frameLayout.setId(R.id.ele_rank_vw_container);
        context.setContentView(frameLayout);
    }

    public static void addFragmentToContentView(FragmentActivity activity, Fragment fragment,
            String tag)
    {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();// 开启一个事务
        if (!fragment.isAdded())
        {// 未添加则添加，已添加进FragmentManager则显示即可
            ft.add(R.id.ele_rank_vw_container, fragment, tag);
        }
        else
        {
            ft.show(fragment);
        }
        // commit only schedules the transaction, which runs later on the main thread. Committing
        // after the activity has saved its state throws IllegalStateException.
        ft.commit();// 提交一个事务
    }
}
