/*
 * A ViewPager that shows a list of image URLs through the gallery Loader and reports page turns
 * and taps to React Native as "topChange" events. setData builds GalleryPhoto items, passes them
 * to Loader with a single-tap listener, and schedules the first bind. After that, onPageSelected
 * binds the selected page and its neighbours and recycles pages two away. The mSize and
 * mClickCount fields feed every event that sendNativeEvent emits. sendNativeEvent casts
 * getContext() to ReactContext, so the pager must be built with one.
 */
package com.nd.sdp.android.rncommon.module.imagepager;

import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImagePageHolder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.GestureListenerOptions;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.OnSingleTapListener;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.rncommon.module.imagepager.common.GalleryPhoto;
import com.nd.sdp.android.rncommon.module.imagepager.common.GalleryPhotoViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览控件
 */
public class ImagePager extends ViewPager {

    /**
     * Keys of the event map built by sendNativeEvent; the EXTRA_TYPE value is EXTRA_TYPE_CLICK or
     * EXTRA_TYPE_TURN_PAGE.
     */
    public static final String EXTRA_CURRENT_INDEX = "current_index";
    public static final String EXTRA_CLICK_COUNT = "click_count";
    public static final String EXTRA_SIZE = "size";

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TYPE_CLICK = "click";
    public static final String EXTRA_TYPE_TURN_PAGE = "turn_page";
    /**
     * Item count from the latest setData call, reported as "size".
     */
    private int mSize;
    /**
     * Running total of confirmed single taps; setData does not reset it.
     */
    private int mClickCount;

    public ImagePager(ReactContext context) {
        super(context);
        //默认即可看到100内的所有图片
        setOffscreenPageLimit(100);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                //回调到RN
                sendNativeEvent(EXTRA_TYPE_TURN_PAGE);
                //对当前的position对应的图片进行显示和处理
                startImageShow(position, true);
                //对相邻的position的图片进行显示和处理
                startImageShow(position - 1, true);
                startImageShow(position + 1, true);
                //对更上一个或者更下一个的图片进行回收和处理
                startImageShow(position - 2, false);
                startImageShow(position + 2, false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Binds or recycles the holder at position, but only when the adapter is a
     * RecyclePagerAdapter, a GalleryImagePageHolder exists there, and position lies in 0..count-1.
     */
    private void startImageShow(int position, boolean isShow) {
        if (getAdapter() == null || !(getAdapter() instanceof RecyclePagerAdapter)) {
            return;
        }
        RecyclePagerAdapter adapter = (RecyclePagerAdapter) getAdapter();
        RecyclePagerAdapter.ViewHolder viewHolder = adapter.getViewHolder(position);
        if (viewHolder == null || !(viewHolder instanceof GalleryImagePageHolder)
                || position < 0 || position >= adapter.getCount()) {
            return;
        }
        GalleryImagePageHolder galleryImagePageHolder = (GalleryImagePageHolder) viewHolder;
        if (isShow) {
            galleryImagePageHolder.bindData((GalleryImage) adapter.getDatas().get(position));
        } else {
            galleryImagePageHolder.recycle();
        }

    }

    /**
     * Only mBigUrls supplies URIs, while mSmallUrls only raises the count. A missing big URL
     * becomes Uri.EMPTY, so 3 small and 2 big URLs give 3 items with the third empty. Null lists
     * count as 0.
     */
    public void setData(List<String> mSmallUrls, List<String> mBigUrls) {
        List<GalleryData> mList = new ArrayList<>();
        int size = Math.max(mSmallUrls != null ? mSmallUrls.size() : 0, mBigUrls != null ? mBigUrls.size() : 0);
        for (int index = 0; size > 0 && index < size; index++) {
            Uri big = mBigUrls != null && mBigUrls.size() > index ? Uri.parse(mBigUrls.get(index)) : Uri.EMPTY;
            mList.add(new GalleryPhoto(big));
        }
        mSize = size;
        // Registers GalleryPhotoViewBinder for GalleryPhoto items and attaches the loaded data and
        // tap gesture to this pager.
        Loader.with(getContext())
                .register(GalleryPhoto.class, new GalleryPhotoViewBinder())
                .data(mList)
                .gesture(GestureListenerOptions.singleTap(new OnSingleTapListener<GalleryData>() {
                    @Override
                    public void onSingelTapConfirmed(View view, GalleryData item, int index) {
                        // Any confirmed tap on any page increments the shared counter before the
                        // click event is sent.
                        mClickCount++;
                        sendNativeEvent(EXTRA_TYPE_CLICK);
                    }
                }))
                .into(this);
        //延迟200ms触发，加载当前图片
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed bind passes through the same checks as page selection, so it is
                // skipped if no holder exists at the current item by then.
                startImageShow(getCurrentItem(), true);
            }
        }, 200);
        // Sent right after loading so JavaScript gets the new size and current index without
        // waiting for a page change.
        sendNativeEvent(EXTRA_TYPE_TURN_PAGE);
    }

    /**
     * Sends the event to this view's id under "topChange". Every event carries the current index,
     * size and click count, whatever its type.
     */
    public void sendNativeEvent(String type) {
        WritableMap event = Arguments.createMap();
        event.putString(EXTRA_TYPE, type);
        event.putInt(EXTRA_CURRENT_INDEX, getCurrentItem());
        event.putInt(EXTRA_SIZE, mSize);
        event.putInt(EXTRA_CLICK_COUNT, mClickCount);
        ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(
                this.getId(),
                "topChange",
                event);
    }
}
