package com.nd.hy.android.lesson.core.views.chapter;

import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;

import java.util.List;

/**
 * A catalog list (chapter or knowledge tree) of the lesson menu: it marks the resource being
 * played and can be scrolled to it.
 */
public interface IMenuAdapter {

    PlatformResourceVo getCurrentPlayRes();

    void setCurrentPlayRes(PlatformResourceVo res);

    /**
     * @return the adapter's tree: a PlatformChapterTree or a PlatformKnowledgeTree
     */
    Object getChapterTree();

    void setRealData(List<TreeNode> data);

    void updateByRx();

    int getItemCount();

    void notifyDataSetChanged();
}
