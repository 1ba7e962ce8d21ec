/*
 * Supplies the gallery pager with a return transition into the chat image grid, so a full-screen
 * picture can animate back to its thumbnail. getTransitions registers a detach listener on the
 * pager and builds a GestureTransitions from the grid RecyclerView. It uses a tracker that maps
 * each pager position to the matching on-screen grid cell. The mapping goes from pager adapter
 * item to its local message id, then to the visible child whose tag holds a PictureKeyMessage with
 * that picture id, then to that child's iv_img view.
 */
package com.nd.module_im.im.chatImage;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.transition.GestureTransitions;
import com.alexvasilkov.gestures.transition.internal.FromRecyclerViewListener;
import com.alexvasilkov.gestures.transition.tracker.SimpleTracker;
import com.nd.module_im.R;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.IChatGalleryData;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.TransitionCreator;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;

public class ChatImageListTransitionCreator implements TransitionCreator{

    //实际显示的recyclerView,而不是padp中的viewList
    private RecyclerView mRecyclerView;

    public ChatImageListTransitionCreator(RecyclerView actualShowRecyclerView) {
        mRecyclerView = actualShowRecyclerView;
    }

    @Override
    public GestureTransitions<Integer> getTransitions(final GalleryPager galleryPager) {
        galleryPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // When the pager leaves the window, the grid is made visible again if it was left
                // hidden, so the list does not stay invisible after the full-screen view closes.
                if (mRecyclerView.getVisibility() != View.VISIBLE) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

    	return GestureTransitions.from(new FromRecyclerViewListener<Integer>(mRecyclerView,
                new SimpleTracker() {
                    @Override
                    protected View getViewAt(int rawPosition) {
                        // Only children currently attached to the RecyclerView are searched, so a
                        // cell scrolled off screen yields null and the tracker has no view to
                        // animate to.
                        int count = mRecyclerView.getChildCount();

                        ViewPager pager = galleryPager.getViewPager();
                        if (pager == null) {
                            return null;
                        }
                        PagerAdapter adapter = pager.getAdapter();

                        List<GalleryData> items = null;

                        // Items are only reachable through a RecyclePagerAdapter; any other
                        // adapter leaves items null, and the position check below then returns
                        // null.
                        if (adapter instanceof  RecyclePagerAdapter){
                            RecyclePagerAdapter recyclePagerAdapter = (RecyclePagerAdapter)adapter;
                            items = recyclePagerAdapter.getDatas();
                        }

                        if (items == null || rawPosition < 0 || rawPosition >= items.size()) {
                            return null;
                        }

                        GalleryData item = items.get(rawPosition);

                        String msgId = null;

                        // Only IChatGalleryData items carry a local message id; any other item, or
                        // an empty id, ends the lookup with null.
                        if (item instanceof IChatGalleryData){
                            IChatGalleryData chatGalleryData = (IChatGalleryData)item;
                            msgId = chatGalleryData.getLocalMsgId();
                        }

                        if (TextUtils.isEmpty(msgId)) {
                            return null;
                        }

                        for (int i = 0; i < count; i ++) {
                            View childView = mRecyclerView.getChildAt(i);

                            // The tag is the PictureKeyMessage that the provider's bind step
                            // stores on each grid cell; the loop ends with null at the first child
                            // that has no such tag.
                            Object o = childView.getTag(R.id.chat_id_chat_image_list_data);
                            if (o == null) {
                                return null;
                            }

                            PictureKeyMessage tag = (PictureKeyMessage) o;

                            // A cell matches when its picture id equals the gallery item's local
                            // message id, and the thumbnail ImageView inside that cell is the
                            // transition target.
                            if (msgId.equals(tag.getPictureId())) {
                                return childView.findViewById(R.id.iv_img);
                            }
                        }
                        return null;
                    }
                }, false));
    }
}
