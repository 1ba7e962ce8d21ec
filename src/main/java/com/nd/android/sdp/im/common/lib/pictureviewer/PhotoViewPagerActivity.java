/*
 * Opens a full-screen, swipeable viewer over a list of image URLs. Callers use the
 * startPhotoViewer overloads, which pack the URL list, the start index and the long-click options
 * into Intent extras. onCreate reads those extras back, passes them to PhotoViewPager, and sets up
 * at most one long-click behaviour, with an OnImageLongClick class taking precedence over the jump
 * flag. Tapping a photo closes the activity.
 */
package com.nd.android.sdp.im.common.lib.pictureviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nd.android.sdp.im.common.lib.R;

import java.io.Serializable;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewPagerActivity extends Activity implements PhotoViewAttacher.OnViewTapListener {
	public static final String PARAM_URLS = "urls";
	public static final String PARAM_POSITION = "position";
	private static final String PARAM_NEED_LONG_CLICK_JUMP = "need_long_click_jump";
	private static final String PARAM_ON_LONG_CLICK_ACTION = "long_click_action";

	/**
	 * Opens the viewer with no long-click handling.
	 */
	public static void startPhotoViewer(Context context, ArrayList<String> urls, int position) {
		startPhotoViewer(context, urls, position, false);
	}

	public static void startPhotoViewer(Context context, ArrayList<String> urls, int position, boolean needLongClickJump) {
		startPhotoViewer(context, urls, position, needLongClickJump, null);
	}

	/**
	 * The action travels as a Class, which is Serializable, rather than as an instance. onCreate
	 * creates the instance by reflection, so the class needs an accessible no-argument
	 * constructor.
	 */
	public static void startPhotoViewer(Context context, ArrayList<String> urls, int position, boolean needLongClickJump, Class<? extends OnImageLongClick> longClickAction) {
		Intent intent = new Intent(context, PhotoViewPagerActivity.class);
		intent.putExtra(PARAM_URLS, urls);
		intent.putExtra(PARAM_POSITION, position);
		intent.putExtra(PARAM_NEED_LONG_CLICK_JUMP, needLongClickJump);
		// When this extra is absent, onCreate falls back to the jump flag.
		if (longClickAction != null) {
			intent.putExtra(PARAM_ON_LONG_CLICK_ACTION, longClickAction);
		}
		context.startActivity(intent);
	}

	PhotoViewPager mVpImage;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imcommon_activity_photoviewpager);
		mVpImage = (PhotoViewPager) findViewById(R.id.vpImage);
		Intent intent = getIntent();
		ArrayList<String> urlUris = intent.getStringArrayListExtra(PARAM_URLS);
		// If the position extra is missing, the viewer starts at index 0.
		mVpImage.init(urlUris, intent.getIntExtra(PARAM_POSITION, 0));
		mVpImage.setOnPhotoViewTapListener(this);

		Serializable longClickAction = getIntent().getSerializableExtra(PARAM_ON_LONG_CLICK_ACTION);
		if (longClickAction != null) {
			Class<OnImageLongClick> longClickClass = (Class) longClickAction;
			try {
				// If newInstance fails, the exception is only printed and no long-click listener
				// is set; the jump flag is not checked in that case either.
				final OnImageLongClick onLongClickListener = longClickClass.newInstance();
				mVpImage.setOnPhotoLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// img stays null unless the pressed view is an ImageView holding a
						// BitmapDrawable, so implementations must handle a null bitmap.
						Bitmap img = null;
						if (v instanceof ImageView) {
							Drawable drawable = ((ImageView) v).getDrawable();
							if (drawable != null && drawable instanceof BitmapDrawable) {
								img = ((BitmapDrawable) drawable).getBitmap();
							}
						}
						onLongClickListener.onLongClick(v, mVpImage.getCurrentUrl(), img);
						// Returning true consumes the long press.
						return true;
					}
				});
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} else if (intent.getBooleanExtra(PARAM_NEED_LONG_CLICK_JUMP, false)) {
			mVpImage.setOnPhotoLongClickListener(PhotoViewPager.getJumpWebViewLongClickListener(mVpImage));
		}
	}

	/**
	 * Any single tap on a photo closes the viewer.
	 */
	@Override
	public void onViewTap(View view, float x, float y) {
		finish();
	}

	/**
	 * Implementations are created through Class.newInstance in onCreate, so they need a public
	 * no-argument constructor.
	 */
	public interface OnImageLongClick {
		void onLongClick(View v, String currentUrlUri, Bitmap currentBitmap);
	}
}
