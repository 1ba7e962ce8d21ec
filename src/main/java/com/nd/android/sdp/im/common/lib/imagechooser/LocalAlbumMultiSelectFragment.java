/*
 * Presents a local image picker with two views. The first is an album list whose header is a grid
 * of recent images, and its first tile opens the camera. The second is a grid of one album's
 * images. The selected paths are kept in mlistSelectedFile and mirrored in two places: per-adapter
 * boolean arrays that draw the check masks, and a strip of preview thumbnails at the bottom.
 * onStart queries MediaStore in the background, groups images by directory into albums and hands
 * them to LocalImageController. While the fragment is resumed it observes that controller, and
 * each notification runs updateUI, which reads the albums on a single worker thread and rebuilds
 * the lists on the UI thread. The finish button, or a completed camera capture, returns the
 * selected paths as the activity result. The host activity must implement FragmentInteraction, or
 * onAttach throws.
 */
package com.nd.android.sdp.im.common.lib.imagechooser;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.nd.android.sdp.im.common.lib.R;
import com.nd.android.sdp.im.common.lib.Utils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 多选界面
 */
public class LocalAlbumMultiSelectFragment extends Fragment implements  AdapterView.OnItemClickListener, View.OnClickListener, Observer{
	private static final String TAG = "LocalAlbumMultiSelect";
	/**
	 * Key of the result extra that doFinish fills with the selected paths as an ArrayList of
	 * String, in selection order.
	 */
	public static final String RESULT_SELECTED_IMG = "RESULT_SELECTED_IMG";		//返回的结果数据selectImageName

	/**
	 * 标题背景
	 */
	public static final String KEY_TITLE_BACKGROUND_COLOR = "title_background_color";

	/**
	 * Argument key for a title background drawable resource; when non-zero, initStyle uses it
	 * instead of the KEY_TITLE_BACKGROUND_COLOR string.
	 */
	public static final String KEY_TITLE_BACKGROUND_RESOURCE = "title_color_res";

	/**
	 * Argument key for a color int applied to the title text; 0 leaves the layout's color in
	 * place.
	 */
	public static final String KEY_TITLE_TEXT_COLOR = "titleTextColor";

	/**
	 * Argument key for a style resource that wraps the inflater in onCreateView;
	 * ImageChooseDefaultStyle is used when the key is absent.
	 */
	public static final String KEY_THEME = "theme";

	/**
	 * 是否限制单张图片大小
	 */
	public static final String KEY_IS_LIMIT_IMAGE_SIZE = "isLimitImageSize";

	/**
	 * Selection cap used when no KEY_MAX_SELECT_COUNT argument is given; it also appears as the
	 * denominator on the finish button.
	 */
	private static final int MAX_NORMAL_SELECT_COUNT = 9;
	/**
	 * Size limit of mListRecent including the camera placeholder at index 0, so the recent grid
	 * shows at most 7 images.
	 */
	private static final int MAX_RECENT_COUNT = 8;
	/**
	 * Id shared by every bottom preview ImageView; onClick compares against it to tell a preview
	 * tap from the finish button.
	 */
	private static final int FOOT_IMAGEVIEW_ID = 0;
	/**
	 * Left and right margin of each preview, passed straight to setMargins as pixels.
	 */
	private static final int FOOT_PHOTO_MARING = 4;
	/**
	 * Preview width and height in dp, converted through Utils.dip2px for both dimensions.
	 */
	private static final int FOOT_COLUMN_WIDTH = 40;
	/**
	 * Bundle key for the pending camera output URI string, written in onSaveInstanceState and read
	 * back in onViewStateRestored.
	 */
	private static final String STATE_PARAM_URI = "uri";

	/**
	 *  超过单张图片大小提示文字
	 */
	public static final String KE_LIMIT_IMAGE_SIZE_HINT_ID = "limitImageSizeHintId";
	/**
	 * String resource shown by isInValid when a file is larger than mMaxImageSize.
	 */
	private int mLimitImageSizeHintId;

	/**
	 * 相机功能不可使用提示文字
	 */
	public static final String KEY_CAMERA_UNABLE_HINT_ID = "cameraUnableHintId";
	/**
	 * String resource shown when the camera is disabled or launching it throws.
	 */
	private int mCameraUnableHintId;

	public static final String KEY_MAX_SELECT_COUNT = "maxSelectCount";
	/**
	 * Argument key for the per-image byte limit, enforced only when KEY_IS_LIMIT_IMAGE_SIZE is
	 * true.
	 */
	public static final String KEY_MAX_IMAGE_SIZE = "maxImageSize";
	/**
	 * 默认单张图片大小上限 5M
	 */
	private static final int MAX_NORMAL_IMAGE_SIZE = 5 * 1024 * 1024;
	/**
	 * Compared with File.length() in isInValid, and only while mIsLimitImageSize is true.
	 */
	private int mMaxImageSize = MAX_NORMAL_IMAGE_SIZE;
	private boolean mIsLimitImageSize = false;

	public static final String KEY_IS_CAMERA_ENABLE = "isCameraEnable";
	/**
	 * When false, tapping the camera tile shows mCameraUnableHintId instead of launching a
	 * capture.
	 */
	private boolean mIsCameraEnable = true;
	/**
	 * Enforced by isInValid for grid taps and by clickRecent before a capture.
	 */
	private int mMaxSelectCount = MAX_NORMAL_SELECT_COUNT;
	/**
	 * 已选图片列表
	 */
	private static final String KEY_LIST_SELECT = "list_select";
	/**
	 * 初始选中的图片路径
	 */
	public static final String KEY_IMAGE_PATH = "imagePaths";

	public static final String KEY_LIMIT_MAX_HEIGHT = "limitMaxHeight";
	public static final String KEY_LIMIT_MIN_HEIGHT = "limitMinHeight";
	public static final String KEY_LIMIT_MAX_WIDTH = "limitMaxWidth";
	public static final String KEY_LIMIT_MIN_WIDTH = "limitMinWidth";
	/**
	 * Argument key for an upper bound on the MediaStore SIZE column, applied in the query itself
	 * rather than per tap.
	 */
	public static final String KEY_LIMIT_FILE_SIZE = "limit_file_size";

	/**
	 * Dimension filters for the MediaStore query; a value of 0 or less leaves the matching clause
	 * out of getSelectionArgs.
	 */
	private int mLimitMaxHeight;
	private int mLimitMinHeight;
	private int mLimitMaxWidth;
	private int mLimitMinWidth;

	/**
	 * Byte bound on the SIZE column; getInt's default of 0 leaves the filter off.
	 */
	private int mLimitFileSize;

	/**
	 * Receives the new selection count through triggerCheckChange after each add or remove.
	 */
	public OnCheckImageChange mOnCheckImageChange;

	/**
	 * 拍照输出地址
	 */
	private Uri photoUri = null;
	/**
	 * File the camera writes to, paired with photoUri; onActivityResult checks it for existence,
	 * and it is rebuilt from the saved URI after recreation.
	 */
	private File mCameraFile = null;
	/**
	 * Single-thread executor, so background reads started by successive updateUI calls run one at
	 * a time in submission order.
	 */
	private ExecutorService mUpdateUI = Executors.newSingleThreadExecutor();
	/**
	 * Created on the first service start and reused for later starts.
	 */
	private Intent mIntentService = null;
	/**
	 * 最近资料
	 */
	private ArrayList<FileInfo> mListRecent;
	/**
	 *本地相册
	 */
	private ArrayList<SortedMediaFiles> mListAlbum;

	/**
	 * Images of the album open in the select-more grid; its indexes line up with
	 * SelectMoreGridViewAdapter.mSelectState.
	 */
	private ArrayList<FileInfo> mListSelectMore;

	/**
	 * Master selection list behind the results, the button count, the listener and the saved
	 * state; paths are matched case-insensitively throughout.
	 */
	private ArrayList<FileInfo> mlistSelectedFile;//选中的图片信息列表

	/**
	 * One single-entry map of path to view per bottom preview, kept in the same order as the
	 * previews were added to layoutSelectedPreview.
	 */
	ArrayList<HashMap<String,ImageView>> listFootImageView;

	/**
	 * Last view handed out by HeadGridViewAdapter.getView for each position; setSelect reads the
	 * Holder from it.
	 */
	private Map<Integer, View> mMapRecent;
	/**
	 * Position-to-view map maintained by SelectMoreGridViewAdapter.getView.
	 */
	private Map<Integer, View> mMapSelectMore;

	private LayoutInflater mLayoutInflater;
	private HeadGridViewAdapter mHeadGridViewAdapter;
	private AlbumListAdapter m_alAdapter;
	private SelectMoreGridViewAdapter mSelectMoreGridViewAdapter;
	private GridView mGridViewRecent; //顶部
	private ListView m_lvLocalAlbum; //底部
	private GridView mGridViewSelectMore;
	private LinearLayout mLayoutSelectMore;
	private LinearLayout mLayoutLocalAlubm;
	private LinearLayout mllHead;//顶部
	private Button m_btnFinish;
	/**
	 * Albums keyed by directory path with its trailing slash, rebuilt from scratch on every
	 * onStart query.
	 */
	private HashMap<String, SortedMediaFiles> mmapAlbumList;
	/**
	 * Built in onAttach with white placeholders, RGB_565 bitmaps at 2 bytes per pixel, and EXACTLY
	 * scaling, to keep thumbnail memory low.
	 */
	private DisplayImageOptions mAvoidOOMOptions;
	/**
	 * Horizontal container that holds the bottom preview thumbnails.
	 */
	LinearLayout layoutSelectedPreview;

	public void setOnCheckImageChange(OnCheckImageChange update) {
		this.mOnCheckImageChange = update;
	}

	/**
	 * 选择图片回调
	 */
	public interface OnCheckImageChange
	{
		/**
		 * Called with mlistSelectedFile.size() after the change has been applied.
		 */
		void onChange(int checkCount);
	}

	/**
	 * Determine if the given service is running.
	 * @param appContext - The application context.
	 * @param serviceName - The class name of the service.
	 * @return true if service is running now
	 */
	private static boolean isServiceRunning(Context appContext, String serviceName) {
		// Checks at most the first 30 running services that ActivityManager reports, comparing
		// class names exactly.
		ActivityManager manager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(30);

		// An empty report counts as not running.
		if (services.size() <= 0) {
			return false;
		}

		for (int i = 0; i < services.size(); i++) {
			if (services.get(i).service.getClassName().equals(serviceName)) {
				return true;
			}
		}
		return false;
	}

	private static void initImageLoader(Context context) {
        // The ImageLoader singleton is configured only once, so later fragments reuse the first
        // configuration. It uses a 400 KB LRU memory cache, below-normal thread priority and LIFO
        // order, so the most recently requested images, usually the ones just scrolled into view,
        // load first.
        if (!ImageLoader.getInstance().isInited()) {
	        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
	                .threadPriority(Thread.NORM_PRIORITY - 2)
	                .denyCacheImageMultipleSizesInMemory()
	                .discCacheFileNameGenerator(new Md5FileNameGenerator())
	                .memoryCache(new LruMemoryCache(400 *1024))
	                .tasksProcessingOrder(QueueProcessingType.LIFO)
	                .build();
	        ImageLoader.getInstance().init(config);
		}
    }

	@Override
	public void onAttach(Activity activity) {
		// Host must implement FragmentInteraction or an IllegalArgumentException is thrown. The
		// display options must be built here, before any adapter can call displayImage with them.
		super.onAttach(activity);
		if (!(activity instanceof FragmentInteraction)) {
			throw new IllegalArgumentException();
		}
		this.mInteraction = (FragmentInteraction) activity;
		mAvoidOOMOptions = new DisplayImageOptions.Builder()
			.showStubImage(android.R.color.white).showImageForEmptyUri(android.R.color.white)
			.showImageOnFail(android.R.color.white).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY)
			.build();
		// no need to initialize more than once UIL
		initImageLoader(activity.getApplicationContext());
	}

	/**
	 * Host callback that decides the bottom bar's visibility in initComponent.
	 */
	private FragmentInteraction mInteraction;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are inflated through a ContextThemeWrapper, so the chosen theme applies to this
		// layout and to every later inflate through mLayoutInflater.
		int theme = R.style.ImageChooseDefaultStyle;
		Bundle arguments = getArguments();
		if (arguments != null) {
			theme = arguments.getInt(KEY_THEME, R.style.ImageChooseDefaultStyle);
		}
		mLayoutInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), theme));
		return mLayoutInflater.inflate(R.layout.imcommon_multi_select, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (switchView()) {
					return;
				}
				getActivity().finish();
			}
		});
		mLimitImageSizeHintId = R.string.imcommon_limit_image_size;
		mCameraUnableHintId = R.string.imcommon_camera_unable_hint;
		// Both lists are recreated on every view creation, so previews and selection never carry
		// over from an earlier view.
		listFootImageView = new ArrayList<HashMap<String,ImageView>>();
		mlistSelectedFile = new ArrayList<FileInfo>();
		// On recreation every setting comes from the saved bundle written in onSaveInstanceState,
		// and arguments only supply the title style.
		if (savedInstanceState != null) {
			// The saved list replaces the empty one, and KEY_IMAGE_PATH arguments are ignored on
			// recreation.
			mlistSelectedFile = savedInstanceState.getParcelableArrayList(KEY_LIST_SELECT);

			mIsLimitImageSize = savedInstanceState.getBoolean(KEY_IS_LIMIT_IMAGE_SIZE);
			mIsCameraEnable = savedInstanceState.getBoolean(KEY_IS_CAMERA_ENABLE);
			mMaxSelectCount = savedInstanceState.getInt(KEY_MAX_SELECT_COUNT);
			mMaxImageSize = savedInstanceState.getInt(KEY_MAX_IMAGE_SIZE);

			mLimitImageSizeHintId = savedInstanceState.getInt(KE_LIMIT_IMAGE_SIZE_HINT_ID);
			mCameraUnableHintId = savedInstanceState.getInt(KEY_CAMERA_UNABLE_HINT_ID);

			mLimitMaxHeight = savedInstanceState.getInt(KEY_LIMIT_MAX_HEIGHT);
			mLimitMaxWidth = savedInstanceState.getInt(KEY_LIMIT_MAX_WIDTH);
			mLimitMinHeight = savedInstanceState.getInt(KEY_LIMIT_MIN_HEIGHT);
			mLimitMinWidth = savedInstanceState.getInt(KEY_LIMIT_MIN_WIDTH);
			mLimitFileSize = savedInstanceState.getInt(KEY_LIMIT_FILE_SIZE);
			if (getArguments() != null) {
				initStyle(getArguments());
			}
		} else {
			Bundle arguments = getArguments();
			ArrayList<String> pathList = null;
			if (arguments != null) {
				// Initial paths become FileInfo entries that carry only a path.
				pathList = arguments.getStringArrayList(KEY_IMAGE_PATH);
				mIsLimitImageSize = arguments.getBoolean(KEY_IS_LIMIT_IMAGE_SIZE, false);
				mIsCameraEnable = arguments.getBoolean(KEY_IS_CAMERA_ENABLE, true);
				mMaxSelectCount = arguments.getInt(KEY_MAX_SELECT_COUNT, MAX_NORMAL_SELECT_COUNT);
				mMaxImageSize = arguments.getInt(KEY_MAX_IMAGE_SIZE, MAX_NORMAL_IMAGE_SIZE);

				mLimitImageSizeHintId = arguments.getInt(KE_LIMIT_IMAGE_SIZE_HINT_ID, R.string.imcommon_limit_image_size);
				mCameraUnableHintId = arguments.getInt(KEY_CAMERA_UNABLE_HINT_ID, R.string.imcommon_camera_unable_hint);

				mLimitMaxHeight = arguments.getInt(KEY_LIMIT_MAX_HEIGHT, 0);
				mLimitMaxWidth = arguments.getInt(KEY_LIMIT_MAX_WIDTH, 0);
				mLimitMinHeight = arguments.getInt(KEY_LIMIT_MIN_HEIGHT, 0);
				mLimitMinWidth = arguments.getInt(KEY_LIMIT_MIN_WIDTH, 0);
				// No default is given, so a missing key yields 0 and the size filter stays off.
				mLimitFileSize = arguments.getInt(KEY_LIMIT_FILE_SIZE);

				initStyle(arguments);
			}

			// The listener fires once per path with a growing count; for example, three paths give
			// onChange(1), onChange(2) and onChange(3).
			if (pathList != null && !pathList.isEmpty()) {
				for (String path: pathList) {
					FileInfo fileInfo = new FileInfo();
					fileInfo.mFilePathOrName = path;
					mlistSelectedFile.add(fileInfo);
					// 初始化监听
					this.triggerCheckChange();
				}
			}
		}
		
		initComponent();
		initComponentValue();
		initEvent();
	}

	private void initStyle(Bundle arguments) {
		// A non-zero background resource wins over the color string. The string goes through
		// Color.parseColor, for example "#3F51B5", which throws IllegalArgumentException on an
		// unknown format.
		String titleBackgroundColor = arguments.getString(KEY_TITLE_BACKGROUND_COLOR);
		int titleBackgroundRes = arguments.getInt(KEY_TITLE_BACKGROUND_RESOURCE, 0);
		int titleTextColor = arguments.getInt(KEY_TITLE_TEXT_COLOR, 0);
		if (titleBackgroundRes != 0) {
			findViewById(R.id.layout_header).setBackgroundResource(titleBackgroundRes);
		} else if (!TextUtils.isEmpty(titleBackgroundColor)) {
			findViewById(R.id.layout_header).setBackgroundColor(Color.parseColor(titleBackgroundColor));
		}

		if (titleTextColor != 0) {
			((TextView) findViewById(R.id.header_text_title)).setTextColor(titleTextColor);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Writes exactly the keys that onViewCreated reads back. photoUri is added only while a
		// capture is pending.
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList(KEY_LIST_SELECT, this.mlistSelectedFile);
		outState.putBoolean(KEY_IS_LIMIT_IMAGE_SIZE, this.mIsLimitImageSize);
		outState.putBoolean(KEY_IS_CAMERA_ENABLE, this.mIsCameraEnable);
		outState.putInt(KEY_MAX_SELECT_COUNT, this.mMaxSelectCount);
		outState.putInt(KEY_MAX_IMAGE_SIZE, this.mMaxImageSize);

		outState.putInt(KE_LIMIT_IMAGE_SIZE_HINT_ID, this.mLimitImageSizeHintId);
		outState.putInt(KEY_CAMERA_UNABLE_HINT_ID, this.mCameraUnableHintId);

		outState.putInt(KEY_LIMIT_MAX_HEIGHT, this.mLimitMaxHeight);
		outState.putInt(KEY_LIMIT_MAX_WIDTH, this.mLimitMaxWidth);
		outState.putInt(KEY_LIMIT_MIN_HEIGHT, this.mLimitMinHeight);
		outState.putInt(KEY_LIMIT_MIN_WIDTH, this.mLimitMinWidth);
		outState.putInt(KEY_LIMIT_FILE_SIZE, this.mLimitFileSize);

		// Lets a capture that finishes after the fragment is recreated still locate its output
		// file.
		if (photoUri != null) {
			outState.putString(STATE_PARAM_URI, photoUri.toString());
		}
	}

	/**
	 * 初始化控件
	 */
	protected void initComponent() {
		// Screen width drives the height of the recent grid below.
		mScreenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		mMapRecent = new HashMap<Integer, View>();
		mMapSelectMore = new HashMap<Integer, View>();
		mmapAlbumList = new HashMap<String, SortedMediaFiles>();

		//顶部及底部
		mLayoutLocalAlubm = (LinearLayout)findViewById(R.id.layout_local_album);
		//创建listview时添加的head.
		mHeadGridViewAdapter = new HeadGridViewAdapter();
		mListRecent = new ArrayList<FileInfo>();
		// Inflated without a parent so it can be added as the ListView header in
		// initComponentValue.
		mllHead = (LinearLayout) mLayoutInflater.inflate(R.layout.imcommon_recent_grid, null);
		mGridViewRecent = (GridView) mllHead.findViewById(R.id.grid_recent);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mGridViewRecent.getLayoutParams();
		// The grid height is half the screen width plus 5 px; for example, a 1080 px wide screen
		// gives 545 px. The cast needs the grid's parent in imcommon_recent_grid to be a
		// LinearLayout.
		params.height = mScreenWidth/2 + 5;
		mGridViewRecent.setLayoutParams(params);

		m_lvLocalAlbum = (ListView) findViewById(R.id.lv_local_album);
		m_lvLocalAlbum.setCacheColorHint(0);
		//相册内图片布局
		mLayoutSelectMore = (LinearLayout) findViewById(R.id.layout_select_more);
		mGridViewSelectMore = (GridView) findViewById(R.id.grid_select_more);
		mSelectMoreGridViewAdapter = new SelectMoreGridViewAdapter();
		mListSelectMore = new ArrayList<FileInfo>();

		//底部
		layoutSelectedPreview = (LinearLayout) findViewById(R.id.layout_selected_preview);

		m_btnFinish = (Button) findViewById(R.id.btn_finish);

		// The bottom bar with the previews and finish button is shown or hidden as the host
		// decides.
		findViewById(R.id.layout_foot).setVisibility(mInteraction.getBottomVisibility());
	}

	/**
	 * 初始化赋值
	 */
	protected void initComponentValue() {
		// The header must be added before setAdapter, which older ListView versions require, and
		// it takes position 0, so album rows start at position 1.
		setActivityTitle(R.string.imcommon_imagechooser_aty_title);

		// 顶部
		mGridViewRecent.setAdapter(mHeadGridViewAdapter);
		m_lvLocalAlbum.addHeaderView(mllHead);
		m_alAdapter = new AlbumListAdapter(getActivity());
		m_lvLocalAlbum.setAdapter(m_alAdapter);

		m_lvLocalAlbum.setOnScrollListener(scrollListener);
		mGridViewSelectMore.setAdapter(mSelectMoreGridViewAdapter);
		mGridViewSelectMore.setOnScrollListener(scrollListener);
		// Restores a preview thumbnail for each path already selected from arguments or saved
		// state.
		for (int i = 0; i < mlistSelectedFile.size(); i++) {
			addFootPhoto(mlistSelectedFile.get(i).mFilePathOrName);
		}
	}

	/**
	 * 设置抬头显示文本
	 * 
	 * @param resid
	 *            字符串资源id
	 */
	private void setActivityTitle(int resid) {
		((TextView) findViewById(R.id.header_text_title)).setText(resid);
	}
	
	/**
	 * 设置主标题显示
	 *
	 * @param str
	 *            文本
	 */
	private void setActivityTitle(String str) {
		((TextView) findViewById(R.id.header_text_title)).setText(str);
	}

	/**
	 * 初始化事件
	 */
	protected void initEvent() {
		// All three views share onItemClick, which routes by the parent's id.
		m_btnFinish.setOnClickListener(this);
		m_lvLocalAlbum.setOnItemClickListener(this);
		mGridViewRecent.setOnItemClickListener(this);
		mGridViewSelectMore.setOnItemClickListener(this);
	}

	/**
	 * 获取最近图片
	 */
	private void getRecentList(List<SortedMediaFiles> albums) {
		// Rebuilds the recent list from scratch. A null or empty album list leaves it empty, and
		// getCount then still reports 1 for the camera tile.
		mListRecent.clear();

		if (albums == null || albums.isEmpty()) {
			return;
		}

		// Placeholder with no path at index 0 for the camera tile, so image positions in the grid
		// equal list indexes.
		mListRecent.add(new FileInfo());// 头添加图标
		for (SortedMediaFiles album : albums) {
			if (album == null) {
				continue;
			}
			List<FileInfo> filesList = album.getFilesList();
			if (filesList != null) {
				for (FileInfo imageInfo: filesList) {
					mListRecent.add(imageInfo);
					// Images are taken in album order until the list holds 8. For example, with
					// albums of 5 and 4 images the list is the placeholder, all 5 from the first
					// album and 2 from the second.
					if (MAX_RECENT_COUNT == mListRecent.size()) {
						mHeadGridViewAdapter.initSelectState();  //   初始化状态
						return;
					}
				}
			}
		}
		mHeadGridViewAdapter.initSelectState();
	}

	/**
	 * 获取更多里面文件夹图片
	 */
	private void getSelectMoreList(List<SortedMediaFiles> albums) {
		// Refreshes the open album's images from fresh data, using the album index the adapter
		// recorded in clickToSelectMore.
		mListSelectMore.clear();

		if (albums == null || albums.isEmpty()) {
			return;
		}

		// 相册数量变化时,当前相册位置可能对不上,避免角标越界
		if (albums.size() != mListAlbum.size()) {
			return;
		}

		// The selection state is re-derived after each added file, so the last call leaves an
		// array as long as the rebuilt list.
		if(mSelectMoreGridViewAdapter == null)
		{
			return;
		}

		// The index is valid because the new list has just been checked to have the same length as
		// mListAlbum.
		SortedMediaFiles album = albums.get(mSelectMoreGridViewAdapter.getCurrentAlbumPosi());
		List<FileInfo> filesList = album.getFilesList();
		for (FileInfo selectImageInfo: filesList) {
			mListSelectMore.add(selectImageInfo);
			mSelectMoreGridViewAdapter.initSelectState();  // 更新选中状态
		}
	}

	/**
	 * 后台读取图片数据后刷新界面
	 */
	private void updateUI() {
		// The media read runs on the executor thread, off the UI thread.
		mUpdateUI.submit(new Runnable() {

			@Override
			public void run() {
				final ArrayList<SortedMediaFiles> list = LocalImageController.getInstance().getMediaFiles();

				View view = getView();
				if (view == null) {
					return;
				}

				// List rebuilds and adapter notifications must run on the UI thread, so they are
				// posted to the view. A null view means the fragment has no layout anymore, and the
				// refresh is dropped.
				view.post(new Runnable() {
					public void run() {
						// getSelectMoreList runs before mListAlbum is replaced, so its size check
						// compares the new album list with the previous one. A null result keeps
						// the old albums.
						getRecentList(list);
						if (mLayoutSelectMore.getVisibility() == View.VISIBLE) {
							getSelectMoreList(list);
						}
						if (null != list) {
							mListAlbum = list;
						}
						// Notifications follow the list rebuilds so every adapter redraws from the
						// new data.
						mHeadGridViewAdapter.notifyDataSetChanged();
						m_alAdapter.notifyDataSetChanged();
						mSelectMoreGridViewAdapter.notifyDataSetChanged();
						// Drops previews and selections for files deleted since they were picked,
						// and then refreshes the button count.
						updateFootPhoto();
						setFinishBtnText();
					}
				});
			}
		});
	}
	
	/**
	 * 更新下方显示列表
	 */
	private void updateFootPhoto()
	{
		// Removes each preview whose file is gone, together with its selection entry. The i--
		// keeps the index on the element that shifted into the removed slot; for example, with [a,
		// b, c] where b is deleted, i goes from 1 back to 0, and the loop then checks c at 1.
		for(int i=0; i<listFootImageView.size(); i++)
		{
			// Each map in listFootImageView holds exactly one path-to-view entry, so its single
			// key is the bare path, for example "/sdcard/DCIM/a.jpg".
			String temp = listFootImageView.get(i).keySet().iterator().next();
			
			File file = new File(temp);
			if (!file.exists()) {
				layoutSelectedPreview.removeView(listFootImageView.get(i).get(temp));
				listFootImageView.remove(i);//移除下方
				removeSeletedImg(temp);//移除选中项
				i--;
			}
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		updateUI();
	}

	@Override
	public void onResume() {
		// Registered here and removed in onPause, so media refreshes reach the fragment only while
		// it is resumed.
		LocalImageController.getInstance().addObserver(this);

		super.onResume();
	}

	@Override
	public void onPause() {
		LocalImageController.getInstance().delObserver(this);

		super.onPause();
	}

	/**
	 * 添加底部预览图
	 */
	private void addFootPhoto(String path) {
		// The button text is refreshed first. Callers add the path to mlistSelectedFile before
		// calling, so the non-empty check holds whenever a preview is needed.
		setFinishBtnText();
		if (mlistSelectedFile.size() > 0) {
			// 实例化一个ImageView
			ImageView headerView = new ImageView(getActivity());
			// 设置ID
			headerView.setId(FOOT_IMAGEVIEW_ID);
			// 设置ImageView的layoutParams
			LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(Utils.dip2px(getActivity(), FOOT_COLUMN_WIDTH),
					Utils.dip2px(getActivity(), FOOT_COLUMN_WIDTH));
			headerView.setLayoutParams(headerParams);
			// 用于触发当点击的时候删除该图片
			headerView.setTag(path);
			// 设置外边距
			headerParams.setMargins(FOOT_PHOTO_MARING, 0, FOOT_PHOTO_MARING, 0);
			// 设置属性
			headerView.setAdjustViewBounds(true);
			// 剪适自动填充
			headerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// 添加点击事件
			headerView.setOnClickListener(this);
			// addView
			layoutSelectedPreview.addView(headerView);
			HashMap<String,ImageView> temp = new HashMap<String,ImageView>();
			temp.put(path, headerView);
			listFootImageView.add(temp);
			
			ImageLoader.getInstance().displayImage("file://"+path, headerView, mAvoidOOMOptions,null);
		}
	}

	/**
	 * 删除底部选择内容
	 */
	private void delFootPhoto(String path) {
		// Removes only the first preview that holds the path, matched exactly rather than
		// case-insensitively.
		setFinishBtnText();
		for (int i = 0; i < listFootImageView.size(); i++) {
			if (listFootImageView.get(i).containsKey(path)) {
				layoutSelectedPreview.removeView(listFootImageView.get(i).get(path));
				listFootImageView.remove(i);
				break;
			}
		}
	}

	private void setFinishBtnText() {
		// No selection leaves the button disabled and showing plain confirm text. Otherwise, with
		// 3 of 9 selected, it reads the confirm text followed by " (3/9)".
		if (null == mlistSelectedFile || mlistSelectedFile.isEmpty()) {
			m_btnFinish.setText(R.string.imcommon_confirm);
			m_btnFinish.setEnabled(false);
			return;
		}

		m_btnFinish.setText(getString(R.string.imcommon_confirm) + " ("
				+ mlistSelectedFile.size() + "/" + mMaxSelectCount + ")");
		m_btnFinish.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Previews all carry FOOT_IMAGEVIEW_ID, so the tapped path comes from the view tag rather
		// than from the id.
		if (id == R.id.btn_finish) {
			// 确定发送按钮
			doFinish();
		} else {
			// 底部预览图,点击取消选中
			if (id == FOOT_IMAGEVIEW_ID) {
				disselectFoot((String) v.getTag());
			}
		}
	}

	private void disselectFoot(String path) {
		// Goes through the visible adapter's setSelect when a matching selected cell exists, so
		// the mask, the lists and the preview change together. Otherwise it removes the selection
		// and the preview directly. The recent loop starts at 1 because the camera placeholder at
		// index 0 has no path.
		if (mLayoutSelectMore.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < mListSelectMore.size(); i++) {
				if ((mListSelectMore.get(i).mFilePathOrName).equalsIgnoreCase(path)
						&& mSelectMoreGridViewAdapter.mSelectState[i]) {
					mSelectMoreGridViewAdapter.setSelect(i);
					return;
				}
			}
		} else if (View.GONE == mLayoutSelectMore.getVisibility()) {
			for (int i = 1; i < mListRecent.size(); i++) {
				if ((mListRecent.get(i).mFilePathOrName).equalsIgnoreCase(path)
						&& mHeadGridViewAdapter.mSelectState[i]) {
					mHeadGridViewAdapter.setSelect(i);
					return;
				}
			}
		}

		removeSeletedImg(path);
		delFootPhoto(path);
	}

	/**
	 * 所有决定按钮
	 */
	private void doFinish() {
		// Paths are copied in the order they were selected, then returned with RESULT_OK and the
		// activity finishes.
		ArrayList<String> resultList = new ArrayList<String>();

		for (FileInfo selectedFile: mlistSelectedFile) {
			String file = selectedFile.mFilePathOrName;
			resultList.add(file);
		}

		Intent intent = new Intent();
		intent.putStringArrayListExtra(RESULT_SELECTED_IMG, resultList);

		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	/**
	 * 最近图片适配器,第一项为拍照
	 */
	class HeadGridViewAdapter extends BaseAdapter {
		/**
		 * One flag per mListRecent entry, recomputed whenever the list or the selection changes;
		 * index 0 is never set.
		 */
		private boolean[] mSelectState;

		class Holder {
			ImageView ivRecentItem;// 图片
			ImageView ivMask;// 选中后图片阴影
			ImageView ivClicked;// 选中时显示
		}

		/**
		 * 切换默认选中
		 */
		public void initSelectState() {
			// Marks each recent entry whose path equals some selected path, ignoring case; the
			// cost is recent count times selection size.
			if (null == mListRecent) {
				return;
			}

			mSelectState = new boolean[mListRecent.size()];

			for (int i = 0; i < mListRecent.size(); i++) {
				for (FileInfo selectImageInfo: mlistSelectedFile) {
					if (selectImageInfo.mFilePathOrName.equalsIgnoreCase(mListRecent.get(i).mFilePathOrName)) {
						mSelectState[i] = true;
						break;
					}
				}
			}
		}

		/**
		 * 最近图片选中或取消选中
		 * 
		 * @param recentPosi 位置
		 */
		public void setSelect(int recentPosi) {
			// Does nothing until initSelectState has built the array. Position 0, the camera tile,
			// and positions out of range are ignored.
			if (null == mSelectState) {
				return;
			}

			if (recentPosi >= 1 && recentPosi < mSelectState.length) {
				File file = new File(mListRecent.get(recentPosi).mFilePathOrName);
				// A file deleted since the scan only shows a toast and changes nothing.
				if (!file.exists()) {
					Toast.makeText(getActivity(), R.string.imcommon_pic_is_deleted,Toast.LENGTH_SHORT).show();
					return;
				}

				boolean isCheck = mSelectState[recentPosi];

				// Deselecting always passes; selecting can fail on the count cap or the size
				// limit.
				if (isInValid(file, isCheck)) {
					return;
				}

				// State changes only if getView has drawn this position and its view still carries
				// a Holder.
				Holder holder = (Holder) mMapRecent.get(recentPosi).getTag();
				if (holder != null) {
					mSelectState[recentPosi] = !isCheck;
					if (mSelectState[recentPosi]) {
						holder.ivMask.setVisibility(View.VISIBLE);
						holder.ivClicked.setVisibility(View.VISIBLE);
						// The list is updated before the listener fires and before addFootPhoto,
						// so both see the new count.
						mlistSelectedFile.add(mListRecent.get(recentPosi));
						triggerCheckChange();
						addFootPhoto(mListRecent.get(recentPosi).mFilePathOrName);
					} else {
						holder.ivMask.setVisibility(View.GONE);
						holder.ivClicked.setVisibility(View.GONE);
						removeSeletedImg(mListRecent.get(recentPosi).mFilePathOrName);
						delFootPhoto(mListRecent.get(recentPosi).mFilePathOrName);
					}

				}
			}

		}

		@Override
		public int getCount() {// 为空时仍显示拍照项
			// An empty list still reports one cell, so the camera tile shows before any images
			// load.
			int size = mListRecent.size();
			return size == 0 ? 1 : size;
		}

		@Override
		public Object getItem(int position) {
			Object obj = null;
			if (null == mListRecent || position >= mListRecent.size()) {
				return obj;
			}

			obj = mListRecent.get(position);
			return obj;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			Holder holder = null;

			// Position 0 always gets a fresh view so the camera tile never reuses an image cell,
			// and image cells reset their scale type because they may reuse the old camera view.
			if (convertView == null || 0 == position) {
				view = mLayoutInflater.inflate(R.layout.imcommon_recent, null);
				holder = new Holder();
				holder.ivRecentItem = (ImageView) view.findViewById(R.id.iv_img);
				holder.ivMask = (ImageView) view.findViewById(R.id.iv_selected_mask);
				holder.ivClicked = (ImageView) view.findViewById(R.id.iv_clicked_to_select);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (Holder) view.getTag();
			}

			if (0 == position) {
				holder.ivRecentItem.setImageResource(R.drawable.imcommon_ic_camera_alt);
				holder.ivRecentItem.setScaleType(ImageView.ScaleType.CENTER);
			} else {
				// Covers the empty-list case, where position 0 is the only cell and there is no
				// image to load.
				if (position < mListRecent.size()) {
					holder.ivRecentItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
					ImageLoader.getInstance().displayImage("file://"+ mListRecent.get(position).mFilePathOrName, holder.ivRecentItem,
							mAvoidOOMOptions,null);
				}
			}

			// Masks are drawn only for image positions, never for the camera tile.
			if (null != mSelectState && 0 < position && mSelectState.length > position) {
				if (mSelectState[position]) {
					holder.ivMask.setVisibility(View.VISIBLE);
					holder.ivClicked.setVisibility(View.VISIBLE);
				} else {
					holder.ivMask.setVisibility(View.GONE);
					holder.ivClicked.setVisibility(View.GONE);
				}
			}

			// Latest view per position, read back by setSelect to toggle the mask immediately.
			mMapRecent.put(position, view);
			return view;
		}
	}

	/**
	 * One row per album in mListAlbum. ListView positions are shifted by the header, and
	 * clickToSelectMore undoes that shift.
	 */
	public class AlbumListAdapter extends BaseAdapter {
		/**
		 * When false, rows show the default drawable instead of loading each album's first image.
		 */
		private boolean mbDisplay = true;

		public AlbumListAdapter(Context context) {
		}

		public void setDisplay(boolean display)
		{
			mbDisplay = display;
		}

		@Override
		public int getCount() {
			if (null == mListAlbum) {
				return 0;
			}

			return mListAlbum.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public final class ViewHolder {
			public ImageView ivDemo;
			public TextView tvDirName;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = mLayoutInflater.inflate(R.layout.imcommon_item, parent, false);
				holder.ivDemo = (ImageView) convertView.findViewById(R.id.iv_demo);
				holder.tvDirName = (TextView) convertView.findViewById(R.id.tv_dir_name);

				// 将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (null == mListAlbum || position >= mListAlbum.size()) {
				return convertView;
			}

			SortedMediaFiles album = mListAlbum.get(position);
			if(album == null)
			{
				return convertView;
			}
			FileInfo imageInfo = album.getFirstFile();
			if (null != imageInfo) {
				// Clears any background left on a recycled row before the new cover loads.
				holder.ivDemo.setBackgroundResource(0);   // 避免滚动时图片错位
				if (mbDisplay) { // 显示相册第一张图片
					ImageLoader.getInstance().displayImage("file://" + imageInfo.mFilePathOrName, holder.ivDemo,
							mAvoidOOMOptions,null);
				} else {
					holder.ivDemo.setImageResource(R.drawable.imcommon_default);
				}

			}

			// The label is the directory name followed by the image count in parentheses, for
			// example "Camera(12)".
			holder.tvDirName.setText(album.getDirName() + "(" + album.getFilesCount() + ")");

			return convertView;
		}


	}

	/**
	 * 监听回调
	 */
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};

	/**
	 * 是否不能选中该图片，选择数量已满或图片大小超过限制时不能选中。
	 * 
	 * @param file 图片文件
	 * @param ischecked 当前是否已选中
	 * @return true 不可用， false可用
	 */
	private boolean isInValid(File file, boolean ischecked) {
		// Returns true and shows a toast when a new selection is refused. The count check comes
		// first; for example, with a cap of 9 and 9 selected, the count toast shows even for an
		// oversized file.
		if (ischecked) {
			// 取消选中不受限制
			return false;
		}

		if (mMaxSelectCount <= mlistSelectedFile.size()) {
			Toast.makeText(getActivity(), R.string.imcommon_tweet_upload_images_limit, Toast.LENGTH_LONG).show();
			return true;
		}

		if (mIsLimitImageSize && file.length() > mMaxImageSize) {
			Toast.makeText(getActivity(), mLimitImageSizeHintId, Toast.LENGTH_LONG).show();
			return true;
		}

		return false;
	}

	@Override
	public void onDestroy() {
		// Clears the shared media held by the controller when this fragment is destroyed.
		LocalImageController.getInstance().clearLocalMedia();
		super.onDestroy();
	}

	/**
	 *  返回键
	 * @return
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Fragment has no key callback, so this runs only when the host forwards keys. The result
		// is true when the back press was consumed by leaving the album grid.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return switchView();
		default:
			break;
		}
		return false;
	}

	private boolean switchView() {
		mListSelectMore.clear();// 切换时，不然mListSelectMore的大小若大于新图库个数，易出现异常bug
		// From the album grid it returns to the list, refreshes the recent masks and consumes the
		// back press. From the list it clears the whole selection and returns false, so the caller
		// finishes the activity. Any other visibility does nothing.
		if (mLayoutSelectMore.getVisibility() == View.VISIBLE) {
			mLayoutLocalAlubm.setVisibility(View.VISIBLE);
			mLayoutSelectMore.setVisibility(View.GONE);
			mHeadGridViewAdapter.initSelectState();
			mHeadGridViewAdapter.notifyDataSetChanged();
			m_alAdapter.setDisplay(true);
			setActivityTitle(R.string.imcommon_imagechooser_aty_title);
			return true;
		} else if (View.GONE == mLayoutSelectMore.getVisibility()) {
			mlistSelectedFile.clear();//退出时清空选中.
			triggerCheckChange();
		}

		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions arrive including the header row; the recent and album grids have no
		// header.
		int resourceId = parent.getId();
		if (resourceId == R.id.grid_recent) {
			clickRecent(position);
		} else if (resourceId == R.id.lv_local_album) {
			clickToSelectMore(position);
		} else if (resourceId == R.id.grid_select_more) {
			mSelectMoreGridViewAdapter.setSelect(position);
		}
	}
	
	/**
	 * 点击最近操作
	 * @param positoin
	 */
	private void clickRecent(int positoin)
	{
		// Position 0 is the camera tile and any other position toggles a recent image. Request
		// code 0 ties the capture to onActivityResult.
		if (0 == positoin) {
			// 打开系统相机

			try {
				// Disabled camera and a full selection are both refused before any file is
				// created.
				if (!mIsCameraEnable) {
					Toast.makeText(getActivity(), mCameraUnableHintId, Toast.LENGTH_LONG).show();
					return;
				}

				if (mMaxSelectCount == mlistSelectedFile.size()) {
					Toast.makeText(getActivity(), R.string.imcommon_tweet_upload_images_limit, Toast.LENGTH_LONG).show();
					return;
				}

				// The output file lives under the public DCIM/Camera folder; the path and its URI
				// are kept so the result and a recreation can find it.
				mCameraFile = new File(getSotrePath());
				photoUri = Uri.fromFile(mCameraFile);
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
				startActivityForResult(intent, 0);
			} catch (Exception ex) {
				// Any failure, such as no activity handling the capture intent, is logged and
				// shown as the camera-unable hint.
				Log.v(TAG, String.valueOf(ex.getMessage()), ex);
				Toast.makeText(getActivity(), mCameraUnableHintId, Toast.LENGTH_LONG).show();
			}
		} else {
			mHeadGridViewAdapter.setSelect(positoin);
		}
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; whether the output file exists decides whether a photo was
		// taken.
		if (requestCode == 0) {
			if (photoUri == null) {
				return;
			}
			
			try {
				
				// The scan broadcast lets the media database index the new photo. The photo is
				// then added to the selection and the picker finishes at once with all selected
				// paths.
				if (mCameraFile.exists()) {
					Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(mCameraFile));
					getActivity().sendBroadcast(intent);
					FileInfo imageInfo = new FileInfo();
					imageInfo.mFilePathOrName = mCameraFile.getAbsolutePath();
					mlistSelectedFile.add(imageInfo);
					triggerCheckChange();
					// 拍照后直接自动发送
					doFinish();

				}
				
			} catch  (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 通知改变
	 */
	private void triggerCheckChange() {
		// Reports the current selection size, or does nothing when no listener is set.
		if (mOnCheckImageChange != null) {
			int count = mlistSelectedFile.size();
			mOnCheckImageChange.onChange(count);
		}
	}

	public ArrayList<String> getSelectedMedias()
	{
		// Builds a new list of the selected paths in selection order, as doFinish does.
		ArrayList<String> selectedMediaPaths = new ArrayList<String>();
		for (FileInfo selectedFile: mlistSelectedFile) {
			String file = selectedFile.mFilePathOrName;
			selectedMediaPaths.add(file);
		}

		return selectedMediaPaths;
	}

	/**
	 * 获取拍照后图片存为路径
	 */
	private String getSotrePath() {
		// The name comes from the current local time at second resolution, in the form
		// IMG_yyyyMMdd_HHmmss.jpg, so two captures within the same second get the same path. The
		// folder is created when missing.
		Time now = new Time();
		now.setToNow();
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
		File file = new File(path);
		if (!file.isDirectory()) {
			file.mkdirs();
		}

		path = path + "IMG_" + now.format("%Y%m%d_%H%M%S") + ".jpg";

		return path;
	}

	/**
	 * 本地相册图片选择
	 */
	private void clickToSelectMore(int positoin) {
		// Album list positions run from 1 to the album count, because the header takes position 0
		// ahead of the albums.
		int status = mListAlbum.size() + 1;
		// Valid positions are 1 through the album count. For example, with 3 albums status is 4;
		// positions 1 to 3 pass, position 4 fails because 5 > 4, and position 0 is the header.
		if (positoin < 1 || positoin + 1 > status) {
			return;
		}

		// 列表有头部,相册位置需减一
		SortedMediaFiles album = mListAlbum.get(positoin - 1);
		if (album == null) {
			return;
		}

		// Switches to the grid titled with the album's directory name and copies its images into
		// mListSelectMore.
		setActivityTitle(album.getDirName());
		mLayoutLocalAlubm.setVisibility(View.GONE);
		mLayoutSelectMore.setVisibility(View.VISIBLE);
		mListSelectMore.clear();
		List<FileInfo> fileList = album.getFilesList();
		if (fileList != null) {
			for (FileInfo imageInfo: fileList) {
				mListSelectMore.add(imageInfo);
			}
		}

		// The recorded index lets getSelectMoreList find this album again when updateUI refreshes
		// the data.
		mSelectMoreGridViewAdapter.setCurrentAlbumPosi(positoin - 1);
		mSelectMoreGridViewAdapter.initSelectState();
		mSelectMoreGridViewAdapter.setDisplay(true);
		mSelectMoreGridViewAdapter.notifyDataSetChanged();
	}

	/**
	 * mScreenWidth屏幕宽度
	 */
	protected int mScreenWidth;

	/**
	 * 相册内图片适配器
	 */
	class SelectMoreGridViewAdapter extends BaseAdapter {

		/**
		 * One flag per mListSelectMore entry, rebuilt by initSelectState.
		 */
		private boolean mSelectState[];
		private int mCurrentAlbumPosi; //默认为0计数从0
		/**
		 * When false, cells keep the default bitmap and skip loading images.
		 */
		private boolean mbDisplay = true;

		public int getCurrentAlbumPosi() {
			return mCurrentAlbumPosi;
		}

		public void setCurrentAlbumPosi(int mCurrentAlbumPosi) {
			this.mCurrentAlbumPosi = mCurrentAlbumPosi;
		}

		public void initSelectState() {
			// Each selected entry marks at most one cell: the first matching cell not yet marked.
			// For example, if an album lists the same path twice and one entry is selected, only
			// the first cell is marked.
			if (null == mListSelectMore) {
				return;
			}

			mSelectState = new boolean[mListSelectMore.size()];

			for (FileInfo selectedFile: mlistSelectedFile) {
				for (int i = 0; i < mListSelectMore.size(); i++) {
					if (selectedFile.mFilePathOrName.equalsIgnoreCase(mListSelectMore.get(i).mFilePathOrName) && !mSelectState[i]) {
						mSelectState[i] = true;
						break;	// 不能多次运算
					}
				}
			}
		}

		public void setDisplay(boolean display)
		{
			mbDisplay = display;
		}

		@Override
		public int getCount() {
			if (null == mListSelectMore) {
				return 0;
			}

			return mListSelectMore.size();
		}

		@Override
		public Object getItem(int position) {
			if (null == mListSelectMore || position >= mListSelectMore.size()) {
				return null;
			}

			return mListSelectMore.get(position);
		}

		/**
		 * 点击勾选
		 * 
		 * @param position
		 */
		public void setSelect(int position) {
			// The cell is found by offset from the first visible position; for example, with first
			// visible 12, position 15 is child 3. An off-screen cell has no child, so only the
			// lists, the flag and the preview change, and getView draws the mask when the cell
			// scrolls in.
			if (null == mSelectState) {
				return;
			}

			if (position >= 0 && position < mSelectState.length) {
				String path = mListSelectMore.get(position).mFilePathOrName;
				File file = new File(path);
				if (!file.exists()) {
					Toast.makeText(getActivity(), R.string.imcommon_pic_is_deleted,
							Toast.LENGTH_SHORT).show();
					return;
				}

				boolean isCheck = mSelectState[position];
				// Deselecting always passes; selecting can fail on the count cap or the size
				// limit.
				if (isInValid(file, isCheck)) {
					return;
				}
				Holder holder = null;
				// The holder comes from the cell currently on screen for this position. An off-screen
				// cell only changes state and lists, and getView draws its mask later.
				View cell = mGridViewSelectMore.getChildAt(position - mGridViewSelectMore.getFirstVisiblePosition());
				if (cell != null) {
					holder = (Holder) cell.getTag();
				}
				if (holder != null) {
					mSelectState[position] = !isCheck;
					if (mSelectState[position]) {
						mlistSelectedFile.add(mListSelectMore.get(position));
						triggerCheckChange();
						holder.ivSelectedMask.setVisibility(View.VISIBLE);
						holder.ivClicked.setVisibility(View.VISIBLE);
						addFootPhoto(mListSelectMore.get(position).mFilePathOrName);
					} else {
						removeSeletedImg(mListSelectMore.get(position).mFilePathOrName);
						holder.ivSelectedMask.setVisibility(View.GONE);
						holder.ivClicked.setVisibility(View.GONE);
						delFootPhoto(mListSelectMore.get(position).mFilePathOrName);
					}
				} else {
					mSelectState[position] = !isCheck;
					if (mSelectState[position]) {
						mlistSelectedFile.add(mListSelectMore.get(position));
						triggerCheckChange();
						addFootPhoto(mListSelectMore.get(position).mFilePathOrName);
					} else {
						removeSeletedImg(mListSelectMore.get(position).mFilePathOrName);
						delFootPhoto(mListSelectMore.get(position).mFilePathOrName);
					}
				}

			}

		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			Holder holder = null;
			// A recycled cell is reset to the default bitmap before the new image loads, so its
			// previous picture does not show. The default is decoded from resources on each call.
			if (convertView != null) {
				view = convertView;
				holder = (Holder) view.getTag();
				mMapSelectMore.remove(Integer.valueOf(position));
				holder.ivMoreItems.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.imcommon_default));
			} else {
				view = mLayoutInflater.inflate(R.layout.imcommon_recent, null);
				holder = new Holder();
				holder.ivMoreItems = (ImageView) view.findViewById(R.id.iv_img);
				holder.ivSelectedMask = (ImageView) view.findViewById(R.id.iv_selected_mask);
				holder.ivClicked = (ImageView) view.findViewById(R.id.iv_clicked_to_select);
				// 默认图片
				holder.ivMoreItems.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.imcommon_default));
				view.setTag(holder);
			}

			if (null != mListSelectMore && position < mListSelectMore.size()) {
				if (mbDisplay) {
					ImageLoader.getInstance().displayImage("file://" + mListSelectMore.get(position).mFilePathOrName,
							holder.ivMoreItems, mAvoidOOMOptions,null);
				}
				
				// Masks follow mSelectState, so cells selected while off-screen appear correctly
				// once drawn.
				if (mSelectState != null && position >= 0 && mSelectState.length > position) {
					if (mSelectState[position]) {
						holder.ivSelectedMask.setVisibility(View.VISIBLE);
						holder.ivClicked.setVisibility(View.VISIBLE);
					} else {
						holder.ivSelectedMask.setVisibility(View.GONE);
						holder.ivClicked.setVisibility(View.GONE);
					}

				}

			}
			// Records the view now shown at this position.
			mMapSelectMore.put(position, view);
			return view;
		}

		class Holder {
			ImageView ivMoreItems; 		// 图片
			ImageView ivSelectedMask; 	// 选中后图片阴影
			ImageView ivClicked; 		// 选中时显示
		}
	}
	
	/**
	 * 启动服务查询图片数据库
	 */
	private void startServiceToSearch()
	{
		// Without mounted external storage it shows a toast and starts nothing. Otherwise
		// ImageSearchService starts unless ActivityManager already lists it as running.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			if (!isServiceRunning(getActivity(),ImageSearchService.class.getName()))
			{
				if (null == mIntentService) 
				{
					mIntentService = new Intent(getActivity(), ImageSearchService.class);
					getActivity().startService(mIntentService);
				}
				else
				{
					getActivity().startService(mIntentService);
				}
			}
		}
		else
		{
			Toast.makeText(getActivity(), R.string.imcommon_no_sd_card, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onStart() {
		// Each start runs a new MediaStore query. doInBackground returns 0 on success and 1 on any
		// exception; the task's success hook notifies the controller's observers, which triggers
		// updateUI, and its failure hook starts the search service.
		new ProgressTask(getActivity(), R.string.imcommon_loading) {
			public String getImageDirName(String path) {
				// Keeps the path up to and including the last slash; for example,
				// "/sdcard/DCIM/a.jpg" gives "/sdcard/DCIM/".
				return path.substring(0, path.lastIndexOf('/') + 1);
			}

			@Override
			protected void doSuccess() {
				LocalImageController.getInstance().notifyObservers();
			}

			@Override
			protected void doFail(int errorCode) {
				startServiceToSearch();
			}

			@Override
			protected Integer doInBackground(Void... params) {
				Cursor cur = null;
				try {
					// The map is cleared so repeated starts do not add images twice.
					mmapAlbumList.clear();
					String[] projection = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
							MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
							MediaStore.Images.Media.DATE_TAKEN
					};

					ContentResolver resolver = getActivity().getContentResolver();
					String selection = getSelectionArgs();
					// The filters are written into the selection string itself, so no selection
					// args are passed.
					cur = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, null);
					if (cur != null) {
						while (cur.moveToNext()) {
							long id = cur.getLong(cur.getColumnIndex(MediaStore.Images.Media._ID));
							String entry = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATA));
							long taken = cur.getLong(cur.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
							int width = cur.getInt(cur.getColumnIndex(MediaStore.Images.Media.WIDTH));
							int height = cur.getInt(cur.getColumnIndex(MediaStore.Images.Media.HEIGHT));
							
							// Rows without a positive width and height are skipped.
							if (width <= 0 || height <= 0) {
								continue;
							}

							String imageDirName = getImageDirName(entry);
							if (!mmapAlbumList.containsKey(imageDirName)) {
								File imageFile = new File(imageDirName);
								// 跳过不存在的目录和隐藏目录
								if (!imageFile.isDirectory() || -1 != imageDirName.indexOf("/.")) {
									continue;
								}
								FileInfo dirInfo = new FileInfo();
								// File drops the trailing slash, so the album's directory path
								// differs from its map key by that slash.
								dirInfo.mFilePathOrName = imageFile.getAbsolutePath();
								SortedMediaFiles album = new SortedMediaFiles();
								album.mDirInfo = dirInfo;
								mmapAlbumList.put(imageDirName, album);
							}

							SortedMediaFiles album = mmapAlbumList.get(imageDirName);
							if (null != album) {
								FileInfo imageInfo = new FileInfo();
								imageInfo.mFilePathOrName = entry;
								imageInfo.mLastModified = taken;
								imageInfo.mID = id;
								// The album's time is the newest DATE_TAKEN among its images.
								album.mDirInfo.mLastModified = Math.max(taken, album.mDirInfo.mLastModified);// 以最近一张为标准.
								album.addFile(imageInfo);
							}
						}
					}

					// The controller's media is replaced as a whole, with albums added in HashMap
					// order, which is unspecified.
					LocalImageController.getInstance().clearLocalMedia();
					for (Map.Entry<String, SortedMediaFiles> entry : mmapAlbumList.entrySet()) {
						LocalImageController.getInstance().addMediaFile(entry.getValue());
					}
				} catch (Exception e) {
					return 1;
				}finally{
					if (cur != null) {
						// The cursor is closed on success and failure alike.
						PlutoSqliteInstrumentation.cursorClose(cur);
					}
				}

				
				return 0;
			}
		}.execute();

		super.onStart();
	}
	
	private String getSelectionArgs()
	{
		// Starting with " 1 = 1 " lets every optional clause begin with " and ". For example, a
		// max height of 1920 and a min width of 100 give " 1 = 1  and height <= 1920 and width >=
		// 100".
		StringBuilder stBuilder = new StringBuilder(" 1 = 1 ");
		
		if (mLimitMaxHeight > 0)
		{
			stBuilder.append(" and ");
			stBuilder.append(MediaStore.Images.Media.HEIGHT);
			stBuilder.append(" <= ");
			stBuilder.append(mLimitMaxHeight);
		}
		
		if (mLimitMinHeight > 0)
		{
			stBuilder.append(" and ");
			stBuilder.append(MediaStore.Images.Media.HEIGHT);
			stBuilder.append(" >= ");
			stBuilder.append(mLimitMinHeight);
		}
		
		if (mLimitMaxWidth > 0)
		{
			stBuilder.append(" and ");
			stBuilder.append(MediaStore.Images.Media.WIDTH);
			stBuilder.append(" <=  ");
			stBuilder.append(mLimitMaxWidth);
		}
		
		if (mLimitMinWidth > 0)
		{
			stBuilder.append(" and ");
			stBuilder.append(MediaStore.Images.Media.WIDTH);
			stBuilder.append(" >= ");
			stBuilder.append(mLimitMinWidth);
		}
		
		if (mLimitFileSize > 0)
		{
			stBuilder.append(" and ");
			stBuilder.append(MediaStore.Images.Media.SIZE );
			stBuilder.append(" <= ");
			stBuilder.append(mLimitFileSize);
		}
		
		return stBuilder.toString();
	}
	
	private StringBuilder getSelection(int iSelectionArgsCount)
	{
		// Builds placeholder clauses for the first N of max height, min height, max width and min
		// width in that order; for example, a count of 2 gives "height<=? and height>=?".
		StringBuilder stBuilder = new StringBuilder();
		
		if (iSelectionArgsCount > 0)
		{
			stBuilder.append(MediaStore.Images.Media.HEIGHT);
			stBuilder.append("<=?");
		}
		
		if (iSelectionArgsCount > 1)
		{
			stBuilder.append(" and ");
			
			stBuilder.append(MediaStore.Images.Media.HEIGHT);
			stBuilder.append(">=?");
		}
		
		if (iSelectionArgsCount > 2)
		{
			stBuilder.append(" and ");
			
			stBuilder.append(MediaStore.Images.Media.WIDTH);
			stBuilder.append("<=?");
		}
		
		if (iSelectionArgsCount > 3)
		{
			stBuilder.append(" and ");
			
			stBuilder.append(MediaStore.Images.Media.WIDTH);
			stBuilder.append(">=?");
		}
		
		return stBuilder;
	}
	
	private void removeSeletedImg(String temp)
	{
		// Removes the first path equal to temp ignoring case and fires the listener. The break is
		// required: continuing a for-each loop after removing from the list would throw
		// ConcurrentModificationException.
		for(FileInfo selectedFile :mlistSelectedFile)
		{
			if (selectedFile.mFilePathOrName.compareToIgnoreCase(temp) == 0)
			{
				mlistSelectedFile.remove(selectedFile);
				triggerCheckChange();
				break;
			}
		}
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null ){
			String uri = savedInstanceState.getString(STATE_PARAM_URI);
			if (!TextUtils.isEmpty(uri)){
				this.photoUri = Uri.parse(uri);
				// 去掉 "file:" 前缀
				this.mCameraFile = new File(uri.substring(5, uri.length()));
			}
		}
	}

	private View findViewById(int id) {
		// Valid only once the fragment has a view, that is from onViewCreated onward; before that
		// getView() is null.
		return getView().findViewById(id);
	}

	/**
	 * Must be implemented by the host activity; onAttach checks this and fails otherwise.
	 */
	public static interface FragmentInteraction {
		@Visibility
		int getBottomVisibility();
	}

	/**
	 * Source-only lint constraint limiting getBottomVisibility to VISIBLE, INVISIBLE or GONE.
	 */
	@IntDef({View.VISIBLE, View.INVISIBLE, View.GONE})
	@Retention(RetentionPolicy.SOURCE)
	public @interface Visibility {

	}
}
