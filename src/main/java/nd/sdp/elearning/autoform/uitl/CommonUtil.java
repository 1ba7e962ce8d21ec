/*
 * Static helpers for the form screens: building local photo file paths, reading file extensions
 * and image dimensions, converting between second-based timestamps and yyyy-MM-dd strings, and
 * completing image URLs. doPickWork first requests storage permissions and opens the photo picker
 * only if they are granted, showing a toast through ToastUtil if they are refused. The class keeps
 * no mutable state apart from the shared colour array.
 */
package nd.sdp.elearning.autoform.uitl;

import android.Manifest;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionFailCallBack;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionSuccessCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionExternalUseUtils;
import com.nd.sdp.android.common.permission.outinterface.PermissionState;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;

import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import nd.sdp.elearning.autoform.R;

/**
 * 公共函数
 */
public class CommonUtil {

    /**
     * 下滑刷新用户、列表
     */
    public static final int[] SWIPY_COLOR_SCHEME = new int[]{
            android.R.color.holo_blue_light,
            android.R.color.holo_red_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_green_light,
    };

    /**
     * 拍照和裁剪时的文件名
     * @return 图片文件路径
     */
    public static String genFilePath() {
        // The data directory is looked up under a fixed component id, so every photo path lands in
        // that component's own storage area.
        String dataPath = AppFactory.instance().getIApfApplication().getDataDir("com.nd.sdp.component.custom-form");
        File photoFolder = new File(dataPath, "pic");
        // Creates the "pic" folder on first use. The result of mkdirs is not checked, so a folder
        // that cannot be created only shows up when the file is written.
        if (!photoFolder.exists()) {
            photoFolder.mkdirs();
        }
        // The result is built from photoFolder.
        return photoFolder.getAbsolutePath() + File.separator + UUID.randomUUID() + ".jpg";
    }

    /**
     * 获取文件的后缀名
     * @param filename 文件路径
     * @return 后缀名
     */
    public static String getFileExt(String filename) {
        // Null input and names shorter than two characters have no room for both a dot and an
        // extension, so they return "".
        if (filename == null || filename.length() < 2) {
            return "";
        } else {
            int pos = filename.lastIndexOf('.');
            // A dot that is the last character yields "" instead of an empty substring. Only the
            // last dot counts, so "a.b.jpg" gives "jpg" and ".jpg" gives "jpg".
            if (pos > -1 && pos < filename.length() - 1) {
                return filename.substring(pos + 1);
            } else {
                return "";
            }
        }
    }


    /**
     * 获取图片的宽度和高度
     * @param filePath 图片路径
     * @return  返回宽、高尺寸
     */
    public static int[] getPictureSize(String filePath)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image header is read and no pixel buffer is allocated, so large images can be
        // measured cheaply.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // Width and height come from the options object filled in by decodeFile. If the file
        // cannot be decoded, they keep the values the decoder leaves in them.
        int width = options.outWidth;
        int height = options.outHeight;
        // Element 0 is the width and element 1 is the height.
        int[] ss = {width, height};
        return ss;
    }


    /**
     * 转换成 yyyy-MM-dd 格式的日期
     * @param timeStamp 原始时间戳，单位秒
     * @return 格式化好的时间戳
     */
    public static String getDateString(long timeStamp) {
        // A new formatter is made on each call and uses the default time zone and locale, so the
        // same timestamp can give a different day on devices in different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The input is in seconds and Date expects milliseconds, hence the factor of 1000.
        return sdf.format(new Date(timeStamp * 1000L));
    }

    /**
     * 获取该日期零点的秒数
     * @param dateStr yyyy-MM-dd格式的时间描述
     * @return 秒数
     */
    public static long getSeconds(String dateStr) {
        // Timestamp.valueOf needs the full "yyyy-[m]m-[d]d hh:mm:ss[.f...]" form, so midnight is
        // appended. Input in any other format throws IllegalArgumentException.
        Timestamp ts = Timestamp.valueOf(dateStr + " 00:00:00.0");
        // Midnight is taken in the default time zone and the milliseconds are divided down to
        // seconds. This makes the method the reverse of getDateString for a device in the same
        // zone.
        return ts.getTime() / 1000L;
    }

    /**
     * 更改图片的url，给其加上头部
     * @param url 图片的url
     * @return 全路径的url
     */
    public static String wrapUrl(String url) {
        // Values that Scheme.isRemote accepts are returned unchanged. Any other value is treated
        // as a content-service path and expanded through CsManager.
        return Scheme.isRemote(url) ? url : CsManager.getDownCsUrlByStatic(url);
    }
    /**
     * 拉起选择图片页面
     *
     * @param chooseNum         选择数量
     * @param requestCode       回调 requestCode
     */
    public static void doPickWork(final Activity activity, final int chooseNum,
                                  final List<String> pics, final int requestCode) {
        // The set of permissions depends on the API level and is requested all at once.
        String[] permissions;
        // From API level 30 the MANAGE_EXTERNAL_STORAGE permission is added. It is written as a
        // string literal rather than a Manifest constant.
        if (Build.VERSION.SDK_INT >= 30) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.MANAGE_EXTERNAL_STORAGE"};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        // The picker opens only from the success callback, so no picker is shown until every
        // requested permission has been granted.
        PermissionExternalUseUtils.requestPermission(activity,
                permissions,
                new OnPermissionSuccessCallBack() {
            @Override
            public void onSuccess() {
                // Only images are offered, with a camera entry and no original-size option. The
                // number of selections is capped at chooseNum.
                PickerConfig.Builder builder = new PickerConfig.Builder()
                        .setVideo(false)
                        .setShowCamera(true)
                        .setNeedOriginal(false)
                        .setSelectImagesOriginal(false)
                        .setMaxCount(chooseNum)
                        .setDoneTextRes(R.string.autoform_done);
                // Earlier selections are shown as already chosen. The raw cast means the list
                // passed in must be an ArrayList at runtime, or a ClassCastException is thrown
                // here.
                if (pics != null) {
                    builder.setChooseImages((ArrayList)pics);
                }
                PickerConfig config = builder.build();
                // The picker is started from the given activity, and requestCode is what that
                // activity uses to recognize the returned selection.
                PhotoPickerManger.startPhotoPicker(activity, requestCode, config);
            }
        }, new OnPermissionFailCallBack() {
            @Override
            public void onFail(List<String> list, PermissionState permissionState) {
                // When permission is refused the user only sees a short toast, and the picker is
                // not opened.
                ToastUtil.showShort(R.string.autoform_permission_gotten_fail);
            }
        });
    }
}
