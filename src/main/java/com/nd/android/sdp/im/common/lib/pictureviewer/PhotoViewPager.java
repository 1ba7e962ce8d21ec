/*
 * Shows a swipeable gallery of image URLs, one page per URL, loaded through the shared Universal
 * Image Loader. init hands the URL list to ImagePagerAdapter, which inflates a page per position
 * and wraps it in a StaticHolder. The holder starts the load and shows percentage progress; once
 * the image arrives it enables zoom and the save and delete buttons. The pager and the adapter
 * share one list object, so removePictureFromView changes what the adapter counts, and
 * getItemPosition forces the pages to rebuild. Button images, visibility and colors come from XML
 * attributes, and callers can hook taps, long clicks and deletion.
 */
package com.nd.android.sdp.im.common.lib.pictureviewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.androidprogresslayout.ProgressLayout;
import com.nd.android.sdp.im.common.lib.R;
import com.nd.android.sdp.im.common.lib.Utils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 用于显示大图的ViewPager
 * 
 */
public class PhotoViewPager extends ViewPager {
	private static final String EXT_JPG = ".jpg";
	private static final String EXT_GIF = ".gif";
	/**
	 * The visibility attributes index into this array: 0 is VISIBLE, 1 is INVISIBLE and 2 is GONE.
	 */
	private static final int[] VISIBILITY_FLAGS = new int[] { View.VISIBLE, View.INVISIBLE, View.GONE };
	
	private ImagePagerAdapter mImagePagerAdapter;
	
	private final int mDrawableBtnSave;
	private final int mDrawableBtnDelete;
	private int mBtnSaveVisibility;
	private int mBtnDeleteVisibility;
	private final int mBackgroundColor;
	private final int mInfoTextColor;
	
	private OnDeleteListener mOnDeleteClickListener;
	private PhotoViewAttacher.OnViewTapListener mOnViewTapListener;
	private android.view.View.OnLongClickListener mOnLongClickListener;
	
	private ArrayList<String> mUrls;
	
	private DisplayImageOptions mOptions;

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// The process-wide loader is configured only if nothing has initialized it yet; an
		// existing configuration, including its disk cache naming, is kept.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
					.threadPriority(Thread.NORM_PRIORITY - 2)

					// 同一张图片不在内存中缓存多种尺寸
					.denyCacheImageMultipleSizesInMemory()

					// 使用url的MD5值当做文件名
					.discCacheFileNameGenerator(new Md5FileNameGenerator())

					// 以弱引用缓存内存中的图片，尽量节约内存
					.memoryCache(new WeakMemoryCache())

					// 图片加载过程中，LIFO表示后进先出，FIFO表示先进先出
					.tasksProcessingOrder(QueueProcessingType.LIFO)

					.build();
			ImageLoader.getInstance().init(config);
		}
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PhotoViewPager);
		mDrawableBtnSave = a.getResourceId(R.styleable.PhotoViewPager_imcommonPhotoViewBtnSave, R.drawable.imcommon_btn_image_save);
		mDrawableBtnDelete = a.getResourceId(R.styleable.PhotoViewPager_imcommonPhotoViewBtnDelete, R.drawable.imcommon_btn_delete);
		// The attribute must be 0 to 2; any other value indexes past VISIBILITY_FLAGS and throws.
		mBtnSaveVisibility = VISIBILITY_FLAGS[a.getInt(R.styleable.PhotoViewPager_imcommonPhotoViewBtnSaveVisibility, 0)];
		mBtnDeleteVisibility = VISIBILITY_FLAGS[a.getInt(R.styleable.PhotoViewPager_imcommonPhotoViewBtnDeleteVisibility, 0)];
		// The color attributes are read as resource ids and resolved here. They default to a black
		// background and white text.
		mBackgroundColor = getResources().getColor(a.getResourceId(R.styleable.PhotoViewPager_imcommonBackgroundColor, android.R.color.black));
		mInfoTextColor = getResources().getColor(a.getResourceId(R.styleable.PhotoViewPager_imcommonTextColor, android.R.color.white));
		a.recycle();
		
		mOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.imcommon_default)
				.showImageForEmptyUri(R.drawable.imcommon_default)
				.showImageOnFail(R.drawable.imcommon_default)
				.cacheOnDisk(true)
				.writeLog(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
		
		// Sets a 10-pixel gap between adjacent pages.
		setPageMargin(10);

	}

	public void setOnPhotoViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
		mOnViewTapListener = listener;
	}
	
	public void setOnDeleteClickListener(OnDeleteListener listener) {
		mOnDeleteClickListener = listener;
	}
	
	public void setOnPhotoLongClickListener(OnLongClickListener listener) {
		mOnLongClickListener = listener;
	}
	
	/**
	 * The same list object is kept here and in the adapter, so a URL removed through
	 * removePictureFromView also shrinks the adapter's count.
	 */
	public void init(ArrayList<String> urls, int position) {
		mUrls = urls;
		mImagePagerAdapter = new ImagePagerAdapter(urls);
		setAdapter(mImagePagerAdapter);
		setCurrentItem(position);
	}
	
	public void saveCurrentPhoto() {
		int currentItem = getCurrentItem();
		// Only an image already in the disk cache can be saved; nothing is downloaded here.
		File downPic = DiskCacheUtils.findInCache(mUrls.get(currentItem), ImageLoader.getInstance().getDiskCache());

		if (downPic == null || !downPic.exists()) {
			Toast.makeText(getContext(), R.string.imcommon_pic_not_dowloadyet, Toast.LENGTH_SHORT).show();
			return;
		}
		
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		String ext = Utils.isGifFile(downPic.getAbsolutePath()) ? EXT_GIF : EXT_JPG;
		// The copy is named after the cache file plus .gif or .jpg, chosen by Utils.isGifFile.
		// When this class set up the loader, that name is the MD5 of the URL.
		File outFile = new File(dir, downPic.getName() + ext);
		Utils.copyfile(downPic, outFile, true);
		
		// Tells the media scanner about the new file so that gallery apps can list it.
		Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		media.setData(Uri.fromFile(outFile));
		getContext().sendBroadcast(media);
		
		Toast.makeText(getContext(), R.string.imcommon_save_complete, Toast.LENGTH_LONG).show();
	}
	
	public String getCurrentUrl() {
		// Assumes init has run and the current index is within the list; otherwise get throws.
		return mUrls.get(getCurrentItem());
	}
	
	public void removePictureFromView(String url) {
		mUrls.remove(url);
		// Because getItemPosition returns POSITION_NONE, this rebuilds every live page rather than
		// only shifting them.
		mImagePagerAdapter.notifyDataSetChanged();
		EventBus.getDefault().post(new DeletePhtotoEvent(url));
		// With the last URL removed, the hosting context is finished if it is an Activity.
		if(mUrls.isEmpty() && getContext() instanceof Activity) {
			((Activity)getContext()).finish();
		}
	}
	
	public void setBtnDeleteVisibility(boolean visible) {
		// true maps to VISIBLE and false to GONE; INVISIBLE cannot be chosen through this method.
		mBtnDeleteVisibility = visible ? VISIBILITY_FLAGS[0] : VISIBILITY_FLAGS[2];
		
		// Existing pages are updated directly; pages created later read the stored value when
		// their image finishes loading.
		int childCount = getChildCount();
		for(int i = 0; i < childCount; i++) {
			getChildAt(i).findViewById(R.id.btnDelete).setVisibility(mBtnDeleteVisibility);
		}
	}
	
	public void setBtnSaveVisibility(boolean visible) {
		mBtnSaveVisibility = visible ? VISIBILITY_FLAGS[0] : VISIBILITY_FLAGS[2];
		
		int childCount = getChildCount();
		for(int i = 0; i < childCount; i++) {
			getChildAt(i).findViewById(R.id.btnSave).setVisibility(mBtnSaveVisibility);
		}
	}

	private class ImagePagerAdapter extends PagerAdapter {

		private ArrayList<String> mUrls;

		public ImagePagerAdapter(ArrayList<String> urls) {
			mUrls = urls;
		}

		@Override
		public int getCount() {
			// Reports no pages before a list has been supplied.
			return mUrls == null ? 0 : mUrls.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			String url = mUrls.get(position);
			
			// The page is inflated without a parent and added to the container by hand; the
			// returned view is the key that isViewFromObject later compares.
			View rootView = LayoutInflater.from(getContext()).inflate(R.layout.imcommon_pager_image, null);
			// The holder is not stored; it stays reachable through the click and loading listeners
			// it registers.
			new StaticHolder(rootView, url);
			
			view.addView(rootView);
			return rootView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View v = (View) object;
			container.removeView(v);
			ImageView imageView = (ImageView) v.findViewById(R.id.ivImage);
			// Stops any pending load into this ImageView so that a late result does not land on a
			// removed page.
			ImageLoader.getInstance().cancelDisplayTask(imageView);
			
			Drawable d = imageView.getDrawable();
			// GIF drawables are recycled as soon as their page leaves, to release their decoder
			// memory.
			if (d instanceof GifDrawable) {
				((GifDrawable)d).recycle();
			}
		}
		
		@Override
		public int getItemPosition(Object object) {
			// On notifyDataSetChanged, every page is treated as gone, so after a removal the pages
			// are rebuilt at their new positions.
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View v, Object obj) {
			return obj == v;
		}

	}

	/**
	 * Binds one page's views to its URL and serves as that page's click, loading and progress
	 * listener.
	 */
	class StaticHolder implements OnClickListener, ImageLoadingListener, ImageLoadingProgressListener {
		ProgressLayout pl;
		ImageView ivImage;
		private final ImageButton btnSave;
		private final ImageButton btnDelete;
		TextView tvProgress;
		private final View rootView;
		private final String mUrl;
		
		public StaticHolder(View rootView, String url) {
			mUrl = url;
			this.rootView = rootView;
			pl = (ProgressLayout) rootView.findViewById(R.id.progress_layout);
			ivImage = (ImageView) rootView.findViewById(R.id.ivImage);
			btnSave = (ImageButton) rootView.findViewById(R.id.btnSave);
			btnDelete = (ImageButton) rootView.findViewById(R.id.btnDelete);
			
			btnSave.setOnClickListener(this);
			ivImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			tvProgress = (TextView) rootView.findViewById(R.id.tvProgress);
			
			//处理可配置内容
			btnSave.setImageResource(mDrawableBtnSave);
			btnDelete.setImageResource(mDrawableBtnDelete);
			btnDelete.setOnClickListener(this);
			
			// This holder is passed as both the loading listener and the progress listener.
			Utils.displayImage(ivImage, url, mOptions, this, this);
			
			pl.getChildAt(0).setBackgroundColor(mBackgroundColor);
			
			((TextView)pl.findViewWithTag("ProgressLayout.TAG_ERROR")).setTextColor(mInfoTextColor);
			tvProgress.setTextColor(mInfoTextColor);

			// A click on the progress layout finishes the hosting Activity; see onClick.
			pl.setOnClickListener(this);
		}
		
		@Override
		public void onClick(View clickedView) {
			if (clickedView == btnSave) {
				saveCurrentPhoto();
			} else if (clickedView == btnDelete) {
				deletePicture();
				
			} else if (clickedView == pl) {
				if (getContext() instanceof Activity) {
					((Activity)getContext()).finish();
				}
			}
		}

		private void deletePicture() {
			AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
			dialog.setMessage(R.string.imcommon_delete_confirm).setPositiveButton(R.string.imcommon_confirm,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							// A registered OnDeleteListener takes over deletion entirely. Without
							// one, the page fades out and only then is its URL removed.
							if (mOnDeleteClickListener != null) {
								mOnDeleteClickListener.onDelete(mUrl);
							} else {
								Animation anim = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
								anim.setAnimationListener(new Animation.AnimationListener() {
									
									@Override
									public void onAnimationStart(Animation animation) {}
									
									@Override
									public void onAnimationRepeat(Animation animation) {}
									
									@Override
									public void onAnimationEnd(Animation animation) {
										// Removing only after the fade ends lets the animation
										// finish on this page before notifyDataSetChanged rebuilds
										// the pages.
										removePictureFromView(mUrl);
									}
								});
								rootView.startAnimation(anim);
							}
						}
					}).setNegativeButton(R.string.imcommon_cancel, null).show();
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			pl.showProgress();
			tvProgress.setText("0%");
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			pl.showErrorText(getContext().getString(R.string.imcommon_load_failed));
			tvProgress.setVisibility(View.GONE);
			
			// In the error state no PhotoViewAttacher exists, so the long-click listener is set on
			// the layout instead.
			pl.setOnLongClickListener(mOnLongClickListener);
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			pl.showContent();
			// Zoom and tap handling are attached only once the bitmap is in place, and the buttons
			// below become visible at that same point.
			PhotoViewAttacher attacher = new PhotoViewAttacher(ivImage);
			attacher.update();
			
			attacher.setOnViewTapListener(mOnViewTapListener);
			attacher.setOnLongClickListener(mOnLongClickListener);
			btnSave.setVisibility(mBtnSaveVisibility);
			btnDelete.setVisibility(mBtnDeleteVisibility);
			tvProgress.setVisibility(View.GONE);
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {

		}

		@Override
		public void onProgressUpdate(String imageUri, View view, int progress, int max) {
			// A max of 0 is skipped to avoid dividing by zero. Example: 512 of 2048 shows 25%.
			if (max != 0) {
				tvProgress.setText(progress * 100 / max + "%");
			}
		}

		@Override
		public void onLoadingProgress(long bytesProcessed, long totalBytes) {
		}

	}
	
	/**
	 * removePictureFromView posts this on the default EventBus, carrying the removed URL.
	 */
	public static class DeletePhtotoEvent {
		public String url;
		
		public DeletePhtotoEvent(String url) {
			super();
			this.url = url;
		}
	}
	
	public interface OnDeleteListener {
		public void onDelete(String url);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// IllegalArgumentException and ArrayIndexOutOfBoundsException from the base class are
		// swallowed and reported as not intercepted, so the event still goes on to the page.
		try{
			return super.onInterceptTouchEvent(event);
		}catch(IllegalArgumentException e){
			return false;
		} catch (ArrayIndexOutOfBoundsException e) {
			return false;
		}
	}
	
	/**
	 * 返回一个跳转至浏览器的长按事件，当前图片地址不是http时不执行任何操作
	 */
	public static OnLongClickListener getJumpWebViewLongClickListener(final PhotoViewPager pPhotoViewPager) {
		return new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				try {
					// Only URLs that ImageDownloader.Scheme classifies as HTTP open a viewer;
					// every other scheme does nothing.
					if(ImageDownloader.Scheme.ofUri(pPhotoViewPager.getCurrentUrl()) == ImageDownloader.Scheme.HTTP) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(pPhotoViewPager.getCurrentUrl()));
						v.getContext().startActivity(intent);
					}
				} catch (ActivityNotFoundException e) {}
				
				// The long click is always consumed, and a missing activity to handle the URL is
				// silently ignored.
				return true;
			}
		};
	}
}
