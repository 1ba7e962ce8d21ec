/*
 * Manages a horizontal strip of avatar ImageViews keyed by user id inside a parent ViewGroup. init
 * must run before addView or removeView, since it supplies the context, the parent, the scroll
 * view and the Handler. Each addView inflates a view, caches it by id, appends it, loads the
 * avatar, sets its click listener and may schedule a scroll to the right end. clear cancels
 * pending scrolls and drops every reference.
 */
package com.nd.android.mycontact.common;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.nd.android.mycontact.R;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.smartcan.content.CsManager;

import java.util.HashMap;

public class BottomContent {

    /**
     * removeView leaves entries here; only clearCache and clear empty the map, so its size counts
     * every id added since then.
     */
    private HashMap<Long,ImageView> viewCache = new HashMap<Long, ImageView>();
    private ViewGroup parentView;
    private Context context ;
    private HorizontalScrollView scrollView;
    private Handler handler;

    public void init(Context context, ViewGroup parentView, HorizontalScrollView scrollView){
        this.context = context;
        this.parentView = parentView;
        this.scrollView = scrollView;
        handler = new Handler();
    }

    public void clearCache(){
        viewCache.clear();
    }

    public void removeAllView(){
        parentView.removeAllViews();
    }

    public void addView(long id,View.OnClickListener listener){
        ImageView view = createView();
        // Adding an id that is already cached replaces the cached view, while the older view stays
        // in the parent.
        viewCache.put(id,view);
        parentView.addView(view);
        try {
            // Avatar load errors are caught, so the view is still shown and still gets its click
            // listener.
            NDAvatarLoader.with(view.getContext()).forceSize(CsManager.CS_FILE_SIZE.SIZE_80.getSize()).uid(id).into(view);
        }catch (Exception e){
            e.printStackTrace();
        }
        view.setOnClickListener(listener);
        scrollToRight();
    }

    public void removeView(long id){
        try {
            ImageView view = viewCache.get(id);
            if (view != null) {
                // Ids that were never added, or were cleared from the cache, are ignored.
                parentView.removeView(view);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private ImageView createView(){
        return (ImageView) LayoutInflater.from(context)
                .inflate(R.layout.tree_bottom_content_avatar, parentView, false);
    }

    public void scrollToRight(){
        // Scrolls only once more than three ids are cached; the scroll runs on the handler 200 ms
        // later.
        if(scrollView != null && viewCache.size() > 3){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_RIGHT);
                }
            }, 200);
        }
    }

    public void clear(){
        if (handler != null) {
            // Removing every pending callback drops a queued scroll that would otherwise read
            // scrollView after it is set to null below.
            handler.removeCallbacksAndMessages(null);
        }
        context = null;
        parentView = null;
        scrollView = null;
        handler = null;
        viewCache.clear();
    }
}
