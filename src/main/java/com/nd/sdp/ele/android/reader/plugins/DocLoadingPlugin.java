/*
 * Loading-screen plugin: it shows its view when document loading starts, sets the raw progress
 * number as text, hides when loading completes, and finishes the player at once on failure. Its
 * text and image views exist only after onCreated.
 */
package com.nd.sdp.ele.android.reader.plugins;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.R;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.utils.InkDisplayUtil;

public class DocLoadingPlugin extends ReaderPlugin {

	protected TextView mTvProgress;
    protected ImageView mLoading;

	public DocLoadingPlugin(PluginContext context, PluginEntry pluginEntry) {
		super(context, pluginEntry);
	}

	@Override
	public void onCreated() {
		super.onCreated();
		mTvProgress = (TextView) findViewById(R.id.tv_progress);
        mLoading = (ImageView) findViewById(R.id.iv_loading);
        // On ink displays the loading image is hidden; elsewhere its background is set to the
        // loading drawable and started when that drawable is an animation.
        if(InkDisplayUtil.isInk()) {
            mLoading.setVisibility(View.GONE);
        } else {
            mLoading.setBackgroundResource(R.drawable.hy_rd_loading);
            Drawable background = mLoading.getBackground();
            if (background instanceof AnimationDrawable) {
                ((AnimationDrawable) background).start();
            }
        }

	}

	@Override
	public void onDocLoadingStart() {
		super.onDocLoadingStart();
		show();
	}

	@Override
	public void onDocLoadingFailed(Exception e) {
		super.onDocLoadingFailed(e);
		// 加载失败不提示，直接关闭播放器
        getPluginContext().finish();
	}

	@Override
	public void onDocLoadingComplete(Document document) {
		super.onDocLoadingComplete(document);
		hide();
	}

	@Override
	public void onDocLoading(int progress) {
		super.onDocLoading(progress);
		if (mTvProgress != null) {
			// Shows only the number, for example "42", with no unit added.
			mTvProgress.setText(String.valueOf(progress));
		}
	}
}
