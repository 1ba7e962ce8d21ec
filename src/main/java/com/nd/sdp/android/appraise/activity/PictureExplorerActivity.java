/*
 * Full-screen picture viewer. launch passes a list of picture paths or URLs and a start index.
 * onCreate reads them and binds a ViewPager whose adapter builds one page per entry, and an
 * "n/total" title follows the page being scrolled. Entries not starting with "http" are treated as
 * local file paths and turned into a provider URI. Entries ending in ".gif" load into a plain
 * ImageView with no disk cache, others into a PictureView with source caching. Tapping any page
 * toggles the title bar, and Glide requests pause and resume with the activity.
 */
package com.nd.sdp.android.appraise.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.android.file.provider.NdFileProvider;
import com.nd.android.pictureview.PictureView;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.utils.ContextUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片浏览界面
 */
public class PictureExplorerActivity extends AppCompatActivity {

	private static final String TAG = "PictureExplorerActivity";
	// 待预览的图片
	public static final String EXTRA_PICTURE_URLS = "EXTRA_PICTURE_URLS";
	// 预览的图片的索引
	public static final String EXTRA_PICTURE_INDEX = "EXTRA_PICTURE_INDEX";

	private ArrayList<String> mPictureUrlList;
	private int mPictureIndex = 0;
	private ViewPager mPicturePager;
	/**
	 * The adapter reads mPictureUrlList when called; it is attached only after onCreate has
	 * checked the list is non-null and non-empty.
	 */
	private PagerAdapter mPicturePagerAdapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return mPictureUrlList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			String imageUrl = mPictureUrlList.get(position);
			//将已经存贮的地址转换成能识别的地址
			if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http")) {
				imageUrl = getDecodeUrl(container.getContext(), imageUrl);
			}
			// getFileType returns null when there is no dot, and equalsIgnoreCase(null) is false,
			// so such entries use the PictureView branch; "a/b.GIF" gives "GIF" and matches.
			if ("gif".equalsIgnoreCase(getFileType(imageUrl))) {
				Uri.parse(imageUrl);
				// Inflated with a null parent, so layout params are set by hand to fill the page.
				ImageView image = (ImageView) getLayoutInflater().inflate(R.layout.apc_item_gif, null);
				image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				Glide.with(PictureExplorerActivity.this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.apc_ic_image_loading).into(image);
				image.setOnClickListener(mOnClickListener);
				container.addView(image);
				return image;
			}else {
				PictureView image = new PictureView(PictureExplorerActivity.this);
				image.enable();
				image.setFocusable(true);
				image.setClickable(true);
				image.setOnClickListener(mOnClickListener);
				Log.d(TAG, "--待显示的图片url：" + imageUrl);
				Glide.with(PictureExplorerActivity.this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.apc_ic_image_loading).into(image);
				container.addView(image);
				return image;
			}

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The page object is the view itself, which is why isViewFromObject can compare by
			// identity.
			container.removeView((View)object);
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}
	};

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// One listener is shared by every page, so a tap on any picture toggles the same title
			// bar.
			if (mTitleBarView.getVisibility() == View.GONE) {
				mTitleBarView.setVisibility(View.VISIBLE);
			} else {
				mTitleBarView.setVisibility(View.GONE);
			}
		}
	};


	/**
	 * The index is not range-checked here; it becomes the pager position and the title number.
	 */
	public static void launch(Context context, ArrayList<String> pictureUrlList, int pictureIndex) {
		Intent intent = new Intent();
		intent.setClass(context, PictureExplorerActivity.class);
		intent.putStringArrayListExtra(EXTRA_PICTURE_URLS, pictureUrlList);
		intent.putExtra(EXTRA_PICTURE_INDEX, pictureIndex);
		if(ContextUtil.getActivity(context)==null){
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	private View mTitleBarView;
	private TextView mTitleTextView;
	private ImageView mBackImageView;
	private RequestManager mGifGlide;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.apc_activity_picture_explorer);
		// Zero animation ids turn off the open transition.
		overridePendingTransition(0,0);
		mTitleBarView = findViewById(R.id.layout_title_bar);
		mTitleBarView.setBackgroundColor(this.getResources().getColor(R.color.apc_picture_browser_titlebar));
		mTitleTextView = (TextView) findViewById(R.id.tv_title);
		mTitleTextView.setTextColor(this.getResources().getColor(R.color.apc_color7));

		View submitView = findViewById(R.id.tv_submit);
		submitView.setVisibility(View.GONE);

		mBackImageView = (ImageView) findViewById(R.id.iv_back);
		mBackImageView.setImageResource(R.drawable.apc_ic_arrow_left_whit);
		mBackImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mPictureUrlList = getIntent().getStringArrayListExtra(EXTRA_PICTURE_URLS);
		mPictureIndex = getIntent().getIntExtra(EXTRA_PICTURE_INDEX, 0);
		// Without the list extra the activity finishes, and the return stops further setup.
		if (mPictureUrlList == null) {
			finish();
			return;
		}

		mGifGlide = Glide.with(this);

		// The title is 1-based: index 0 of a 5-item list shows "1/5".
		mTitleTextView.setText(""+(mPictureIndex+1)+"/"+mPictureUrlList.size());

		// An empty list leaves the pager with no adapter, so only the title bar is shown.
		if (mPictureUrlList == null || mPictureUrlList.size() <= 0) {	// 无需要预览的图片
			return;
		}

		mPicturePager = (ViewPager) findViewById(R.id.pager);
		mPicturePager.setAdapter(mPicturePagerAdapter);
		mPicturePager.setCurrentItem(mPictureIndex);
		mPicturePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// onPageScrolled reports the leftmost visible page during a drag, so the number
				// can change before the swipe settles.
				mTitleTextView.setText(""+(position+1)+"/"+mPictureUrlList.size());
			}

			@Override
			public void onPageSelected(int i) {

			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}

	/**
	 * Builds a file-provider URI for the local path and returns it percent-decoded as a string,
	 * which Glide then loads.
	 */
	public static String getDecodeUrl(Context context, String fileName) {
		Uri uri = NdFileProvider.getProviderUriForFile(context, new File(fileName));
		return Uri.decode(uri.toString());
	}

	/**
	 * Returns the text after the last dot with its case kept: "x.tar.gz" gives "gz", "/a.b/c"
	 * gives "b/c", and a path with no dot gives null.
	 */
	public static String getFileType(String path) {
		int point = path.lastIndexOf(".");
		if (point != -1) {
			return path.substring(point + 1);
		} else {
			return null;
		}
	}

    @Override
    protected void onResume() {
        super.onResume();
	    // Restarts the loads that onPause paused.
	    Glide.with(this).resumeRequests();
    }

	@Override
	protected void onPause() {
		super.onPause();
		Glide.with(this).pauseRequests();
	}

}
