/*
 * Shows tag dimensions as a multi-select filter panel and returns the chosen ids to the caller.
 * onCreate sets up the panel, creates the presenter, shows a blocking progress dialog and starts
 * loading. onLoadTagSucs turns each non-empty dimension into a SingleFilterCondition and opens the
 * panel, and panel changes go back to the presenter. The loadRootByTags callback merges dimension
 * and tag ids and finishes with them as a long[] under TAG_ID_LIST. An empty load, a failed load,
 * or resuming after the tags were shown all finish with RESULT_CANCELED.
 */
package com.nd.android.im.orgtree_ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.LongSparseArray;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.bean.TagDimensionInternal;
import com.nd.android.im.orgtree_ui.bean.TagInternal;
import com.nd.android.im.orgtree_ui.presenter.ITagPresenter;
import com.nd.android.im.orgtree_ui.presenter.impl.TagPresenter;
import com.nd.sdp.android.ele.common.ui.common.OnFilterChangedListener;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.filter.view.AbsFilterView;
import com.nd.sdp.android.ele.common.ui.filter.view.PanelFilterView;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签选择器主界面
 */

public class TagSelectorActivity extends AppCompatActivity implements ITagPresenter.IView {

    /**
     * Result extra key; its value is a long[] of dimension ids followed by tag ids.
     */
    public static final String TAG_ID_LIST = "tag_id_list";

    private static final String TAG = TagSelectorActivity.class.getSimpleName();

    private ProgressDialog mDialog;

    private PanelFilterView mPanelFilterView;

    /**
     * Becomes true once the panel is filled. From then on, any onResume finishes the activity as
     * cancelled.
     */
    private boolean hasShownTags;

    private TagPresenter mTagPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_selector);
        initView();
        initPresent();
        
    }

    private void initPresent() {
        mTagPresenter = new TagPresenter(this);
        // Shown before loading starts, so both the success and the failure callback dismiss it
        // first.
        showDialog();
        mTagPresenter.loadTag();
    }

    private void initView() {
        mPanelFilterView = (PanelFilterView) findViewById(R.id.pfv_tag);

        mPanelFilterView.addFilterChangedListener(new OnFilterChangedListener() {
            @Override
            public void onFilterResultChanged(AbsFilterView absFilterView, List<SingleFilterResult> list) {
                // Uses mTagPresenter, which initPresent sets right after initView and onDestroy
                // nulls.
                mTagPresenter.loadTagOrgTreeByFilterResultList(list);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.w(TAG, "onResume");
        if(hasShownTags) {
            returnResult(null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.w(TAG, "onStart");
    }

    private void showDialog(){
        try {
            // The dialog is reused if still present and cannot be cancelled by the user, so only
            // the load callbacks close it; errors from show are only logged.
            if(mDialog == null){
                mDialog = new ProgressDialog(this);
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
            }
            mDialog.show();
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }

    protected void dismissDialog() {
        if (mDialog != null) {
            try {
                mDialog.dismiss();
                // Nulling the field makes a second dismissDialog call a no-op and lets showDialog
                // build a fresh dialog.
                mDialog = null;
            } catch (Exception e) {
                Logger.w(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void loadRootByTags(List<Long> dimensionList, List<Long> tagList, String searchKey) {
        // Dimension ids come first, then tag ids. For example, dimensions [1] and tags [10, 11]
        // give [1, 10, 11]. If both are empty, the result is cancelled.
        List<Long> tagIDList = new ArrayList<>();
        //此时已选中一级标签,返回给组织树
        if(!CollectionUtils.isEmpty(dimensionList)) {
            tagIDList.addAll(dimensionList);
        }
        if(!CollectionUtils.isEmpty(tagList)) {
            tagIDList.addAll(tagList);
        }
        returnResult(tagIDList);
    }

    private void returnResult(List<Long> tagIDList) {
        // Null and empty lists both end as RESULT_CANCELED with no data.
        if(CollectionUtils.isEmpty(tagIDList)) {
            setResult(RESULT_CANCELED);
        }else {
            int count = tagIDList.size();
            long[] ids = new long[count];
            for(int i = 0;i < ids.length ; i++) {
                ids[i] = tagIDList.get(i);
            }
            Intent intent = new Intent();
            intent.putExtra(TAG_ID_LIST, ids);
            setResult(RESULT_OK, intent);
        }
        finish();
        // Zero animation resources suppress the exit transition.
        overridePendingTransition(0,0);
    }

    @Override
    public void onLoadTagSucs(LongSparseArray<TagDimensionInternal> tagDimensionArray) {
        dismissDialog();
        List<AbsFilterCondition> conditionList = new ArrayList<>();
        //遍历父标签
        for(int i = 0;i < tagDimensionArray.size(); i++) {
            TagDimensionInternal dimension = tagDimensionArray.valueAt(i);
            if(dimension == null) {
                continue;
            }
            //获取父标签下所有子标签列表
            List<TagInternal> tagList = dimension.getTagList();
            if(tagList == null || tagList.size() == 0) {
                continue;
            }
            //获取树型结构节点
            List<ConditionTreeNode> treeNodeList = getConditionTreeNodeList(tagList);
            String dimensionName = dimension.getName();
            conditionList.add(new SingleFilterCondition()
                    .setMultiMode(true)
                    .setShowFoldButton(true)
                    .setKey(String.valueOf(dimension.getTagDimensionId()))
                    .setTitle(dimensionName)
                    .setData(treeNodeList));
        }
        if(conditionList.size() == 0) {
            //空数据情况处理
            Log.w(TAG, "taginfo is empty");
            Toast.makeText(TagSelectorActivity.this, R.string.orgtree_tag_selector_empty, Toast.LENGTH_SHORT).show();
            returnResult(null);
            return;
        }

        mPanelFilterView.setConditionList(conditionList);
        // The panel is triggered through its click handling right after its conditions are set.
        mPanelFilterView.performClick();
        hasShownTags = true;
    }

    @Override
    public void onLoadTagFaild(Throwable throwable) {
        dismissDialog();
        Toast.makeText(TagSelectorActivity.this, R.string.orgtree_tag_selector_load_fail, Toast.LENGTH_SHORT).show();
        returnResult(null);
    }

    private List<ConditionTreeNode> getConditionTreeNodeList(List<TagInternal> tagList) {
        List<ConditionTreeNode> treeNodeList = new ArrayList<>();
        for(TagInternal tag : tagList) {
            String tagName = tag.getName();
            ConditionTreeNode treeNode = new ConditionTreeNode().setText(tagName).setValue(tag.getId() + "");
            treeNodeList.add(treeNode);
        }
        return treeNodeList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
        // Quit the presenter and drop the reference so no further presenter work is started from
        // this activity.
        if(mTagPresenter != null) {
            mTagPresenter.quit();
            mTagPresenter = null;
        }
    }

    //本界面不处理该回调
    @Override
    public void loadRootByTags(List<Long> dimensionList, List<Long> tagList, List<Long> otherList, String searchKey) {
    }
}
