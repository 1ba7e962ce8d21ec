/*
 * Prepares the parts a data-bound RecyclerView needs: a DataBindingAdapter over the given items, a
 * LinearLayoutManager and a divider decoration, all read through getters by the nduc_recycler_view
 * layout. The Builder sets the orientation and an optional decoration that replaces the default
 * divider. Scrolling can be switched off at run time with setCanScroll, and the touch listener
 * hides the keyboard when a finger lifts.
 */
package com.nd.sdp.uc.nduc.model;

import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.recycleview.DataBindingAdapter;
import com.nd.sdp.uc.nduc.binding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.model.base.BaseModel;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.List;

/**
 * RecyclerViewModel ViewModel
 */

public class RecyclerViewModel extends BaseModel implements IDataBindingAdapterItem {

    private static final String TAG = RecyclerViewModel.class.getSimpleName();
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Visible unless setVisibility changes it.
     */
    private ObservableInt mVisibility = new ObservableInt(View.VISIBLE);
    private DataBindingAdapter mAdapter;
    private Params mP;
    private DividerItemDecoration mDividerItemDecoration;
    /**
     * Read on every scroll check, so changing it takes effect without rebuilding the layout
     * manager.
     */
    private boolean mCanScroll = true;

    private RecyclerViewModel(MldController mldController, List<? extends IDataBindingAdapterItem> data, Params params) {
        super(mldController);
        mP = params;
        // mP must be assigned first, because the layout manager and the divider read its
        // orientation.
        initRecycleView(data);
    }

    private void initRecycleView(List<? extends IDataBindingAdapterItem> data) {
        mAdapter = new DataBindingAdapter(data);

        // Not reversed; each scroll direction is allowed only while mCanScroll is true and the
        // base manager would allow it.
        mLayoutManager = new LinearLayoutManager(AppContextUtils.getContext(), mP.mOrientation, false) {
            @Override
            public boolean canScrollVertically() {
                return mCanScroll && super.canScrollVertically();
            }

            @Override
            public boolean canScrollHorizontally() {
                return mCanScroll && super.canScrollHorizontally();
            }
        };

        // Always built from the chosen orientation, even when a custom decoration replaces it in
        // the getter.
        mDividerItemDecoration = new DividerItemDecoration(getContext(), mP.mOrientation);
    }

    /**
     * mAdapter.notifyDataSetChanged();
     */
    public void notifyDataSetChanged() {
        // Redraws the current items through the adapter.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * mAdapter.notifyDataSetChanged();
     * @param data
     */
    public void notifyDataSetChanged(List<? extends IDataBindingAdapterItem> data) {
        // Hands the new list to the adapter, which updates its items.
        mAdapter.notifyDataSetChanged(data);
    }

    /**
     * get Adapter document
     * @return
     */
    public DataBindingAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * get LayoutManager document
     * @return
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    /**
     * get ItemDecoration document
     * @return
     */
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Returns the decoration given to the builder, or the default divider if none was set.
        return mP.mItemDecoration != null ? mP.mItemDecoration : mDividerItemDecoration;
    }

    /**
     * Returns a new listener on each call; returning false leaves the touch event to the view, so
     * scrolling and clicks still work after the keyboard hides.
     */
    public View.OnTouchListener getOnTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    getMldController().hideKeyboard();
                }
                return false;
            }
        };
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_recycler_view;
    }

    public void setVisibility(int visibility) {
        mVisibility.set(visibility);
    }

    public ObservableInt getVisibility() {
        return mVisibility;
    }

    public void setCanScroll(boolean canScroll) {
        this.mCanScroll = canScroll;
    }

    /**
     * The same tag, 0, is returned for every instance.
     */
    @Override
    public int getItemTag() {
        return 0;
    }

    public static class Builder {
        private Params mP;

        private Builder() {
            mP = new Params();
        }

        public static Builder create() {
            return new Builder();
        }

        /**
         * 设置横竖屏，LinearLayoutManager.VERTICAL，LinearLayoutManager.HORIZONTAL
         *
         * @param orientation
         * @return Builder
         */
        public Builder setOrientation(int orientation) {
            // Defaults to LinearLayoutManager.VERTICAL when not called.
            mP.mOrientation = orientation;
            return this;
        }

        /**
         * 设置ItemDecoration
         *
         * @param mItemDecoration
         * @return
         */
        public Builder withItemDecoration(RecyclerView.ItemDecoration mItemDecoration) {
            mP.mItemDecoration = mItemDecoration;
            return this;
        }

        /**
         * The Builder's Params object itself is passed in, so a later withItemDecoration on the
         * same Builder changes what getDividerItemDecoration returns for models it has already
         * built.
         */
        public RecyclerViewModel build(MldController mldController, List<? extends IDataBindingAdapterItem> data) {
            return new RecyclerViewModel(mldController, data, mP);
        }
    }

    private static class Params {
        private int mOrientation = LinearLayoutManager.VERTICAL;
        private RecyclerView.ItemDecoration mItemDecoration;
    }
}
