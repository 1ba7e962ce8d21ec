/*
 * Shows an enrollment voucher for a unit and user as a web page, and saves it as a JPEG to the
 * device's image gallery. newInstance puts the ids into the arguments under the keys the @Restore
 * fields use. afterCreate binds the views in a loading state and loads a URL that ends with a mac
 * computed over the rest of it; a finished page reveals the content and the save action. Saving
 * runs in order: storage permission check, drawing the whole WebView into a bitmap, writing it to
 * a cache file named by the unit id, then inserting that file into MediaStore with the newer API
 * on SDK 29 and above or the legacy insert plus a scan broadcast below it.
 */
package com.nd.hy.android.enroll.fragment;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.utils.EnrollLaunchUtil;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.hy.android.enroll.utils.MacUtils;
import com.nd.hy.android.webview.library.WebViewDelegate;
import com.nd.hy.ele.common.widget.util.CommonPermissionUtil;
import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionSuccessCallBack;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

/**
 * 报名凭证
 */

public class EnrollVoucherFragment extends BaseEnrollFragment {
    private static final String TAG = BaseEnrollFragment.class.getName();
    private static final String UNIT_ID = "unit_id";
    private static final String USER_ID = "user_id";
    private ImageButton mIbBack;
    private TextView mTvSave;
    private RelativeLayout mRlContainer;
    private StateViewManager mStateView;
    private WebView mWebView;
    @Restore(UNIT_ID)
    private String mUnitId;
    @Restore(USER_ID)
    private long mUserId;
    private FrameLayout mFlProgress;

    public static EnrollVoucherFragment newInstance(String unitId, long userId) {
        EnrollVoucherFragment enrollVoucherFragment = new EnrollVoucherFragment();
        Bundle bundle = new Bundle();
        bundle.putString(UNIT_ID, unitId);
        bundle.putLong(USER_ID, userId);
        enrollVoucherFragment.setArguments(bundle);
        return enrollVoucherFragment;
    }

    @Override
    protected int getLayoutId() {
        if (!(getActivity() == null) && FontSetUtil.isEnable(getActivity().getTheme())) {
            return R.layout.e_enroll_fragment_voucher;
        } else {
            return R.layout.e_enroll_fragment_voucher_old;
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initViews();
        initEvents();
        getData();
    }

    private void initViews() {
        mIbBack = findViewCall(R.id.e_enroll_commcon_back);
        mTvSave = findViewCall(R.id.e_enroll_commcon_right);
        mFlProgress = findViewCall(R.id.fl_progress);
        mRlContainer = findViewCall(R.id.rl_container);
        mWebView = findViewCall(R.id.wb_voucher);
        mStateView = StateViewManager.with(mRlContainer).build();
        // The loading state lasts until onPageFinished.
        mStateView.showLoading();
    }

    private void initEvents() {
        // Back closes the whole host activity, not just this fragment.
        mIbBack.setOnClickListener(view -> getActivity().finish());
        mTvSave.setOnClickListener(view -> checkPermissions());
    }

    private void checkPermissions() {
        if (getActivity() == null) {
            return;
        }
        // doSave runs only from the permission success callback; a denied permission saves
        // nothing.
        CommonPermissionUtil.check(getActivity(), CommonPermissionUtil.STORAGE_PERMISSION, new OnPermissionSuccessCallBack() {
            @Override
            public void onSuccess() {
                doSave();
            }
        });
    }

    private void doSave() {
        // Capture and save run synchronously on this thread between showing and hiding the
        // progress view.
        mFlProgress.setVisibility(View.VISIBLE);
        Bitmap bitmap = capture();
        saveImage(bitmap);
        mFlProgress.setVisibility(View.GONE);
    }

    private void getData() {
        WebViewDelegate.target(mWebView)
                .defaultSettings()
                .disableZoom()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        mStateView.showContent();
                        // The save action is made visible only here, so nothing can be saved
                        // before the page has loaded.
                        mTvSave.setVisibility(View.VISIBLE);
                    }
                })
                .go(getUrl());
    }

    private String getUrl() {
        StringBuilder sb = new StringBuilder(EnrollLaunchUtil.sVoucherH5Url);
        sb.append("/enroll/enroll_voucher_h5");
        sb.append("?unit_id=");
        sb.append(mUnitId);
        sb.append("&user_id=");
        sb.append(mUserId);
        sb.append("&sdp-app-id=");
        sb.append(AppFactory.instance().getEnvironment("appid"));
        sb.append("&lang=");
        sb.append(LanguageUtil.getAppLang());
        String mac = MacUtils.getWebMac(sb.toString());
        sb.append("&__mac=");
        sb.append(mac);
        return sb.toString();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The page is blanked and history cleared, then the view is detached from its parent
            // before destroy is called.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();

    }


    /**
     * 将webView按完整测量尺寸绘制成bitmap.
     */
    private Bitmap capture() {
        // UNSPECIFIED in both dimensions lets the WebView measure to its full content size rather
        // than the screen, and the layout call applies that size before drawing.
        mWebView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mWebView.layout(0, 0, mWebView.getMeasuredWidth(), mWebView.getMeasuredHeight());

        mWebView.setDrawingCacheEnabled(true);
        mWebView.buildDrawingCache();
        // RGB_565 uses 2 bytes per pixel with no alpha; a 1080×4000 capture takes about 8.6 MB.
        Bitmap bitmap = Bitmap
                .createBitmap(mWebView.getMeasuredWidth(), mWebView.getMeasuredHeight(),
                        Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int iHeight = bitmap.getHeight();
        canvas.drawBitmap(bitmap, 0, iHeight, paint);
        // Renders the laid-out WebView onto the canvas, which writes into the bitmap.
        mWebView.draw(canvas);
        return bitmap;
    }

    /**
     * 将bitmap保存到本地并添加到相册.
     */
    private void saveImage(Bitmap bitmap) {
        // Files go in an "enroll" subfolder of the app cache, which is created on first use.
        String filePath = getContext().getCacheDir() + File.separator + "enroll";
        File file = new File(filePath);
        //判断文件夹是否存在,如果不存在就创建
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file is named by the unit id with no extension, so saving the same unit again
        // overwrites it.
        file = new File(filePath, mUnitId);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // JPEG quality is 90; the stream is flushed only when compression succeeds and is
                // always closed in the finally block.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)) {
                    fileOutputStream.flush();
                }
            } finally {
                fileOutputStream.close();
            }
            // The gallery step runs only after the file is written; an IOException skips it and
            // shows the failure toast.
            addPictureToAlbum(file);
        } catch (IOException e) {
            Log.d(TAG, e.getMessage());
            ToastUtil.showShort(R.string.e_enroll_voucher_save_failure);
        }
    }

    /**
     * 保存成功之后，添加到相册
     */
    private void addPictureToAlbum(File file) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        //高版本使用新的api保存图片
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.DESCRIPTION, file.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            ContentResolver contentResolver = activity.getContentResolver();
            Uri url = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (url != null) {
                try (FileInputStream inputStream = new FileInputStream(file);
                     OutputStream outputStream = contentResolver.openOutputStream(url)) {
                    IOUtils.copy(inputStream, outputStream);
                    ToastUtil.showShort(R.string.e_enroll_voucher_save_success);
                } catch (IOException e) {
                    Log.d(TAG, e.getMessage());
                    ToastUtil.showShort(getString(R.string.e_enroll_voucher_save_failure));
                }
            }
        } else {//低版本使用旧api
            try {
                // The legacy call copies the file into the gallery with the unit id as its title;
                // a null return means the insert failed.
                String insertedUrl = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                        file.getAbsolutePath(), mUnitId, "");
                if (insertedUrl != null) {
                    ToastUtil.showShort(R.string.e_enroll_voucher_save_success);
                } else {
                    ToastUtil.showShort(getString(R.string.e_enroll_voucher_save_failure));
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                ToastUtil.showShort(getString(R.string.e_enroll_voucher_save_failure));
            }
            // The scan broadcast is sent whether or not the insert succeeded; KitKat and above
            // request a single-file scan, older versions use the media-mounted broadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                intent.setData(uri);
                activity.sendBroadcast(intent);
            } else {
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + file.getAbsolutePath())));
            }
        }
    }
}
