/*
 * Shows a grid of icon tiles built from arguments packed by newInstance. newInstance wraps the
 * item list in an EntranceVo and stores it, the display type and the showPage setting in the
 * Bundle, under the same keys named in the @Restore annotations on the fields. afterCreate reads
 * those fields once to build an AppHomePageViewAddapter in home-page mode with display type 2,
 * sets up a GridLayoutManager, and attaches both to the RecyclerView. mDisType is stored but not
 * read in this class.
 */
package com.nd.hy.ele.channel.view.main.viewpage;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.Category;
import com.nd.hy.ele.channel.module.Display;
import com.nd.hy.ele.channel.module.EntranceVo;
import com.nd.hy.ele.channel.view.base.BaseFragment;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;

import java.util.ArrayList;

/**
 *  首页 只有Icon的版块
 */
@Deprecated
public class EntranceFragment extends BaseFragment {

    @Restore(value = "key_channel_app_iocn_data")
    EntranceVo mEntranceVo;
    @Restore(value = "key_channel_app_iocn_data_dis")
    long mDisType;
    @Restore(value = "key_channel_app_iocn_data_showPage")
    Display.showPage showPage;
    RecyclerView mRecyclerView;

    //栏目跳转Service
    OnGoPageClickListener mOnGoPageClickListener;
    /**
     * Must be called before afterCreate, which passes the listener to the adapter only once. The
     * listener is not put in the Bundle, so a fragment recreated from its arguments starts without
     * one.
     */
    public void setOnGoPageClickListener(OnGoPageClickListener mOnGoPageClickListener){
        this.mOnGoPageClickListener = mOnGoPageClickListener;
    }

    /**
     * Both EntranceVo and showPage go in as Serializable; the list is placed inside the EntranceVo
     * rather than stored directly.
     */
    public static EntranceFragment newInstance(ArrayList<Category.Item> datas, long disType, Display.showPage showPage) {
        Bundle args = new Bundle();
        EntranceFragment fragment = new EntranceFragment();
        EntranceVo categoryModel = new EntranceVo();
        categoryModel.setData(datas);
        args.putSerializable("key_channel_app_iocn_data", categoryModel);
        args.putLong("key_channel_app_iocn_data_dis", disType);
        args.putSerializable("key_channel_app_iocn_data_showPage", showPage);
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

        // True makes clicks use goPageWithSdpContextByHome when no listener is set; display type 2
        // shows both icon and name.
        AppHomePageViewAddapter appHomePageViewAddapter = new AppHomePageViewAddapter(getContext(), true);
        appHomePageViewAddapter.setOnGoPageClickListener(mOnGoPageClickListener);
        appHomePageViewAddapter.setDisplayType(2);
        GridLayoutManager gridLayoutManager;

        // The span count is 5 by default, otherwise showPage's page size cast to int.
        // GridLayoutManager rejects a span count below 1, so a page size of 0 would throw here.
        if(showPage == null){
            gridLayoutManager = new GridLayoutManager(getContext(), 5);
        }else {
            gridLayoutManager = new GridLayoutManager(getContext(), (int) showPage.getPageSize());
        }

        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Turns off nested scrolling so the grid does not scroll on its own inside a scrolling
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);

        // The data is set before the adapter is attached, so no notify call is needed. mEntranceVo
        // must already be filled or this line throws.
        appHomePageViewAddapter.setData(mEntranceVo.getData());
        mRecyclerView.setAdapter(appHomePageViewAddapter);

    }


}
