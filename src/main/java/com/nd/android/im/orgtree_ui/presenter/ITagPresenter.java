package com.nd.android.im.orgtree_ui.presenter;

import android.util.LongSparseArray;

import com.nd.android.im.orgtree_ui.bean.TagDimensionInternal;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;

import java.util.List;

/**
 * 组织树的标签筛选
 */
public interface ITagPresenter {

    void loadTag();

    /**
     * 按筛选结果分出组织、节点、用户标签，并让页面按标签重新加载
     */
    void loadTagOrgTreeByFilterResultList(List<SingleFilterResult> tagList);

    List<Long> getUserTags();

    List<Long> getNodeTags();

    List<Long> getOrgTags();

    void clear();

    boolean isHasTags();

    void quit();

    interface IView {

        void onLoadTagSucs(LongSparseArray<TagDimensionInternal> tagList);

        void onLoadTagFaild(Throwable e);

        /**
         * @param tagTitle 选中标签的名称，逗号分隔
         */
        void loadRootByTags(List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, String tagTitle);

        void loadRootByTags(List<Long> otherTags, List<Long> userTags, String tagTitle);
    }
}
