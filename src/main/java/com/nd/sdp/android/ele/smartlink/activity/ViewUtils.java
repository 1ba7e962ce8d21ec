/*
 * Builds the loading StateView for a screen and chooses between an animated GIF layout and a
 * static loading layout from AppFactoryConfWrapper.getIsLoadGif(). The optional shadowView gets a
 * transparent background in GIF mode and the shadow colour otherwise. A null context logs a
 * warning and yields null, so callers must allow for a missing StateView.
 */
package com.nd.sdp.android.ele.smartlink.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.sdp.android.ele.smartlink.R;
import com.nd.sdp.android.ele.smartlink.utils.AppFactoryConfWrapper;
import com.nd.sdp.android.ele.state.view.LoadingView;
import com.nd.sdp.android.ele.state.view.StateView;
import com.nd.smartcan.core.restful.LogHandler;

public class ViewUtils {

    private static final String TAG = "ViewUtils";

    public static StateView getLoadingStateView(final Context context, View shadowView) {
        if(context == null) {
            LogHandler.w(TAG, "getLoadingStateView, context is null");
            return null;
        }

        // The flag is read on every call, so each new view follows the current configuration.
        if(AppFactoryConfWrapper.getIsLoadGif()) {
            if(shadowView != null) {
                shadowView.setBackgroundColor(Color.TRANSPARENT);
            }

            View loadingView = LayoutInflater.from(context).inflate(R.layout.ele_sl_layout_loading_gif, null);
            final ImageView iv = (ImageView) loadingView.findViewById(R.id.iv_loading);

            // The GIF is loaded into the ImageView on each show and its drawable is cleared on
            // hide, so the animation is not kept running while hidden and starts again on the next
            // show.
            return new LoadingView(loadingView) {

                @Override
                public void hide() {
                    super.hide();
                    iv.setImageDrawable(null);
                }

                @Override
                public void show() {
                    super.show();
                    // DiskCacheStrategy.SOURCE keeps the source data of the raw GIF in Glide's
                    // disk cache for later shows.
                    Glide.with(context)
                            .load(R.raw.ele_sl_loading)
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(iv);
                }
            };

        }else {
            // Only done when a shadow view was supplied; a null shadowView is skipped in both
            // branches.
            if(shadowView != null) {
                shadowView.setBackgroundColor(context.getResources().getColor(R.color.ele_sl_bg_shadow));
            }

            View loadingView = LayoutInflater.from(context).inflate(R.layout.ele_sl_layout_loading, null);
            // The static layout uses the base LoadingView with no show or hide overrides.
            return new LoadingView(loadingView);
        }
    }
}
