/*
 * Finds the newest image in the device media store and offers it in a small popup that opens the
 * photo-picker preview when tapped. getLastPicture queries MediaStore for the newest non-empty
 * image and wraps it in PicInfo, with its date converted to milliseconds. isLastChange decides
 * whether that image is recent and not yet shown. getRecentPopup builds and returns the popup,
 * which records the image id through setLastPic when dismissed, so the same image is not offered
 * twice. The last shown id is stored with Remember under KEY_LAST_PIC_INFO.
 */
package com.nd.module_im.im.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.nd.android.sdp.common.photopicker.PreviewActivity;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.module_im.R;
import com.nd.sdp.android.common.permission.outinterface.PermissionCheckManager;
import com.nd.sdp.android.common.permission.outinterface.PermissionState;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.avatar.transformation.RoundCornerTransformation;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.tumblr.remember.Remember;
import com.velsavan.android.monet.wrapper.Monet;

import java.io.Serializable;

/**
 * 最新图片管理类
 *
 */
public class RecentPicManager {

    /**  最新图片时间 */
    private static final int IGNORE_TIME_DURATION = 30 * 1000;
    /**  最后显示图片id */
    private static final String KEY_LAST_PIC_INFO = "recentpic_manager_last";

    /**
     * 记录最后显示图片id
     */
    public static void setLastPic(PicInfo info){
        // Only the id is stored, and it replaces any earlier value.
        Remember.putString(KEY_LAST_PIC_INFO, info.id);
    }

    /**
     * 是否已经显示过
     *
     * @param info
     *            显示信息
     * @return true：显示过
     */
    public static boolean isLastChange(PicInfo info){
        // True only for a non-empty id, a picture added less than 30 seconds ago, and an id that
        // differs from the one saved by setLastPic. For example, an image added 10 seconds ago
        // with an unseen id gives true; once its popup is dismissed, the same id gives false.
        return info != null && !TextUtils.isEmpty(info.id)
                && System.currentTimeMillis() - info.lastTime < IGNORE_TIME_DURATION
                && !info.id.equals(Remember.getString(KEY_LAST_PIC_INFO, null));
    }

    /**
     * 获取最新图片信息
     * @param context
     * @return
     */
    public static PicInfo getLastPicture(final Context context) {
        // Without the storage read permission, no query is made and null is returned.
        if (PermissionCheckManager.getInstance().queryPermissionState(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PermissionState.GRANTED){
            return null;
        }

        // The column order matters: the code below reads _ID at index 0 and DATE_ADDED at index 2.
        final String[] VIDEO_STORE_IMAGE_PROJECTION = { MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, /* 文件路径 */
                MediaStore.Files.FileColumns.DATE_ADDED, /* 添加日期 */
                MediaStore.Files.FileColumns.MEDIA_TYPE }; /* 文件类型 */
        Cursor cursor = null;
        final Context appContext = context.getApplicationContext();
        try {
            // Sorting by DATE_ADDED descending makes the first row the newest matching image.
            cursor = appContext.getContentResolver().query(
                    MediaStore.Files.getContentUri("external"),
                    VIDEO_STORE_IMAGE_PROJECTION, getSelection(), null,
                    MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                // A non-positive id is treated as having no usable picture.
                if (id <= 0) {
                    return null;
                }
                Uri uri = MediaStore.Files.getContentUri("external",id);
                // DATE_ADDED is in seconds, so it is multiplied by 1000 to match the
                // System.currentTimeMillis values used in isLastChange.
                return new PicInfo("" + id, uri.toString(), cursor.getLong(2) * 1000);
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any query failure is printed, and the method then returns null.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // The cursor is closed on every path, including the early returns inside the try
                // block.
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return null;
    }

    /**
     * Keeps image rows with a size above 0 whose DATE_ADDED, in seconds, is not later than now;
     * entries dated in the future are excluded so they cannot stay on top of the newest-first
     * order.
     */
    private static String getSelection() {
        String mSelection = MediaStore.MediaColumns.SIZE + ">" + "0";
        final String MEDIA_TYPE = MediaStore.Files.FileColumns.MEDIA_TYPE;
        mSelection = mSelection
                + " AND "
                + MEDIA_TYPE
                + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        mSelection = mSelection + " AND " + MediaStore.Files.FileColumns.DATE_ADDED +
                "<=" + System.currentTimeMillis() / 1000;
        return mSelection;
    }

    /**
     * 获取popup
     * @param context
     * @param lastPicture
     * @return
     */
    public static PopupWindow getRecentPopup(final Context context, final PicInfo lastPicture){
        // A null picture gives a null popup. The caller must show the returned window itself.
        if(lastPicture != null){
            final PopupWindow popupWindow = new PopupWindow(context);

            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // 必须设置，不然点击空白区域不会自动退出
            popupWindow.setBackgroundDrawable(new BitmapDrawable(
                    context.getResources(), (Bitmap) null));

            final View contentView = LayoutInflater.from(context).inflate(
                    R.layout.im_chat_view_recent_pic_pop, null);
            // The content is measured unconstrained, and that measured size becomes the window
            // size.
            contentView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            popupWindow.setContentView(contentView);
            popupWindow.setFocusable(true);
            // 使容器的大小为用户所设的大小
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            popupWindow.setWidth(contentView.getMeasuredWidth());
            popupWindow.setHeight(contentView.getMeasuredHeight());

            final int animations = android.R.style.Animation_Dialog;
            popupWindow.setAnimationStyle(animations);

            // The PicInfo is stored as the view tag so the click listener can read it back from
            // the clicked view.
            contentView.setTag(lastPicture);
            final ImageView ivRecentPic = (ImageView) contentView.findViewById(R.id.ivRecentPic);

            RecentPicManager.displayImg(lastPicture, ivRecentPic);

            // The auto-dismiss after 10 seconds only happens while the host activity exists and is
            // not finishing.
            final Runnable dismissRunable = new Runnable() {

                @Override
                public void run() {
                    Activity activity = StyleUtils
                            .contextThemeWrapperToActivity(context);
                    if (activity != null
                            && !activity.isFinishing()) {
                        popupWindow.dismiss();
                    }
                }
            };
            // 10秒不点击，自动退出
            contentView.postDelayed(dismissRunable, 10 * 1000);

            // Every dismissal, whether by timeout, outside touch or click, cancels the pending
            // timer and marks this picture as shown.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    contentView.removeCallbacks(dismissRunable);
                    RecentPicManager.setLastPic(lastPicture);
                }
            });
            // A tap opens the preview for the tagged picture and then closes the popup, but only
            // if an activity can be unwrapped from the context and is not finishing.
            popupWindow.getContentView().setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Activity activity = StyleUtils
                                    .contextWrapperToActivity(context);
                            if (activity != null
                                    && !activity.isFinishing()) {
                                PreviewActivity.startPreview(activity, (PicInfo) v.getTag(),19);
                                popupWindow.dismiss();
                            }
                        }
                    });
            popupWindow.update();
            return popupWindow;
        }
        return null;
    }

    /**
     * Loads the picture's content URI with Monet into the view, with rounded corners of radius 10
     * and a placeholder drawable while loading.
     */
    public static void displayImg(PicInfo info, ImageView ivRecentPic){
        Monet.with(ivRecentPic.getContext())
                .load(info.uri)
                .transformation(new RoundCornerTransformation(10))
                .placeHolder(R.drawable.general_picture_normal)
                .into(ivRecentPic);
    }

    /**
     * 最新图片信息
     *
     *
     */
    public static class PicInfo implements IPickerData,Serializable {
        /**
         * id is the media store _ID as a string, lastTime is the date added in milliseconds, and
         * uri is the content URI string; all three are set by getLastPicture.
         */
        public String id;
        public long lastTime;// 时间
        public String uri;

        public PicInfo(String id, String uri, long lastTime) {
            super();
            this.uri = uri;
            this.id = id;
            this.lastTime = lastTime;
        }

        @Override
        public String getPath() {
            return uri;
        }

        @Override
        public MediaType getMediaType() {
            return MediaType.IMAGE;
        }

        @Override
        public Uri getUri() {
            // The URI is parsed again on every call from the stored string.
            return Uri.parse(uri);
        }
    }
}
