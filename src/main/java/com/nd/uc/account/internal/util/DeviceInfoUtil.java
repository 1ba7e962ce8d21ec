/*
 * Produces a device id for this app installation. A random UUID is kept in shared preferences and
 * turned into a tagged code, and the no-argument getUcDeviceId caches that code for the life of
 * the process. A separate private path keeps a UUID in a file in the app's files directory
 * instead.
 */
package com.nd.uc.account.internal.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.uc.account.internal.di.NdUcDagger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 获取deviceId所需要的原始值
 */
public class DeviceInfoUtil {
    private static final String UC_DEVICE_ID = "ND_UC_DEVICE_ID";
    private final static int VERIFY_INDEX = 2;
    private static final String TAG = "DeviceInfoUtil";

    /**
     * The first call writes a new UUID into the file; every call then reads the file back. Any I/O
     * error is logged and null is returned.
     */
    private synchronized static String installationId(Context context) {
        String sID = null;
        File installation = new File(context.getFilesDir(), UC_DEVICE_ID);
        try {
            if (!installation.exists()) {
                writeInstallationFile(installation);
            }
            sID = readInstallationFile(installation);
        } catch (Exception e) {
            com.nd.smartcan.commons.util.logger.Logger.w(TAG, "" + e.getMessage());
        }
        return sID;
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // Reads the whole file into one array, so the id is the file's entire content decoded with
        // the platform default charset.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        out.write(UUID.randomUUID().toString().getBytes());
        out.close();
    }

    /**
     *
     *  description: Get the unique identification of the APP installation
     */
    public synchronized static String getUniqueIdentification(Context context) {
        // A stored UUID is reused once present; only a missing or empty value creates and saves a
        // new one. The method is synchronized, so two first calls in parallel within this class
        // cannot save two different ids.
        SharedPreferencesUtil sharedPreferencesUtil = NdUcDagger.instance.getCommonCmp().getSharedPreferencesUtil();
        String uniqueId = sharedPreferencesUtil.getString(UC_DEVICE_ID);
        if (StringUtils.isEmpty(uniqueId)) {
            uniqueId = UUID.randomUUID().toString();
            sharedPreferencesUtil.putString(UC_DEVICE_ID, uniqueId);
        }
        return uniqueId;
    }

    /**
     * Returns a unique identifier for this device.<br>
     * @param identification 唯一标识字符
     * @return String Identifier
     */
    public static String getUcDeviceId(String identification) {
        String handledMd5Str = "";
        // The tag is the character at index 2 of the salted MD5 of identification, after Base64
        // encoding without line breaks. For example, if that encoded form were "xyQ...", the
        // result is "Q" + "a" + identification. An empty identification, or an encoded form of two
        // characters or fewer, leaves the tag empty and gives "a" + identification.
        if(!TextUtils.isEmpty(identification) && !TextUtils.isEmpty(handledMd5Str = Base64
                .encodeToString(SecurityUtil.md5EncryptWithSalt(identification).getBytes(), Base64.NO_WRAP))
                && handledMd5Str.length() > VERIFY_INDEX ) {
            handledMd5Str = String.valueOf(handledMd5Str.charAt(VERIFY_INDEX));
        } else {
            handledMd5Str = "";
        }
        return handledMd5Str + "a" + identification;
    }

    /* deviceId生成机制
     * 1.生成唯一标示（UUID），不使用android系统getDeviceId接口，存储在SP中
     * 2.取唯一标示加盐MD5后Base64编码的第3位作为tag位
     * 3.tag + a + 唯一标志符 合并成一串code
     *
    */
    private static String mUcDeviceId;

    public static String getUcDeviceId() {
        // The first call builds the id from the stored unique identification; later calls return
        // the cached value without reading preferences again.
        if (mUcDeviceId == null) {
            mUcDeviceId = DeviceInfoUtil.getUcDeviceId(DeviceInfoUtil.
                    getUniqueIdentification(NdUcDagger.instance.getCommonCmp().getContext()));
        }
        return mUcDeviceId;
    }
}
