/*
 * Base for view models whose screen is a vertical list built from a LayoutDataHelper. onCreate
 * creates the helper, a subclass adds items to it and then calls initRecycleView. initRecycleView
 * builds the adapter and layout manager that the bound layout reads through the public getters.
 * After the helper's data changes, refresh passes the current list to the adapter. initRecycleView
 * must run before setOnRecycleViewItemClickListener or refresh, because both use mAdapter.
 */
package com.nd.sdp.uc.nduc.view.base.viewmodel;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.uc.nduc.adapter.recycleview.DataBindingAdapter;
import com.nd.sdp.uc.nduc.binding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.helper.LayoutDataHelper;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 动态布局ViewModel基类
 */

public abstract class DynamicRecycleViewViewModel<T extends IDataBindingAdapterItem> extends BaseViewModel {
    private static final String TAG = DynamicRecycleViewViewModel.class.getSimpleName();

    /**
     * Null until initRecycleView runs.
     */
    private DataBindingAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private LayoutDataHelper mLayoutDataHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so subclasses can only add items after calling super.onCreate.
        mLayoutDataHelper = new LayoutDataHelper<T>();
    }

    /**
     * 初始化RecycleView，使用动态布局
     */
    protected void initRecycleView() {
        // Needs onCreate to have run first, or mLayoutDataHelper is still null.
        mAdapter = new DataBindingAdapter(mLayoutDataHelper.getLayoutData());
        mLayoutManager = new LinearLayoutManager(AppContextUtils.getContext(), LinearLayoutManager.VERTICAL, false);
    }

    /**
     * 设置列表点击回调
     */
    protected void setOnRecycleViewItemClickListener(DataBindingAdapter.OnRecycleItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    /**
     * 刷新列表
     */
    protected void refresh() {
        // Hands the adapter the helper's current data.
        mAdapter.notifyDataSetChanged(mLayoutDataHelper.getLayoutData());
    }

    /**
     * 获取LayoutDataHelper对象，可利用它来对列表数据进行增、删、改、查
     */
    protected LayoutDataHelper getLayoutDataHelper() {
        return mLayoutDataHelper;
    }

    public DataBindingAdapter getAdapter() {
        return mAdapter;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public DividerItemDecoration getDividerItemDecoration() {
        // No divider by default; subclasses may override this to supply one.
        return null;
    }

    public View.OnTouchListener getOnTouchListener() {
        return new View.OnTouchListener() {

            // Time of the last ACTION_DOWN. Each call to getOnTouchListener returns a new listener
            // with its own timer.
            private long mActionDownTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mActionDownTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        //按下到抬起不超过200ms视为点击，此时才隐藏键盘
                        if (System.currentTimeMillis() - mActionDownTime < 200) {
                            // Example: down at 1000 ms and up at 1150 ms gives 150 < 200, so the
                            // keyboard is hidden. An up at 1300 ms gives 300, so the keyboard
                            // stays.
                            hideKeyboard();
                            return false;
                        } else {
                            // Clears the stored time after a long press or drag.
                            mActionDownTime = 0;
                            return false;
                        }
                }
                // ACTION_MOVE, ACTION_CANCEL and every other action end here. Since every branch
                // returns false, the event is never consumed and the view's own scrolling and
                // clicks still run.
                return false;
            }
        };
    }
}
