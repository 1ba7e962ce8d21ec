/*
 * Declares the view side of the catalog screen. It shows a CourseCatalogV2 tree, toggles
 * pull-to-refresh, switches between content, empty and error states, and scrolls to a row. Each
 * list method takes the whole CatalogNodeV2 list together with a position and either an item count
 * or a payload, so the view can apply a partial update instead of resubmitting everything.
 */
package com.nd.sdp.android.coursev5.presenter.catalog;

import android.content.Context;

import com.nd.sdp.android.coursev5.data.model.CatalogNodeV2;
import com.nd.sdp.android.coursev5.data.model.CourseCatalogV2;
import com.nd.smartcan.appfactory.mvpextend.IBaseView;

import java.util.List;

public interface ICourseCatalogView extends IBaseView {
    /**
     * 设置下拉刷新
     */
    void setRefreshing(boolean refreshing);

    /**
     * 显示目录
     *
     */
    void showCatalog(CourseCatalogV2 tree);

    Context getCurContext();

    /**
     * 移动到某个位置
     *
     * @param position item位置
     */
    void scrollToPosition(int position);

    /**
     * onFailure
     *
     */
    void showError(Throwable throwable);

    void submitList(List<CatalogNodeV2> list);

    void notifyItemChanged(List<CatalogNodeV2> list, int position, Object payload);

    void notifyItemRangeInserted(List<CatalogNodeV2> list, int position, int itemCount);

    void notifyItemRangeRemoved(List<CatalogNodeV2> list, int position, int itemCount);
    /**
     * 切换到内容视图
     */
    void showContent();

    /**
     * 切换到课程为空视图
     */
    void showEmpty();
}
