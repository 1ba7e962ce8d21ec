/*
 * A Glide target that swaps a placeholder ImageSpan in a TextView for the loaded picture. The
 * caller builds it with the placeholder, its character range and the draw size, then gets the URL
 * from getSource and may cancel with clear. onResourceReady rewrites the view's text with the new
 * span and starts GIF playback.
 */
package com.nd.sdp.im.rich_msg_img_target;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nd.smartcan.content.CsManager;

import java.lang.ref.WeakReference;

public class ImageSpanTarget extends SimpleTarget<GlideDrawable> {
	/**
	 * Held weakly so a pending load does not keep the view alive; a cleared reference makes
	 * onResourceReady do nothing.
	 */
	private WeakReference<TextView> mTextView;

	private int mStart;
	private int mEnd;
	private String mSrc;
	private String mLocalMsgId;
	private String mMime;
	private ImageSpan mPlacedSpand;
	private int mWidth;
	private int mHeight;
	private int mSize;
	private String mServiceName;

	private Drawable.Callback mGifCallback;

	public ImageSpanTarget(ImageSpan span, TextView textView, int w, int h, String src, int start, int end, String mime, String localMsgId, int
			nSize, Drawable.Callback callback, String szServiceName) {
		super(w, h);
		mStart = start;
		mEnd = end;
		mTextView = new WeakReference<>(textView);
		mSrc = src;
		mMime = mime;
		mLocalMsgId = localMsgId;
		mPlacedSpand = span;
		mWidth = w;
		mHeight = h;
		mSize = nSize;
		mGifCallback = callback;
		mServiceName = szServiceName;
	}


	private String getFullImageUrl(String serviceUrl, String src, int nService) {
		// The third argument is the size: a GIF under 1 MiB gets 0, which requests the original
		// file; for example mime "gif" with mSize 500000 gives 0, while mSize 2000000 or mime
		// "png" keeps the size passed in.
		return IMStringUtils.getFullImageUrl(serviceUrl,src,(TextUtils.isEmpty(mMime) || !mMime.equalsIgnoreCase("gif") || mSize >= 1024 * 1024) ?
				nService :
				0);
	}

	public String getSource() {
		return getFullImageUrl(mServiceName,mSrc, CsManager.CS_FILE_SIZE.SIZE_160.getSize());
	}

	@Override
	public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
		if (resource == null) {
			return;
		}
		TextView textView = mTextView.get();
		if (textView == null) {
			return;
		}
		// ImageSpan draws the drawable at its bounds, so they are set to the target size first.
		resource.setBounds(0, 0, mWidth, mHeight);
		ImageSpan span = new ImageSpan(resource);

		CharSequence charSequence  = textView.getText();
		// The text is copied into a builder so its spans can be changed; the placeholder is found
		// by identity, and mStart and mEnd must still lie inside the current text.
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);

		spannableStringBuilder.removeSpan(mPlacedSpand);
		spannableStringBuilder.setSpan(span, mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannableStringBuilder);

		if (resource instanceof GifDrawable) {		//gif动画处理
			GifDrawable gifDrawable = (GifDrawable) resource;
			gifDrawable.setCallback(mGifCallback);
			gifDrawable.start();
		}
	}

	public void clear() {
		Glide.clear(this);
	}
}
