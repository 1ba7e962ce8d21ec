/*
 * Static helpers for the share component. The image helpers build two display-option sets once per
 * process, under the class lock, and reuse them for every later image load. The event helpers add
 * a share type and a minute-precision timestamp to a map, then send that map both as a statistics
 * event and as an app-wide trigger event. The grid helpers choose column counts from the screen
 * orientation and cap grid heights from the item count. The remaining helpers check whether a
 * share platform is configured and installed, copy a ShareObject into a BaseShareContent, convert
 * JSON trees to plain maps and lists, and turn share result codes into toasts.
 */
package com.nd.android.socialshare.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.activity.MoreFragment;
import com.nd.android.socialshare.activity.ShareActivity;
import com.nd.android.socialshare.activity.ShareFragment;
import com.nd.android.socialshare.config.CmpProperty;
import com.nd.android.socialshare.sdk.media.BaseShareContent;
import com.nd.android.socialshare.sdk.media.UMImage;
import com.nd.android.socialshare.sdk.utils.ToastUtil;
import com.nd.contentService.utils.ContentServiceCircleProcessor;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.EventAspect;
import utils.StringUtils;

public class ToolsUtil {
	private static final String TAG = "ToolsUtil";
	
	/**
	 * Built lazily by getCacheOpt and never reset, so the Context passed on the first call fixes
	 * the disk cache directory for the rest of the process.
	 */
	private static DisplayImageOptions mImageOption = null;//图片加载，配置文件
	private static DisplayImageOptions mCircleImageOption = null;//图片加载，配置文件，圆形
	
	public static final int SHARE_GRID_VIEW_ITEM_HEIGHT = 95;
	
	/**
	 * Synchronized so that threads racing on first use build only one options object. The disk
	 * cache is limited to 64*1024*1024 bytes (64 MiB) in the "store" individual cache directory.
	 * The default share image is shown while loading, for an empty URI and on failure.
	 */
	public static synchronized DisplayImageOptions getCacheOpt(Context mAppContext) {
		if (mImageOption == null) {
			mImageOption = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.share_default_image)
					.showImageForEmptyUri(R.drawable.share_default_image)
					.showImageOnFail(R.drawable.share_default_image)
					.cacheInMemory(true).cacheOnDisk(true)
					.imageScaleType(ImageScaleType.NONE_SAFE)
					.considerExifParams(true)
					.discCache(new TotalSizeLimitedDiscCache(StorageUtils.getIndividualCacheDirectory(mAppContext, "store"),64*1024*1024))
					.build();
		}
		return mImageOption;
	}

	/**
	 * Same settings as getCacheOpt plus a circle pre-processor that reshapes each bitmap before
	 * display. It is cached in its own field so that plain thumbnails from getCacheOpt stay
	 * unrounded.
	 */
	public static synchronized DisplayImageOptions getCircleCacheOpt(Context mAppContext) {
		if (mCircleImageOption == null) {
			mCircleImageOption = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.share_default_image)
					.showImageForEmptyUri(R.drawable.share_default_image)
					.showImageOnFail(R.drawable.share_default_image)
					.cacheInMemory(true).cacheOnDisk(true)
					.imageScaleType(ImageScaleType.NONE_SAFE)
					.considerExifParams(true)
					.preProcessor(new ContentServiceCircleProcessor())//添加圆形图处理器
					.discCache(new TotalSizeLimitedDiscCache(StorageUtils.getIndividualCacheDirectory(mAppContext, "store"),64*1024*1024))
					.build();
		}
		return mCircleImageOption;
	}

	/**
	 * 显示圆形头像
	 * @param context
	 * @param imageURL
	 * @param targetImageView
	 */
	public static void displayImageByURL(Context context, String imageURL, ImageView targetImageView) {
		// The loader instance gets the application context, while the options may be built from
		// the caller's context if this is their first use.
		ImageLoaderImpl.INSTANCE.getInstance(context.getApplicationContext())
				.displayImage(imageURL, targetImageView, ToolsUtil.getCircleCacheOpt(context));
	}
	
	/**
	 * 显示圆形头像
	 * @param context
	 * @param dentryId
	 * @param targetImageView
	 */
	public static void displayImageByDentry(Context context, String dentryId, ImageView targetImageView) {
		// Requests the 160 size for the dentry and passes the URL through formatUrl. If formatUrl
		// rejects it, an empty string is handed to the loader.
		displayImageByURL(context, formatUrl(ShareCsUtil.getDownUrl(dentryId, ShareCsUtil.ImageSize.SIZE_160)), targetImageView);
	}
	
	public static void goToLogin(Context ctx) {
		AppFactory.instance().goPage(ctx, "cmp://com.nd.sdp.uc_component/login?open_guest_mode=fasle");
	}

	public static void sendCustomEvent(Context context, String id) {
		// Delegates with a null parameter map.
		sendCustomEvent(context, id, null);
	}

	public static void sendCustomEvent(Context context, String id, Map map) {
		EventAspect.statisticsEvent(context, id, map);
		Logger.i(context.getClass().getSimpleName(), "发送自定义事件id：" + id);
	}

	/**
	 * 点击事件
	 *
	 * @param context
	 * @param id
	 */
	public static void sendClickEvent(Context context, String id, String shareType, Map<String, Object> customEventParam) {
		// The fixed keys go in first, so a customEventParam carrying "shareType" or "optTime"
		// overrides them through the putAll below.
		Map<String, Object> callbackParam = new HashMap<>();

		callbackParam.put("shareType", shareType);
		final String optTime = formatCurrentTime();
		callbackParam.put("optTime", optTime);

		if (null != customEventParam) {
			callbackParam.putAll(customEventParam);
		}

		//自定义点击事件
		sendCustomEvent(context, id, callbackParam);

		//用户行为数据统计埋点
		AppFactory.instance().triggerEvent(context, "socialShare_share_success_event", new MapScriptable<>(callbackParam));
	}

	/**
	 * 格式化当前时间
	 * @return
	 */
	private static String formatCurrentTime() {
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
		// output has minute precision in the default locale.
		final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMdd HH:mm", Locale.getDefault());
		return timeFormat.format(new Date(System.currentTimeMillis()));
	}	
	
	public static String formatUrl(String url) {
		String rtn = "";

		// Returns an empty string rather than null when the factory throws
		// IllegalArgumentException; any other exception propagates to the caller.
		try {
			rtn = ImageUrlFactory.appendUpon(url).ext().url();
		} catch (IllegalArgumentException e) {
			Logger.w("FileCom", e.getMessage());
		}
		return rtn;
	}
	
	/**
	 * 依据屏幕方向，设置宫格视图列数
	 * 
	 * @Description
	 * @param fragment
	 * @param colomnsNum
	 */
	public static void setShareGridViewColumnsNum(Fragment fragment, int colomnsNum) {

		Configuration configuration = fragment.getResources().getConfiguration(); // 获取设置的配置信息
		int ori = configuration.orientation; // 获取屏幕方向

		// 横屏
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			setColumnsNumDependOnFragmentStyle(fragment, 6, colomnsNum);
		} else if (ori == Configuration.ORIENTATION_PORTRAIT) { // 竖屏
			setColumnsNumDependOnFragmentStyle(fragment, Integer
					.parseInt(CmpProperty
							.getComponent()
							.getComponentConfigBean()
							.getProperty(
									"singleRowNum",
									"5")),
					colomnsNum);
		}
	}

	/**
	 * 基于MoreFragment和ShareFragment的区别而分类处理
	 * 
	 * @Description
	 * @param fragment
	 * @param numColumns
	 * @param colomnsNum
	 */
	private static void setColumnsNumDependOnFragmentStyle(Fragment fragment,
			int numColumns, int colomnsNum) {
		// A fragment of any other type is silently ignored.
		if (fragment instanceof ShareFragment) {
			((ShareFragment) fragment).setLineGridViewColumnsNum(numColumns,
					colomnsNum);
		} else if (fragment instanceof MoreFragment) {
			((MoreFragment) fragment).setLineGridViewColumnsNum(numColumns,
					colomnsNum);
		}
	}

	/**
	 * 根据列数和子view的数量初始化grid的高度
	 * 
	 * @Description
	 * @param gv
	 * @param colomnsNum
	 * @param childrenCount
	 * @param MenuPosition
	 */
	public static void setGridviewHighDependOnColumnsNum(GridView gv,
			int colomnsNum, int childrenCount, int MenuPosition) {
		// For the bottom panel, rows is a ceiling division. For example, 13 items in 6 columns
		// gives 2 + 1 = 3 rows, which is more than 2, so the height is capped at 190dp. 14 items
		// in 4 columns gives 3 + 1 = 4 rows, so the height is capped at 285dp. Any other column
		// count keeps the current height. colomnsNum must be nonzero whenever childrenCount is
		// nonzero.
		if (MenuPosition == ShareActivity.PANEL_POSITION_BOTTOM) {
			if (childrenCount != 0) {
				final int rows = childrenCount / colomnsNum
						+ ((childrenCount % colomnsNum) > 0 ? 1 : 0);
				if (rows > 2 && colomnsNum == 6) {
					// The replacement params are LinearLayout ones, so the grid is expected to sit
					// inside a LinearLayout.
					LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, Tools.dipToPx(
									gv.getContext(), 190));
					gv.setLayoutParams(llParams);
				}
				if (rows > 3 && colomnsNum == 4) {
					LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, Tools.dipToPx(
									gv.getContext(), 285));
					gv.setLayoutParams(llParams);
				}
			}
			gv.setNumColumns(colomnsNum);
		} else {
			// Any other panel position ignores colomnsNum and childrenCount and uses a fixed two
			// columns with vertical spacing taken from resources.
			gv.setNumColumns(2);
			gv.setVerticalSpacing(gv.getContext().getResources()
					.getDimensionPixelOffset(R.dimen.social_share_gridview_vertical_spacing));
		}
	}

	public static boolean isQQPlateformAble(Context ctx) {
		// Returns true only when both the app id and the key are set and the client package is
		// installed. The config check runs first, so the package manager is not queried when the
		// platform is unconfigured.
		if (isSocialPlateformAppidEmpty(CmpProperty.getQQAppId(),
				CmpProperty.getQQAppKey())) {
			return false;
		}

		if (!isApkInstalled(ctx, "com.tencent.mobileqq")) {//判断QQ客户端是否安装
			return false;
		}
		return true;
	}

	/**
	 * Only the id and secret are checked here; no install check is made.
	 */
	public static boolean isWeiXinPlateformAble() {
		if (isSocialPlateformAppidEmpty(CmpProperty.getWeixinAppId(),
				CmpProperty.getWeixinSecret())) {
			return false;
		}
		return true;
	}

	/**
	 * 检查appid 和 appKey 是否都配置了
	 * 
	 * @Description
	 * @param appId
	 * @param appKey
	 * @return
	 */
	private static boolean isSocialPlateformAppidEmpty(String appId,
			String appKey) {
		// Logs an error whenever either value is empty, so callers need not log it themselves.
		if (StringUtils.isEmpty(appId) || StringUtils.isEmpty(appKey)) {
			Logger.e(TAG, "appid or appKey is empty");
			return true;
		}
		return false;
	}

	/**
	 * 检查应用是否安装
	 * 
	 * @Description
	 * @param context
	 * @param packageName
	 * @return
	 */
	private static boolean isApkInstalled(Context context, String packageName) {
		boolean result = false;
		try {
			// Any exception, including NameNotFoundException for a package that is not present,
			// yields false. The flag also matches packages uninstalled with their data kept.
			context.getPackageManager()
					.getApplicationInfo(packageName,
							PackageManager.GET_UNINSTALLED_PACKAGES);
			result = true;
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public static void configCommonShareContent(Context context,
			BaseShareContent baseSC, ShareObject shareObj) {
		// Uses the 160 size and, through the four-argument overload, an empty menu id, so neither
		// menu-specific image rule applies.
		configCommonShareContent(context, baseSC, shareObj, ShareCsUtil.ImageSize.SIZE_160);
	}

	public static void configCommonShareContent(Context context,
									BaseShareContent baseSC, ShareObject shareObj, ShareCsUtil.ImageSize imageSize, String menuID) {
		baseSC.setTitle(shareObj.getTitle());
		baseSC.setLocalPathImg(shareObj.getLocalPathImg());
		baseSC.setImageOnlyPriority(shareObj.isImageOnlyPriority());
		// An empty content falls back to the title, so the share text is never blank while a title
		// exists.
		if (!TextUtils.isEmpty(shareObj.getContent())) {
			baseSC.setShareContent(shareObj.getContent());
		} else {
			baseSC.setShareContent(shareObj.getTitle());
		}

		baseSC.setTargetUrl(shareObj.getTargetUrl());
		baseSC.setAppWebSite(shareObj.getAppWebsiteUrl());

		//默认的小图
		UMImage shareImg = new UMImage(context, R.drawable.share_default_image);
		if("shareWeibo".equals(menuID)) {//微博分享不使用默认小图
			shareImg = null;
		}
		if (!TextUtils.isEmpty(shareObj.getImageUrl())) {
			shareImg = new UMImage(context, shareObj.getImageUrl());
		} else if (shareObj.getImageResId() != null) {
			shareImg = new UMImage(context, shareObj.getImageResId().intValue());
		} else if (!TextUtils.isEmpty(shareObj.getDentryId())) {
			if("shareQQ".equals(menuID)) {
				shareImg = new UMImage(context, ShareCsUtil.getDownUrl(
						shareObj.getDentryId(), imageSize));
			}else {
				shareImg = new UMImage(context, formatUrl(ShareCsUtil.getDownUrl(
						shareObj.getDentryId(), imageSize)));
			}
		}
		// Runs last, so it overrides even an explicit image URL, unless the object prefers
		// image-only sharing.
		if (CmpProperty.isForceShareDefaultCoverForOuter() && !shareObj.isImageOnlyPriority()) {//分享到第三方时，强制使用通用图标
			shareImg = new UMImage(context, R.drawable.share_default_image);
		}
		baseSC.setShareImage(shareImg);
	}

	public static void configCommonShareContent(Context context,
									BaseShareContent baseSC, ShareObject shareObj, ShareCsUtil.ImageSize imageSize) {
		configCommonShareContent(context, baseSC, shareObj, imageSize, "");
	}

	public static boolean convertStringToBoolean(String strBoolean) {
		// Case-insensitive: "TRUE" and "True" both give true, while null, empty or any other text
		// gives false. toLowerCase uses the default locale.
		return !TextUtils.isEmpty(strBoolean)
				&& strBoolean.toLowerCase().equals("true");
	}

	/**
	 * @Description 将JSONObject转换为Map
	 * @param object
	 * @return 通用工具类代码，方法直接供插件使用
	 */
	public static Map<String, Object> toMap(JSONObject object) {
		// Recurses into nested objects and arrays. Keys holding JSONObject.NULL become real null
		// values. A key whose get throws JSONException is skipped and is absent from the result.
		Map<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			if (object.isNull(key)) {
				map.put(key, null);
			} else {
				Object value;
				try {
					value = object.get(key);
					if (value instanceof JSONArray) {
						value = toList((JSONArray) value);
					} else if (value instanceof JSONObject) {
						value = toMap((JSONObject) value);
					}
					map.put(key, value);
				} catch (JSONException e) {
				}
			}
		}
		return map;
	}

	/**
	 * @Description 将 JSONArray转换为List
	 * @param jsonArray
	 * @return 通用工具类代码，方法直接供插件使用
	 */
	private static List toList(JSONArray jsonArray) {
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < jsonArray.length(); i++) {
			Object value;
			try {
				value = jsonArray.get(i);
				if (value instanceof JSONArray) {
					value = toList((JSONArray) value);
				} else if (value instanceof JSONObject) {
					value = toMap((JSONObject) value);
				}
				list.add(value);
			} catch (JSONException e) {
			}
		}
		return list;
	}
	
	/**
	 * 分享返回友好提示
	 * @param eCode
	 */
	public static void toastSocialShareResult(int eCode) {
		// Codes 40000, 40002 and 200 each select their own string resource; any other code falls
		// back to the umeng_share_finished string.
		if (eCode == 40000) {
			ToastUtil.show(R.string.umeng_share_cancel);
		} else if (eCode == 40002) {
			ToastUtil.show(R.string.umeng_share_failed);
		} else if (eCode == 200) {
			ToastUtil.show(R.string.umeng_share_success);
		} else {
			ToastUtil.show(R.string.umeng_share_finished);
		}
	}

	/**
	 * 微信分享结果
	 */
	public static void toastWXShareResult() {
		// Always shows the same finished message, whatever the outcome.
		ToastUtil.show(R.string.umeng_share_finished);
	}
}
