/*
 * Hosts a full-screen drawing editor that shows one of two ChatViewOperation panels, the scrawl
 * container or the write container, and hands the finished drawing back to the caller as an image
 * file. startWriting launches it for a result with a save path and a display type. onCreate binds
 * the views, picks the active panel through displayView, then applies the brush size and the
 * listeners. Every toolbar, seek bar, clear and send action goes through mOperationView, so
 * displayView must run before any of them. A picked background is resolved on an I/O scheduler
 * with RxJava and applied on the main thread.
 */
package nd.com.handwrite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.file.AndroidBuild;
import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChatActivityWriting extends CommonBaseCompatActivity {

    /**
     * Values of the TYPE extra. displayView tests only for 0, so 0 selects the scrawl container
     * and any other value selects the write container.
     */
    public static final int DISPLAY_TYPE_SCRAWL = 0;
    public static final int DISPLAY_TYPE_WRITE = 1;

    /**
     * Keys shared by the launch intent extras and the saved instance state bundle.
     */
    private static final String PATH = "PATH";
    private static final String TYPE = "type";
    private static final String SIZE = "size";
    private static final String BACKGROUND_PATH = "BACKGROUND_PATH";
    private static final String BACKGROUND_PATH_REAL = "BACKGROUND_PATH_REAL";
    /**
     * Starting brush size for the seek bar and the panel, used until the user drags the seek bar
     * or a saved size is restored.
     */
    private static final int DEFAULT_SIZE = 40;

    /**
     * Every drawing call goes to this panel. displayView reassigns it, and it is null until
     * onCreate calls displayView.
     */
    private ChatViewOperation mOperationView;// 正在使用的view
    private SeekBar mSizeRegulate; // 粗细调节
    private Button mBtnSend;
    private Button mBtnClear;
    private ImageView mImgLoadPhoto;
    private ProgressBar pbLoadingBg;

    private ChatViewScrawlContainer mViewScrawl; // 涂鸦
    private ChatViewWriteContainer mViewWrite; // 手写
    private Toolbar mToolbar;
    private MenuItem mSwitchItem;

    /**
     * Kept outside the panels so that displayView can reapply it after a switch and it can be
     * saved across recreation.
     */
    private int mSize = DEFAULT_SIZE;
    /** 指定保存的路径 */
    private String mSpecifiedPath;

    /**
     * Stays 0, the scrawl panel, when the launch intent has no extras.
     */
    private int mDisplayingType;
    /**
     * Path passed to the panel's loadBackground. Under scoped storage it is a sandbox copy of the
     * picked image; otherwise it is the picked file path.
     */
    private String mBackgroundPath;
    /**
     * Value handed back to the photo picker as the preselected image. Under scoped storage it
     * holds the picked URI string; otherwise it equals mBackgroundPath.
     */
    private String mBackgroundRealPath;
    private static final int REQUEST_CODE_PHOTO = 1001;
    /**
     * Pending background load. It is unsubscribed before a new pick starts and in onDestroy, so an
     * older or late result is not delivered to the panel.
     */
    Subscription loadBackgroundSubscription;

    /**
     * 启动编辑器
     *
     * @param activity 启动编辑器的Activity
     * @param specifiedPath 指定的保存路径
     * @param displayingType 显示的操作类型
     * @param requestCode 请求码
     */
    public static void startWriting(Activity activity, String specifiedPath, int displayingType, int requestCode) {
        // A null activity returns without launching anything.
        if (activity == null) {
            return;
        }

        // Missing external storage only shows a toast here; the editor is still launched.
        if (!HandWriteUtils.isExternalStorageMounted()) {
            // 没有SD卡时提示
            HandWriteUtils.showToastRes(activity, R.string.im_chat_hand_write_chat_no_sdcard_image);
        }

        Intent intent = new Intent(activity, ChatActivityWriting.class);
        intent.putExtra(PATH, specifiedPath);
        intent.putExtra(TYPE, displayingType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.im_chat_activity_writing);

        // With no extras, mSpecifiedPath stays null and mDisplayingType stays 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mSpecifiedPath = bundle.getString(PATH);
            mDisplayingType = bundle.getInt(TYPE);
        }

        // The order matters. initView finds both panels, which displayView needs.
        // initComponentValue needs mOperationView. initEvent runs last, so the setProgress call in
        // initComponentValue does not reach the seek bar listener.
        initView();
        displayView(mDisplayingType);
        initComponentValue();
        initEvent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Size and type are always saved. The path is saved only when non-empty, and the real
        // background path is saved together with the background path.
        outState.putInt(SIZE, mSize);
        outState.putInt(TYPE, mDisplayingType);
        if (!TextUtils.isEmpty(mSpecifiedPath)) {
            outState.putString(PATH, mSpecifiedPath);
        }

        if (!TextUtils.isEmpty(mBackgroundPath)) {
            outState.putString(BACKGROUND_PATH, mBackgroundPath);
            outState.putString(BACKGROUND_PATH_REAL, mBackgroundRealPath);
        }
        // The active panel writes its own drawing state into the same bundle.
        mOperationView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so the saved type replaces the one read from the intent. mSize
        // is read before displayView so that the rebound panel receives the saved brush size.
        mSpecifiedPath = savedInstanceState.getString(PATH);
        mDisplayingType = savedInstanceState.getInt(TYPE);
        mSize = savedInstanceState.getInt(SIZE);
        displayView(mDisplayingType);
        mOperationView.restoreState(savedInstanceState);
        // The background is only remembered here. onWindowFocusChanged loads it into the panel
        // once the window gains focus.
        if (savedInstanceState.containsKey(BACKGROUND_PATH)) {
            mBackgroundPath = savedInstanceState.getString(BACKGROUND_PATH);
            mBackgroundRealPath = savedInstanceState.getString(BACKGROUND_PATH_REAL);
        }
    }

    private void initView() {
        // Toolbar
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mViewScrawl = (ChatViewScrawlContainer) findViewById(R.id.scrawlView);
        pbLoadingBg = (ProgressBar) findViewById(R.id.pb_loading_bg);

        mViewWrite = (ChatViewWriteContainer) findViewById(R.id.writeView);

        mSizeRegulate = (SeekBar) findViewById(R.id.sk_write_size);
        mBtnSend = (Button) findViewById(R.id.btn_write_send);
        mBtnClear = (Button) findViewById(R.id.btn_write_clear);
        mImgLoadPhoto = (ImageView) findViewById(R.id.img_chat_write_photo);
    }

    private void initComponentValue() {
        mSizeRegulate.setProgress(mSize);
        // Both the seek bar and the panel receive the same value, so the slider position matches
        // the brush.
        mOperationView.setBrushSize(mSize);
        mOperationView.setPanelVisible(true);
    }

    private void initEvent() {
        mSizeRegulate.setOnSeekBarChangeListener(mSizeRegulateListener);
        // 添加背景
        mImgLoadPhoto.setOnClickListener(mOnClickLoadPhoto);
        // 清空
        mBtnClear.setOnClickListener(mOnClickClear);
        // 发送
        mBtnSend.setOnClickListener(mOnClickSend);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The panel is released first, then any background load still running is cancelled.
        mOperationView.release();

        if (loadBackgroundSubscription != null && !loadBackgroundSubscription.isUnsubscribed()) {
            loadBackgroundSubscription.unsubscribe();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The switch item exists only after this inflate. The displayView call in onCreate ran
        // with mSwitchItem still null, so displayView runs again to apply the toolbar with the
        // real item.
        inflater.inflate(R.menu.im_chat_menu_write_top_switch, menu);// 使用默认menu
        mSwitchItem = menu.findItem(R.id.chat_menu_write_switch);
        HandWriteUtils.setMenuIcon(mSwitchItem, R.drawable.general_top_icon_doodle);
        displayView(mDisplayingType);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow uses the same confirmation path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackClicked();
            return true;
        }
        if (item.getItemId() == R.id.chat_menu_write_switch) {
            onSwitchClicked();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void onBackClicked() {
        // The leave prompt appears only when the panel has content. An empty canvas finishes at
        // once.
        if (mOperationView.hasContent()) {
            showDialog(R.string.im_chat_hand_write_has_sketch_prompt_leave, finishCallBack);
        } else {
            finish();
        }
    }

    private void onSwitchClicked() {
        // Switching with content asks first. The switch runs only from the dialog's positive
        // button.
        if (mOperationView.hasContent()) {
            showDialog(R.string.im_chat_hand_write_has_sketch_prompt_switch, switchCallBack);
        } else {
            doSwitch();
        }
    }

    private void displayView(int displayingType) {
        // Any type other than 0 selects the write container. For example, 1 or 5 both show
        // handwriting.
        if (displayingType == DISPLAY_TYPE_SCRAWL) {
            mOperationView = mViewScrawl;
        } else {
            mOperationView = mViewWrite;
        }

        // The new panel receives the toolbar, becomes visible and takes the current mSize. A panel
        // switch therefore keeps the brush size.
        mOperationView.applyToolbar(mToolbar, mSwitchItem);
        mOperationView.setPanelVisible(true);
        mOperationView.setBrushSize(mSize);
    }

    private void doSwitch() {
        // 切换
        mOperationView.setPanelVisible(false);
        mOperationView.release();
        if (mDisplayingType == DISPLAY_TYPE_SCRAWL) {
            mDisplayingType = DISPLAY_TYPE_WRITE;
        } else {
            mDisplayingType = DISPLAY_TYPE_SCRAWL;
        }

        displayView(mDisplayingType);
        // The background belongs to the old panel. Clearing it stops onWindowFocusChanged from
        // loading it into the new panel.
        mBackgroundPath = null;
        mBackgroundRealPath = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PHOTO) {
                if (loadBackgroundSubscription != null && !loadBackgroundSubscription.isUnsubscribed()) {
                    loadBackgroundSubscription.unsubscribe();
                }

                // The progress bar stays visible until either the success or the error callback
                // hides it.
                pbLoadingBg.setVisibility(View.VISIBLE);

                // The picker result is resolved on the shared I/O scheduler, because the
                // scoped-storage path copies a file. The result is delivered on the main thread,
                // where views are touched.
                loadBackgroundSubscription = rx.Observable.create(new rx.Observable.OnSubscribe<Pair<String, String>>() {

                    @Override
                    public void call(Subscriber<? super Pair<String, String>> subscriber) {
                        if (data != null) {
                            PhotoPickerResult result = (PhotoPickerResult) data.getParcelableExtra("SELECTED_PHOTOS_V2");
                            // Under scoped storage the first picked URI is copied into the app
                            // sandbox under the Pictures directory. The pair is (sandbox path, URI
                            // string).
                            if (AndroidBuild.isScopedStorage(ChatActivityWriting.this)) {
                                List<Uri> uriList = result.getUriList();
                                // An empty or missing list goes to the error callback, which hides
                                // the spinner and toasts.
                                if (uriList == null || uriList.isEmpty()) {
                                    subscriber.onError(new Throwable("data is null"));
                                    return;
                                }

                                Uri uri = uriList.get(0);
                                // 沙盒路径，图片Uri
                                AndroidMediaStoreHelper.CopyItem copyItem = AndroidMediaStoreHelper.copy2SandBox(ChatActivityWriting.this, uri.toString(), Environment.DIRECTORY_PICTURES);
                                subscriber.onNext(new Pair<>(copyItem.getSandBoxPath(), copyItem.getUri()));
                            } else {
                                ArrayList<String> pathList = result.getPathList();
                                if (pathList == null || pathList.isEmpty()) {
                                    subscriber.onError(new Throwable("data is null"));
                                    return;
                                }
                                // Without scoped storage the first path is used as both the load
                                // path and the real path.
                                subscriber.onNext(new Pair<>(pathList.get(0), pathList.get(0)));
                            }
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Throwable("data is null"));
                        }
                    }

                }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Pair<String, String>>() {
                    @Override
                    public void call(Pair<String, String> pair) {
                        pbLoadingBg.setVisibility(View.GONE);
                        mBackgroundPath = pair.first;
                        mBackgroundRealPath = pair.second;
                        // The background is loaded into whichever panel is active when the result
                        // arrives, sized with the photo button's height.
                        mOperationView.loadBackground(mBackgroundPath, mImgLoadPhoto.getHeight());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pbLoadingBg.setVisibility(View.GONE);
                        // Any error, including missing data, shows the same failure toast.
                        HandWriteUtils.showToastRes(ChatActivityWriting.this, R.string.im_chat_hand_write_get_pic_fail);
                    }
                });

            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The load repeats on every focus change while a background is set. This reapplies it
        // after recreation and after returning from other windows.
        if (mBackgroundPath != null) {
            mOperationView.loadBackground(mBackgroundPath, mImgLoadPhoto.getHeight());
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key also asks for confirmation when the canvas has content.
        onBackClicked();
    }

    private void showDialog(int contentId, MaterialDialog.ButtonCallback callback) {

        // Only onPositive is overridden in the callbacks passed here, so the negative button takes
        // no action of its own.
        new MaterialDialog.Builder(this).title(R.string.im_chat_hand_write_has_sketch).content(contentId).positiveText(R.string.im_chat_hand_write_yes).negativeText(R.string.im_chat_hand_write_no).callback(callback)
                .build().show();
    }

    private View.OnClickListener mOnClickLoadPhoto = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The current real path is passed as the preselected image. When no background is set,
            // the list holds a single null entry.
            ArrayList<String> paths = new ArrayList<>();
            paths.add(mBackgroundRealPath);
            // The picker is limited to one image, allows the camera and excludes video. The result
            // arrives in onActivityResult under REQUEST_CODE_PHOTO.
            PhotoPickerActivity.startWithConfig(ChatActivityWriting.this, REQUEST_CODE_PHOTO, new PickerConfig.Builder()
                    .setMaxCount(1)
                    .setDoneTextRes(R.string.im_chat_hand_write_select)
                    .setShowCamera(true)
                    .setChooseImages(paths)
                    .setVideo(false)
                    .build());
        }
    };

    /** 点击发送 */
    private View.OnClickListener mOnClickSend = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                // Each check below returns early and leaves the editor open. Only a successful
                // save reaches setResult and finish.
                if (!mOperationView.hasContent()) {
                    HandWriteUtils.showToastRes(ChatActivityWriting.this, R.string.im_chat_hand_write_nothing);
                    return;
                }

                if (!HandWriteUtils.isExternalStorageMounted()) {
                    HandWriteUtils.showToastRes(ChatActivityWriting.this, R.string.im_chat_hand_write_no_sdcard_for_send_fail);
                    return;
                }

                // A null bitmap means the panel could not render it, for example when it ran out
                // of memory.
                Bitmap bitmap = mOperationView.getBitmapOnSend();
                if (bitmap == null) {
                    return;
                }

                File fileSend = HandWriteUtils.getSavePath(ChatActivityWriting.this, mSpecifiedPath);
                if (fileSend == null) {
                    return;
                }

                boolean isSaveSuccess = HandWriteUtils.saveBitmap(fileSend, bitmap);
                if (!isSaveSuccess) {
                    return;
                }

                // Temporary files are deleted only after the bitmap is safely written.
                HandWriteUtils.deleteTempFiles();
                Uri mUri = Uri.fromFile(fileSend);
                // The file URI is set as the data of this activity's own launch intent, which is
                // then returned as the result.
                getIntent().setData(mUri);
                setResult(Activity.RESULT_OK, getIntent());

                // 关闭画板
                ChatActivityWriting.this.finish();
            } catch (RuntimeException e) {
                // Any runtime failure during send logs and closes the editor. If setResult has not
                // run yet, the caller gets the default cancelled result.
                e.printStackTrace();
                ChatActivityWriting.this.finish();
            }
        }
    };

    /** 点击清空 */
    private View.OnClickListener mOnClickClear = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The background paths are dropped along with the drawing, so a later focus change
            // does not reload the old background.
            mBackgroundPath = null;
            mBackgroundRealPath = null;
            mOperationView.clear();
        }
    };

    /** 调节粗细 */
    private SeekBar.OnSeekBarChangeListener mSizeRegulateListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The value is stored in mSize so it survives panel switches and instance-state saves.
            mSize = progress;
            mOperationView.setBrushSize(progress);
        }
    };

    private MaterialDialog.ButtonCallback finishCallBack = new MaterialDialog.ButtonCallback() {

        @Override
        public void onPositive(MaterialDialog dialog) {
            super.onPositive(dialog);
            // finish runs only on the positive button of the leave prompt.
            finish();// 退出
        }
    };

    private MaterialDialog.ButtonCallback switchCallBack = new MaterialDialog.ButtonCallback() {

        @Override
        public void onPositive(MaterialDialog dialog) {
            super.onPositive(dialog);
            // doSwitch runs only on the positive button of the switch prompt.
            doSwitch();
        }
    };
}
