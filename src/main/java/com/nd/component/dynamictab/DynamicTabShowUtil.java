/*
 * Builds tab icons and Lottie animations by trying three sources in turn: the active skin package,
 * files unpacked under the app cache directory in dynamicTab/images, and then the app's own
 * resources. It also gives list helpers for tab visibility. Image lookup depends on a screen
 * density that getCurPhoneDpi computes, savePhoneDpi writes to storage and getPhoneDpi reads back.
 * savePhoneDpi must run with an Activity before getRealImagePath(Context, String); otherwise the
 * density reads as 0 and the hdpi folder is used. The density picks a drawable-<bucket> folder,
 * and when the file is missing there, hdpi, xhdpi and xxhdpi are searched in that order.
 */
package com.nd.component.dynamictab;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import com.airbnb.lottie.LottieAnimationView;
import com.nd.android.skin.Skin;
import com.nd.component.mvc.data.ITabInfo;
import com.nd.component.utils.MainComponentUtils;
import com.nd.smartcan.appfactory.utils.ExceptionUtils;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;

/**
 * 动态图片显示工具类
 */
public class DynamicTabShowUtil {
    private static final String TAG = "DynamicTabShowUtil";
    /**缓存目录文件默认资源--hdpi*/
    private static final String DEFAULT_IMAGE_DRAWABLEFILE = "hdpi";
    /**缓存目录文件资源列表*/
    private static final String[] imageDrawableFile = new String[]{"hdpi", "xhdpi", "xxhdpi"};
    /**
     * Storage key under which savePhoneDpi writes, and getPhoneDpi reads, the density as a decimal
     * string.
     */
    public static final String CUR_PHONE_DPI = "cur_phone_dpi";

    /**
     * 获取切换的StateListDrawable
     *
     * @param normalDraw  正常resId的drawable
     * @param pressedDraw 按下时的resId的drawable
     * @return 设置给按钮的crawable
     */
    public static StateListDrawable getStateListDrawable(Drawable normalDraw,
                                                         Drawable pressedDraw) {
        // Null is returned only when both are null; a single missing side is filled with plain
        // white, so a non-null result means at least one real icon was found.
        if (null == normalDraw && null == pressedDraw) {
            Logger.w(TAG, "drawable为空，normalDraw = " + normalDraw + ",pressedDraw = " + pressedDraw);
            return null;
        }
        // One white fallback is shared by whichever state lacks its own drawable.
        ColorDrawable defaultDrawable = new ColorDrawable();
        defaultDrawable.setColor(Color.WHITE);
        // StateListDrawable uses the first state set that matches, so pressed is added before
        // enabled; the disabled state reuses the pressed image.
        StateListDrawable stateListDrawable = new StateListDrawable();
        //按下
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
                pressedDraw == null ? defaultDrawable : pressedDraw);
        //失效
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled},
                pressedDraw == null ? defaultDrawable : pressedDraw);
        //正常
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled},
                normalDraw == null ? defaultDrawable : normalDraw);
        return stateListDrawable;
    }

    /**
     * 获取Tab显示drawable
     *
     * @param context     上下文
     * @param isChangeSkin 是否动态换肤
     * @param tabInfo     tab配置实例
     * @param drawableDirName 皮肤
     * @return 配置好的Drawable
     */
    public static StateListDrawable getTabShowDrawable(Context context,
                                                       ITabInfo tabInfo,
                                                       Skin drawableDirName,
                                                       boolean isChangeSkin) {
        if (null == context) {
            Logger.w(TAG, "getTabShowDrawable context is null");
            return null;
        }
        if (null == tabInfo) {
            Logger.w(TAG, "getTabShowDrawable tabInfo is null");
            return null;
        }

        int iconResId = tabInfo.getIconIdNormal();
        int iconResIdPressed = tabInfo.getIconIdPressed();
        String normalUrl = tabInfo.getIconNormalUrl();
        String selectUrl = tabInfo.getIconSelectUrl();

        // Returns early only outside skin mode, because in skin mode the skin ids may still supply
        // icons when no URL or own id is set.
        if (!isChangeSkin && TextUtils.isEmpty(normalUrl) && TextUtils.isEmpty(selectUrl)
                && iconResId <= 0 && iconResIdPressed <= 0) {
            Logger.w(TAG, "getTabShowDrawable: icon 为空，请检查资源图标是否配置正确,"
                    + "normalUrl = " + normalUrl + ",selectUrl = " + selectUrl
                    + ",iconResId =" + iconResId + ",iconResIdPressed = " + iconResIdPressed);
            return null;
        }
        Drawable defaultDraw = null;
        Drawable defaultPressedDraw = null;
        StateListDrawable realDraw = null;
        // Skin ids win when either is positive; when both are 0 or less, the tab's own ids are
        // looked up in the skin package's resources instead.
        if (isChangeSkin) {//动态换肤
            int skinIconId = tabInfo.getSkinIdNormal();
            int skinPressedIconId = tabInfo.getSkinIdPressed();
            if (skinIconId > 0 || skinPressedIconId > 0) {
                Logger.i(TAG, "动态换肤---使用默认资源");
            } else {
                Logger.i(TAG, "动态换肤---使用原始资源");
                skinIconId = iconResId;
                skinPressedIconId = iconResIdPressed;
            }
            // An id of 0, or one the skin package lacks, throws NotFoundException; if the normal
            // lookup throws, the pressed lookup is skipped and both stay null.
            try {
                defaultDraw = drawableDirName.getSkinResources().getDrawable(skinIconId);
                defaultPressedDraw = drawableDirName.getSkinResources().getDrawable(skinPressedIconId);
            } catch (Resources.NotFoundException e) {
                ExceptionUtils.logException(e);
                Logger.w(TAG, "获取资源失败：iconResId = " + skinPressedIconId);
            }
        }
        // Outside skin mode both drawables are still null here, so realDraw is null and control
        // falls through to the downloaded images.
        realDraw = getStateListDrawable(defaultDraw, defaultPressedDraw);
        if (null != realDraw) {
            Logger.i(TAG, "使用动态皮肤包资源");
            return realDraw;
        }
        Logger.w(TAG, "getTabShowDrawable: 无动态换肤");
        // Either URL alone is enough; an empty URL gives an empty path, and a path that cannot be
        // decoded gives a null drawable, which getStateListDrawable pads with white.
        if (!TextUtils.isEmpty(normalUrl) || !TextUtils.isEmpty(selectUrl)) {
            Logger.w(TAG, "getTabShowDrawable 动态tab下发图片 地址不为空，使用动态下发的图片资源");
            // These paths use the density saved in storage, not a fresh reading of the screen.
            defaultPressedDraw = Drawable.createFromPath(getRealImagePath(context, selectUrl));
            defaultDraw = Drawable.createFromPath(getRealImagePath(context, normalUrl));
            Logger.w(TAG, "getTabShowDrawable 动态tab下发图片，pressedDraw = "
                    + defaultPressedDraw + ",normalDraw=" + defaultDraw);
            realDraw = getStateListDrawable(defaultDraw, defaultPressedDraw);
        }
        if (null != realDraw) {
            Logger.w(TAG, "getTabShowDrawable 使用动态tab下发images中的图片");
            return realDraw;
        }
        Logger.w(TAG, "getTabShowDrawable: 动态tab资源为空，使用默认图标"
                + " iconResId = " + iconResId + ",iconResIdPressed = " + iconResIdPressed);
        // An id of 0 is skipped; a missing resource makes getDrawable throw, which is caught below.
        // If the normal id throws, the pressed id is never loaded.
        if (iconResId > 0 || iconResIdPressed > 0) {
            try {//获取默认资源
                defaultDraw = iconResId > 0 ? context.getResources().getDrawable(iconResId) : null;
                defaultPressedDraw = iconResIdPressed > 0
                        ? context.getResources().getDrawable(iconResIdPressed) : null;
            } catch (Resources.NotFoundException e) {
                Logger.w(TAG, "getTabShowDrawable: 找不到默认resid对应的drawable");
                ExceptionUtils.logException(e);
            }
        }
        // Null is returned only when all three sources failed.
        realDraw = getStateListDrawable(defaultDraw, defaultPressedDraw);
        return realDraw;
    }

    /**
     * 设置Tab动画效果
     *
     * @param context     上下文
     * @param isChangeSkin 是否动态换肤
     * @param defAni      动画资源名
     * @return 设置成功true，否则false
     */
    public static boolean setTabAnimation(Context context,
                                          LottieAnimationView animationView,
                                          String defAni,
                                          Skin drawableDirName,
                                          boolean isChangeSkin) {
        if (null == context || null == animationView) {
            Logger.w(TAG, "getTabShowAnimation: 参数为空");
            return false;
        }

        if (TextUtils.isEmpty(defAni)) {
            Logger.w(TAG, "getTabShowAnimation: 动画资源名为空");
            return false;
        }
        // The name without ".json" is used for raw resource lookups and as the base of the cache
        // key, while defAni keeps the suffix for the file path; for example "tab_home.json"
        // becomes "tab_home".
        String cacheDefAni = defAni;
        try {
            if (cacheDefAni.endsWith(".json")) {
                cacheDefAni = cacheDefAni.substring(0, cacheDefAni.length() - 5);
            }
        } catch (Exception e) {
            Logger.w(TAG, "getTabShowAnimation:" + e.getMessage());
        }

        //皮肤包
        if (isChangeSkin) {//获取皮肤资源
            try {
                int aniId = drawableDirName.getSkinResources().convertResourceId("raw", cacheDefAni);
                if (aniId > 0) {
                    Logger.d(TAG, "skin Id=" + aniId);
                    InputStream inputStream = drawableDirName.getSkinContext().getResources()
                            .openRawResource(aniId);
                    if (inputStream != null) {
                        // The skin path uses defAni, suffix included, as the Lottie cache key.
                        animationView.setAnimation(inputStream, defAni);
                        return true;
                    }
                }
            } catch (Exception e) {
                ExceptionUtils.logException(e);
                Logger.w(TAG, "getTabShowAnimation:" + e.getMessage());
            }
        }
        Logger.d(TAG, "getTabShowAnimation: 无动态换肤");

        //动态tab
        try {
            // Lottie caches parsed animations by key, so the zip update time is added to the key;
            // for example "tab_home" with time "1700" becomes "tab_home_1700", and a later unpack
            // with another time does not reuse the old parse.
            String updateTimeMount = MainDynamicTabHelper.getZipUpdateTime(context);
            String cacheKey = cacheDefAni;
            if (!TextUtils.isEmpty(updateTimeMount)) {
                cacheKey = cacheDefAni + "_" + updateTimeMount;
                Logger.d(TAG, "getTabShowAnimation: 更新cachekey为" + cacheKey);
            }
            // Animation files live in images/raw under the full name, ".json" included, with no
            // density folder.
            String animationPath = getRealAnimationPath(context, defAni);
            File animationFile = new File(animationPath);
            if (animationFile.exists()) {
                animationView.setAnimation(new FileInputStream(animationFile), cacheKey);
                return true;
            }
        } catch (Exception e) {
            Logger.w(TAG, "getTabShowAnimation:" + e.getMessage());
        }
        Logger.d(TAG, "getTabShowAnimation: 无动态tab");
        //默认资源
        try {
            // getIdentifier returns 0 when the app has no raw resource of that name, so the resId
            // > 0 check covers the not-found case.
            int resId = context.getResources().getIdentifier(cacheDefAni, "raw", context.getPackageName());
            Logger.d(TAG, "animationName=" + cacheDefAni + ",resId=" + resId);
            if (resId > 0) {
                animationView.setAnimation(resId);
                return true;
            }
        } catch (Exception e) {
            Logger.w(TAG, "getTabShowAnimation:" + e.getMessage());
        }
        // False means none of the three sources held the animation, and the view was not given
        // one.
        return false;
    }

    /**
     * 是否所有tab为隐藏状态
     *
     * @param tabInfos tab配置列表
     * @return 所有都隐藏true，否则false
     */
    public static boolean isAllTabHidden(List<ITabInfo> tabInfos) {
        boolean isAllTabHidden = true;
        // A null or empty list counts as all hidden and gives true.
        if (null == tabInfos || tabInfos.size() == 0) {
            Logger.w(TAG, "isAllTabHidden tabInfos is null");
            return isAllTabHidden;
        }
        // Stops at the first visible tab.
        for (ITabInfo tabInfo : tabInfos) {
            if (tabInfo.getDefaultVisible()) {
                isAllTabHidden = false;
                break;
            }
        }
        Logger.i(TAG, "isAllTabHidden = " + isAllTabHidden + ", tab个数：" + tabInfos.size());
        return isAllTabHidden;
    }

    /**
     * 换肤包
     *
     * @param context 上下文
     * @param skin    当前皮肤
     * @return true 当前是动态换肤，false 静态换肤
     */
    public static boolean isChangeSkin(Context context, Skin skin) {
        if (null == context) {
            Logger.w(TAG, "isChangeSkin context is null");
            return false;
        }
        if (null == skin || null == skin.getSkinContext()) {
            Logger.w(TAG, "isChangeSkin skin is null");
            return false;
        }
        String localPackName = Tools.getPackageName(context);
        String curSkinPackName = skin.getSkinContext().getPackageName();
        Logger.i(TAG, "本地包名：" + localPackName + ",当前皮肤包：" + curSkinPackName);


        // Dynamic skin means the skin context belongs to another package; an empty local package
        // name also counts as dynamic skin and gives true.
        if (!TextUtils.isEmpty(localPackName) && localPackName.equals(curSkinPackName)) {//不是动态换肤
            return false;
        }

        Logger.i(TAG, "当前是动态换肤");
        return true;
    }

    /**
     * 获取插入动态tab后首个可见的tab的位置
     *
     * @param oldFirstTabIndex 原来首个位置
     * @param tabInfos         配置表
     * @return 刷新首个tab的位置
     */
    public static int getFirstTabIndex(int oldFirstTabIndex, List<ITabInfo> tabInfos) {
        if (null == tabInfos || tabInfos.isEmpty()) {
            return oldFirstTabIndex;
        }
        int resFirstTabIndex = oldFirstTabIndex;
        int tabCount = tabInfos.size();
        // An index past the end resets to 0; for example, old index 5 with 3 tabs becomes 0.
        if (resFirstTabIndex >= tabCount) {
            resFirstTabIndex = 0;
        }
        ITabInfo tabInfo = tabInfos.get(resFirstTabIndex);
        // If the chosen tab is hidden, the lowest-index visible tab is taken; for example, tab 0
        // hidden and tab 1 visible gives 1. If no tab is visible, the hidden index is kept.
        if (!tabInfo.getDefaultVisible()) {
            for (int i = 0; i < tabCount; i++) {
                if ((i != resFirstTabIndex) && tabInfos.get(i).getDefaultVisible()) {
                    resFirstTabIndex = i;
                    break;
                }
            }

        }
        return resFirstTabIndex;
    }


    /**
     * 获取当前可见tab的个数
     *
     * @param tabInfos tab配置列表
     * @return 当前可见tab的个数
     */
    public static int getVisibleTabCount(List<ITabInfo> tabInfos) {
        // Zero is returned for a null or empty list.
        int count = 0;
        if (null == tabInfos || tabInfos.isEmpty()) {
            return count;
        }
        for (ITabInfo tabInfo : tabInfos) {
            if (tabInfo.getDefaultVisible()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns pixels per inch along the screen diagonal. It is 0 for a null context, for a context
     * that is not an Activity, or when any step throws.
     */
    public static double getCurPhoneDpi(Context context) {
        double curPhoneDpi = 0;
        if (null == context) {
            Logger.w(TAG, "getCurPhoneDpi context is null");
            return curPhoneDpi;
        }
        if (!(context instanceof Activity)) {
            Logger.w(TAG, "getCurPhoneDpi context not activity");
            return curPhoneDpi;
        }
        /**
         * 目前是通过获取手机尺寸和分辨率，计算分辨率。
         */
        try {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int width;// 屏幕宽度（像素）
            int height;// 屏幕高度（像素）
            // The physical pixel size comes from getRealSize on API 17 and up, from the hidden
            // getRawWidth and getRawHeight through reflection on 14 to 16, and from DisplayMetrics
            // below that.
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            } else if (Build.VERSION.SDK_INT < 17 && Build.VERSION.SDK_INT >= 14) {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                width = (Integer) mGetRawW.invoke(display);
                height = (Integer) mGetRawH.invoke(display);
            } else {
                width = displayMetrics.widthPixels;
                height = displayMetrics.heightPixels;
            }

            // Pixels divided by xdpi or ydpi give inches; the int is promoted, so this is float
            // division.
            float x = (width / displayMetrics.xdpi) * (width / displayMetrics.xdpi);
            float y = (height / displayMetrics.ydpi) * (height / displayMetrics.ydpi);
            // Diagonal in inches, rounded to 1 decimal; for example, 1080x1920 at xdpi = ydpi =
            // 400 gives 2.7 and 4.8 inches, sqrt(7.29 + 23.04) = 5.507, rounded to 5.5.
            double curPhoneSize = formatDouble(Math.sqrt(x + y), 1);// 屏幕尺寸
            // The pixel diagonal uses DisplayMetrics sizes, which may leave out system bars, over
            // the rounded inches; for the example, sqrt(1080² + 1920²) ≈ 2202.91, and 2202.91 /
            // 5.5 ≈ 400.53.
            curPhoneDpi = formatDouble(Math.sqrt((displayMetrics.widthPixels * displayMetrics.widthPixels)
                    + (displayMetrics.heightPixels * displayMetrics.heightPixels)) / curPhoneSize, 2);
            Logger.i(TAG, "当前手机分辨率 ： " + curPhoneDpi + ",手机屏幕尺寸：" + curPhoneSize);
        } catch (Exception e) {
            Logger.w(TAG, "获取手机分辨率异常：e=" + e.getMessage());
        }
        return curPhoneDpi;
    }

    /**
     * Rounds half-up to the given number of decimals through BigDecimal.valueOf, which starts from
     * the double's decimal string; for example, 400.5286 at scale 2 gives 400.53.
     */
    private static double formatDouble(double d, int value) {
        BigDecimal bigDecimal = BigDecimal.valueOf(d);
        return bigDecimal.setScale(value, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    /**
     * Buckets: up to 240, including the 0 of an unsaved density, gives hdpi; (240, 320] gives
     * xhdpi; (320, 480] gives xxhdpi; (480, 640] gives xxxhdpi; above 640 falls back to hdpi. For
     * example, 400.53 gives xxhdpi.
     */
    public static String getDpiDrawable(double curDpi) {
        String dpiDrawable = DEFAULT_IMAGE_DRAWABLEFILE;
        Logger.i(TAG, "分辨率值：" + curDpi);

        if (curDpi > 240 && curDpi <= 320) {
            dpiDrawable = "xhdpi";
        } else if (curDpi > 320 && curDpi <= 480) {
            dpiDrawable = "xxhdpi";
        } else if (curDpi > 480 && curDpi <= 640) {
            dpiDrawable = "xxxhdpi";
        }
        Logger.i(TAG, "获取当前分辨率的drawable文件：" + dpiDrawable);
        return dpiDrawable;
    }

    /**
     * 获取图片最真实图片地址（包括，图片不存在时，需要去别的文件寻找图片地址）
     *
     * @param context 上下文
     * @param dirName drawable目录的分辨率后缀（如 hdpi）
     * @param name    图片名称（包括后缀）
     * @return 图片地址
     */
    public static String  getRealImagePath(Context context, final String dirName, final String name) {
        if (null == context || TextUtils.isEmpty(name) || TextUtils.isEmpty(dirName)) {
            Logger.w(TAG, "获取图片真实的路径，context 或者 name为空");
            return "";
        }
        String realImagePath = getImageDrawablePath(context, dirName, name);
        Logger.i(TAG, "图片地址：" + realImagePath);
        // The requested bucket wins if its file exists. Otherwise the first of hdpi, xhdpi and
        // xxhdpi holding the file is used; xxxhdpi is never searched. If none holds it, the hdpi
        // path is returned even though no file is there.
        if (drawableFileExist(context, dirName, name)) {
            return realImagePath;
        } else {//图片不存在时，需要去别的文件寻找图片地址
            Logger.i(TAG, "图片地址找不到图片，尝试去其他文件下找");
            String finalDrawableDirName = DEFAULT_IMAGE_DRAWABLEFILE;//默认地址
            for (int i = 0; i < imageDrawableFile.length; i++) {
                String drawableDirName = imageDrawableFile[i];
                if (drawableFileExist(context, drawableDirName, name)) {
                    Logger.i(TAG, "当前" + drawableDirName + "下的图片存在，返回");
                    finalDrawableDirName = drawableDirName;
                    break;
                }
            }
            Logger.i(TAG, "最终去" + finalDrawableDirName + "文件下找图片");
            realImagePath = getImageDrawablePath(context, finalDrawableDirName, name);
        }
        return realImagePath;
    }

    private static String getImageDrawablePath(Context context, final String dirName, final String name) {
        if (null == context || TextUtils.isEmpty(name) || TextUtils.isEmpty(dirName)) {
            Logger.w(TAG, "getImageDrawablePath context 或者 name为空");
            return "";
        }
        // Layout is <cacheDir>/dynamicTab/images/drawable-<dir>/<name>; the File is turned into
        // its path string by concatenation.
        return context.getCacheDir() + "/dynamicTab/images/" + "drawable-" + dirName + "/" + name;
    }

    private static boolean drawableFileExist(Context context, final String dirName, final String name) {
        if (null == context || TextUtils.isEmpty(name) || TextUtils.isEmpty(dirName)) {
            Logger.w(TAG, "获取真实的drawable文件，context 或者 name为空");
            return false;
        }
        String drawableImagePath = getImageDrawablePath(context, dirName, name);
        File imageFile = new File(drawableImagePath);
        // Only existence is checked, not whether the path is a regular file.
        if (imageFile.exists()) {
            return true;
        }
        return false;
    }

    /**
     * 获取动态tab的图片最真实的路径
     *
     * @param context     上下文
     * @param imageUrl 图片名称
     * @return 资源真实地址
     */
    public static String getRealImagePath(Context context, final String imageUrl) {
        if (null == context || TextUtils.isEmpty(imageUrl)) {
            Logger.w(TAG, "获取真实的图片地址，context 或者 name为空");
            return "";
        }
        // The density is 0 when it was never saved or fails to parse, and getDpiDrawable maps 0 to
        // hdpi.
        double phoneDpi = getPhoneDpi(context);
        String drawableName = getDpiDrawable(phoneDpi);

        return getRealImagePath(context, drawableName, imageUrl);
    }

    /**
     * 获取动态tab的动画最真实的路径
     *
     * @param context     上下文
     * @param fileName    动画文件名
     * @return 资源真实地址
     */
    public static String getRealAnimationPath(Context context, final String fileName) {
        if (null == context || TextUtils.isEmpty(fileName)) {
            Logger.w(TAG, "获取真实的动画地址，context 或者 name为空");
            return "";
        }
        return context.getCacheDir() + "/dynamicTab/images/" + "raw/" + fileName ;
    }

    /**
     * 保存手机分辨率
     *
     * @param context 上下文
     * @return 保存成功true，否则false
     */
    public static boolean savePhoneDpi(Context context) {
        // A context that is not an Activity stores "0.0", which later reads as density 0; the
        // result is whatever the storage helper returns.
        double phoneDpi = getCurPhoneDpi(context);
        return MainComponentUtils.wirteStringToStorage(context, String.valueOf(phoneDpi), CUR_PHONE_DPI);
    }

    /**
     * 获取手机分辨率
     *
     * @param context 上下文
     * @return 手机分辨率值正确时，大于0；其他，等于0.
     */
    public static double getPhoneDpi(Context context) {
        double defaultPhoneDpi = 0;
        // A missing or empty value gives 0, and a value that is not a number also gives 0.
        String phoneDpiStr = MainComponentUtils.getStringFromStorage(context, CUR_PHONE_DPI);
        if (TextUtils.isEmpty(phoneDpiStr)) {
            return defaultPhoneDpi;
        }
        try {
            defaultPhoneDpi = Double.parseDouble(phoneDpiStr);
        } catch (NumberFormatException e) {
            defaultPhoneDpi = 0;
            Logger.w(TAG, "获取手机分辨率失败，e:" + e.getMessage());
        }
        return defaultPhoneDpi;
    }
}
