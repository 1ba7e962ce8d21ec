/*
 * Base row holder for the chapter lists. Each subclass binds a tree node, the resource now playing
 * and the course play info into its item view when the adapter binds a position.
 */
package com.nd.hy.android.lesson.core.views.chapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;

public abstract class AbsViewHolder extends RecyclerView.ViewHolder {

    /**
     * onBindViewHolder调用时使用
     * 1. binding 节点数据
     * 2. binding 当前播放资源
     * @param node 节点数据
     * @param resource 当前播放资源
     */
    public abstract void bindData(TreeNode node, PlatformResourceVo resource, PlatformCourseInfo playInfo);

    public AbsViewHolder(View itemView) {
        super(itemView);
    }
}
