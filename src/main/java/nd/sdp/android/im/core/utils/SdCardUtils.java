package nd.sdp.android.im.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.sdp.im.common.utils.storage.IMStorageUtil;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * SdCard 工具类
 */
public final class SdCardUtils {
  private static String mSdCardPath = null;
  /**
   * Null means not checked yet; after the first check the result is cached.
   */
  private static Boolean mSdCardExist = null;
  
  private SdCardUtils() {}

  /**
   * Get the path of SdCard on device.
   *
   * @return The full path of sdCard. If sCard is not alive, it will return null.
   */
  @Deprecated
  public static String getSdCardPath() {
    if (isSdCardExist()) {
      // Once the check passes, this returns the app's internal cache directory, not an external
      // storage path.
      return IMSDKGlobalVariable.getContext().getCacheDir().toString();
    }
    return null;
  }

  private static boolean isSdCardExisted() {
    String sdCardState = Environment.getExternalStorageState();
    boolean isExist = false;
    // Only MEDIA_MOUNTED counts; a read-only mount is a different state and gives false.
    if (sdCardState.equals(Environment.MEDIA_MOUNTED)) {
      isExist = true;
    }

    return isExist;
  }

  /**
   * Determine the SdCard status of device.
   *
   * @return True-SdCard is ready to use, False-SdCard is not ready, such as: physics error, not mounted.<br>
   * @see SdCardUtils#getSdCardPath()
   */
  @Deprecated
  public static boolean isSdCardExist() {
    // The state is read once and kept for the life of the process, so later mount or unmount
    // changes are not seen.
    if (mSdCardExist == null) {
      mSdCardExist = isSdCardExisted();
    }

    return mSdCardExist;
  }

  /**
   * 返回安装包的路径
   */
  public static String getInstalledApkPath(Context ctx) {
    // Scans all installed apps for this package. Returns "" when the list is null, the package is
    // absent, or its sourceDir file does not exist.
    String mPackageName = ctx.getPackageName();
    List<ApplicationInfo> apps = ctx.getPackageManager()
        .getInstalledApplications(PackageManager.GET_META_DATA);
    String strInstalledApkPath = "";

    if (apps == null) {
      return strInstalledApkPath;
    }

    Iterator<ApplicationInfo> iter = apps.iterator();

    while (iter.hasNext()) {
      ApplicationInfo appInfo = iter.next();
      String appName = appInfo.packageName;

      if (mPackageName.equals(appName)) {
        strInstalledApkPath = appInfo.sourceDir;

        File fileTemp = new File(strInstalledApkPath);

        // Either branch stops the search at the first matching package.
        if (fileTemp.exists()) {
          break;
        } else {
          strInstalledApkPath = "";
          break;
        }
      }
    }

    return strInstalledApkPath;
  }

  /**
   * 获取SD卡缓存目录
   */
  @Deprecated
  public static String getSDCardCacheDir(Context ctx) {
    File cacheFile = IMStorageUtil.getIMStorageCacheDir(ctx);
    return cacheFile.getAbsolutePath();
  }

  /**
   * 判读是否在末尾有“/”
   */
  private static String makesureFileSepInTheEnd(String inPath) {
    // Null or empty input is returned unchanged; "a/b" becomes "a/b/".
    if (!TextUtils.isEmpty(inPath) && (!inPath.endsWith(File.separator))) {
      inPath += File.separator;
    }
    return inPath;
  }
}
