package com.nd.sdp.im.message_ext.rich_tip;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.lang.ref.WeakReference;

/**
 * 富文本提示中的一张图片：载入后替换占位的 ImageSpan
 */
public class RichTipImage extends SimpleTarget<GlideDrawable> {

	private final ImageSpan mPlaceholder;
	private final WeakReference<TextView> mTextView;
	private final int mWidth;
	private final int mHeight;
	private final String mUrl;
	private final int mStart;
	private final int mEnd;
	private final String mMime;

	public RichTipImage(ImageSpan placeholder, TextView textView, int width, int height, String url, int start, int end,
						String mime) {
		super(width, height);
		mPlaceholder = placeholder;
		mTextView = new WeakReference<>(textView);
		mWidth = width;
		mHeight = height;
		mUrl = url;
		mStart = start;
		mEnd = end;
		mMime = mime;
	}

	public String getUrl() {
		return mUrl;
	}

	public String getMime() {
		return mMime;
	}

	@Override
	public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
		TextView textView = mTextView.get();
		if (resource == null || textView == null) {
			return;
		}
		CharSequence text = textView.getText();
		if (mEnd > text.length()) {
			return;
		}
		resource.setBounds(0, 0, mWidth, mHeight);
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		ssb.removeSpan(mPlaceholder);
		ssb.setSpan(new ImageSpan(resource, ImageSpan.ALIGN_BASELINE), mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(ssb);
	}

	/**
	 * 取消未完成的载入
	 */
	public void cancel() {
		Glide.clear(this);
	}
}
