/*
 * Backs a data-bound RecyclerView. The nested Builder fills a Params object, and build passes it
 * to the private constructor, which picks a plain or load-more adapter by type and wires the
 * item-click action. getLayoutManager must be called before any visible-position query, because it
 * is what stores the weak reference those queries read. Scrolling can be switched off at runtime
 * through a flag the layout manager checks on every scroll. A programmatic scroll is requested by
 * writing a position into an observable. The bottom footer state is forwarded to the adapter only
 * when it is the load-more kind.
 */
package com.nd.sdp.nduc.base.frame;

import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.nduc.base.R;
import com.nd.sdp.nduc.base.adapter.recycleview.LoadModeRecycleViewAdapter;
import com.nd.sdp.nduc.base.adapter.recycleview.RecycleViewAdapter;
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.nduc.base.command.ReplyCommand;
import com.nd.sdp.nduc.base.ld.ILdEventSender;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class RecyclerViewModel extends BaseModel implements IDataBindingAdapterItem{
    private static final String TAG = RecyclerViewModel.class.getSimpleName();

    private RecycleViewAdapter mAdapter;
    private Params params;
    private DividerItemDecoration mDividerItemDecoration;

    /**
     * Holds the manager created by getLayoutManager without keeping it alive once its RecyclerView
     * lets go. It is null until that method first runs, and its target may later be cleared, in
     * which case the position getters return 0.
     */
    private WeakReference<LinearLayoutManager> mLinearLayoutManagerWeak;

    private ObservableInt mVisibility = new ObservableInt(View.VISIBLE);
    /**
     * Read by both anonymous layout managers on every scroll check, so a change through
     * setCanScroll applies at the next check without rebuilding the manager.
     */
    private boolean mCanScroll = true;
    // 指定滚到的位置
    private ObservableInt mScrollToPosition = new ObservableInt(-1);

    private RecyclerViewModel(ILdEventSender sender, List<? extends IDataBindingAdapterItem> data,
                              Params params) {
        super(sender);
        this.params = params;
        initRecycleView(data);
    }

    /**
     * Type 0 gives a RecycleViewAdapter and type 1 the LoadModeRecycleViewAdapter, which keeps a
     * bottom loading state. Any other type returns early, leaving mAdapter and the divider null
     * and the click action unset, so getAdapter and the notify methods then have no adapter to
     * work with.
     */
    private void initRecycleView(List<? extends IDataBindingAdapterItem> data) {
        if (params.mType == 0) {
            mAdapter = new RecycleViewAdapter(data);
        } else if (params.mType == 1) {
            mAdapter = new LoadModeRecycleViewAdapter(data);
        } else {
            return;
        }

        mAdapter.setOnItemClickAction(params.onItemClickAction);

        mDividerItemDecoration = new DividerItemDecoration(getContext(), params.mOrientation);
    }


    /**
     * 刷新Item显示
     */
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged(List<? extends IDataBindingAdapterItem> data) {
        mAdapter.notifyDataSetChanged(data);
    }

    public RecycleViewAdapter getAdapter() {
        return mAdapter;
    }

    public int getFirstVisibleItemPosition() {
        // 0 here stands both for a real first position and for a manager that is gone. When
        // nothing is laid out, the find methods return -1 instead. The three getters below follow
        // the same rules.
        LinearLayoutManager lm = mLinearLayoutManagerWeak.get();
        if (lm == null) {
            return 0;
        }
        return lm.findFirstVisibleItemPosition();
    }

    public int getFirstCompletelyVisibleItemPosition() {
        LinearLayoutManager lm = mLinearLayoutManagerWeak.get();
        if (lm == null) {
            return 0;
        }
        return lm.findFirstCompletelyVisibleItemPosition();
    }

    public int getLastCompletelyVisibleItemPosition() {
        LinearLayoutManager lm = mLinearLayoutManagerWeak.get();
        if (lm == null) {
            return 0;
        }
        return lm.findLastCompletelyVisibleItemPosition();
    }

    public int getLastVisibleItemPosition() {
        LinearLayoutManager lm = mLinearLayoutManagerWeak.get();
        if (lm == null) {
            return 0;
        }
        return lm.findLastVisibleItemPosition();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        // Declared as LinearLayoutManager because GridLayoutManager extends it, which lets one
        // weak reference and the position getters serve both layouts. The grid branch passes only
        // the column count, so it keeps GridLayoutManager's default vertical orientation. Each
        // call builds a fresh manager and replaces the stored reference.
        LinearLayoutManager lm;
        if (params.isGridLayout) {
            lm = new GridLayoutManager(AppContextUtils.getContext(),
                    params.numOfColumn) {
                @Override
                public boolean canScrollVertically() {
                    // Scrolling in either direction is gated by mCanScroll before deferring to the
                    // normal orientation check.
                    return mCanScroll && super.canScrollVertically();
                }

                @Override
                public boolean canScrollHorizontally() {
                    return mCanScroll && super.canScrollHorizontally();
                }
            };
        } else {
            lm = new LinearLayoutManager(AppContextUtils.getContext(),
                    params.mOrientation, false) {
                @Override
                public boolean canScrollVertically() {
                    return mCanScroll && super.canScrollVertically();
                }

                @Override
                public boolean canScrollHorizontally() {
                    return mCanScroll && super.canScrollHorizontally();
                }
            };
        }
        mLinearLayoutManagerWeak = new WeakReference<>(lm);
        return lm;
    }

    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        return params.mItemDecoration;
    }

    public View.OnTouchListener getOnTouchListener() {
        // On a finger lift it hides the soft keyboard through the event sender. Returning false in
        // every case leaves the event unconsumed, so the RecyclerView's own touch handling still
        // runs.
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (getLdEventSender() == null) {
                        return false;
                    }
                    getLdEventSender().hideKeyboard();
                }
                return false;
            }
        };
    }


    /**
     * 相当于原生recyclerView的scrollToPosition
     */
    public void scrollToPosition(int position) {
        // ObservableInt notifies observers only when its value changes, so a request for the
        // position already stored would be dropped. Resetting to -1 first forces two
        // notifications, the second carrying the wanted position. Example: with 5 stored,
        // scrollToPosition(5) sets -1 and then 5.
        if(mScrollToPosition.get() == position) {
            mScrollToPosition.set(-1);
        }
        mScrollToPosition.set(position);
    }

    public ObservableInt getScrollToPosition() {
        return mScrollToPosition;
    }

    /**
     * 可视的item数量
     */
    public int getVisibilityCount() {
        // This counts both ends of the range: first 3 and last 7 give 5. With nothing laid
        // out both are -1, giving 0.
        LinearLayoutManager lm = mLinearLayoutManagerWeak.get();
        if (lm == null) {
            return 0;
        }
        int firstIndex = lm.findFirstVisibleItemPosition();
        int lastIndex = lm.findLastVisibleItemPosition();

        return firstIndex < 0 ? 0 : lastIndex - firstIndex + 1;
    }

    /**
     * 当绑定到列表中时使用布局
     */
    @Override
    public int getItemLayoutId() {
        // Lets this model itself be an item in another data-bound list, inflating the shared
        // recycler layout.
        return R.layout.nduc_base_recycler_view;
    }


    /**
     * 隐藏、显示控件
     */
    public void setVisibility(int visibility) {
        this.mVisibility.set(visibility);
    }

    public ObservableInt getVisibility() {
        return mVisibility;
    }

    /**
     * 条目标志，返回默认值0
     */
    @Override
    public int getItemTag() {
        return 0;
    }

    public ReplyCommand<Integer> getOnLoadMoreCommand() {
        return params.mLoadMoreCommand;
    }

    /**
     * 底部条目状态
     */
    public void setBottomLoadingState(int state) {
        // Only the load-more adapter keeps a footer state; with a plain adapter the call is
        // ignored. The values used are 1 for normal, 2 for loading and 3 for end, the same ones
        // setFootViewTextByState turns into text.
        if (mAdapter instanceof LoadModeRecycleViewAdapter) {
            ((LoadModeRecycleViewAdapter) mAdapter).setBottomLoadingState(state);
        }
    }

    /**
     * 底部条目状态：结束
     */
    public void setLoadMoreEnd() {
        setBottomLoadingState(3);
    }

    /**
     * 底部条目状态：加载中
     */
    public void setLoadMoreLoading() {
        setBottomLoadingState(2);
    }

    /**
     * 底部条目状态：正常状态
     */
    public void setLoadMoreNormal() {
        setBottomLoadingState(1);
    }

    /**
     * 获取底部条目状态，默认为正常状态
     */
    public int getBottomLoadingState() {
        if (mAdapter instanceof LoadModeRecycleViewAdapter) {
            return ((LoadModeRecycleViewAdapter) mAdapter).getBottomLoadingState();
        }
        return 1;
    }

    /**
     * 设置是否可以滚动
     */
    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    
    public View.OnFocusChangeListener getOnFocusChangeListener(){
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                
            }
        };
    }

    /**
     * Returns the same Params instance the Builder filled, not a copy. Its two scroll callbacks
     * are public fields and so can be read through it.
     */
    public Params getParams() {
        return params;
    }

    /**
     * Built through the static create(), and every setter writes into one Params and returns this
     * for chaining. build hands over that same Params without copying, so models built from one
     * Builder share it, and setters called after build change an existing model's settings too.
     */
    public static class Builder {
        private Params params;

        private Builder() {
            params = new Params();
        }

        public Builder withType(int type) {
            params.mType = type;
            return this;
        }

        public Builder setLoadMoreCommand(ReplyCommand<Integer> command) {
            params.mLoadMoreCommand = command;
            return this;
        }

        public Builder setOrientation(int orientation) {
            params.mOrientation = orientation;
            return this;
        }

        public Builder withItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
            params.mItemDecoration = itemDecoration;
            return this;
        }

        public Builder setOnItemClickAction(Action2<Integer, IDataBindingAdapterItem> onItemClickAction){
            params.onItemClickAction = onItemClickAction;
            return this;
        }

        /**
         * Once set, grid layout cannot be turned off through the Builder.
         */
        public Builder setGridLayout(int numOfColumn) {
            params.isGridLayout = true;
            params.numOfColumn = numOfColumn;
            return this;
        }

        public Builder setOnScrolledAction(Action2<Integer, Integer> onScrolledAction) {
            params.onScrolledAction = onScrolledAction;
            return this;
        }

        public Builder setOnScrollStateChanged(Action1<Integer> onScrollStateChanged) {
            params.onScrollStateChanged = onScrollStateChanged;
            return this;
        }

        public static Builder create() {
            return new Builder();
        }

        public RecyclerViewModel build(ILdEventSender sender, List<? extends IDataBindingAdapterItem> data) {
            return new RecyclerViewModel(sender, data, params);
        }
    }

    /**
     * Defaults are type 0 (plain adapter), vertical orientation, no item decoration, no grid, and
     * null callbacks and load-more command.
     */
    public static class Params {
        // 默认普通类型
        private int mType = 0;
        // 默认为竖直
        private int mOrientation = RecyclerView.VERTICAL;
        private RecyclerView.ItemDecoration mItemDecoration;
        private boolean isGridLayout;
        private int numOfColumn;
        private Action2<Integer, IDataBindingAdapterItem> onItemClickAction;
        private ReplyCommand<Integer> mLoadMoreCommand;
        // 处理回调的滑动事件
        public Action1<Integer> onScrollStateChanged;
        public Action2<Integer, Integer> onScrolledAction;
    }
}
