/*
 * Full-screen preview of one or more images or videos, started for a result, that lets the user
 * send the page in view back to the caller. Callers use the static start methods, which pack media
 * items (or legacy URL strings) and a start index into the intent. onCreate turns these into
 * gallery entries in mPicInfoList and opens a GalleryPager at that index, with a title bar and a
 * bottom bar laid over it. Each page selection recomputes mediaInstance and reruns initState,
 * which polls the file size for local items or shows the send button at once for network items.
 * The send button returns the current item and the checkbox state under RESULT_OK.
 */
package com.nd.android.sdp.common.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideo;
import com.nd.sdp.android.common.ui.gallery.page.video.LocalGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.page.video.NetGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PreviewActivity extends CommonBaseCompatActivity implements View.OnClickListener,ViewPager.OnPageChangeListener {
    private static final String TAG = "PreviewActivity";

    /**
     * Gallery entries built from the intent, in the order given; page indexes from the pager and
     * the position extras index into this list.
     */
    private List<GalleryData> mPicInfoList;

    /**
     * 单个图片路径
     */
    @Deprecated
    public static final String IMAGE_URL = "image_url";

    /**
     * 图片路径集合
     */
    @Deprecated
    public static final String IMAGE_URL_LIST = "image_url_list";

    /**
     * 当前所在位置
     */
    @Deprecated
    public static final String IMAGE_POSITION = "image_position";

    /**
     * 单个资源
     */
    public static final String MEDIA_DATA = "media_data";

    /**
     * 资源集合
     */
    public static final String MEDIA_DATA_LIST = "media_data_list";

    /**
     * 资源当前序号
     */
    public static final String MEDIA_POSITION = "media_position";

    /**
     * Set once showGallery starts the pager; still null when onCreate found no data, which is why
     * the exit paths check it.
     */
    private GalleryPager mFullScreenPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so the inflated layout picks up the
        // transparent style.
        setTheme(R.style.picker_Transparent);
        setContentView(R.layout.picker_activity_preview);

        mPicInfoList = new ArrayList<>();
        // Current media extras are tried before the legacy URL extras, and each path reads its own
        // position key; with neither, the activity closes without setting a result. Example: only
        // IMAGE_URL_LIST with three URLs and IMAGE_POSITION 2 makes getMediaData return false,
        // getImageData fill three entries, and the pager open on the third.
        if(getMediaData()){
            showGallery(MEDIA_POSITION);
        }else if(getImageData()) {
            showGallery(IMAGE_POSITION);
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a size poll that is still running so its main-thread callback does not touch views
        // after destruction.
        if(mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Deprecated
    private boolean getImageData() {
        // Clearing first keeps entries left by getMediaData out of the list. A present IMAGE_URL
        // extra wins over IMAGE_URL_LIST even when it is empty; in that case false is returned
        // without looking at the list.
        mPicInfoList.clear();
        if (getIntent().hasExtra(IMAGE_URL)) {
            String url = getIntent().getStringExtra(IMAGE_URL);
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            GalleryImage info = changeUrl2Info(url);
            mPicInfoList.add(info);
        } else {
            ArrayList<String> list = getIntent().getStringArrayListExtra(IMAGE_URL_LIST);
            if (null == list || list.isEmpty()) {
                Log.d(TAG, "getData: url or urlList is empty!");
                return false;
            }
            for (String str : list) {
                GalleryImage info = changeUrl2Info(str);
                mPicInfoList.add(info);
            }
        }
        return true;
    }

    private boolean getMediaData() {
        mPicInfoList.clear();
        // A single MEDIA_DATA item takes precedence; MEDIA_DATA_LIST is read only when it is
        // absent, and a null or empty list yields false so onCreate can fall back.
        IPickerData mediaData  = (IPickerData) getIntent().getSerializableExtra(MEDIA_DATA);
        if (null == mediaData) {
            // The cast is unchecked, so the element type is only checked when the loop reads each
            // item.
            List<IPickerData>  mediaDataList = (List<IPickerData>) getIntent().getSerializableExtra(MEDIA_DATA_LIST);
            if (null == mediaDataList || mediaDataList.isEmpty()) {
                Log.d(TAG, "getData: url or urlList is empty!");
                return false;
            }
            for (IPickerData str : mediaDataList) {
                GalleryData info = changeUrl2Info(str);
                mPicInfoList.add(info);
            }
        } else {
            GalleryData info = changeUrl2Info(mediaData);
            mPicInfoList.add(info);
        }
        return true;
    }

    private void showGallery(String key) {
        // A missing position defaults to 0. The index must lie inside mPicInfoList because
        // encodeUrl reads it before the pager starts; onPageSelected covers every later page
        // change.
        int position = getIntent().getIntExtra(key, 0);
        mediaInstance = encodeUrl(position);
        mFullScreenPager = Gallery.with(this).data(mPicInfoList).position(position).immersive(false).start();
        // Registering the listener lets onPageSelected refresh mediaInstance and the bottom bar on
        // every swipe.
        mFullScreenPager.getViewPager().addOnPageChangeListener(this);
        // Both overlay layouts must be added before initExtView, which looks up their views in the
        // ext container.
        mFullScreenPager.addExtView(R.layout.picker_preview_override_title);
        mFullScreenPager.addExtView(R.layout.picker_preview_bottom_view);
        initExtView();

    }

    private CheckBox mOriginalCheckBox;
    private TextView mOriginalFileSizeTv;
    private ProgressBar mProgressBar;
    private Button mSendBtn;
    /**
     * Holds the original-size flag that the checkbox updates and that the send result carries.
     */
    private SendBtnClickListener mSendListener;

    private ProgressBar mBtnProgressBar;
    private void initExtView() {
        //获取顶层View
        View rootView = mFullScreenPager.getExtViewContainer();
        mOriginalCheckBox = (CheckBox) rootView.findViewById(R.id.preview_bottom_original);
        mOriginalFileSizeTv = (TextView) rootView.findViewById(R.id.preview_bottom_size_tv);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.getsize_progress);
        mSendBtn = (Button) rootView.findViewById(R.id.picker_preview_done);
        // Seeded with the checkbox's current state so the flag matches the checkbox before the
        // first toggle.
        mSendListener = new SendBtnClickListener(mOriginalCheckBox.isChecked());
        mBtnProgressBar = (ProgressBar) rootView.findViewById(R.id.btn_progress);
        mSendBtn.setOnClickListener(mSendListener);
        mOriginalCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mSendListener.setIsOriginal(isChecked);
            }
        });
        // Sets up the bottom bar for the start page, now that every view is found and
        // mediaInstance is set.
        initState();
        rootView.findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mFullScreenPager != null) {
                    // The pager is exited before finish; the hardware back key and the send button
                    // use the same order.
                    mFullScreenPager.exit();
                }
                finish();
            }
        });
    }

    /**
     * The running size poll for the page in view, if any; replaced on each initState call and
     * cancelled in onDestroy.
     */
    private Subscription mSubscription;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here instead of by super, so the pager is exited before the activity
        // finishes, and no result is set.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if(mFullScreenPager != null) {
                mFullScreenPager.exit();
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initState() {
        // stop polling the size of the previously shown page
        if(mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        // The default state hides the send button behind a spinner. When mediaInstance is null,
        // meaning the entry has no uri, neither branch below runs and this state stays.
        mBtnProgressBar.setVisibility(View.VISIBLE);
        mSendBtn.setVisibility(View.GONE);
        if(mediaInstance != null) {
            // Network items have no local file to measure, so the original option and size are
            // hidden and sending is allowed at once.
            if(!mediaInstance.isLocal()) {
                mOriginalCheckBox.setVisibility(View.GONE);
                mOriginalFileSizeTv.setVisibility(View.GONE);
                mBtnProgressBar.setVisibility(View.GONE);
                mSendBtn.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
            } else {
                mOriginalCheckBox.setVisibility(View.VISIBLE);
                mOriginalFileSizeTv.setVisibility(View.VISIBLE);
                mOriginalFileSizeTv.setText("");
                mProgressBar.setVisibility(View.VISIBLE);
                // Polls every 500 ms. The size lookup runs on the interval's worker thread, and
                // only non-empty strings reach the main-thread subscriber. The first such string
                // fills the size text, swaps the spinner for the send button and unsubscribes, so
                // the poll normally ends after one result. An error from the lookup ends the
                // stream, with only a stack trace printed.
                mSubscription = Observable.interval(500, TimeUnit.MILLISECONDS)
                        .map(new Func1<Long, String>() {
                            @Override
                            public String call(Long integer) {
                                return getOriginalImageSize(mediaInstance);
                            }
                        })
                        .filter(new Func1<String, Boolean>() {
                            @Override
                            public Boolean call(String s) {
                                return !TextUtils.isEmpty(s);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String size) {
                                mOriginalFileSizeTv.setText(String.format("(%s)", size));
                                mProgressBar.setVisibility(View.GONE);
                                mSendBtn.setVisibility(View.VISIBLE);
                                mBtnProgressBar.setVisibility(View.GONE);
                                // mSubscription is already assigned here, because delivery is
                                // posted to the main thread and so runs after subscribe has
                                // returned in initState.
                                mSubscription.unsubscribe();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
            }
        }
    }

    /**
     * The item behind the page in view, or null when its entry has no usable uri. Read by
     * initState, the size poll and the send button.
     */
    private MediaInstance mediaInstance;
    /**
     * Images use uri and videos their originVideoUri; any other entry type, or a null uri, yields
     * null. The index must be valid for mPicInfoList.
     */
    private MediaInstance encodeUrl( int imagePosition) {
        GalleryData info = mPicInfoList.get(imagePosition);
        if( info instanceof GalleryImage) {
            GalleryImage image = (GalleryImage)info;
            if(image.uri != null) {
                return new MediaInstance(image.uri);
            }
        } else if (info instanceof GalleryVideo) {
            GalleryVideo video = (GalleryVideo) info;
            if(video.originVideoUri != null) {
                return new MediaInstance(video.originVideoUri);
            }
        }
        return null;
    }

    public static final String PREFIX_FILE_COLON = "file://";

    /**
     * str is used only to tell network videos from local ones. The uri comes from getUri, with any
     * exception treated as absent, and otherwise from IMFileUtils.uriParse on the raw path. The
     * same uri is passed as both arguments for images and network videos.
     */
    private GalleryData changeUrl2Info(IPickerData pickerData) {
        String str = pickerData.getPath();
        str = addFileSchemaToPath(str);
        Uri uri = null;
        try {
            uri = pickerData.getUri();
        } catch (Exception ignore) {

        }
        if(uri == null) {
            uri = IMFileUtils.uriParse(pickerData.getPath());
        }

        // Videos whose path is http or https become network videos and other videos become local
        // ones; every non-video type is shown as an image.
        if(pickerData.getMediaType() == MediaType.VIDEO) {
            return URLUtil.isNetworkUrl(str) ? NetGalleryVideo.newVideo(uri, uri) : LocalGalleryVideo.newLocalVideo(uri);
        }else {
            return GalleryImage.newImage(uri, uri);
        }
    }

    @Deprecated
    private GalleryImage changeUrl2Info(String str) {
        str = addFileSchemaToPath(str);
        Uri uri = Uri.parse(str);
        return GalleryImage.newImage(uri, uri);
    }

    /**
     * when path is not network path, we assume it is a local file
     * and then add file schema, otherwise keep it
     */
    private String addFileSchemaToPath(String path) {
        String targetStr = path;
        // URLUtil.isNetworkUrl accepts only http and https, so other schemes such as content also
        // go through IMFileUtils.uriParse.
        if (URLUtil.isNetworkUrl(path)) {
            targetStr = path;
        } else {
            targetStr = IMFileUtils.uriParse(path).toString();
        }
        return targetStr;
    }

    private String getOriginalImageSize(MediaInstance mediaInstance ) {
        // Reads the byte length through IMFileUtils and formats it with the platform Formatter, so
        // a successful lookup returns a non-empty string even for zero bytes. Exceptions propagate
        // into the poll's error handler.
        long fileSize = IMFileUtils.getFileInfoByUri(getApplication(),
                mediaInstance.getThisUri()).getLength();
        return Formatter.formatFileSize(this, fileSize);
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The current item is updated before initState so that the bottom bar and the new poll
        // reflect the page just selected.
        mediaInstance = encodeUrl(position);
        initState();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Sends only the item in view, whatever number of items the preview was opened with.
     */
    private class SendBtnClickListener implements View.OnClickListener {

        /**
         * Overwritten by the constructor and by the checkbox listener.
         */
        private boolean isOriginal = false;

        public void setIsOriginal(boolean isOriginalPhoto) {
            isOriginal = isOriginalPhoto;
        }

        SendBtnClickListener( boolean isOriginal) {
            this.isOriginal = isOriginal;
        }

        @Override
        public void onClick(View v) {
            Intent resultIntent = new Intent();
            ArrayList<String> pathList = new ArrayList<>();
            pathList.add(mediaInstance.toString());

            ArrayList<Uri> urlList = new ArrayList<>();
            urlList.add(mediaInstance.getThisUri());

            PhotoPickerResult pickerResult = new PhotoPickerResult(pathList, urlList, this.isOriginal);
            resultIntent.putExtra("SELECTED_PHOTOS_V2", pickerResult);
            setResult(RESULT_OK, resultIntent);
            if(mFullScreenPager != null) {
                mFullScreenPager.exit();
            }
            finish();
        }
    }

    private class MediaInstance {
        private Uri thisUri;
        /**
         * Fixed at construction: true unless the uri string is http or https, so content and file
         * uris both count as local.
         */
        private boolean isLocal;

        public MediaInstance(Uri thisUri) {
            this.thisUri = thisUri;
            isLocal = !URLUtil.isNetworkUrl(thisUri.toString());
        }

        public boolean isLocal() {
            return isLocal;
        }

        public Uri getThisUri() {
            return thisUri;
        }

        @Override
        public String toString() {
            // Local items yield the uri's path component and network items the full uri string.
            return isLocal ? thisUri.getPath() : thisUri.toString();
        }
    }

    /**
     * 开启预览activity
     *
     * @param activity     开启预览activity的activity
     * @param picList      当前选中的图片列表
     * @param requestCode  跳转预览列表后返回数据的requestCode
     */
    public static void startPreview(Activity activity, ArrayList<IPickerData> picList, int requestCode) {
        // Opens at the first item.
        startPreview(activity, picList, 0, requestCode);
    }
    /**
     * 开启预览activity
     *
     * @param fragment     开启预览activity的fragment
     * @param picList      当前选中的图片列表
     * @param requestCode  跳转预览列表后返回数据的requestCode
     */
    public static void startPreview(Fragment fragment, ArrayList<IPickerData> picList, int requestCode) {
        startPreview(fragment, picList, 0, requestCode);
    }

    /**
     * 开启预览activity
     *
     * @param activity     开启预览activity的activity
     * @param picList      当前选中的图片列表
     * @param currPosition 当前图片的位置
     * @param requestCode  跳转预览列表后返回数据的requestCode
     */
    public static void startPreview(Activity activity, ArrayList<IPickerData> picList, int currPosition, int requestCode) {
        // The list is stored as a Serializable extra, so its items must be serializable for
        // getMediaData to read them back.
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra(MEDIA_DATA_LIST, picList);
        // Read back by showGallery under MEDIA_POSITION; it must lie within picList.
        intent.putExtra(MEDIA_POSITION, currPosition);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 开启预览activity
     *
     * @param fragment     开启预览activity的fragment
     * @param picList      当前选中的图片列表
     * @param currPosition 当前图片的位置
     * @param requestCode  跳转预览列表后返回数据的requestCode
     */
    public static void startPreview(Fragment fragment, ArrayList<IPickerData> picList, int currPosition, int requestCode) {
        // The fragment must be attached so that getActivity gives a context, and the result is
        // delivered to the fragment rather than to its activity.
        Intent intent = new Intent(fragment.getActivity(), PreviewActivity.class);
        intent.putExtra(MEDIA_DATA_LIST, picList);
        intent.putExtra(MEDIA_POSITION, currPosition);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 开启预览activity
     *
     * @param activity     开启预览activity的activity
     * @param picList      当前选中的图片
     * @param requestCode  跳转预览列表后返回数据的requestCode
     */
    public static void startPreview(Activity activity, IPickerData picList, int requestCode) {
        // Only MEDIA_DATA is set, so showGallery finds no MEDIA_POSITION and opens at index 0.
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra(MEDIA_DATA, picList);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * 开启预览activity
     *
     * @param fragment     开启预览activity的fragment
     * @param picList      当前选中的图片
     * @param requestCode  跳转预览列表后返回数据的requestCode
     */
    public static void startPreview(Fragment fragment, IPickerData picList, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PreviewActivity.class);
        intent.putExtra(MEDIA_DATA, picList);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 开启预览activity
     *
     * @param activity     开启预览activity的activity
     * @param picList      当前选中的图片列表
     * @param requestCode  跳转预览列表后返回数据的requestCode
     */
    @Deprecated
    public static void start(Activity activity, ArrayList<String> picList, int requestCode) {
        // Legacy entry point that opens at the first URL.
        start(activity, picList, 0, requestCode);
    }
    /**
     * 开启预览activity
     *
     * @param fragment     开启预览activity的fragment
     * @param picList      当前选中的图片列表
     * @param requestCode  跳转预览列表后返回数据的requestCode
     */
    @Deprecated
    public static void start(Fragment fragment, ArrayList<String> picList, int requestCode) {
        start(fragment, picList, 0, requestCode);
    }

    /**
     * 开启预览activity
     *
     * @param activity     开启预览activity的activity
     * @param picList      当前选中的图片列表
     * @param currPosition 当前图片的位置
     * @param requestCode  跳转预览列表后返回数据的requestCode
     */
    @Deprecated
    public static void start(Activity activity, ArrayList<String> picList, int currPosition, int requestCode) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        // These legacy keys are read only when no media extra yields data.
        intent.putExtra(IMAGE_URL_LIST, picList);
        intent.putExtra(IMAGE_POSITION, currPosition);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 开启预览activity
     *
     * @param fragment     开启预览activity的fragment
     * @param picList      当前选中的图片列表
     * @param currPosition 当前图片的位置
     * @param requestCode  跳转预览列表后返回数据的requestCode
     */
    @Deprecated
    public static void start(Fragment fragment, ArrayList<String> picList, int currPosition, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PreviewActivity.class);
        intent.putExtra(IMAGE_URL_LIST, picList);
        intent.putExtra(IMAGE_POSITION, currPosition);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 开启预览activity
     *
     * @param activity     开启预览activity的activity
     * @param url          当前选中图片的路径
     * @param requestCode  跳转预览列表后返回数据的requestCode
     */
    @Deprecated
    public static void start(Activity activity, String url, int requestCode) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        // With no position extra, the single entry is shown at index 0; an empty url makes
        // onCreate finish.
        intent.putExtra(IMAGE_URL, url);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 开启预览activity
     *
     * @param fragment     开启预览activity的fragment
     * @param url          当前选中图片的路径
     * @param requestCode  跳转预览列表后返回数据的requestCode
     */
    @Deprecated
    public static void start(Fragment fragment, String url, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PreviewActivity.class);
        intent.putExtra(IMAGE_URL, url);
        fragment.startActivityForResult(intent, requestCode);
    }
}
