/*
 * Adds, removes and detects home-screen shortcuts with two mechanisms chosen by API level. Before
 * Android 8.0 it sends the launcher's install and uninstall broadcasts. From 8.0 on,
 * installShortCut instead asks ShortcutManager to pin a shortcut, and DefaultReceiver receives the
 * success callback. The installShortCut overloads fill in defaults and all end in the
 * seven-argument version. isShortCutExist queries the launcher's favorites content provider. It
 * finds the provider URI through a chain of lookups: the default launcher permission, then the
 * current launcher's own permission, then a fixed launcher2/launcher3 authority. The result is
 * cached in the static AUTHORITY for the rest of the process.
 */
package com.nd.smartcan.appfactory.utils;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

/**
 * ClassName: ShortCutUtils Function: 添加快捷方式工具类
 */

public final class ShortCutUtils {

    /**
     * Log tag shared by every method here and by DefaultReceiver.
     */
    private static String TAG = ShortCutUtils.class.getSimpleName();

    /**
     * Lazily filled cache of the full favorites content URI (not just the authority) built by
     * getAuthorityFromPermission; it is static, so the first lookup is reused for the rest of the
     * process.
     */
    private static String AUTHORITY = null;

    /**
     * Legacy launcher broadcast action, used only on the pre-8.0 install path.
     */
    private static final String ACTION_ADD_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
    /** 删除快捷方式 */
    private static final String ACTION_REMOVE_SHORTCUT = "com.android.launcher.action.UNINSTALL_SHORTCUT";

    /**
     * Default pinned-shortcut id on 8.0 and later, used when the caller gives a null or empty id.
     */
    private static final String APF_SHORTCUT_ID = "com.nd.smartcan.appfactory.INSTALL_SHORTCUT";

    /**
     * 快捷方式绑定的广播的 Action，以及接受该广播的 Category
     */
    private static final String SHORTCUT_BIND_ACTION = "com.android.launcher.action.INSTALL_SHORTCUT";
    /**
     * 快捷方式绑定的广播的接受 Category
     */
    private static final String SHORTCUT_BIND_CATEGORY = "com.android.launcher.action.INSTALL_SHORTCUT";

    /**
     * 添加快捷方式默认处理接收
     */
    public class DefaultReceiver extends BroadcastReceiver {

        /**
         * Target of the PendingIntent that ShortcutManager fires after a pin request succeeds; it
         * only logs, and the pre-8.0 path never triggers it.
         */
        @Override public void onReceive(Context context, Intent intent) {
            Logger.i(TAG, "onReceive: Android O add shortcut success!");
        }
    }
    /**
     * 安装快捷方式, 并将指定应用指定到快捷方式中,
     * 如果两个快捷方式的icon,name,componentName都相同, 判断为相同快捷方式;
     * 如果两个快捷方式的icon,name相同,componentname不同 则直接安装, 桌面会创建两个快捷方式.
     *
     * @param context
     *            执行快捷方式的context
     * @param name
     *            快捷方式display的名字
     * @param bm
     *            快捷方式显示的图片信息, 会拉伸到142*142
     * @param intent
     *            指定的快捷方式行为，若要传递数据，请设置Intent extra
     */
    public static void installShortCut(Context context, String name, Bitmap bm,
                                       Intent intent) {
        // Passes resource id 0, so the bitmap is the icon source here.
        installShortCut(context, name, bm, 0, intent);
    }

    /**
     * 安装快捷方式, 并将指定应用指定到快捷方式中,
     *
     * @param context
     *            执行快捷方式的context
     * @param name
     *            快捷方式display的名字
     * @param resID
     *            resource的id
     * @param intent
     *            指定的快捷方式行为，若要传递数据，请设置Intent extra
     */
    public static void installShortCut(Context context, String name, int resID,
                                       Intent intent) {
        // Passes a null bitmap, so the resource id becomes the icon source.
        installShortCut(context, name, null, resID, intent);
    }

    /**
     * 安装快捷方式, 并将指定应用指定到快捷方式中,
     * 如果两个快捷方式的icon,name,componentName都相同, 判断为相同快捷方式;
     * 如果两个快捷方式的icon,name相同,componentname不同 则直接安装, 桌面会创建两个快捷方式.
     *
     * @param context
     *            执行快捷方式的context
     * @param name
     *            快捷方式display的名字
     * @param bm
     *            快捷方式显示的图片信息, 会拉伸到142*142, 若传入bm=null, 采用resID
     * @param resID
     *            resource的id
     * @param intent
     *            指定的快捷方式行为，若要传递数据，请设置Intent extra
     */
    public static void installShortCut(Context context, String name, Bitmap bm,
                                       int resID, Intent intent) {
        // Defaults setAction to false, keeping the caller's intent action unless the 8.0 path
        // finds none.
        installShortCut(context, name, bm, resID, intent, false);
    }

    /**
     * 安装快捷方式, 并将指定应用指定到快捷方式中,
     * 如果两个快捷方式的icon,name,componentName都相同, 判断为相同快捷方式;
     * 如果两个快捷方式的icon,name相同,componentname不同 则直接安装, 桌面会创建两个快捷方式.
     *
     * @param context
     *            执行快捷方式的context
     * @param name
     *            快捷方式display的名字
     * @param bm
     *            快捷方式显示的图片信息, 会拉伸到142*142, 若传入bm=null, 采用resID
     * @param resID
     *            resource的id
     * @param intent
     *            指定的快捷方式行为，若要传递数据，请设置Intent extra
     * @param setAction
     *            标识在intent里添加自定义 Action，参照{@link #SHORTCUT_BIND_ACTION}
     */
    public static void installShortCut(Context context, String name, Bitmap bm,
                                       int resID, Intent intent, boolean setAction) {
        // A null shortcut id makes the 8.0 path fall back to APF_SHORTCUT_ID.
        installShortCut(context, name, bm, resID, intent, setAction, null);
    }

    /**
     * 安装快捷方式, 并将指定应用指定到快捷方式中,
     * 如果两个快捷方式的icon,name,componentName都相同, 判断为相同快捷方式;
     * 如果两个快捷方式的icon,name相同,componentname不同 则直接安装, 桌面会创建两个快捷方式.
     *
     * @param context
     *            执行快捷方式的context
     * @param name
     *            快捷方式display的名字
     * @param bm
     *            快捷方式显示的图片信息, 会拉伸到142*142, 若传入bm=null, 采用resID
     * @param resID
     *            resource的id
     * @param intent
     *            指定的快捷方式行为，若要传递数据，请设置Intent extra
     * @param setAction
     *            标识在intent里添加自定义 Action，参照{@link #SHORTCUT_BIND_ACTION}
     * @param shortCutID
     *            只作用于android version 8.0或以上
     *            APF系统的能力统一使用APF_SHORTCUT_ID来作为shortCutID,
     *            调用者也可以选择设置自己业务的shortCutID，
     *            如果shortCutID = null 或 “”， 默认使用APF_SHORTCUT_ID
     */
    public static void installShortCut(Context context, String name, Bitmap bm,
                                       int resID, Intent intent, boolean setAction, String shortCutID) {
        // Each bad argument is logged and the call returns without any result or exception, so
        // callers cannot tell that nothing was installed.
        if (null == context) {
            Logger.i(TAG, "installShortCut: context param is null");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            Logger.i(TAG, "installShortCut: name param is null");
            return;
        }
        if (intent == null) {
            Logger.i(TAG, "installShortCut: intent param is null");
            return;
        }
        // Only a given bitmap is scaled to 142x142 with filtering; the resource-id icon is passed
        // as is. The scaled copy is used on both paths.
        Bitmap bitmap = bm;
        if (null != bitmap) {
            // 将bitmap缩放到142*142
            bitmap = Bitmap.createScaledBitmap(bm, 142, 142, true);
        }
        // Android 8.0 兼容适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logger.i(TAG, "installShortCut: android version is 8.0 or later");
            addShortCutAndroidO(context, name, bitmap, resID, intent, setAction, shortCutID);
        } else {
            // Pre-8.0 path: the launcher is asked to install through a broadcast whose extras
            // carry name, icon and the launch intent.
            Intent shortCut = new Intent(ACTION_ADD_SHORTCUT);
            shortCut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
            // "duplicate" false asks the launcher not to add a second shortcut that matches an
            // existing one.
            shortCut.putExtra("duplicate", false); // 判断当前的item,图标,componentName相同的快捷方式,
            if (bitmap != null) {
                shortCut.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
            } else {
                try {
                    // fromContext resolves the resource name from the id, so an unknown id throws
                    // NotFoundException and the install stops before any broadcast.
                    shortCut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                        Intent.ShortcutIconResource.fromContext(context, resID));
                } catch (Resources.NotFoundException e) {
                    Logger.w(TAG, "installShortCut: 当前resID不可用:" + e.getMessage());
                    return;
                }
            }
            // This changes the caller's own intent object: the action is set only when asked, but
            // the category and flags below are added every time.
            if (setAction) {
                // 添加自定义的广播Action和接受该广播的Category
                intent.setAction(SHORTCUT_BIND_ACTION);
            }
            intent.addCategory(SHORTCUT_BIND_CATEGORY);
            // The launch intent needs NEW_TASK because it is started from the launcher;
            // EXCLUDE_FROM_RECENTS keeps that task out of the recent-apps list.
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
            shortCut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            context.sendBroadcast(shortCut);
        }

    }

    /**
     * 快捷方式创建：Android O版本创建方法
     * @param context
     * @param name
     *            快捷方式display的名字
     * @param bm 快捷方式显示的图片信息, 若传入bm=null, 采用resID
     * @param resID
     *            resource的id
     * @param intent
     *            指定的快捷方式行为，若要传递数据，请设置Intent extra
     */
    public static void addShortCutAndroidO(Context context, String name, Bitmap bm,
                                           int resID, Intent intent) {
        // Same defaults as installShortCut: setAction false and the default shortcut id.
        addShortCutAndroidO(context, name, bm, resID, intent, false, null);
    }

    /**
     * 快捷方式创建：Android O版本创建方法
     * @param context
     * @param name
     *            快捷方式display的名字
     * @param bm 快捷方式显示的图片信息, 若传入bm=null, 采用resID
     * @param resID
     *            resource的id
     * @param intent
     *            指定的快捷方式行为，若要传递数据，请设置Intent extra
     * @param setAction
     *            标识在intent里设置 Action 为 {@link Intent#ACTION_VIEW}
     * @param shortCutID
     *            只作用于android version 8.0或以上
     *            APF系统的能力统一使用APF_SHORTCUT_ID来作为shortCutID,
     *            调用者也可以选择设置自己业务的shortCutID，
     *            如果shortCutID = null 或 “”， 默认使用APF_SHORTCUT_ID
     */
    public static void addShortCutAndroidO(Context context, String name, Bitmap bm,
                                           int resID, Intent intent, boolean setAction, String shortCutID) {
        // The same silent-return checks as installShortCut, repeated because this method is public
        // and may be called directly.
        if (null == context) {
            Logger.i(TAG, "installShortCut: context param is null");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            Logger.i(TAG, "installShortCut: name param is null");
            return;
        }
        if (intent == null) {
            Logger.i(TAG, "installShortCut: intent param is null");
            return;
        }
        // ShortcutManager and requestPinShortcut exist only from API 26; installShortCut checks
        // the SDK level before calling here, so direct callers must do the same.
        ShortcutManager shortcutManager = (ShortcutManager)context.getSystemService(Context.SHORTCUT_SERVICE);
        if (shortcutManager == null) {
            Logger.i(TAG, "installShortCut: shortcutManager param is null");
            return;
        }
        // When the launcher cannot pin shortcuts the request is only logged; nothing falls back to
        // the broadcast path.
        if (shortcutManager.isRequestPinShortcutSupported()) {
            Icon icon;
            if (bm == null) {
                // Unlike the legacy path, a bad resource id is not checked here.
                icon = Icon.createWithResource(context, resID);
            } else {
                icon = Icon.createWithBitmap(bm);
            }
            // ShortcutInfo requires its intent to carry an action, so ACTION_VIEW is set when none
            // exists; setAction true overwrites any existing action. Either way the caller's
            // intent is changed.
            if (setAction || intent.getAction() == null) {
                intent.setAction(Intent.ACTION_VIEW);
            }

            // Any empty id, null or "", selects APF_SHORTCUT_ID, so all callers that pass no id
            // share that one id.
            String pinShortcutId = TextUtils.isEmpty(shortCutID) ? APF_SHORTCUT_ID : shortCutID;
            ShortcutInfo pinShortcutInfo =
                new ShortcutInfo.Builder(context, pinShortcutId)
                    .setIcon(icon)
                    .setShortLabel(name)
                    .setIntent(intent)
                    .build();

            // Explicit intent to DefaultReceiver, so only that receiver gets the success callback.
            Intent pinnedShortcutCallbackIntent = new Intent(context, DefaultReceiver.class);

            // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses one PendingIntent
            // and updates its extras rather than making a new one.
            PendingIntent successCallback =
                PendingIntent.getBroadcast(context, 0, pinnedShortcutCallbackIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            shortcutManager.requestPinShortcut(pinShortcutInfo,
                successCallback.getIntentSender());
        } else {
            Logger.i(TAG, "addShortCutAndroidO: the creating of shortcut is not support in this device");
        }
    }

    /**
     * 删除快捷方式
     * @param context 执行删除快捷方式的context
     * @param intent 指定的快捷方式行为，若要传递数据，请设置Intent extra
     * @param shortcutName 快捷键的名字
     */
    public static void removeShortcut(Context context, Intent intent, String shortcutName) {
        // Same silent-return checks as installation, with the name checked last.
        if (null == context) {
            Logger.i(TAG, "removeShortcut: context param is null");
            return;
        }

        if (intent == null) {
            Logger.i(TAG, "removeShortcut: intent param is null");
            return;
        }
        if (TextUtils.isEmpty(shortcutName)) {
            Logger.i(TAG, "removeShortcut: name param is null");
            return;
        }

        // Only the legacy uninstall broadcast is sent; ShortcutManager is never called, so
        // shortcuts pinned on 8.0 and later are not touched here.
        Intent shortcut = new Intent(ACTION_REMOVE_SHORTCUT);

        // 获取快捷键的名称
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
        shortcut.putExtra("duplicate", false); // 判断当前的item,图标,componentName相同的快捷方式,
        // The broadcast carries the name and the launch intent, mirroring the extras sent at
        // install, so callers should pass the same intent they installed with.
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);

        // 发送删除快捷方式的广播
        context.sendBroadcast(shortcut);

    }

    /**
     * 判断指定的快捷方式是否已经存在，效率不高
     *
     * @param context
     *            判断是否存该快捷方式的 context
     * @param title
     *            快捷方式的title
     * @return true:表示快捷方式存在 false :表示快捷方式不存在
     */
    public static boolean isShortCutExist(Context context, String title) {
        if (null == context) {
            Logger.w(TAG, "isShortCutExist: context param is null");
            return false;
        }
        if (TextUtils.isEmpty(title)) {
            Logger.w(TAG, "isShortCutExist: title param is null");
            return false;
        }
        // The favorites URI is resolved once and cached; later calls go straight to the query.
        if (TextUtils.isEmpty(AUTHORITY)) {
            AUTHORITY = getAuthorityFromPermission(context);
            if (TextUtils.isEmpty(AUTHORITY)) {
                Logger.w(TAG, "could not get the Authority");
                return false;
            }
        }
        boolean result = false;
        Uri CONTENT_URI = Uri.parse(AUTHORITY);
        Cursor cursor;
        try {
            // Asks the launcher favorites table for rows whose title equals the given title
            // exactly; two columns are requested, but only the row count is used.
            cursor = context.getContentResolver().query(CONTENT_URI,
                new String[] { "title", "iconResource" },
                "title=?",
                new String[] { title },
                null);
        } catch (SecurityException e) {
            Logger.w(TAG, "isShortCutExist: " + e.getMessage());
            return false;
        }
        // Any matching row counts as existing, so shortcuts with the same title from other apps
        // also give true.
        if (cursor != null && cursor.getCount() > 0) {
            result = true;
        }
        if (null != cursor && !cursor.isClosed()) {
            // The cursor is closed through the instrumentation helper rather than cursor.close,
            // and only when it is still open.
            PlutoSqliteInstrumentation.cursorClose(cursor);
        }
        return result;
    }

    /**
     * 获取桌面app对应的AUTHORITY
     *
     * @param context
     *            执行的 context
     * @return 返回桌面AUTHORITY
     */
    public static String getAuthorityFromPermission(Context context) {
        // Returns an empty string for a null context; otherwise the result is never empty, because
        // the universal authority is the last fallback.
        if (null == context) {
            Logger.w(TAG, "getAuthorityFromPermission: context param is null");
            return "";
        }
        Logger.i(TAG, "try to get default authority");
        // First try: the provider guarded by the generic launcher READ_SETTINGS permission.
        String authority = getAuthorityFromPermissionDefault(context);
        if (authority == null || authority.trim().equals("")) {
            Logger.i(TAG, "try to get third authority");
            // Second try: the current launcher's own permission, e.g. package "pkg.home" gives
            // "pkg.home.permission.READ_SETTINGS". An empty package name gives just
            // ".permission.READ_SETTINGS".
            String pnCurrentLauncher = getCurrentLauncherPackageName(context);
            String permission = pnCurrentLauncher + ".permission.READ_SETTINGS";
            authority = getThirdAuthorityFromPermission(context, permission);
        }
        if (TextUtils.isEmpty(authority)) {
            Logger.i(TAG, "use universal authority");
            // Last resort picks the launcher2 settings authority below KitKat and the launcher3
            // one from KitKat on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                authority = "com.android.launcher2.settings";
            } else {
                authority = "com.android.launcher3.settings";
            }
        }
        return "content://" + authority + "/favorites?notify=true";
    }

    /**
     * 获取当前默认的launcher
     *
     * @param context
     *            执行的 Context
     * @return package name, or empty string if launcher not found
     */
    public static String getCurrentLauncherPackageName(Context context) {
        if (null == context) {
            Logger.w(TAG, "getCurrentLauncherPackageName: context param is null");
            return "";
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        // Resolves the activity that handles the HOME intent, which is the default launcher when
        // one is chosen.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            return "";
        }
        // The framework package "android" is the chooser shown when no default home app is set, so
        // it counts as "no launcher" and gives "".
        if (resolveInfo.activityInfo.packageName.equals("android")) {
            return "";
        }
        return resolveInfo.activityInfo.packageName;
    }

    /**
     * 获取桌面的默认AUTHORITY
     *
     * @param context
     *            执行 context
     * @return 返回未知设备的默认AUTHORITY
     */
    public static String getAuthorityFromPermissionDefault(Context context) {
        if (null == context) {
            Logger.w(TAG, "getAuthorityFromPermissionDefault: context param is null");
            return "";
        }
        // The generic launcher permission is checked through the same provider scan as the
        // launcher-specific one.
        String permission = "com.android.launcher.permission.READ_SETTINGS";
        return getThirdAuthorityFromPermission(context, permission);
    }

    /**
     * 根据不同的设备提供不同的ThirdAuthority
     *
     * @param context
     *            执行 context
     * @param permission
     *            当前的permission
     * @return 如果未拿到正确的AUTHORITY，则返回空
     */
    public static String getThirdAuthorityFromPermission(Context context, String permission) {
        if (null == context) {
            Logger.w(TAG, "getThirdAuthorityFromPermission: context param is null");
            return "";
        }
        if (TextUtils.isEmpty(permission)) {
            return "";
        }
        List<PackageInfo> packInfos = null;
        try {
            // The flag 8 is PackageManager.GET_PROVIDERS, which fills in info.providers that the
            // loop reads; without it providers stays null and nothing matches.
            packInfos = context.getPackageManager().getInstalledPackages(8);

            if (packInfos == null)
                return "";
            for (PackageInfo info : packInfos) {
                ProviderInfo[] providers = info.providers;
                if (providers != null) {
                    for (ProviderInfo provider : providers) {
                        // A provider matches when either its read or its write permission equals
                        // the given permission.
                        if (!permission.equals(provider.readPermission)
                            && !permission.equals(provider.writePermission))
                            continue;
                        if (TextUtils.isEmpty(provider.authority))
                            continue;
                        // The first matching provider whose authority contains
                        // ".launcher.settings" wins. The test needs that exact text, so
                        // "com.android.launcher.settings" matches but
                        // "com.android.launcher3.settings" does not.
                        if (provider.authority.contains(".launcher.settings")) {
                            return provider.authority;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the scan is logged and treated as "not found".
            Logger.w(TAG, e.getMessage());
        }

        return "";
    }

}
