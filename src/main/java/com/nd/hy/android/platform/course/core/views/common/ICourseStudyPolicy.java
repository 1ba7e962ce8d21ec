/*
 * Declares hooks for customizing a course-reading list: whether a header and swipe refresh appear,
 * which layout and view holder each ItemType row gets, and how resources that cannot be opened
 * directly are handled. Because it extends Serializable, an implementation can be serialized only
 * if all of its instance fields can be.
 */
package com.nd.hy.android.platform.course.core.views.common;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.views.content.BaseStudyViewHolder;

import java.io.Serializable;

/**
 * Desc:课程阅读的基本处理接口.
 */
public interface ICourseStudyPolicy extends Serializable {

    boolean hasListHeader();

    boolean isSwipeRefreshEnabled();

    int getItemLayoutId(ItemType type);

    BaseStudyViewHolder getViewHolderFromType(View itemView, ItemType itemType);

    void setFragmentManager(FragmentManager fragmentManager);

    void setCatalogVisibleFlag(int flag);

    /**
     * Whether to support resource opening
     * 是否支持资源打开
     */
    boolean isSupportOpenResource(PlatformResource resource);

    /**
     * Open unsupported resources
     * 打开不支持的资源
     */
    boolean openUnsupportedResource(FragmentActivity activity, PlatformResource resource);
}
