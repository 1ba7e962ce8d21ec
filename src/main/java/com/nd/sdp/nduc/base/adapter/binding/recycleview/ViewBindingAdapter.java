/*
 * Binds RecyclerView setup and scroll callbacks from data-binding layout attributes. The adapter,
 * layout manager and decoration are applied independently, each only when supplied. Scroll binding
 * attaches an OnScrollListener that forwards raw scroll deltas and state changes. When the list
 * reaches its end and a LoadModeRecycleViewAdapter footer is in state 1, the listener moves the
 * footer to state 2 and pushes the item count through a throttled subject to the load-more
 * command. ScrollDataWrapper is a plain holder of scroll offsets and state.
 */
package com.nd.sdp.nduc.base.adapter.binding.recycleview;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.nduc.base.adapter.recycleview.LoadModeRecycleViewAdapter;
import com.nd.sdp.nduc.base.command.ReplyCommand;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Action2;
import rx.subjects.PublishSubject;

/**
 * RecycleView 的简易封装使用类
 */
@SuppressWarnings("all")
public class ViewBindingAdapter {
    private static final String TAG = ViewBindingAdapter.class.getSimpleName();

    /**
     * recycle view数据源
     * @param recyclerView RecyclerView
     * @param mAdapter RecyclerView Adapter
     */
    @BindingAdapter(value = {"adapter","layoutManager","itemDecoration"}, requireAll = false)
    public static void addRecycleViewAdapter(RecyclerView recyclerView,
                                             RecyclerView.Adapter mAdapter,
                                             RecyclerView.LayoutManager manager ,
                                             RecyclerView.ItemDecoration decoration ) {
        // With requireAll false, any attribute missing from the layout arrives as null, so each
        // setter runs only for what was given. addItemDecoration appends to the RecyclerView's
        // list, so every binding pass that supplies a decoration adds one more.
        if (mAdapter != null) {
            recyclerView.setAdapter(mAdapter);
        }
        if (null != manager) {
            recyclerView.setLayoutManager(manager);
        }
        if (null != decoration) {
            recyclerView.addItemDecoration(decoration);
        }

    }

    /**
     * 设置滚动到指定列表项
     */
    @BindingAdapter(value = { "scrollToPosition" })
    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        if (recyclerView == null) {
            return;
        }
        // Negative positions are ignored, so a value such as -1 can serve as "no scroll target".
        if (position < 0) {
            return;
        }
        recyclerView.scrollToPosition(position);
    }

    /**
     * 上拉加载更多监听绑定
     */
    @BindingAdapter(value = { "loadMore", "onScrollAction", "onScrollStateChanged" }, requireAll = false)
    public static void onLoadMoreCommand(final RecyclerView recyclerView,
                                         final ReplyCommand<Integer> onLoadMoreCommand,
                                         final Action2<Integer, Integer> onScrollAction,
                                         final Action1<Integer> onScrollStateChanged) {
        // No listener is attached when all three are absent; otherwise each binding call adds a
        // new listener alongside any earlier ones.
        if (onLoadMoreCommand == null && onScrollAction == null && onScrollStateChanged == null) {
            return;
        }
        recyclerView.addOnScrollListener(new OnScrollListener(onLoadMoreCommand, onScrollAction, onScrollStateChanged));
    }

    /**
     * Holds the optional callbacks. When a load-more command exists, it also holds a subject whose
     * first emission in each 100 ms window reaches the command, while later emissions inside that
     * window are dropped.
     */
    public static class OnScrollListener extends RecyclerView.OnScrollListener{
        //触发onScrolled或onScrollStateChanged可能会很频繁，
        //因此只能对触发的方法执行操作进行节流处理
        private PublishSubject<Integer> methodInvoke = PublishSubject.create();
        private Action2<Integer, Integer> onScrollAction;
        private Action1<Integer> onScrollStateChanged;

        public OnScrollListener(final ReplyCommand<Integer> onLoadMoreCommand,
                                Action2<Integer, Integer> onScrollAction,
                                Action1<Integer> onScrollStateChanged) {
            this.onScrollAction = onScrollAction;
            this.onScrollStateChanged = onScrollStateChanged;
            // Without a command the subject has no subscriber, so counts pushed by onScrolled are
            // discarded, though the footer state still changes.
            if (onLoadMoreCommand != null) {
                methodInvoke.throttleFirst(100, TimeUnit.MILLISECONDS).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        onLoadMoreCommand.execute(integer);
                    }
                });
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (onScrollAction != null) {
                onScrollAction.call(dx, dy);
            }
            // The cast requires a LinearLayoutManager or subclass on the list, since the end test
            // relies on findFirstVisibleItemPosition.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            //当前屏幕看到的子item个数
            int visibleItemCount =  layoutManager.getChildCount();
            //当前RecyclerView的所有子item个数
            int totalItemCount =  layoutManager.getItemCount();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

            // End test: with 5 children shown, first visible position 16 and 21 items, 5 + 16 = 21
            // reaches the total, so the last row (the footer, for a load-mode adapter) is on
            // screen.
            if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof LoadModeRecycleViewAdapter) {

                    LoadModeRecycleViewAdapter adapter1 = (LoadModeRecycleViewAdapter) adapter;
                    // Only state 1 triggers a load. Switching to 2 at once keeps further scroll
                    // events from requesting the same page again until the state is set back to 1.
                    if (adapter1.getBottomLoadingState() == 1) {

                        // The emitted count comes from this adapter's getItemCount, which includes
                        // the footer row, so 20 data items give 21.
                        adapter1.setBottomLoadingState(2);
                        //加载至底部后，发送当前列表项总数给VM
                        methodInvoke.onNext(adapter.getItemCount());
                    }
                }
            }


        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (onScrollStateChanged != null) {
                onScrollStateChanged.call(newState);
            }
        }


    }

    /**
     * RecycleView 滑动回调对象包装类
     */
    public static class ScrollDataWrapper {
        public float scrollX;
        public float scrollY;
        /**
         * 滚动状态,AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
         * 正滑动状态
         * AbsListView.OnScrollListener.SCROLL_STATE_FLING;
         * 停止滑动状态
         * AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
         */
        public int state;

        public ScrollDataWrapper(float scrollX, float scrollY , int state) {
            this.scrollX = scrollX;
            this.scrollY = scrollY;
            this.state = state;
        }
    }
}
