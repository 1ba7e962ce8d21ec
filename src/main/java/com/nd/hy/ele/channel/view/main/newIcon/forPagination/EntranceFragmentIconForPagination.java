/*
 * Shows a grid of entrance icons in a RecyclerView, built from either a list of SectionDataList or
 * a list of Category.Item. Each factory method wraps one of these lists in an EntranceIconVo and
 * puts it, a long display-type value and a Display.showPage into the argument Bundle, under the
 * same keys that the @Restore fields name. afterCreate then reads those fields, builds the adapter
 * that matches whichever list is present, and sets the column count from the page size.
 */
package com.nd.hy.ele.channel.view.main.newIcon.forPagination;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.Category;
import com.nd.hy.ele.channel.module.Display;
import com.nd.hy.ele.channel.module.EntranceIconVo;
import com.nd.hy.ele.channel.module.SectionDataList;
import com.nd.hy.ele.channel.view.base.BaseFragment;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 图标入口
 *
 */

public class EntranceFragmentIconForPagination extends BaseFragment {
    /**
     * Holds one of the two lists, depending on which factory built the fragment. afterCreate
     * branches on whether getData() is non-null.
     */
    @Restore("key_channel_app_iocn_data")
    EntranceIconVo mEntranceVo;

    @Restore("key_channel_app_iocn_data_dis")
    long mDisType;

    /**
     * Page descriptor whose page size becomes the grid's column count. Null means the default of
     * five columns.
     */
    @Restore("key_channel_app_iocn_data_showPage")
    Display.showPage showPage;

    RecyclerView mRecyclerView;
    OnGoPageClickListener mOnGoPageClickListener;

    /**
     * Only the listener held when afterCreate runs reaches the adapter, so this must be called
     * before that point to affect the rows.
     */
    public void setOnGoPageClickListener(OnGoPageClickListener onGoPageClickListener) {
        mOnGoPageClickListener = onGoPageClickListener;
    }

    public EntranceFragmentIconForPagination() {
    }

    /**
     * Sets only the section list, so afterCreate uses PageViewAddapterIconForPagination whenever
     * that list is non-null.
     */
    public static EntranceFragmentIconForPagination newInstance(ArrayList<SectionDataList> data, long disType, Display.showPage pPagination) {
        Bundle args = new Bundle();
        EntranceFragmentIconForPagination fragment = new EntranceFragmentIconForPagination();
        EntranceIconVo entranceVo = new EntranceIconVo();
        entranceVo.setData(data);
        args.putSerializable("key_channel_app_iocn_data", entranceVo);
        args.putLong("key_channel_app_iocn_data_dis", disType);
        args.putSerializable("key_channel_app_iocn_data_showPage", pPagination);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets only the category list, so afterCreate falls through to
     * PageViewAddapterIconForPaginationMore when getData() returns null.
     */
    public static EntranceFragmentIconForPagination cnewInstance(List<Category.Item> categoryList, long disType, Display.showPage pPagination) {
        Bundle args = new Bundle();
        EntranceFragmentIconForPagination fragment = new EntranceFragmentIconForPagination();
        EntranceIconVo entranceVo = new EntranceIconVo();
        entranceVo.setCategoryList(categoryList);
        args.putSerializable("key_channel_app_iocn_data", entranceVo);
        args.putLong("key_channel_app_iocn_data_dis", disType);
        args.putSerializable("key_channel_app_iocn_data_showPage", pPagination);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_channel_channel_only_icon_view;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mRecyclerView = (RecyclerView) findViewCall(R.id.rv_channel_icon);
        PageViewAddapterIconForPagination mPageViewAddapter = null;
        PageViewAddapterIconForPaginationMore pmPageViewAddapter = null;
        if (mEntranceVo != null && mEntranceVo.getData() != null) {
            mPageViewAddapter = new PageViewAddapterIconForPagination(getContext(), true);
            mPageViewAddapter.setOnGoPageClickListener(mOnGoPageClickListener);
            // Type 2 makes the adapter show both the icon and the title in every cell.
            mPageViewAddapter.setDisplayType(2);
            mPageViewAddapter.setData(mEntranceVo.getData());
        } else {
            pmPageViewAddapter = new PageViewAddapterIconForPaginationMore(getContext(), true);
            pmPageViewAddapter.setOnGoPageClickListener(mOnGoPageClickListener);
            pmPageViewAddapter.setDisplayType(2);
            pmPageViewAddapter.setData(mEntranceVo.getCategoryList());
        }

        GridLayoutManager mLayoutManager = null;
        // The span count is the page size truncated to int; for example, a page size of 4 gives
        // four icons per row. GridLayoutManager rejects a span count below 1, so a non-null page
        // must have a size of at least 1.
        if (showPage == null) {
            mLayoutManager = new GridLayoutManager(getContext(), 5);
        } else {
            mLayoutManager = new GridLayoutManager(getContext(), (int) (showPage.getPageSize()));
        }
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Exactly one of the two adapters was built above, so whichever is non-null is attached.
        if (mPageViewAddapter != null) {
            mRecyclerView.setAdapter(mPageViewAddapter);
        } else {
            mRecyclerView.setAdapter(pmPageViewAddapter);
        }
    }
}
