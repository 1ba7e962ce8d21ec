/*
 * Shows one content-library resource: it fetches the resource metadata, fills the title, cover and
 * info rows, opens an image reader or a video player inside a 16:9 container, and drives one
 * download task for the resource. afterCreate binds views, then requests the metadata;
 * disposeContent derives resourceTypeCode, mCoverUrl, mImageUrlList, videoPath and downloadUrl,
 * which the click handlers and players read later. Download state lives in mDownloadTask, which
 * the download manager database is queried for with a per-user, per-resource key, and every status
 * change is mapped to one of the show* bar states. Download and network receivers are registered
 * in onReadyResume and removed in onPause. The reader and the video player each keep their own
 * full-screen flag; back presses and orientation changes go through those flags.
 */
package com.nd.hy.android.content.lib.player.view;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.content.lib.player.R;
import com.nd.hy.android.content.lib.player.base.BaseFragment;
import com.nd.hy.android.content.lib.player.config.SchedulerFactory;
import com.nd.hy.android.content.lib.player.module.ResourceMetaTiListViewModel;
import com.nd.hy.android.content.lib.player.module.TiItemsItem;
import com.nd.hy.android.content.lib.player.store.DoUserDownSource;
import com.nd.hy.android.content.lib.player.store.GetLibContentVo;
import com.nd.hy.android.content.lib.player.util.AppFactoryConfWrapper;
import com.nd.hy.android.content.lib.player.util.BuryingPointUtils;
import com.nd.hy.android.content.lib.player.util.CommonUtils;
import com.nd.hy.android.content.lib.player.util.DownUtils;
import com.nd.hy.android.content.lib.player.util.FastClickUtils;
import com.nd.hy.android.content.lib.player.util.OpenFileIntent;
import com.nd.hy.android.content.lib.player.util.StringUtil;
import com.nd.hy.android.content.lib.player.util.TimeFormat;
import com.nd.hy.android.content.lib.player.util.UCManagerUtil;
import com.nd.hy.android.content.lib.player.util.UrlEncodeUtil;
import com.nd.hy.android.content.lib.player.util.ViewUtil;
import com.nd.hy.android.content.lib.player.view.dialog.SelectDialog;
import com.nd.hy.android.content.lib.player.widget.CustomToast;
import com.nd.hy.android.content.lib.player.widget.SimpleHeader;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.TaskCreator;
import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.message.DownloadEventReceiver;
import com.nd.sdp.ele.android.download.core.message.OnDownloadEventCallback;
import com.nd.sdp.ele.android.reader.ReaderConfiguration;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.app.ActivityDelegate;
import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.Page;
import com.nd.sdp.ele.android.video.VideoConfiguration;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.listener.OnContentLoadingListener;
import com.nd.sdp.ele.android.video.core.listener.OnVideoPlayerReleaseListener;
import com.nd.sdp.ele.android.video.core.model.HwAcceleration;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import permissioncheck.BasePermissionResultListener;
import permissioncheck.PermissionUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * Acts as the click listener for the start button and both download bars, as the download event
 * callback that reloads task state, and as the release listener passed to the video player's
 * stopAsync.
 */
public class ContentPlayerFragment extends BaseFragment implements OnVideoPlayerReleaseListener,
        View.OnClickListener, OnDownloadEventCallback
{

    /**
     * Preview map keys of the form Slide<n>; when a "Slide1" key is present, the numeric suffix
     * orders the pages.
     */
    public static final String SLIDE = "Slide";
    public static final String PREVIEW = "preview";
    /**
     * Key in customProperties whose value is a list of image URLs; its first entry becomes the
     * cover.
     */
    public static final String THUMBNAILS = "thumbnails";
    /**
     * Key in customProperties for the file format string, which drives playability, the format row
     * and the GIF download choice.
     */
    public static final String FORMAT = "format";
    public static final String GIF = "gif";
    public static final String MP_3 = "mp3";
    public static final String MP_4 = "mp4";
    /**
     * Each '+' in the download URL is replaced with the encoded form returned by
     * UrlEncodeUtil.enCode.
     */
    public static final String PLUS_SIGN = "+";
    @Restore("RESOURCE_ID")
    private String resourceId;
    @Restore("CONTENT_LIBRARY_ID")
    private String contentLibId;
    /**
     * Passed unchanged as the include argument of getLibContentVo.
     */
    private static final String INCLUDE = "TI,CP,TAG,ST";

    private SimpleHeader mHeader;
    private FragmentActivity mFragmentActivity;

    private RelativeLayout mRlRootContainer;
    private FrameLayout mFlPlayerContainer;
    private ImageView mIvPlayerStart;
    private ImageView mIvPlayerCover;
    private RelativeLayout mRlContainer;
    private LinearLayout mLlNotSupport;
    private TextView mTvResFormat;
    private LinearLayout mLlResFormat;
    private LinearLayout mLlResUploader;
    private LinearLayout mLlSize;
    private TextView mTvSize;
    private TextView mTvUploadName;
    private TextView mTvUploadTime;
    private TextView mTvResType;


    private LinearLayout mLlDownloadStart;
    private LinearLayout mLlDownload;
    private TextView mTvDown;
    private TextView mTvDownStart;
    private ImageView mIvOperationStart;

    private ReaderPlayer mReaderPlayer;

    private ResourceMetaTiListViewModel mResourceMetaTiListViewModel;
    private StateViewManager mStateViewManager;

    /**
     * Language key used to pick the title out of the global title map.
     */
    private String resLanguage;
    private String videoPath;

    /**
     * Starts empty but becomes null when the title map has no entry for resLanguage;
     * TextUtils.isEmpty treats both the same, so addTaskWithNewApi then falls back to resourceId.
     */
    private String resTitle = "";
    /**
     * Reader full-screen flag; set by setSize and by a landscape configuration change, cleared by
     * closePlayer and the header back button.
     */
    private boolean mIsReaderFullScreen;

    /**
     * Page URLs for the reader, created lazily by checkNullOfImgUrlList and filled by
     * disposePlayerAddress.
     */
    private List<String> mImageUrlList;
    /**
     * Raw size from customProperties; stays 0 when the key is absent, and is formatted by
     * CommonUtils.getPrintSize for display.
     */
    private int size;

    public static ContentPlayerFragment newInstance() {
        ContentPlayerFragment fragment = new ContentPlayerFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_content_lib_player_fragment;
    }

    /**
     * mIvOperation doubles as the "views are bound" guard in every show* method, because initView
     * assigns it.
     */
    private ProgressBar mProgressBar;
    private ImageView mIvOperation;

    /**
     * The task found by loadDownDataWithNewApi or created by buildDownloadCreator; null when none
     * exists or after a completed task whose file has vanished is deleted.
     */
    private DownloadTask mDownloadTask = null;
    private VideoPlayer mVideoPlayer;
    //是否全屏播放
    private boolean mIsFullScreen;

    /**
     * Created by registerDownloadEvent in onReadyResume and cleared in onPause, so download events
     * only arrive while the fragment is resumed.
     */
    private DownloadEventReceiver mDownloadEventReceiver;
    private NetworkChangeReceiver mNetworkChangeReceiver;

    /**
     * Set by disposeDownloadAddress; while it is empty, task lookup, count reporting and download
     * start all return early.
     */
    private String downloadUrl;
    private String resourceTypeCode;
    //下载次数是否已上报
    private boolean isDownCountOk = false;

    /**
     * Order matters: initView binds mRlRootContainer, which initStateViewManager needs, and the
     * listener targets, which setListener needs; remoteData runs last so its callback finds every
     * view bound.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mFragmentActivity = getActivity();
        initView();
        initStateViewManager();
        initHeaderView();
        setListener();
        remoteData();

    }

    /**
     * Holds the fragment through a WeakReference, so a listener kept by the state view manager
     * does not by itself keep the fragment reachable.
     */
    private static class ElContentLibPlayerRetryListener implements RetryListener {
        private WeakReference<ContentPlayerFragment> contentPlayerFragment;

        public ElContentLibPlayerRetryListener(ContentPlayerFragment contentPlayerFragment) {
            this.contentPlayerFragment = new WeakReference<>(contentPlayerFragment);
        }

        @Override
        public void onRetry() {
            if (contentPlayerFragment !=null && contentPlayerFragment.get() !=null)
            {
                // Shows the loading state again before repeating the request that failed.
                contentPlayerFragment.get().mStateViewManager.showLoading();
                contentPlayerFragment.get().remoteData();
            }

        }
    }
    /**
     * Wraps the root container so loading, content and load-fail states replace it; it starts in
     * loading until remoteData succeeds or fails.
     */
    private void initStateViewManager() {
        mStateViewManager = StateViewManager.with(mRlRootContainer)
                .retry(new ElContentLibPlayerRetryListener(this))
                .showShimmer(false)
                .build();
        mStateViewManager.showLoading();
    }

    /**
     * Either the not-supported panel or the start button is visible, never both.
     */
    private void adjustUi(String format) {
        if (isCanPlay(resourceTypeCode, format)) {
            mLlNotSupport.setVisibility(View.GONE);
            mIvPlayerStart.setVisibility(View.VISIBLE);
        } else {
            mLlNotSupport.setVisibility(View.VISIBLE);
            mIvPlayerStart.setVisibility(View.GONE);
        }
    }

    /**
     * Document-like types play regardless of format; audio and video need a non-empty format other
     * than "mid"; pictures need a non-empty format other than gif, bmp or svg, compared ignoring
     * case. For example, assets_picture with "PNG" returns true, with "GIF" false, and an unknown
     * type code returns false.
     */
    private boolean isCanPlay(String resourceTypeCode, String format) {
        if (TextUtils.isEmpty(resourceTypeCode)) {
            return false;
        }
        if ("assets_document".equals(resourceTypeCode)
                || "assets".equals(resourceTypeCode)
                || "assets_vr".equals(resourceTypeCode)
                || "coursewareobjects".equals(resourceTypeCode)
                || "paints".equals(resourceTypeCode)
                || "coursewares".equals(resourceTypeCode)) {
            return true;
        } else if ("assets_audio".equals(resourceTypeCode)
                || "assets_video".equals(resourceTypeCode)) {
            return (!TextUtils.isEmpty(format) && !"mid".equalsIgnoreCase(format));
        } else if ("assets_picture".equals(resourceTypeCode)) {
            return !TextUtils.isEmpty(format)
                    && !GIF.equalsIgnoreCase(format)
                    && !"bmp".equalsIgnoreCase(format)
                    && !"svg".equalsIgnoreCase(format);
        } else {
            return false;
        }
    }

    private void setListener() {
        mIvPlayerStart.setOnClickListener(this);
        mLlDownload.setOnClickListener(this);
        mLlDownloadStart.setOnClickListener(this);
    }

    /**
     * On success the model is stored, content is shown and disposeContent fills the page; on any
     * error the load-fail view appears, whose retry calls this method again.
     */
    private void remoteData() {
        GetLibContentVo.get().getLibContentVo(resourceId, contentLibId, INCLUDE)
                .compose(this.<ResourceMetaTiListViewModel>applyIoSchedulers())
                .subscribe(new Action1<ResourceMetaTiListViewModel>() {
                    @Override
                    public void call(ResourceMetaTiListViewModel resourceMetaTiListViewModel) {
                        mResourceMetaTiListViewModel = resourceMetaTiListViewModel;
                        mStateViewManager.showContent();
                        disposeContent();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mStateViewManager.showLoadFail();
                    }
                });
    }

    /**
     * Step order carries dependencies: resourceTypeCode is read before setResType, adjustUi and
     * disposePlayerAddress; mCoverUrl is stored before disposePlayerAddress, which may use it as
     * the only page; downloadUrl is set before loadDownDataWithNewApi, which returns early without
     * it.
     */
    private void disposeContent() {
        resLanguage = mResourceMetaTiListViewModel.getLanguage();
        Map<String, String> titleMap = mResourceMetaTiListViewModel.getGlobalTitle();
        if (titleMap != null && !titleMap.isEmpty()) {
            resTitle = titleMap.get(resLanguage);
        }
        resourceTypeCode = mResourceMetaTiListViewModel.getResourceTypeCode();
        mHeader.setCenterText(resTitle);
        ArrayList<String> thumbnails = null;
        String coverUrl = "";
        String format = "";
        Map<String, Object> customProperties = mResourceMetaTiListViewModel.getCustomProperties();

        if (customProperties != null && !customProperties.isEmpty()) {
            // Without a format it stays empty, which hides the format row and makes audio, video
            // and picture types unplayable.
            if (customProperties.get(THUMBNAILS) != null) {
                thumbnails = (ArrayList<String>) customProperties.get(THUMBNAILS);
            }
            if (customProperties.get(FORMAT) != null) {
                format = (String) customProperties.get(FORMAT);
            }
        }
        // The cover is the first thumbnail, or an empty string when there are none.
        if (thumbnails != null && !thumbnails.isEmpty()) {
            coverUrl = thumbnails.get(0);
        }
        // The size value must be stored as an Integer in customProperties; when absent, size keeps
        // its previous value, 0 on first load.
        if (customProperties != null && customProperties.get("size") != null) {
            size = (Integer) customProperties.get("size");
        }
        mTvSize.setText(CommonUtils.getPrintSize(size));
        // The cover URL passes through replaceRefPath before both the Glide load and mCoverUrl, so
        // the players receive the same resolved URL.
        coverUrl = CommonUtils.replaceRefPath(coverUrl);
        mCoverUrl = coverUrl;
        loadPlayerCover(coverUrl);
        adjustUi(format);
        setUploader();

        String time = TimeFormat.formatToMd(mResourceMetaTiListViewModel.getUpdateTime());
        mTvUploadTime.setText(time);

        setResType(resourceTypeCode);
        if (!TextUtils.isEmpty(format)) {
            mLlResFormat.setVisibility(View.VISIBLE);
            mTvResFormat.setText(format);
        } else {
            mLlResFormat.setVisibility(View.GONE);
        }


        // Player address, download address and task state are derived last because each reads
        // fields set above.
        disposePlayerAddress();
        disposeDownloadAddress(format);
        loadDownDataWithNewApi(true);
    }

    /**
     * For a "gif" format, the first ti item whose tiFormat is exactly "gif" supplies the URL, and
     * if none matches, downloadUrl keeps its previous value; for any other format the last ti item
     * is used. Unlike isCanPlay, this comparison is case-sensitive.
     */
    private void disposeDownloadAddress(String format) {
        java.util.List<TiItemsItem> tiItems = mResourceMetaTiListViewModel.getTiItems();
        if (tiItems != null && !tiItems.isEmpty()) {
            if (GIF.equals(format)) {
                for (TiItemsItem tiItem : tiItems) {
                    if (GIF.equals(tiItem.getTiFormat())) {
                        downloadUrl = tiItem.getTiStorage();
                        break;
                    }
                }
            } else {
                downloadUrl = tiItems.get(tiItems.size() - 1).getTiStorage();
            }
            if (!TextUtils.isEmpty(downloadUrl)) {
                downloadUrl = CommonUtils.replaceRefPath(downloadUrl);
                // String.replace swaps every occurrence, so "a+b+c.pdf" gets both plus signs
                // encoded.
                if (downloadUrl.contains(PLUS_SIGN)) {
                    downloadUrl = downloadUrl.replace(PLUS_SIGN, UrlEncodeUtil.enCode(PLUS_SIGN));
                }
            }
        }
    }

    /**
     * The block at the end runs at once and shows the raw creator; for an all-digit creator, a
     * user lookup also runs on the IO scheduler and posts its result to the main thread, replacing
     * the text with the nickname, hiding the row when no nickname is found, or showing the raw
     * creator again on error.
     */
    private void setUploader() {
        final String creator = mResourceMetaTiListViewModel.getCreator();
        if (!TextUtils.isEmpty(creator) && isNumeric(creator)) {
            Observable.create(new Observable.OnSubscribe<User>() {
                @Override
                public void call(Subscriber<? super User> subscriber) {
                    try {
                        // isNumeric above guarantees the string holds digits only before it is
                        // parsed as a user id.
                        User user = UCManager.getInstance().getUserById(Long.valueOf(creator), null);
                        subscriber.onNext(user);
                        subscriber.onCompleted();
                    } catch (DaoException e) {
                        subscriber.onError(e);
                        e.printStackTrace();
                    }
                }
            }).subscribeOn(SchedulerFactory.getIoScheduler()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<User>() {
                        @Override
                        public void call(User user) {
                            String name = "";
                            if (user != null) {
                                name = UCManagerUtil.getNickName(user);
                            }
                            if (!TextUtils.isEmpty(name)) {
                                mLlResUploader.setVisibility(View.VISIBLE);
                                mTvUploadName.setText(name);
                            } else {
                                mLlResUploader.setVisibility(View.GONE);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mLlResUploader.setVisibility(View.VISIBLE);
                            mTvUploadName.setText(creator);
                            Ln.d(throwable.getMessage());
                        }
                    });
        }
        if (TextUtils.isEmpty(creator)) {
            mLlResUploader.setVisibility(View.GONE);
        } else {
            mLlResUploader.setVisibility(View.VISIBLE);
            mTvUploadName.setText(creator);
        }

    }

    /**
     * Returns true only when every character satisfies Character.isDigit, for example "1024" gives
     * true and "12a4" false; an empty string returns true, which is why the caller checks
     * emptiness first.
     */
    private boolean isNumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            System.out.println(str.charAt(i));
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps each known type code to its label; an empty or unknown code leaves the type text view
     * unchanged.
     */
    private void setResType(String resourceTypeCode) {
        if (TextUtils.isEmpty(resourceTypeCode)) {
            return;
        }
        String resType = "";
        if ("coursewares".equals(resourceTypeCode)) {
            resType = getString(R.string.el_content_lib_player_coursewares);
        } else if ("assets_document".equals(resourceTypeCode)) {
            resType = getString(R.string.el_content_lib_player_document);
        } else if ("assets_vr".equals(resourceTypeCode)) {
            resType = getString(R.string.el_content_lib_player_vr);
        } else if ("paints".equals(resourceTypeCode)) {
            resType = getString(R.string.el_content_lib_player_paints);
        } else if ("assets_picture".equals(resourceTypeCode)) {
            resType = getString(R.string.el_content_lib_player_pic);
        } else if ("assets_video".equals(resourceTypeCode)) {
            resType = getString(R.string.el_content_lib_player_video);
        } else if ("assets_audio".equals(resourceTypeCode)) {
            resType = getString(R.string.el_content_lib_player_audio);
        } else if ("coursewareobjects".equals(resourceTypeCode)) {
            resType = getString(R.string.el_content_lib_player_coursewareobjects);
        } else if ("assets".equals(resourceTypeCode)) {
            resType = getString(R.string.el_content_lib_player_material);
        }
        if (TextUtils.isEmpty(resType)) {
            return;
        }
        mTvResType.setText(resType);
    }

    /**
     * Reader types fill mImageUrlList from the preview map, the thumbnails or the cover; audio and
     * video types choose videoPath from the ti items. Other types set neither.
     */
    private void disposePlayerAddress() {
        if ("coursewares".equals(resourceTypeCode)
                || "assets_document".equals(resourceTypeCode)
                || "assets".equals(resourceTypeCode)
                || "coursewareobjects".equals(resourceTypeCode)
                || "assets_vr".equals(resourceTypeCode)
                || "paints".equals(resourceTypeCode)
                || "assets_picture".equals(resourceTypeCode)) {
            Map<String, Object> customProperties = mResourceMetaTiListViewModel.getCustomProperties();
            if (customProperties == null || customProperties.isEmpty()) {
                return;
            }
            // With no preview map the cover URL becomes the single page, but only when the list is
            // still empty.
            Map<String, String> stringMap = (Map<String, String>) customProperties.get(PREVIEW);
            if (stringMap == null || stringMap.isEmpty()) {
                checkNullOfImgUrlList();
                if (mImageUrlList.isEmpty()) {
                    mImageUrlList.add(mCoverUrl);
                }
                return;
            } else {
                checkNullOfImgUrlList();
                Set<String> keys = stringMap.keySet();
                Iterator<String> iterator = keys.iterator();
                // When a "Slide1" key exists, every key must be Slide followed by an integer;
                // sorting on the parsed number gives numeric order, so Slide1, Slide2, Slide10
                // come out in that order rather than the string order Slide1, Slide10, Slide2.
                if (keys.contains(SLIDE + 1)) {
                    Map<String, Integer> map = new HashMap<>();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        map.put(next, Integer.valueOf(next.replace(SLIDE, "")));
                    }
                    List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(map.entrySet());
                    Collections.sort(entries, new Comparator<Map.Entry<String, Integer>>() {
                        public int compare(Map.Entry<String, Integer> o1
                                , Map.Entry<String, Integer> o2) {
                            return o1.getValue().compareTo(o2.getValue());
                        }
                    });
                    for (Map.Entry<String, Integer> seatEntry : entries) {
                        mImageUrlList.add(CommonUtils.replaceRefPath(stringMap.get(seatEntry.getKey())));
                    }
                } else {
                    if (iterator != null) {
                        while (iterator.hasNext()) {
                            String next = iterator.next();
                            if (!StringUtil.isBlank(next) && next.contains("summary")) {
                                mImageUrlList.add(CommonUtils.replaceRefPath(stringMap.get(next)));
                            }
                        }
                    }
                }
                // The thumbnail list is a fallback used only when no preview page was collected;
                // blank entries are skipped and, unlike preview URLs, these are added without
                // replaceRefPath.
                if (mImageUrlList != null && mImageUrlList.size() != 0) {
                    return;
                }
                if (customProperties.get(THUMBNAILS) instanceof List) {
                    List<String> images = (List<String>) customProperties.get(THUMBNAILS);
                    if (images != null && images.size() > 0) {
                        for (String image : images) {
                            if (!StringUtil.isBlank(image)) {
                                mImageUrlList.add(image);
                            }
                        }
                    }
                }
            }
        } else if ("assets_video".equals(resourceTypeCode)
                || "assets_audio".equals(resourceTypeCode)) {
            // The first mp3 or mp4 ti item wins; when none matches, the first ti item is used
            // whatever its format.
            java.util.List<TiItemsItem> tiItems = mResourceMetaTiListViewModel.getTiItems();
            if (tiItems != null && !tiItems.isEmpty()) {
                for (TiItemsItem tiItem : tiItems) {
                    String tiFormat = tiItem.getTiFormat();
                    if (MP_3.equals(tiFormat) || MP_4.equals(tiFormat)) {
                        videoPath = CommonUtils.replaceRefPath(tiItem.getTiStorage());
                        break;
                    }
                }
                if (TextUtils.isEmpty(videoPath)) {
                    videoPath = CommonUtils.replaceRefPath(tiItems.get(0).getTiStorage());
                }
            }
        }
    }

    /**
     * Creates the list on first use so later calls add to the same instance.
     */
    private void checkNullOfImgUrlList() {
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
        }
    }

    /**
     * Resolved cover URL; set in disposeContent and handed to both players as their cover and to
     * the reader as a fallback page.
     */
    private String mCoverUrl = "";

    /**
     * Glide shows the default drawable until the cover loads, which also covers the empty-URL
     * case.
     */
    private void loadPlayerCover(String coverUrl) {
        //载入封面
        Glide.with(getActivity())
                .load(FixedEbpUrl.from(coverUrl))
                .placeholder(R.drawable.el_content_lib_player_default_2)
                .into(mIvPlayerCover);
    }

    /**
     * Initial download bar state before any task is known; it differs from showDownStart only in
     * the image level and text color.
     */
    public void showDownStartInit() {
        if (mIvOperation != null) {
            mLlDownload.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mLlDownloadStart.setVisibility(View.VISIBLE);
            mIvOperationStart.setImageLevel(0);
            mTvDownStart.setText(getString(R.string.el_content_lib_player_download));
            mTvDownStart.setTextColor(this.getActivity().getResources().getColor(R.color.color5));
        }
    }

    /**
     * The cover, player frame and player container all get a height of screen width × 9 / 16 with
     * integer division, for example 1080 px wide gives 607 px. showDownStartInit runs last because
     * it needs the download views bound below.
     */
    private void initView() {
        mHeader = (SimpleHeader) findViewCall(R.id.simpler_header);
        mFlPlayerContainer = (FrameLayout) findViewCall(R.id.fl_player_container);
        mIvPlayerStart = (ImageView) findViewCall(R.id.iv_player_start);
        mIvPlayerCover = (ImageView) findViewCall(R.id.iv_player_cover);
        mRlContainer = (RelativeLayout) findViewCall(R.id.rl_player_container);
        mLlNotSupport = (LinearLayout) findViewCall(R.id.ll_not_support);
        mTvResFormat = (TextView) findViewCall(R.id.tv_res_format);
        mLlResFormat = (LinearLayout) findViewCall(R.id.ll_res_format);
        mLlResUploader = (LinearLayout) findViewCall(R.id.ll_res_uploader);
        mLlSize = (LinearLayout) findViewCall(R.id.ll_res_size);
        mTvSize = (TextView) findViewCall(R.id.tv_size);
        mTvDown = (TextView) findViewCall(R.id.tv_down);
        mProgressBar = (ProgressBar) findViewCall(R.id.progress);
        mIvOperation = (ImageView) findViewCall(R.id.iv_operation);
        mIvOperationStart = (ImageView) findViewCall(R.id.iv_operation_start);
        mTvDownStart = (TextView) findViewCall(R.id.tv_down_start);

        ViewGroup.LayoutParams layoutParams = mIvPlayerCover.getLayoutParams();
        layoutParams.height = (CommonUtils.getScreenWidth(getContext()) * 9) / 16;
        mIvPlayerCover.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams mFlPlayerContainerLayoutParams = mFlPlayerContainer.getLayoutParams();
        mFlPlayerContainerLayoutParams.height = (CommonUtils.getScreenWidth(getContext()) * 9) / 16;
        mFlPlayerContainer.setLayoutParams(mFlPlayerContainerLayoutParams);
        ViewGroup.LayoutParams mRlContainerLayoutParams = mRlContainer.getLayoutParams();
        mRlContainerLayoutParams.height = (CommonUtils.getScreenWidth(getContext()) * 9) / 16;
        mRlContainer.setLayoutParams(mRlContainerLayoutParams);

        mRlRootContainer = (RelativeLayout) findViewCall(R.id.rl_detail_container);
        mTvUploadName = (TextView) findViewCall(R.id.up_name);
        mTvUploadTime = (TextView) findViewCall(R.id.up_time);
        mTvResType = (TextView) findViewCall(R.id.tv_res_type);

        mLlDownload = (LinearLayout) findViewCall(R.id.ll_download);
        mLlDownloadStart = (LinearLayout) findViewCall(R.id.ll_download_start);

        showDownStartInit();
    }

    public void showDownStart() {
        if (mIvOperation != null) {
            mLlDownload.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mLlDownloadStart.setVisibility(View.VISIBLE);
            mIvOperationStart.setImageLevel(1);
            mTvDownStart.setText(getString(R.string.el_content_lib_player_download));
            mTvDownStart.setTextColor(this.getActivity().getResources().getColor(R.color.color4));
        }
    }

    /**
     * The lookup key is user id followed by resourceId, the same string buildDownloadCreator
     * stores as the task's extra data, so only this user's task for this resource is found.
     * Returns null when there is no download URL.
     */
    private List<DownloadTask> loadTasksWithNewApi() {
        if(TextUtils.isEmpty(downloadUrl)){
            return null;
        }
        String extraData = com.nd.sdp.android.uc.client.util.UCManagerUtil.getUserId() + resourceId;
        return DownloadTaskDao.getTasks(extraData);
    }

    /**
     * Copies the task's progress into the bar; a downloading status also triggers the one-time
     * download count report.
     */
    public void modifyDownSize(final DownloadStatus mStatus) {
        if (mProgressBar != null && mDownloadTask != null) {
            if(mStatus == DownloadStatus.STATUS_DOWNLOADING){
                addDownCount();
            }
            mProgressBar.setProgress(mDownloadTask.getProgress());
        }
    }

    /**
     * Reports at most one download per resource: a saved local record short-circuits; the flag is
     * set before the request so repeated download events do not send again; a response with any
     * HTTP code saves the record. A failure clears the flag so a later event retries, except a
     * socket timeout, which is treated as counted and saved.
     */
    private void addDownCount() {
        if(!isDownCountOk && !TextUtils.isEmpty(downloadUrl)){
            DoUserDownSource.get();
            if(DoUserDownSource.getUserDownSource(resourceId) != null){
                isDownCountOk = true;
                return;
            }
            Ln.d("isDownCountOk"+isDownCountOk);
            isDownCountOk = true;
            try{
                String host = AppFactoryConfWrapper.get().getHostByEFrame();
                String url = host+"/download?id="+resourceId;
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS).build();
                Request request = new Request.Builder().url(url).build();
                Call call = okHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        isDownCountOk = false;
                        Ln.d("e.getMessage():"+e.getMessage());
                        if(e instanceof SocketTimeoutException){
                            isDownCountOk = true;
                            DoUserDownSource.get().save(resourceId);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Ln.d("Response:"+response.code());
                        isDownCountOk = true;
                        DoUserDownSource.get().save(resourceId);
                    }
                });
            }catch (Exception e){
                Ln.d(e.getMessage());
            }
        }
    }

    /**
     * isInit is true from disposeContent and onReadyResume and false from download events; only
     * non-init calls may show the error or success toasts. Tasks are read on the IO scheduler and
     * the bar is updated on the main thread from the first task in the list.
     */
    private synchronized  void loadDownDataWithNewApi(final boolean isInit){
        if(TextUtils.isEmpty(downloadUrl)){
            return;
        }
        Observable.defer(new Func0<Observable<List<DownloadTask>>>() {
            @Override
            public Observable<List<DownloadTask>> call() {
                return Observable.just(loadTasksWithNewApi());
            }
        }).subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DownloadTask>>() {
                    @Override
                    public void call(List<DownloadTask> list) {
                        if(list != null && list.size()>0) {
                            mDownloadTask = list.get(0);
                            DownloadStatus mStatus = mDownloadTask.getStatus();
                            modifyDownSize(mStatus);
                            //根据当前任务状态，显示不同状态提示文字
                            System.out.println("mDownloadTask---"+mStatus);
                            switch (mStatus) {
                                case STATUS_WAITING:
                                case STATUS_PREPARING:
                                case STATUS_DOWNLOADING:
                                    showDowning();
                                    break;
                                // The error toast appears once per start attempt: isShowErr is
                                // cleared here and set again only when the user restarts the task.
                                case STATUS_ERROR:
                                    if(!isInit && isShowErr) {
                                        isShowErr = false;
                                        showMessageDownErr();
                                    }
                                    showDownErr();
                                    break;
                                case STATUS_PAUSE:
                                case STATUS_PAUSE_FOR_NETWORK:
                                case STATUS_PAUSE_FOR_SHUTDOWN:
                                    showDownPause();
                                    break;
                                // On the initial load a completed task is trusted only while its
                                // file exists; otherwise the task is deleted, the local count
                                // record removed and the counters reset, so the bar returns to its
                                // start state and a new download is counted again. If the task has
                                // no resource or the path is empty, control falls through to
                                // default and the bar is left unchanged.
                                case STATUS_COMPLETED:
                                    if(isInit){
                                        List<DownloadResource> mResources = mDownloadTask.getResources();
                                        if(mResources != null && mResources.size()>0) {
                                            DownloadResource mResource = mResources.get(0);
                                            if(!TextUtils.isEmpty(mResource.getLocalPath())) {
                                                File file = new File(mResource.getLocalPath());
                                                if(file.exists()) {
                                                    showDownCompleted();
                                                    return;
                                                }else{
                                                    isShowScuess = false;
                                                    showDownStart();
                                                    DownloadManager.getInstance().delete(mDownloadTask.getTaskId(), false);
                                                    DoUserDownSource.get().del(resourceId);
                                                    isDownCountOk = false;
                                                    mDownloadTask = null;
                                                    return;
                                                }
                                            }
                                        }
                                    }else{
                                        showMessageDownScuess();
                                        showDownCompleted();
                                        return;
                                    }
                                default:
                                    break;
                            }
                        }else{
                            showDownStart();
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Keeps the success toast to one showing; it is cleared when a completed task's file is found
     * missing.
     */
    private boolean isShowScuess = false;
    public void showMessageDownScuess() {
        // Returns early when isFastDoubleClick3 reports a call too soon after the last one.
        if (FastClickUtils.isFastDoubleClick3()) {
            return;
        }
        if(isShowScuess){
            return;
        }
        isShowScuess = true;
        CustomToast.showToastBottom(getContext(), getString(R.string.el_content_lib_player_down_sucess));
    }

    /**
     * Once a completed download is shown, the download clicks skip the network check, so the file
     * can be opened offline.
     */
    private boolean hasDownload = false;
    public void showDownCompleted() {
        hasDownload = true;
        if (mIvOperation != null) {
            mLlDownload.setVisibility(View.VISIBLE);
            mLlDownloadStart.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mIvOperation.setImageLevel(5);
            mLlDownload.setBackgroundColor(this.getActivity().getResources().getColor(R.color.color20));
            mTvDown.setText(getString(R.string.el_content_lib_player_downloaded));
            mTvDown.setTextColor(this.getActivity().getResources().getColor(R.color.color7));
        }
    }

    /**
     * Picks the network-error text when there is no connection, otherwise the generic
     * download-error text.
     */
    public void showMessageDownErr() {
        if (DownUtils.isNetworkConnected(getActivity())) {
            CustomToast.showToastBottom(getContext(), getString(R.string.el_content_lib_player_down_err));
        } else {
            CustomToast.showToastBottom(getContext(), getString(R.string.el_content_lib_player_network_error_tip));
        }
    }

    public void showDownPause() {
        if (mIvOperation != null) {
            mLlDownload.setVisibility(View.VISIBLE);
            mLlDownloadStart.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            mIvOperation.setImageLevel(2);
            mLlDownload.setBackgroundColor(this.getActivity().getResources().getColor(R.color.el_content_lib_player_transparent));
            mTvDown.setText(getString(R.string.el_content_lib_player_pause));
            mTvDown.setTextColor(this.getActivity().getResources().getColor(R.color.color7));
        }
    }

    /**
     * Portrait restores the header and a full-width 16:9 size on the existing layout params unless
     * both full-screen flags are set; landscape or undefined marks both players full screen and
     * hides the header.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
                && (!mIsReaderFullScreen || !mIsFullScreen)){//竖屏
            mHeader.setVisibility(View.VISIBLE);
            int widthPx = CommonUtils.getScreenWidth(getContext());
            ViewGroup.LayoutParams mRlContainerLayoutParams = mRlContainer.getLayoutParams();
            ViewGroup.LayoutParams layoutParams = mFlPlayerContainer.getLayoutParams();
            layoutParams.width = widthPx;
            layoutParams.height = (widthPx * 9) / 16;
            mRlContainerLayoutParams.width = widthPx;
            mRlContainerLayoutParams.height = (widthPx * 9) / 16;
        }else if(newConfig.orientation == Configuration.ORIENTATION_UNDEFINED || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){//横屏
            mIsFullScreen = true;
            mIsReaderFullScreen = true;
            mHeader.setVisibility(View.GONE);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Does nothing before metadata has loaded; reader types go to the reader, audio and video to
     * the video player, and any other type is ignored.
     */
    private void playerContentRes() {
        if (mResourceMetaTiListViewModel == null || TextUtils.isEmpty(resourceTypeCode)) {
            return;
        }
        if (isUseReader(resourceTypeCode)) {
            playReader();
        } else if (isUseVideoPlayer(resourceTypeCode)) {
            playVideo("");
        }
    }

    /**
     * The delegate routes the reader's full-screen requests to setSize and its finish to
     * closePlayer; content is opened only in onApplicationStart, after the reader has started.
     */
    private void startPlayReader() {
        ReaderConfiguration config = new ReaderConfiguration.Builder()
                .build();
        mReaderPlayer = new ReaderPlayer.Builder()
                .setContainerId(R.id.fl_player_container)
                .setAppDelegate(new ActivityDelegate(mFragmentActivity) {

                    @Override
                    public void setFullScreen(boolean fullScreen) {
                        setSize(fullScreen);
                    }

                    @Override
                    public boolean isFullScreen() {
                        return mIsReaderFullScreen;
                    }

                    @Override
                    public void finish(ReaderPlayer reader) {
                        closePlayer();
                    }
                })
                .setConfiguration(config)
                .enableBottomViewPlugin(true)
                .build();
        mReaderPlayer.setOnApplicationListener(new PluginApplication.OnApplicationListener<ReaderPlayer>() {
            @Override
            public void onApplicationStart(ReaderPlayer reader) {
                openReader();
            }

            @Override
            public void onApplicationStop(ReaderPlayer reader) {

            }
        });
        mReaderPlayer.setCoverUrl(mCoverUrl);
        mReaderPlayer.start();
    }

    public void showDownErr() {
        if (mIvOperation != null) {
            mLlDownload.setVisibility(View.VISIBLE);
            mLlDownloadStart.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mIvOperation.setImageLevel(4);
            mLlDownload.setBackgroundColor(this.getActivity().getResources().getColor(R.color.color16));
            mTvDown.setText(getString(R.string.el_content_lib_player_download));
            mTvDown.setTextColor(this.getActivity().getResources().getColor(R.color.color7));
        }
    }

    /**
     * Pages are numbered from 0 in list order; with no URLs the method returns without calling the
     * listener.
     */
    private void openReader() {
        if(mReaderPlayer == null){
            return;
        }
        mReaderPlayer.open(new com.nd.sdp.ele.android.reader.ContentProvider() {
            @Override
            public void load(OnDocLoadingListener listener) {
                Document doc = new Document(resTitle);
                if (mImageUrlList == null || mImageUrlList.size() == 0) {
                    return;
                }
                doc.setDocType(Document.Type.IMAGE);
                for (int i = 0; i < mImageUrlList.size(); i++) {
                    Page page = new Page();
                    page.setNumber(i);
                    page.setPageUrl(mImageUrlList.get(i));
                    doc.addPage(page);
                }
                listener.onDocLoadingComplete(doc);
            }
        });
    }

    /**
     * Takes two calls to close a full-screen reader: the first only returns to portrait, the
     * second stops it and drops the reference. Returns false when no reader exists.
     */
    private boolean closePlayer() {
        if (mReaderPlayer != null) {
            if (mIsReaderFullScreen) {
                mIsReaderFullScreen = false;
                mFragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                setSize(mIsReaderFullScreen);
            } else {
                mReaderPlayer.stop();
                mReaderPlayer = null;
            }
            return true;
        }
        return false;
    }

    /**
     * On a connected non-Wi-Fi network the reader starts only after the user confirms; on Wi-Fi or
     * with no connection it starts at once.
     */
    private void playReader() {
        if (!CommonUtils.isWifi(getContext()) && CommonUtils.isNetworkConnected(getContext())) {
            showNonWifiNetWorkTipDialog("player_type_doc_reader", "");
        } else {
            startPlayReader();
        }
    }

    /**
     * An explicit URL skips the network check; the call in playerContentRes passes "" and so
     * always goes through the check with videoPath.
     */
    private void playVideo(String videoUrl) {
        if (!TextUtils.isEmpty(videoUrl)) {
            preparePlayVideo(videoUrl);
        } else {
            if (!CommonUtils.isWifi(getContext()) && CommonUtils.isNetworkConnected(getContext())) {
                showNonWifiNetWorkTipDialog("player_type_video", videoPath);
            } else {
                preparePlayVideo(videoPath);
            }
        }
    }

    /**
     * Starts a new player only when there is none or the old one has been released, so a second
     * tap does not create a second player.
     */
    private void preparePlayVideo(String videoUrl) {
        if (mVideoPlayer == null || mVideoPlayer.isReleased()) {
            startPlayVideo(videoUrl);
        }
    }

    /**
     * Shows no dialog while a reader exists that is not yet ready or while a video player is still
     * alive. The videoPath parameter shadows the field of the same name.
     */
    private void showNonWifiNetWorkTipDialog(final String playerType, final String videoPath) {
        if ((mReaderPlayer != null && !mReaderPlayer.isReady()) || (mVideoPlayer != null && !mVideoPlayer.isReleased())) {
            return;
        }
        ViewUtil.safeShowDialogFragment(getChildFragmentManager(), new ViewUtil.IDialogBuilder<SelectDialog>() {

            @Override
            public SelectDialog build() {
                SelectDialog dialog = SelectDialog.newInstance(getString(R.string.el_content_lib_player_non_wifi_play_tip));
                dialog.setOnConfirmListener(new SelectDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if ("player_type_video".equals(playerType)) {
                            preparePlayVideo(videoPath);
                        } else {
                            startPlayReader();
                        }
                    }
                });
                return dialog;
            }
        }, SelectDialog.TAG);
    }

    /**
     * Receivers are registered again and the task state reloaded, so changes made while the
     * fragment was paused appear on resume.
     */
    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        registerNetworkChangedReceiver();
        registerDownloadEvent();
        Ln.d("onReadyResume-----");
        loadDownDataWithNewApi(true);
    }

    /**
     * The null check keeps the download receiver from being registered twice.
     */
    private void registerDownloadEvent() {
        if (mDownloadEventReceiver == null) {
            mDownloadEventReceiver = new DownloadEventReceiver(this, 1000L);
            mDownloadEventReceiver.registerDownloadEvent(getContext());
        }
    }

    private void unregisterDownloadEvent() {
        if (mDownloadEventReceiver != null) {
            mDownloadEventReceiver.unregisterDownloadEvent(getContext());
            mDownloadEventReceiver = null;
        }
    }

    /**
     * Any previous network receiver is removed first, so at most one is registered.
     */
    private synchronized void registerNetworkChangedReceiver() {
        Ln.d("registerNetworkChangedReceiver");
        unregisterNetworkChangedReceiver();
        mNetworkChangeReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(
                ConnectivityManager.CONNECTIVITY_ACTION);
        getContext().registerReceiver(mNetworkChangeReceiver, filter);
    }

    private synchronized void unregisterNetworkChangedReceiver() {
        if (mNetworkChangeReceiver != null) {
            Ln.d("unregisterNetworkChangedReceiver");
            getContext().unregisterReceiver(mNetworkChangeReceiver);
            mNetworkChangeReceiver = null;
        }
    }

    /**
     * Every download event reloads the task with isInit false, which lets the error and success
     * toasts appear.
     */
    @Override
    public void onDownloadEvent(Bundle bundle) {
        loadDownDataWithNewApi(false);
    }

    @Override
    public void released() {
        //播放器结束时回调
    }

    /**
     * The delegate calls the base full-screen handling first and then resizes the containers;
     * finish pauses and stops the player asynchronously with this fragment as its release
     * listener. The single Video uses the converted URL as both URL and id and a manual last
     * position of 0, so playback starts from the beginning.
     */
    private void startPlayVideo(final String videoUrl) {

        VideoConfiguration config = new VideoConfiguration.Builder()
                .setPluginPath("el_content_lib_player_vd_doc_and_exercise.xml")
                .build();
        mVideoPlayer = new VideoPlayer.Builder()
                .setAppDelegate(new com.nd.sdp.ele.android.video.delegate.ActivityDelegate(mFragmentActivity) {

                    @Override
                    public void setFullScreen(boolean fullScreen) {
                        super.setFullScreen(fullScreen);
                        ContentPlayerFragment.this.setFullScreen(fullScreen);
                    }

                    @Override
                    public boolean isFullScreen() {
                        return ContentPlayerFragment.this.mIsFullScreen;
                    }

                    @Override
                    public void finish(VideoPlayer player) {
                        if (null == player) {
                            return;
                        }
                        player.pause();
                        player.stopAsync(ContentPlayerFragment.this);
                    }
                })
                .setContainerId(R.id.fl_player_container)
                .setConfiguration(config)
                .build();
        mVideoPlayer.setOnVideoPlayerListener(new PluginApplication.OnApplicationListener<VideoPlayer>() {
            @Override
            public void onApplicationStart(VideoPlayer player) {
                if (mVideoPlayer == null) {
                    return;
                }
                mVideoPlayer.open(new com.nd.sdp.ele.android.video.ContentProvider() {
                    @Override
                    public void load(OnContentLoadingListener listener) {
                        List<Video> videos = new ArrayList<>();
                        Video video = new Video();
                        video.setVideoUrl(UrlEncodeUtil.getRealVidoUrl(videoUrl));
                        video.setVideoId(UrlEncodeUtil.getRealVidoUrl(videoUrl));
                        video.setTitle(resTitle);
                        video.setHwAcceleration(HwAcceleration.HW_ACCELERATION_AUTOMATIC);
                        video.setLastPositionType(Video.LastPositionType.Manual);
                        video.setLastPosition(0);
                        videos.add(video);
                        listener.onContentLoadingComplete(videos);
                    }
                });
            }

            @Override
            public void onApplicationStop(VideoPlayer player) {

            }
        });
        mVideoPlayer.setCoverUrl(mCoverUrl);
        mVideoPlayer.enableDebugLog(true);
        mVideoPlayer.start(EngineType.ORIGINAL);
        mVideoPlayer.setScale(ScaleType.FitOriginal);
        mVideoPlayer.setVideoCheckStrategyFlag(0);
    }

    /**
     * With auto-rotate off (0) the activity is forced to landscape; with it on
     * (1) the sensor decides. If the setting cannot be read, the orientation is left as it is.
     */
    private void setFullScreen(boolean isFullScreen) {
        mIsFullScreen = isFullScreen;
        ViewGroup.LayoutParams layoutParams = mFlPlayerContainer.getLayoutParams();
        ViewGroup.LayoutParams mRlContainerLayoutParams = mRlContainer.getLayoutParams();
        if(isFullScreen){
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mRlContainerLayoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
            mRlContainerLayoutParams.height= ViewGroup.LayoutParams.MATCH_PARENT;
            try {
                int autoRotationOn = android.provider.Settings.System.getInt(
                        this.getActivity().getContentResolver(),android.provider.Settings.System.ACCELEROMETER_ROTATION);
                if (autoRotationOn == 0){//点击一次横屏
                    mFragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }else if (autoRotationOn == 1){
                    mFragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }else{
            // Leaving full screen sets width from the current window metrics and a 16:9 height
            // from the screen width, and shows the header again.
            layoutParams.width = getWindowSize().x;
            layoutParams.height = (CommonUtils.getScreenWidth(getContext()) * 9) / 16;
            mRlContainerLayoutParams.width= getWindowSize().x;
            mRlContainerLayoutParams.height= (CommonUtils.getScreenWidth(getContext()) * 9) / 16;
            if(mHeader.getVisibility() == View.GONE) {
                mHeader.setVisibility(View.VISIBLE);
            }
        }
        mFlPlayerContainer.setLayoutParams(layoutParams);
        mRlContainer.setLayoutParams(mRlContainerLayoutParams);
    }

    /**
     * Reads the default display's metrics through the activity's window manager.
     */
    protected Point getWindowSize() {
        final DisplayMetrics display = new DisplayMetrics();
        ((WindowManager) mFragmentActivity.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(display);
        return new Point(display.widthPixels, display.heightPixels);
    }

    private boolean isUseVideoPlayer(String coursewareType) {
        return "assets_audio".equals(coursewareType) || "assets_video".equals(coursewareType);
    }

    /**
     * Download in progress: the bar and progress bar are shown and the start bar is hidden.
     */
    public void showDowning() {
        if (mIvOperation != null) {
            mLlDownload.setVisibility(View.VISIBLE);
            mLlDownloadStart.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            mIvOperation.setImageLevel(3);
            mLlDownload.setBackgroundColor(this.getActivity().getResources().getColor(R.color.el_content_lib_player_transparent));
            mTvDown.setText(getString(R.string.el_content_lib_player_downing));
            mTvDown.setTextColor(this.getActivity().getResources().getColor(R.color.color7));
        }
    }

    /**
     * The same set as the always-playable types in isCanPlay, plus assets_picture.
     */
    private boolean isUseReader(String coursewareType) {
        return ("assets_picture".equals(coursewareType) || "coursewares".equals(coursewareType)
                || "assets_document".equals(coursewareType) || "assets".equals(coursewareType)
                || "assets_vr".equals(coursewareType) || "coursewareobjects".equals(coursewareType)
                || "paints".equals(coursewareType));
    }

    /**
     * Back press works in stages: a full-screen video only leaves full screen; otherwise a running
     * video is finished; a full-screen reader returns to portrait and stops there; otherwise the
     * reader is stopped and released before the activity finishes.
     */
    private void initHeaderView() {
        mHeader.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoPlayer != null) {
                    if (mIsFullScreen) {
                        mVideoPlayer.setFullScreen(false);
                        return;
                    } else {
                        if (!mVideoPlayer.isReleased()) {
                            mVideoPlayer.finish();
                        }
                    }

                }
                if (mReaderPlayer != null) {
                    if (mIsReaderFullScreen) {
                        mIsReaderFullScreen = false;
                        mFragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        setSize(mIsReaderFullScreen);
                        return;
                    } else {
                        mReaderPlayer.stop();
                        mReaderPlayer = null;
                    }
                }
                getActivity().finish();
            }
        });
    }


    /**
     * Reader counterpart of setFullScreen: full screen fills the parent, picks landscape or sensor
     * orientation from the auto-rotate setting and hides the header; leaving it restores
     * screen-width 16:9, forces portrait and shows the header.
     */
    void setSize(boolean isFull) {
        mIsReaderFullScreen = isFull;
        int screenWidth = 0;
        DisplayMetrics dm = new DisplayMetrics();
        mFragmentActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams mRlContainerLayoutParams = mRlContainer.getLayoutParams();
        ViewGroup.LayoutParams layoutParams = mFlPlayerContainer.getLayoutParams();
        if (isFull) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mRlContainerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mRlContainerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mFlPlayerContainer.setLayoutParams(layoutParams);
            mRlContainer.setLayoutParams(mRlContainerLayoutParams);
            try {
                int autoRotationOn = android.provider.Settings.System.getInt(
                        this.getActivity().getContentResolver(),android.provider.Settings.System.ACCELEROMETER_ROTATION);
                if (autoRotationOn == 0){//点击一次横屏
                    mFragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }else if (autoRotationOn == 1){
                    mFragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            mHeader.setVisibility(View.GONE);
        } else {
            layoutParams.width = screenWidth;
            layoutParams.height = (CommonUtils.getScreenWidth(getContext()) * 9) / 16;
            mRlContainerLayoutParams.width = screenWidth;
            mRlContainerLayoutParams.height = (CommonUtils.getScreenWidth(getContext()) * 9) / 16;
            mFlPlayerContainer.setLayoutParams(layoutParams);
            mRlContainer.setLayoutParams(mRlContainerLayoutParams);
            mFragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if(mHeader.getVisibility() == View.GONE) {
                mHeader.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Clicks are throttled; the start-bar view appears when no task exists and the download-bar
     * view when one does. Both require connectivity unless a completed download exists, and both
     * act only after storage permissions are granted.
     */
    @Override
    public void onClick(View v) {
        if (FastClickUtils.isFastDoubleClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.iv_player_start) {
            playerContentRes();

        } else if (viewId == R.id.ll_download) {
            if(!DownUtils.isNetworkConnected(getContext()) && !hasDownload){
                showMessage(getString(R.string.el_content_lib_player_network_err_pls_check_net));
                return;
            }
            PermissionUtil.request(ContentPlayerFragment.this.getActivity(),
                    new BasePermissionResultListener() {
                        @Override
                        public void onSuccess(Activity context) {
                            clickDownButtonWithNewApi();
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (viewId == R.id.ll_download_start) {
            // The tracking call is made before the network check, so it is recorded even when the
            // click is refused.
            BuryingPointUtils.detailDownload(resTitle);
            if(!DownUtils.isNetworkConnected(getContext()) && !hasDownload){
                showMessage(getString(R.string.el_content_lib_player_network_err_pls_check_net));
                return;
            }
            PermissionUtil.request(ContentPlayerFragment.this.getActivity(),
                    new BasePermissionResultListener() {
                        @Override
                        public void onSuccess(Activity context) {
                            clickDownButtonStartWithNewApi();
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Nothing happens without a download URL; on a connected non-Wi-Fi network the task is added
     * only after the user confirms.
     */
    private void clickDownButtonStartWithNewApi() {
        if(!TextUtils.isEmpty(downloadUrl)) {
            if (!DownUtils.isWifi(getContext()) && DownUtils.isNetworkConnected(getContext())) {
                ViewUtil.safeShowDialogFragment(getChildFragmentManager(), new ViewUtil.IDialogBuilder<SelectDialog>() {

                    @Override
                    public SelectDialog build() {
                        SelectDialog dialog = SelectDialog.newInstance(getString(R.string.el_content_lib_player__wifi_cue));
                        dialog.setOnConfirmListener(new SelectDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                addTaskWithNewApi();
                            }
                        });
                        return dialog;
                    }
                }, SelectDialog.TAG);
            } else {
                addTaskWithNewApi();
            }
        }
    }

    /**
     * Remembered so showWifiCue does not open a second copy while one is visible.
     */
    SelectDialog mSelectDialog;
    /**
     * Allows one error toast per start attempt; see loadDownDataWithNewApi.
     */
    private boolean isShowErr = true;
    /**
     * A completed state is detected by comparing the label text with the downloaded string; the
     * file at the first resource's local path is then opened, with a toast when no app handles it
     * or opening fails. Otherwise waiting or downloading pauses, error or paused resumes (with a
     * confirm on non-Wi-Fi), preparing or completed does nothing, and no task adds one.
     */
    private void clickDownButtonWithNewApi() {
        if (mTvDown.getText().equals(getString(R.string.el_content_lib_player_downloaded))) {
            try {
                DownloadStatus status = mDownloadTask.getStatus();
                if (null != status && status == DownloadStatus.STATUS_COMPLETED) {
                    List<DownloadResource> mResources = mDownloadTask.getResources();
                    if(mResources != null && mResources.size()>0) {
                        DownloadResource mResource = mResources.get(0);
                        if(!TextUtils.isEmpty(mResource.getLocalPath())) {
                            OpenFileIntent.openFile(getContext(), mResource.getLocalPath());
                        }
                    }else{
                        CustomToast.showToastBottom(getContext(), getString(R.string.el_content_lib_player_open_err));
                    }
                }
            } catch (ActivityNotFoundException e) {
                Ln.e(e);
                CustomToast.showToastBottom(getContext(), getString(R.string.el_content_lib_player_no_find_associated_program));
            } catch (Exception e) {
                Ln.e(e);
                CustomToast.showToastBottom(getContext(), getString(R.string.el_content_lib_player_open_err));
            }
        } else {
            if (mDownloadTask != null) {
                DownloadStatus mStatus = mDownloadTask.getStatus();
                switch (mStatus) {
                    case STATUS_WAITING:
                    case STATUS_DOWNLOADING:
                        DownloadManager.getInstance().pause(mDownloadTask.getTaskId());
                        break;
                    case STATUS_ERROR:
                    case STATUS_PAUSE:
                    case STATUS_PAUSE_FOR_NETWORK:
                    case STATUS_PAUSE_FOR_SHUTDOWN:
                        if (!DownUtils.isWifi(getContext()) && DownUtils.isNetworkConnected(getContext())) {
                            showWifiCue();
                        } else {
                            isShowErr = true;
                            DownloadManager.getInstance().start(mDownloadTask.getTaskId());
                        }
                        break;
                    default:
                        break;
                }
            } else {
                addTaskWithNewApi();
            }
        }
    }

    /**
     * Mirrors onReadyResume: both receivers are removed here and registered again on resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterNetworkChangedReceiver();
        unregisterDownloadEvent();
    }

    /**
     * The file name is user id, resourceId and title joined without separators; for example user
     * "100", resource "abc" and title "Intro.pdf" give "100abcIntro.pdf". Without a title,
     * resourceId is used as both name suffix and task title.
     */
    private void addTaskWithNewApi() {
        TaskCreator taskCreator = TaskCreator.creator();
        String mName;
        if(!TextUtils.isEmpty(resTitle)){
            mName = com.nd.sdp.android.uc.client.util.UCManagerUtil.getUserId() + resourceId + resTitle;
            taskCreator.setTitle(resTitle);
        }else{
            mName = com.nd.sdp.android.uc.client.util.UCManagerUtil.getUserId() + resourceId;
            taskCreator.setTitle(resourceId);
        }
        taskCreator.setDescription(com.nd.sdp.android.uc.client.util.UCManagerUtil.getUserId() + resourceId);
        buildDownloadCreator(taskCreator, mName, downloadUrl);
    }

    /**
     * The local path is the download root, "/" and the trimmed name; the URL's text after its last
     * dot is appended as an extension when it has at most five characters and differs from the
     * name's own. For example, name "100abcIntro" with a URL ending in "/clip.mp4" becomes
     * ".../100abcIntro.mp4", while "Intro.mp4" gets nothing appended.
     */
    private void buildDownloadCreator(TaskCreator taskCreator, String name, String downloadUrl) {
        String downName = DownloadManager.getInstance().getRootDownloadDirectory()+"/"+name.trim();
        String[] split2 = name.split("\\.");
        String originHouZui = "";
        if(split2.length>1){
            originHouZui = split2[split2.length - 1];
        }

        String[] split = downloadUrl.split("\\.");
        String newHouZui = "";
        if(split.length>1){
            newHouZui = split[split.length - 1];
            if(newHouZui != null && newHouZui.length() <= 5){
                if(!newHouZui.equals(originHouZui)) {
                    downName += "." + newHouZui;
                }
            }
        }
        Ln.d("downName:"+downName);
        // A name whose title resolves outside the download root, for example one containing "../",
        // makes the method return without adding a task, leaving mDownloadTask as it was.
        if (!isInsideDirectory(DownloadManager.getInstance().getRootDownloadDirectory(), downName)) {
            Ln.d("downName outside download directory:" + downName);
            return;
        }

        taskCreator.addResource(DownloadResource.Builder(downloadUrl)
                .localPath(downName).extraData(resourceTypeCode));
        taskCreator.setStartDirectly(true);
        // The task's extra data is the same user id plus resourceId key that loadTasksWithNewApi
        // queries.
        taskCreator.setExtraData(com.nd.sdp.android.uc.client.util.UCManagerUtil.getUserId() + resourceId);
        mDownloadTask = DownloadManager.getInstance().add(taskCreator);
    }

    /**
     * Compares canonical paths, and the prefix ends with a separator so a sibling such as
     * "/data/dl2" does not pass for the root "/data/dl". Any IOException counts as outside.
     */
    private static boolean isInsideDirectory(String root, String path) {
        try {
            String base = new File(root + "/").getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return new File(path).getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Throttled by isFastDoubleClick2 and skipped while the dialog is visible; confirming re-arms
     * the error toast and restarts the task.
     */
    private void showWifiCue() {
        if (FastClickUtils.isFastDoubleClick2()) {
            return;
        }
        if (mSelectDialog == null || !mSelectDialog.isVisible()) {
            ViewUtil.safeShowDialogFragment(getChildFragmentManager(), new ViewUtil.IDialogBuilder<SelectDialog>() {
                @Override
                public SelectDialog build() {
                    mSelectDialog = SelectDialog.newInstance(getString(R.string.el_content_lib_player__wifi_cue));
                    mSelectDialog.setOnConfirmListener(new SelectDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            isShowErr = true;
                            DownloadManager.getInstance().start(mDownloadTask.getTaskId());
                        }
                    });
                    return mSelectDialog;
                }
            }, SelectDialog.TAG);
        }
    }

    /**
     * 网络状态变化监听
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A waiting, preparing or downloading task is paused on a connected non-Wi-Fi network
            // and the user is asked whether to continue; other statuses and Wi-Fi changes are
            // ignored.
            if (intent.getAction().equals(
                    ConnectivityManager.CONNECTIVITY_ACTION)) {
                Ln.d("network state changed---");
                if (mDownloadTask != null) {
                    DownloadStatus status = mDownloadTask.getStatus();
                    Ln.d("network state changed：" + status);
                    switch (status) {
                        case STATUS_WAITING:
                        case STATUS_PREPARING:
                        case STATUS_DOWNLOADING:
                            if (!DownUtils.isWifi(getContext()) && DownUtils.isNetworkConnected(getContext())) {
                                DownloadManager.getInstance().pause(mDownloadTask.getTaskId());
                                showWifiCue();
                            }
                            break;
                        default:
                            break;

                    }
                }
            }
        }
    }
}
