/*
 * Shows tab items as a full-width drop-down grid over a transparent background. The constructor
 * inflates the layout, looks up the RecyclerView, and then attaches a grid layout manager, a
 * TabAdapter and spacing to it. Data, selection and listeners are all forwarded to that adapter.
 * On API 24 and above, showAsDropDown first stretches the popup so that it reaches from the
 * anchor's bottom edge to the bottom of the screen.
 */
package com.nd.sdp.android.common.ui.tablayout.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.tablayout.R;
import com.nd.sdp.android.common.ui.tablayout.adapter.TabAdapter;
import com.nd.sdp.android.common.ui.tablayout.common.Constant;
import com.nd.sdp.android.common.ui.tablayout.common.DensityUtil;
import com.nd.sdp.android.common.ui.tablayout.common.SpacesItemDecoration;
import com.nd.sdp.android.common.ui.tablayout.view.OnTabChangeListener;

import java.util.List;

public class TabPopupWindow<T> extends PopupWindow {

    // 创建View
    private View rootView;

    private TabAdapter<T> mTabAdapter;
    private RecyclerView mRecyclerView;

    private Context mContext;

    public TabPopupWindow(Context context) {
        super(context);
        mContext = context;
        rootView = View.inflate(context, R.layout.tablayout_layout_tab_popup, null);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(rootView);
        // A ColorDrawable of colour 0 is fully transparent, so the popup draws no background of
        // its own.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);

        // findComponent must run first because initComponent uses mRecyclerView.
        findComponent();
        initComponent();
    }

    public void setData(List<T> data) {
        mTabAdapter.setData(data);
    }

    public void addData(T data) {
        mTabAdapter.addData(data);
    }


    private void initComponent() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, Constant.GRIDCULUMN);
        mRecyclerView.setLayoutManager(layoutManager);
        mTabAdapter = new TabAdapter<>();
        mRecyclerView.setAdapter(mTabAdapter);
        SpacesItemDecoration decoration
                = new SpacesItemDecoration(Constant.GRIDCULUMN,
                                            DensityUtil.dip2px(mContext, 10));
        mRecyclerView.addItemDecoration(decoration);
    }

    /**
     * This overload selects by position; the overload taking a T selects by the item itself.
     */
    public void setSelectTab(int index) {
        mTabAdapter.setSelectPos(index);
    }

    private void findComponent() {
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
    }

    public void addOnTabChangeListener(OnTabChangeListener<T> onTabChangeListener) {
        mTabAdapter.addOnTabChangeListener(onTabChangeListener);
    }

    public void setSelectTab(T tag) {
        mTabAdapter.setSelectTab(tag);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visableFrame = new Rect();
            anchor.getGlobalVisibleRect(visableFrame);
            // Example: with a display height of 2000px and the anchor's visible bottom at 300px,
            // the popup height becomes 1700px.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visableFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
