/*
 * Shows a grid of entrance icons. The factory wraps the SectionDataList entries in an
 * EntranceIconVo and stores it in the arguments together with the display and page settings, which
 * the @Restore fields read back. When the view is created, an AppHomePageViewAddapterNewIcon is
 * built in icon-plus-name mode and given the listener held at that moment. The grid's column count
 * comes from showPage's page size, or is 5 when showPage is absent.
 */
package com.nd.hy.ele.channel.view.main.newIcon;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.Display;
import com.nd.hy.ele.channel.module.EntranceIconVo;
import com.nd.hy.ele.channel.module.SectionDataList;
import com.nd.hy.ele.channel.view.base.BaseFragment;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;

import java.util.ArrayList;

@Deprecated
public class EntranceFragmentNewIcon extends BaseFragment {

    @Restore("key_channel_app_iocn_data")
    EntranceIconVo mEntranceVo;

    @Restore("key_channel_app_iocn_data_dis")
    long mDisType;

    @Restore("key_channel_app_iocn_data_showPage")
    Display.showPage showPage;

    RecyclerView mRecyclerView;

    OnGoPageClickListener mOnGoPageClickListener;

    /**
     * Must be called before afterCreate runs. The listener is copied into the adapter only at that
     * point, so a later call never reaches the adapter.
     */
    public void setOnGoPageClickListener(OnGoPageClickListener listener) {
        mOnGoPageClickListener = listener;
    }

    public static EntranceFragmentNewIcon newInstance(ArrayList<SectionDataList> data, long disType, Display.showPage showPage) {
        Bundle args = new Bundle();
        EntranceFragmentNewIcon fragment = new EntranceFragmentNewIcon();
        EntranceIconVo vo = new EntranceIconVo();
        vo.setData(data);
        args.putSerializable("key_channel_app_iocn_data", vo);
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
        AppHomePageViewAddapterNewIcon mImageViewAddapter = new AppHomePageViewAddapterNewIcon(getContext(), true);
        mImageViewAddapter.setOnGoPageClickListener(mOnGoPageClickListener);
        // Value 2 falls into the adapter's default branch, which shows both the icon and the name.
        mImageViewAddapter.setDisplayType(2);
        GridLayoutManager gridLayoutManager = null;
        if (showPage == null) {
            gridLayoutManager = new GridLayoutManager(getContext(), 5);
        } else {
            // The long page size is cast to int to give the span count. For example, a page size
            // of 4 gives four columns per row.
            gridLayoutManager = new GridLayoutManager(getContext(), (int) showPage.getPageSize());
        }
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Turns off nested scrolling so the grid does not take part in scrolling with an enclosing
        // scrollable parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Relies on mEntranceVo having been restored from the arguments, which newInstance always
        // fills in.
        mImageViewAddapter.setData(mEntranceVo.getData());
        mRecyclerView.setAdapter(mImageViewAddapter);
    }

}
