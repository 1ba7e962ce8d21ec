/*
 * Declares a policy for a course study screen: header and swipe-refresh switches, per-ItemType row
 * layouts and holders, handling of resources the screen cannot open, and a catalog flag and
 * fragment manager it is given. It extends Serializable, so implementations are serialized with
 * their fields.
 */
package com.nd.hy.android.lesson.core.views.common;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.views.content.BaseStudyViewHolder;

import java.io.Serializable;

/**
 * 
 * 课程学习策略
 *
 */
public interface ICourseStudyPolicy extends Serializable {
    boolean hasListHeader();

    boolean isSwipeRefreshEnabled();


    int getItemLayoutId(ItemType type);

    BaseStudyViewHolder getViewHolderFromType(View view, ItemType type);


    /**
     * 是否支持打开资源
     */
    boolean isSupportOpenResource(PlatformResource resource);

    /**
     * 打开不支持的资源
     */
    boolean openUnsupportedResource(FragmentActivity activity, PlatformResource resource);

    void setCatalogVisibleFlag(int flag);

    void setFragmentManager(FragmentManager  supportFragmentManager);
}
