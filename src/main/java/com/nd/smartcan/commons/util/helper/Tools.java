package com.nd.smartcan.commons.util.helper;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.webkit.MimeTypeMap;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.BootStorageUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 设备、应用、文件相关的常用工具
 */
public final class Tools {

    private static final String TAG = "Tools";

    private static final String UNIQUE_ID_PREFERENCES = "maf_unique_id";
    private static final String UNIQUE_ID_KEY = "unique_id";

    private static Context sContext;

    private Tools() {
    }

    /**
     * 保存应用上下文, 供 getContext 使用
     */
    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static String getPackageName(Context context) {
        return context == null ? null : context.getPackageName();
    }

    /**
     * 取不到时返回 0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 取不到时返回 ""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(TAG, "getPackageInfo: " + e.getMessage());
            return null;
        }
    }

    /**
     * 当前进程名, 取不到时返回 null
     */
    public static String getCurProcessName(Context context) {
        if (context == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * 前台任务最上层 Activity 的类名, 取不到时返回 ""
     */
    @SuppressWarnings("deprecation")
    public static String getTopActivityName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty()) {
                ComponentName top = tasks.get(0).topActivity;
                if (top != null) {
                    return top.getClassName();
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, "getTopActivityName: " + e.getMessage());
        }
        return "";
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 本机第一个非回环 IPv4 地址, 没有时返回 ""
     */
    public static String getHostIp() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, "getHostIp: " + e.getMessage());
        }
        return "";
    }

    /**
     * 设备唯一标识: ANDROID_ID, 取不到时用首次生成并保存的 UUID
     */
    public static String getUniqueIdentification(Context context) {
        if (context == null) {
            return "";
        }
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Logger.w(TAG, "getUniqueIdentification: " + e.getMessage());
        }
        if (androidId != null && androidId.length() > 0) {
            return androidId;
        }
        android.content.SharedPreferences sp = context.getSharedPreferences(UNIQUE_ID_PREFERENCES, Context.MODE_PRIVATE);
        String id = sp.getString(UNIQUE_ID_KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(UNIQUE_ID_KEY, id).apply();
        }
        return id;
    }

    /**
     * 设备号(应用拿不到 IMEI 时即为设备唯一标识)
     */
    public static String getPhoneIMEIorESN(Context context) {
        return getUniqueIdentification(context);
    }

    /**
     * 由设备唯一标识和包名算出的设备 id
     */
    public static String calculateUniqueDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String source = getUniqueIdentification(context) + context.getPackageName();
        return UUID.nameUUIDFromBytes(source.getBytes()).toString();
    }

    /**
     * 用户是否已同意隐私协议: 读 uc 组件 kv 数据 "uc_agree_to_agreement" 是否为 1。
     * 基础库不依赖容器, 所以通过反射访问 AppFactory
     */
    public static boolean getUcAgreement(Context context) {
        try {
            Class<?> appFactory = Class.forName("com.nd.smartcan.appfactory.AppFactory");
            Object instance = appFactory.getMethod("instance").invoke(null);
            Object data = invoke(instance, "getIApfData");
            Object dataCenter = invoke(data, "getDataCenter");
            if (dataCenter == null) {
                return false;
            }
            Method getKvProvider = dataCenter.getClass().getMethod("getKvProvider", String.class);
            Object provider = getKvProvider.invoke(dataCenter, "com.nd.sdp.component.uc");
            if (provider == null) {
                return false;
            }
            Object agree = provider.getClass().getMethod("getInt", String.class).invoke(provider, "uc_agree_to_agreement");
            return agree instanceof Integer && (Integer) agree == 1;
        } catch (Exception e) {
            Logger.w(TAG, "getUcAgreement: " + e.getMessage());
            return false;
        }
    }

    private static Object invoke(Object target, String method) throws Exception {
        return target == null ? null : target.getClass().getMethod(method).invoke(target);
    }

    public static boolean isSDCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * SD 卡根目录, 不可用时返回 null
     */
    public static File getSDRootDir() {
        return isSDCardExist() ? Environment.getExternalStorageDirectory() : null;
    }

    /**
     * 应用的外部文件目录, 不可用时用(支持直接启动时的)内部存储文件目录
     */
    public static File getExternalFileOrBoot(Context context) {
        File dir = null;
        try {
            dir = context.getExternalFilesDir(null);
        } catch (Exception e) {
            Logger.w(TAG, "getExternalFilesDir: " + e.getMessage());
        }
        return dir != null ? dir : BootStorageUtil.getStorageContext(context).getFilesDir();
    }

    /**
     * getExternalFileOrBoot 下的子目录, 不存在时创建
     */
    public static File getExternalFileOrBoot(Context context, String dirName) {
        return makeDir(new File(getExternalFileOrBoot(context), dirName));
    }

    /**
     * 内部存储文件目录下的子目录, 不存在时创建
     */
    public static File getFileOrBoot(Context context, String dirName) {
        return makeDir(new File(BootStorageUtil.getStorageContext(context).getFilesDir(), dirName));
    }

    private static File makeDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 文件扩展名(含点), 如 ".png"; 没有时返回 null
     */
    public static String fileExt(String path) {
        if (path == null) {
            return null;
        }
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        if (dot < 0 || dot < slash || dot == path.length() - 1) {
            return null;
        }
        return path.substring(dot).toLowerCase(Locale.US);
    }

    /**
     * 按扩展名选择打开文件的 Intent, 不认识的类型返回 null
     */
    public static Intent getOpenFileIntent(Context context, File file) {
        String ext = fileExt(file.getName());
        if (ext == null) {
            return null;
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1));
        if (mimeType == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), mimeType);
        return intent;
    }

    /**
     * 以 UTF-8 读取文件内容, 失败时返回 null
     */
    public static String getFileString(String path) {
        if (path == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Logger.w(TAG, "getFileString: " + e.getMessage());
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Logger.w(TAG, "close: " + e.getMessage());
                }
            }
        }
    }

    /**
     * 通过序列化深拷贝, 元素须可序列化
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        out.close();
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
        try {
            return (List<T>) in.readObject();
        } finally {
            in.close();
        }
    }
}
