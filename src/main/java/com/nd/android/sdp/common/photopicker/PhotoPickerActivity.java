/*
 * Hosts the photo picker screen. It reads a PickerConfig extra, or builds one from the older
 * individual extras, and picks one of two fragment types by the config's version string. A shared
 * done button is created here and its label follows the selection count that fragments report
 * through onSelectChange. The static start helpers ask for storage permission first and launch the
 * activity only when it is granted. On done, each selected item is turned into a path, a media
 * store Uri and a Result, packed under three extra keys and returned with RESULT_OK.
 */
package com.nd.android.sdp.common.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.file.MediaItem;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.common.photopicker.entity.Result;
import com.nd.android.sdp.common.photopicker.event.OnPhotoPermissionCallBack;
import com.nd.android.sdp.common.photopicker.fragment.BasePickerFragment;
import com.nd.android.sdp.common.photopicker.fragment.PhotoPickerFragment;
import com.nd.android.sdp.common.photopicker.fragment.PhotoPickerFragmentV2;
import com.nd.android.sdp.common.photopicker.fragment.callback.IPhotoPickerCallback;
import com.nd.android.sdp.common.photopicker.utils.ImageDataUtils;
import com.nd.android.sdp.common.photopicker.utils.PermissionsUtils;
import com.nd.android.sdp.common.photopicker.utils.PhotoPickerIntent;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;

/**
 * 用于获取成批次的图片列表
 */
public class PhotoPickerActivity extends CommonBaseCompatActivity implements IPhotoPickerCallback {

    //Constant
    private static final String TAG = "PhotoPickerActivity";

    /**
     * Fallback limit used when the intent carries no max count, and also by
     * PickerConfig.getMaxCount when its count is zero or negative.
     */
    public static final int DEFAULT_MAX_COUNT = 9;
    /**
     * The fragment is added under this tag so that after recreation the restored instance can be
     * found again instead of creating a second one.
     */
    private static final String TAG_PICKFRAGMENT = "pickFragment";

    //Intent  参数
    @Deprecated
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";

    @Deprecated
    public static final String EXTRA_SHOW_VIDEO = "SHOW_VIDEO";

    @Deprecated
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";

    @Deprecated
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    @Deprecated
    public static final String KEY_SELECTED_PHOTOS_V2 = "SELECTED_PHOTOS_V2";

    @Deprecated
    public static final String KEY_IS_ORIGINAL = "IS_ORIGINAL";
    /**
     * 选中的图片  带视频
     */
    @Deprecated
    public static final String KEY_SELECTED_PHOTO_INCLUDE_VIDEO = "selected_photo_include_video";

    /**
     * Key for a serialized PickerConfig; when present, its values take precedence over the
     * deprecated individual extras.
     */
    public static final String EXTRA_KEY_CONFIG = "CONFIG";

    /**
     * Upper bound passed as the third format argument to picker_done_with_count in getBtnText.
     */
    private int mChooseMaxCount;
    private Button mDoneBtn;
    private View mDoneBtnView;

    /**
     * Exactly one of photoPickerFragment and mPickerFragment is assigned, chosen by isVersion2();
     * the other stays null and must not be used.
     */
    private PhotoPickerFragment photoPickerFragment;
    private PickerConfig mPickerConfig;
    private BasePickerFragment mPickerFragment;

    /**
     * Changes only when a config extra is present; a config built from legacy extras leaves it at
     * the default, so that path always uses PhotoPickerFragment.
     */
    private String photoVersion = PickerConfig.DEFAULT_PHOTO_VERSION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.picker_activity_photo_picker);

        // initComponent must run first because it creates mDoneBtn, which initEvent then attaches
        // its click listener to.
        initComponent(savedInstanceState);
        initEvent();
    }

    private void initEvent() {
        mDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the selection from whichever fragment field is active for the current
                // version.
                if (isVersion2()) {
                    completeBtnClick(mPickerFragment.getSelectPhotoList(), mPickerFragment.getOriginal());
                } else {
                    completeBtnClick(photoPickerFragment.getSelectPhotoList(), photoPickerFragment.getOriginal());
                }
            }
        });
    }

    private void initComponent(Bundle savedInstanceState) {
        // Null when the caller used the legacy extras; initComponent then builds a config from
        // them further down.
        mPickerConfig = (PickerConfig) getIntent().getSerializableExtra(EXTRA_KEY_CONFIG);

        // Inflated with no parent and not attached here; fragments obtain it through
        // getCompleteButtonView.
        mDoneBtnView = getLayoutInflater().inflate(R.layout.picker_view_done_button, null, false);
        mDoneBtn = (Button) mDoneBtnView.findViewById(R.id.picker_done);

        // Starts disabled with the plain label, because nothing is selected yet.
        setBtnTextBy(0);
        mDoneBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the click listener still
                // receives it.
                return false;
            }
        });

        if (mPickerConfig != null) {
            // Goes through getMaxCount, so a configured count of 0 or less becomes 9.
            mChooseMaxCount = mPickerConfig.getMaxCount();
            photoVersion = mPickerConfig.photoVersion();
        } else {
            mChooseMaxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, DEFAULT_MAX_COUNT);
        }

        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up by tag. The cast matches because photoVersion is recomputed from the same intent.
        if (savedInstanceState != null) {
            if (isVersion2()) {
                mPickerFragment = (PhotoPickerFragmentV2) getSupportFragmentManager().findFragmentByTag(TAG_PICKFRAGMENT);
            } else {
                photoPickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag(TAG_PICKFRAGMENT);
            }
        } else {
            if (mPickerConfig == null) {
                // Legacy defaults: camera shown, video shown, original off.
                boolean isShowCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
                boolean isShowVideo = getIntent().getBooleanExtra(EXTRA_SHOW_VIDEO, true);
                boolean isOriginal = getIntent().getBooleanExtra(KEY_IS_ORIGINAL, false);
                mPickerConfig = new PickerConfig.Builder()
                        .setShowCamera(isShowCamera)
                        .setVideo(isShowVideo)
                        .setNeedOriginal(isOriginal)
                        .setMaxCount(mChooseMaxCount)
                        .build();
            }
            if (isVersion2()) {
                mPickerFragment = (PhotoPickerFragmentV2) PhotoPickerFragmentV2.newInstance(mPickerConfig);
            } else {
                photoPickerFragment = (PhotoPickerFragment) PhotoPickerFragment.newInstance(mPickerConfig);
            }
        }

        // Runs both on first creation and on restore. On restore it replaces the container with
        // the fragment that was just found by tag.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, isVersion2() ? mPickerFragment : photoPickerFragment, TAG_PICKFRAGMENT)
                .commitAllowingStateLoss();
    }

    private boolean isVersion2() {
        // Exact comparison with "2.0"; any other version string selects the first fragment type.
        return photoVersion.equals(PickerConfig.PHOTO_VERSION_V2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the active fragment, so results of launches made
        // through the activity reach it.
        if (isVersion2()) {
            mPickerFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            photoPickerFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow goes through the same directory-gone check as the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 启动默认图片选择组件
     *
     * @param context     上下文
     * @param maxCount    最多选择几张
     * @param requestCode 回调码
     */
    @Deprecated
    public static void start(final Context context, final int maxCount, final int requestCode) {
        // Delegates with camera shown; the chain then adds original off and video shown.
        start(context, maxCount, requestCode, true);
    }

    /**
     * 启动默认图片选择组件
     *
     * @param context      上下文
     * @param maxCount     最多选择几张
     * @param requestCode  回调码
     * @param isShowCamera 是否显示拍照
     */
    @Deprecated
    public static void start(final Context context, final int maxCount, final int requestCode, final boolean isShowCamera) {
        start(context, maxCount, requestCode, isShowCamera, false);
    }

    /**
     * 启动默认图片选择组件
     *
     * @param context      上下文
     * @param maxCount     最多选择几张
     * @param requestCode  回调码
     * @param isShowCamera 是否显示拍照
     * @param isOriginal   是否是原图
     */
    @Deprecated
    public static void start(final Context context, final int maxCount, final int requestCode, final boolean isShowCamera, final boolean isOriginal) {
        start(context, maxCount, requestCode, isShowCamera, isOriginal, true);
    }

    /**
     * 启动默认图片选择组件
     *
     * @param fragment     上下文
     * @param maxCount     最多选择几张
     * @param requestCode  回调码
     * @param isShowCamera 是否显示拍照
     * @param isOriginal   是否是原图
     */
    @Deprecated
    public static void start(final Fragment fragment, final int maxCount, final int requestCode, final boolean isShowCamera, final boolean isOriginal) {
        start(fragment, maxCount, requestCode, isShowCamera, isOriginal, true);
    }

    /**
     * 启动默认图片选择组件
     *
     * @param context      上下文
     * @param maxCount     最多选择几张
     * @param requestCode  回调码
     * @param isShowCamera 是否显示拍照
     * @param isOriginal   是否是原图
     * @param isShowVideo  是否显示视频
     */
    @Deprecated
    public static void start(final Context context, final int maxCount, final int requestCode, final boolean isShowCamera, final boolean isOriginal, final boolean isShowVideo) {
        // A plain Context cannot request permissions or call startActivityForResult, so
        // non-Activity callers get only a log line and nothing is launched.
        if (!(context instanceof Activity)) {
            Log.e(TAG, "start context is not Activity");
            return;
        }
        // The picker is launched only from onSuccess. onFail shows a toast only when isDisable is
        // true and is silent otherwise.
        PermissionsUtils.requestPermission((Activity) context, PermissionsUtils.getStoragePermissions(), new OnPhotoPermissionCallBack() {
            @Override
            public void onSuccess() {
                PhotoPickerIntent intent = new PhotoPickerIntent(context);
                intent.setPhotoCount(maxCount);
                intent.setShowCamera(isShowCamera);
                intent.setIsOriginal(isOriginal);
                intent.setShowVideo(isShowVideo);
                ((Activity) context).startActivityForResult(intent, requestCode);
            }

            @Override
            public void onFail(boolean isDisable) {
                if (isDisable) {
                    Logger.e(TAG, "存储权限已被产品禁用，请检查打包配置是否正确");
                    Toast.makeText(context, context.getResources().getString(R.string.picker_storage_disable), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 启动默认图片选择组件
     *
     * @param fragment     上下文
     * @param maxCount     最多选择几张
     * @param requestCode  回调码
     * @param isShowCamera 是否显示拍照
     * @param isOriginal   是否是原图
     * @param isShowVideo  是否显示视频
     */
    @Deprecated
    public static void start(final Fragment fragment, final int maxCount, final int requestCode, final boolean isShowCamera, final boolean isOriginal, final boolean isShowVideo) {
        // The activity is launched through the fragment, so the result arrives in that fragment's
        // onActivityResult.
        PermissionsUtils.requestPermission(fragment.getActivity(), PermissionsUtils.getStoragePermissions(), new OnPhotoPermissionCallBack() {
            @Override
            public void onSuccess() {
                PhotoPickerIntent intent = new PhotoPickerIntent(fragment.getActivity());
                intent.setPhotoCount(maxCount);
                intent.setShowCamera(isShowCamera);
                intent.setIsOriginal(isOriginal);
                intent.setShowVideo(isShowVideo);
                fragment.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onFail(boolean isDisable) {
                if (isDisable) {
                    Logger.e(TAG, "存储权限已被产品禁用，请检查打包配置是否正确");
                    Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.picker_storage_disable), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 启动默认图片选择组件
     *
     * @param activity    上下文
     * @param requestCode 回调码
     * @param config      配置项
     */
    @Deprecated
    public static void startWithConfig(final Activity activity, final int requestCode, final PickerConfig config) {
        PermissionsUtils.requestPermission(activity, PermissionsUtils.getStoragePermissions(), new OnPhotoPermissionCallBack() {
            @Override
            public void onSuccess() {
                // The config travels as a serializable extra that initComponent reads back under
                // EXTRA_KEY_CONFIG.
                Intent intent = new Intent(activity, PhotoPickerActivity.class);
                intent.putExtra(PhotoPickerActivity.EXTRA_KEY_CONFIG, config);
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onFail(boolean isDisable) {
                if (isDisable) {
                    Logger.e(TAG, "存储权限已被产品禁用，请检查打包配置是否正确");
                    Toast.makeText(activity, activity.getResources().getString(R.string.picker_storage_disable), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Deprecated
    public static void startWithConfig(final Fragment fragment, final int requestCode, final PickerConfig config) {
        PermissionsUtils.requestPermission(fragment.getActivity(), PermissionsUtils.getStoragePermissions(), new OnPhotoPermissionCallBack() {
            @Override
            public void onSuccess() {
                // Same as the Activity overload, but the result is routed to the given fragment.
                Intent intent = new Intent(fragment.getActivity(), PhotoPickerActivity.class);
                intent.putExtra(PhotoPickerActivity.EXTRA_KEY_CONFIG, config);
                fragment.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onFail(final boolean isDisable) {
                if (isDisable) {
                    Logger.e(TAG, "存储权限已被产品禁用，请检查打包配置是否正确");
                    Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.picker_storage_disable), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back finishes with RESULT_CANCELED only when the active fragment reports
        // isDirectoryGone. Otherwise nothing happens here, because super.onBackPressed is not
        // called.
        if (isVersion2() && mPickerFragment != null && mPickerFragment.isDirectoryGone()) {
            setResult(Activity.RESULT_CANCELED, null);
            finish();
        } else if (!isVersion2() && photoPickerFragment != null && photoPickerFragment.isDirectoryGone()) {
            setResult(Activity.RESULT_CANCELED, null);
            finish();
        }
    }

    @Override
    public void onSelectChange(int count) {
        // Keeps the done button's enabled state and label in step with the fragment's selection
        // count.
        setBtnTextBy(count);
    }

    /**
     * 根据count来设置按钮文字
     * @param count 选中的数量
     */
    public void setBtnTextBy(int count){
        int doneTextRes = R.string.picker_done;
        if (mPickerConfig != null) {
            // Goes through getDoneTextRes, which replaces an unset value of 0 with picker_done.
            doneTextRes = mPickerConfig.getDoneTextRes();
        }
        // With a count of 0 the button is disabled, so a click cannot deliver an empty selection.
        mDoneBtn.setEnabled(count > 0);
        // A single-pick V2 picker always shows the plain label; every other mode includes the
        // count.
        mDoneBtn.setText(getBtnText(doneTextRes, isV2SinglePicker() ? 0 : count));
    }

    private boolean isV2SinglePicker() {
        if (mPickerConfig == null) {
            return false;
        }
        // For example, max count 1 with version "2.0" gives true, while max count 1 with "1.0"
        // still shows the count.
        return mPickerConfig.getMaxCount() == 1 && photoVersion.equals(PickerConfig.PHOTO_VERSION_V2);
    }

    /**
     * 获取拼接完成的 BtnText
     *
     * @param textRes 配置的 done_text  例如完成
     * @param count  选择的 图片数量
     * @return 完整的 doneText (count)
     */
    public String getBtnText(int textRes, int count) {
        String doneText = getResources().getString(textRes);
        // A count of 0 returns just the resource text. Otherwise the done text, the count and
        // mChooseMaxCount fill the three format arguments.
        if (count == 0) {
            return doneText;
        } else {
            return String.format(getResources().getString(R.string.picker_done_with_count), doneText,
                    count, mChooseMaxCount);
        }
    }

    @Override
    public View getCompleteButtonView() {
        return mDoneBtnView;
    }

    /**
     * Builds three lists in the same order as paths: raw paths, media store Uris and Result
     * objects, each carrying the same original flag.
     */
    private void completeBtnClick(ArrayList<IPickerData> paths, boolean isOriginal) {
        Intent intent = new Intent();
        ArrayList<String> list = new ArrayList<>();
        ArrayList<Uri> list_id = new ArrayList<>();
        ArrayList<Result> list_photos = new ArrayList<>();
        for (IPickerData path : paths) {
            list.add(path.getPath());

            // 通过媒体库查询得到对应的 Uri
            MediaItem item = AndroidMediaStoreHelper.queryMediaFromPath(getApplicationContext(), path.getPath());
            // The Uri is built from the media type and id found by looking the path up in the
            // media store.
            Uri uri = ImageDataUtils.getUri(item.getMediaType(), item.getId(), path.getPath());
            list_id.add(uri);
            list_photos.add(new Result(path.getPath(), isOriginal));
        }

        // Fills three extras so that callers reading any of the three keys get the same selection.
        PhotoPickerResult result = new PhotoPickerResult(list, list_id, isOriginal);
        intent.putExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, list_photos);
        intent.putExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS_V2, result);
        intent.putExtra(PhotoPickerActivity.KEY_SELECTED_PHOTO_INCLUDE_VIDEO, new PhotoIncludeVideoResult(paths, isOriginal));
        setResult(Activity.RESULT_OK, intent);

        if (isVersion2()) {
            // Calls the fragment's onDestroy directly before finishing the activity.
            mPickerFragment.onDestroy();
        } else {
            photoPickerFragment.onDestroy();
        }
        finish();
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // Clears the title and shows the up arrow, which onOptionsItemSelected handles as back.
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
}
