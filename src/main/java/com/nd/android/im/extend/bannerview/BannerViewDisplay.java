/*
 * Shows at most three banner views stacked in a vertical container near the top of a window. The
 * constructor adds the container to the given root and subscribes to the list stream of
 * BannerViewHolderList, whose lists arrive already sorted. Each emitted list rebuilds the
 * container on the main thread. mHolderList keeps the shown holders so that onDestroy can release
 * them after unsubscribing.
 */
package com.nd.android.im.extend.bannerview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

class BannerViewDisplay {
    private static final String TAG = "BannerViewDisplay";
    private static final int MAX_DISPLAY_COUNT = 3; //最多显示控件个数
    private static final int BANNER_GAP = 15; //按钮间距
    private final List<IBannerViewHolder> mHolderList = new ArrayList<>();

    private LinearLayout mContainer;
    private Subscription mBannerViewSubscription;

    BannerViewDisplay(ViewGroup root) {
        initContainer(root);

        // sample passes on only the newest list in each 500 ms window, so a burst of changes
        // causes one rebuild. observeOn runs onNext on the UI thread, where views may be touched.
        mBannerViewSubscription = BannerViewHolderList.getInstance()
                .getViewObservable()
                .sample(500, TimeUnit.MILLISECONDS)  // 500ms内只刷新一次
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<IBannerViewHolder>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<IBannerViewHolder> holderList) {

                        mContainer.removeAllViews();
                        mHolderList.clear();

                        int size = holderList.size();
                        // Example: five holders give size 3, so the first three are shown, which
                        // are the lowest priorities in sorted order; two holders are both shown.
                        if (size > MAX_DISPLAY_COUNT) {
                            size = MAX_DISPLAY_COUNT;
                        }
                        mHolderList.addAll(holderList.subList(0, size));

                        for (IBannerViewHolder aMHolderList : mHolderList) {
                            View view = aMHolderList.getView(BannerViewDisplay.this.mContainer.getContext());
                            BannerViewDisplay.this.mContainer.addView(view);
                            // The params are read after addView, once the LinearLayout has given
                            // the view LinearLayout params, which extend MarginLayoutParams.
                            // BANNER_GAP is applied as 15 raw pixels of top margin.
                            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                            lp.setMargins(0, BANNER_GAP, 0, 0);
                        }
                    }
                });
    }

    private void initContainer(ViewGroup root) {
        mContainer = new LinearLayout(root.getContext());
        root.addView(mContainer);

        // The top margin equals the toolbar height, so banners start below it. Each side margin is
        // a sixth of the screen width: for example, 1080 px gives 180 px per side and 720 px of
        // container width.
        int topHeight = root.getContext().getResources().getDimensionPixelSize(R.dimen.common_toolbar_size);
        int horizontalMargin = root.getContext().getResources().getDisplayMetrics().widthPixels / 6;
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        // The container was added to root first so that root supplies its params; this cast
        // expects root to create FrameLayout params.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContainer.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mContainer.setLayoutParams(lp);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        lp.setMargins(horizontalMargin, topHeight, horizontalMargin, 0);
    }

    public void onDestroy() {
        // Unsubscribing before mContainer is nulled keeps a queued onNext away from a null
        // container. Call this only once, because the nulled container leaves the object unusable.
        if (RxJavaUtils.isSubscribed(mBannerViewSubscription)) {
            mBannerViewSubscription.unsubscribe();
            mBannerViewSubscription = null;
        }
        mContainer.removeAllViews();
        mContainer = null;
        for (IBannerViewHolder holder : mHolderList) {
            holder.onDestroy();
        }
        mHolderList.clear();
    }

}
