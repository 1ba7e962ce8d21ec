/*
 * A Glide ViewTarget that puts drawables into a gallery ViewAdapter. onLoadStarted records the
 * start time, and clearing or failing resets it to 0. When the result arrives, a load that took
 * under 150 ms, or has no recorded start, is shown without animation. Any drawable set directly is
 * also started, so animated images begin to play.
 */
package com.nd.sdp.android.common.ui.gallery.page.image.loader.glide;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.ViewAdapter;
import com.nd.sdp.android.gallery.logger.GalleryLogger;

public class ProgressImageTarget extends ViewTarget<View, GlideDrawable>{
    private final GlideAnimation.ViewAdapter mView;
	/**
	 * The threshold is in milliseconds, measured against SystemClock.uptimeMillis.
	 */
	private static final long NO_ANIMATION_INTERVAL = 150;
	private long startTime =0;
	
	protected ProgressImageTarget(ViewAdapter view) {
		super(view.getView());
		this.mView = new GallleryViewAdapter(view);
	}
    
	@Override
	public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        startTime = 0;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        startTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        startTime = 0;
        this.mView.setDrawable(errorDrawable);
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // When startTime is 0 this difference is meaningless, so the check below treats that case
        // as a fast load. For example, a start at 1000 and ready at 1100 gives 100 ms, which is
        // under 150, so the animation is dropped.
        long requestTime = SystemClock.uptimeMillis() - startTime;
        GalleryLogger.i("ResourceReady:" + requestTime);
        // 加载过快时不播放动画
        if(startTime == 0  || requestTime < NO_ANIMATION_INTERVAL) {
        	startTime = 0;
        	glideAnimation = null;
        }
        // The drawable is set here when there is no animation or when the animation did not set
        // the drawable itself. start() plays an animated drawable.
        if(glideAnimation == null || !glideAnimation.animate(resource, mView)){
			GalleryLogger.i("setDrawable");
			this.mView.setDrawable(resource);
			resource.start();
		}
    }
    
    /**
     * Bridges the gallery ViewAdapter to Glide's animation ViewAdapter, so Glide animations can
     * read and set the drawable through the gallery adapter.
     */
    private class GallleryViewAdapter implements GlideAnimation.ViewAdapter {
    	private final ViewAdapter mGalleryViewAdapter;
    	
    	public GallleryViewAdapter(ViewAdapter viewAdapter) {
    		this.mGalleryViewAdapter = viewAdapter;
    	}
		
		@Override
		public View getView() {
			return mGalleryViewAdapter.getView();
		}

		@Override
		public Drawable getCurrentDrawable() {
			return mGalleryViewAdapter.getCurrentDrawable();
		}

		@Override
		public void setDrawable(Drawable drawable) {
			mGalleryViewAdapter.setDrawable(drawable);
		}
    }
}
