/*
 * Base fragment for a media picker: a grid of photos or videos, a drop-down directory list and a
 * camera cell. In onCreate it reads the PickerConfig and picks a strategy: video only, video plus
 * image, or image only. It builds the grid adapter and the subclass's directory adapter, then
 * starts background loads of the first page and of the directory list. onCreateView inflates the
 * subclass layout, takes the toolbar and done button from the host callback, and runs the subclass
 * hooks before wiring its own listeners. Scrolling, directory switches and camera results all feed
 * the shared grid adapter; onDestroy cancels every subscription.
 */
package com.nd.android.sdp.common.photopicker.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.adapter.BaseDirectoryAdapter;
import com.nd.android.sdp.common.photopicker.adapter.IExtItemBinder;
import com.nd.android.sdp.common.photopicker.adapter.PhotoGridAdapter;
import com.nd.android.sdp.common.photopicker.adapter.PhotoTypeBinder;
import com.nd.android.sdp.common.photopicker.cameraext.CameraTypeBinder;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;
import com.nd.android.sdp.common.photopicker.event.BaseBigPhotoClickListener;
import com.nd.android.sdp.common.photopicker.event.OnPhotoPermissionCallBack;
import com.nd.android.sdp.common.photopicker.event.OnPhotoSelectListener;
import com.nd.android.sdp.common.photopicker.fragment.callback.IPhotoPickerCallback;
import com.nd.android.sdp.common.photopicker.strategy.IStrategy;
import com.nd.android.sdp.common.photopicker.strategy.OnlyImageStrategy;
import com.nd.android.sdp.common.photopicker.strategy.OnlyVideoStrategy;
import com.nd.android.sdp.common.photopicker.strategy.VideoAndImageStrategy;
import com.nd.android.sdp.common.photopicker.utils.EndlessRecyclerOnScrollListener;
import com.nd.android.sdp.common.photopicker.utils.FileTooBigException;
import com.nd.android.sdp.common.photopicker.utils.GalleryUtil;
import com.nd.android.sdp.common.photopicker.utils.ImageCaptureManager;
import com.nd.android.sdp.common.photopicker.utils.MediaStoreHelper;
import com.nd.android.sdp.common.photopicker.utils.MultiOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.OverRangeException;
import com.nd.android.sdp.common.photopicker.utils.PermissionsUtils;
import com.nd.android.sdp.common.photopicker.utils.PictureOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.RxUtils;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.android.sdp.common.photopicker.utils.VideoOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.VideoTooLongException;
import com.nd.android.sdp.common.photopicker.widget.ConstrainHeightListView;
import com.nd.android.sdp.common.photopicker.widget.SpacesItemDecoration;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Subclasses supply the layout, directory adapter, grid setup, view lookups and extra events.
 * mPreviewBtn and bigPhotoClickListener2 are read in initEvent(View), which runs after initView
 * and initEvent(), so a subclass assigns them in those hooks for them to take effect.
 */
public abstract class BasePickerFragment extends Fragment {

    /**
     * Bundle key under which the serialized PickerConfig is passed in the fragment arguments and
     * read back in onCreate.
     */
    public static final String EXTRA_KEY_CONFIG = "CONFIG";
    public static final int REQUEST_SORT_IMAGE = 0x0070;
    /**
     * Number of media rows per query; page n starts at offset n * 50, so page 2 reads items 100 to
     * 149.
     */
    public static final int PAGE_SIZE = 50;
    private static final String TAG = "BasePickerFragment";
    protected RecyclerView mRecyclerView;
    protected ConstrainHeightListView mDirectoryList;
    protected BaseDirectoryAdapter<PhotoDirectory> mDirectoryListAdapter;
    protected TextView mPreviewBtn;
    protected PickerConfig mPickerConfig;
    protected boolean mNeedOriginal;
    protected boolean mNeedOriginalSize;
    protected LinearLayout mFragmentBtnLn;
    protected BaseBigPhotoClickListener previewPhotoClickListener;
    protected View btnLayoutView;
    protected IPhotoPickerCallback mPhotoPickerCallback;
    protected PhotoGridAdapter mPhotoGridAdapter;
    private TextView mBtSwitchDirectory;
    private LinearLayout mDirectoryListClickLn;
    private ImageCaptureManager mImageCaptureManager;
    protected GridLayoutManager mGridLayoutManager;
    private Subscription mScrollSubscription;
    /**
     * The directory id and path now shown. Paging queries read them at load time, so regetDirData
     * updates them before any new page is requested.
     */
    private int mCurrentParentId;
    private String mCurrentParentPath;
    private Subscription mRefreshDirSubscription;
    private IStrategy mStrategy;
    /**
     * True only until the first regetDirData call, so the preselected paths from the config are
     * applied once, on the initial load.
     */
    private boolean isInit;
    private Subscription mGetDirSubscription;
    private Subscription mRefreshAfterTakingPhotoSubscription;
    private Subscription mCheckNewCaptureSubscription;
    protected BaseBigPhotoClickListener bigPhotoClickListener2;
    /**
     * Set when the config's photo version equals "2.0" exactly; in that case a fresh capture is
     * not opened in the big-photo preview.
     */
    private boolean isVersionV2;

    /**
     * Called from initAdapter during onCreate, after mPhotoGridAdapter exists and before any view
     * is created. It may leave mDirectoryListAdapter null; every use of that field checks for
     * null.
     */
    public abstract void initDirectoryAdapter();

    /**
     * The layout is searched for tvTitle, toolbar, rv_photos, directory_list, ll_click_dismiss and
     * picker_title_done_ln. The title view, directory list and dismiss layer are used without null
     * checks.
     */
    public abstract int getLayoutId();

    /**
     * Runs after initView. initGridLayoutManager only acts when mRecyclerView and
     * mPhotoGridAdapter are both set.
     */
    public abstract void initGridView();

    /**
     * Runs before the base class's own listeners are attached in initEvent(View).
     */
    public abstract void initEvent();

    public abstract void initView(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IPhotoPickerCallback) {
            mPhotoPickerCallback = (IPhotoPickerCallback) context;
        } else {
            throw new IllegalArgumentException("Activity must be implements IPhotoPickerCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing config falls back to a builder's default config, so later code never sees a
        // null mPickerConfig.
        mPickerConfig = (PickerConfig) getArguments().getSerializable(EXTRA_KEY_CONFIG);
        if (mPickerConfig == null) {
            mPickerConfig = new PickerConfig.Builder().build();
        }
        // Video only wins over isVideo, so a config with both set gets the video-only strategy.
        // Only the two image-capable strategies receive the show-camera flag.
        if (mPickerConfig.isOnlyVideo()) {
            mStrategy = new OnlyVideoStrategy();
        } else if (mPickerConfig.isVideo()) {
            mStrategy = new VideoAndImageStrategy(mPickerConfig.isShowCamera());
        } else {
            mStrategy = new OnlyImageStrategy(mPickerConfig.isShowCamera());
        }

        // Exact string match: any other value, such as "2.0.1", counts as not version 2.
        isVersionV2 = mPickerConfig.photoVersion().equals("2.0");
        mImageCaptureManager = new ImageCaptureManager(getActivity());
        // Loading starts here, before a view exists. The adapters are built now so onCreateView
        // can bind them, and results may arrive before or after the view is ready.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The retained instance keeps its adapters, loaded data and subscriptions across
        // configuration changes. Only the view is rebuilt, and onCreate is not run again for it.
        setRetainInstance(true);
        View rootView = inflater.inflate(getLayoutId(), container, false);
        mBtSwitchDirectory = (TextView) rootView.findViewById(R.id.tvTitle);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        mPhotoPickerCallback.setToolbar(toolbar);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_photos);
        mDirectoryList = (ConstrainHeightListView) rootView.findViewById(R.id.directory_list);
        mDirectoryListClickLn = (LinearLayout) rootView.findViewById(R.id.ll_click_dismiss);
        mFragmentBtnLn = (LinearLayout) rootView.findViewById(R.id.picker_title_done_ln);
        // The done button view belongs to the host. addDoneBtnToLayout moves it into this
        // fragment's title bar.
        btnLayoutView = mPhotoPickerCallback.getCompleteButtonView();
        addDoneBtnToLayout(mFragmentBtnLn);
        // The directory adapter is created in onCreate, so on a rebuilt view the existing adapter
        // and its data are reattached here.
        if (mDirectoryListAdapter != null) {
            mDirectoryList.setAdapter(mDirectoryListAdapter);
        }
        initView(rootView);
        initGridView();
        // The title starts with the "all" label matching the strategy chosen in onCreate; picking
        // a directory later replaces it with that directory's name.
        if (mPickerConfig.isOnlyVideo()) {
            mBtSwitchDirectory.setText(R.string.picker_all_video);
        } else if (mPickerConfig.isVideo()) {
            mBtSwitchDirectory.setText(R.string.picker_video_image);
        } else {
            mBtSwitchDirectory.setText(R.string.picker_all_image);
        }
        initEvent();
        // The private overload wires paging, binders and base listeners after the subclass's
        // initEvent, so it sees fields the subclass set there.
        initEvent(rootView);
        return rootView;
    }

    /**
     * Does nothing when the RecyclerView or the grid adapter is not yet set. Each call adds
     * another SpacesItemDecoration to the view.
     */
    protected void initGridLayoutManager(int spanCount, int spaceSize) {
        if (mRecyclerView == null || mPhotoGridAdapter == null) {
            return;
        }
        mGridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mPhotoGridAdapter);
        // A null item animator means adapter changes redraw without animation.
        mRecyclerView.setItemAnimator(null);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(spaceSize);
        mRecyclerView.addItemDecoration(spacesItemDecoration);
    }

    /**
     * Moves the host's done button into viewGroup. It returns early and logs when either side is
     * null, and returns quietly when the activity is gone or finishing.
     */
    protected void addDoneBtnToLayout(ViewGroup viewGroup) {
        if (viewGroup == null || btnLayoutView == null){
            Logger.w(TAG, "addDoneBtnToLayout btnLn or btnLayoutView is null");
            return;
        }
        if (!parentActivityValid()) {
            return;
        }
        // A view can have only one parent. Detaching is done by clearing the old parent, which
        // removes every child of that parent, not only the button.
        ViewGroup parent = (ViewGroup) btnLayoutView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        viewGroup.addView(btnLayoutView);

    }

    /**
     * Wires directory selection, scroll paging, grid binders, the preview button, the title toggle
     * and the backdrop tap. It needs mGridLayoutManager and mPreviewBtn from the subclass hooks.
     */
    private void initEvent(View rootView) {
        /**
         * 目录列表点击后事件监听
         */
        mDirectoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mDirectoryListAdapter == null) {
                    Logger.w(TAG, "点击文件列表，mDirectoryListAdapter is null");
                    return;
                }
                // The list is closed first, then the grid is reloaded for the chosen directory;
                // regetDirData clears the grid before querying.
                directoryListVisib(false);

                PhotoDirectory directory = mDirectoryListAdapter.getItem(position);

                String directoryPath = directory.getDirPath();
                mBtSwitchDirectory.setText(directory.getName());
                regetDirData(directory.getId(), directoryPath);
            }
        });

        // The scroll listener is built around mGridLayoutManager as it stands now, so initGridView
        // must have created the manager already.
        subscribeScroll();

        // Binders are installed after the subclass hooks so a bigPhotoClickListener2 set there is
        // picked up.
        initExtBinderEvent();
        RxUtils.getClickObservable(mPreviewBtn).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                // Preview opens only with at least one selection, at index 0 of the selected list.
                if (previewPhotoClickListener != null && mPhotoGridAdapter.getSelectedPhotos().size() > 0) {
                    previewPhotoClickListener.setSelectPhotos(mPhotoGridAdapter.getSelectedPhotos());
                    previewPhotoClickListener.onClick(view, 0, false);
                }
            }
        });
        /**
         * 切换目录按钮监听
         */
        mBtSwitchDirectory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss layer's visibility is the open or closed state of the directory
                // list, so the title acts as a toggle.
                if (mDirectoryListClickLn.getVisibility() == View.VISIBLE) {
                    directoryListVisib(false);
                } else {
                    if (!parentActivityValid()) {
                        return;
                    }
                    int screenHeight = Utils.getScreenHeight(getActivity());
                    // The list is capped at 65% of screen height, rounded; for example 2000 px
                    // gives 1300 px.
                    final int maxHeight = Math.round(screenHeight * 0.65f);
                    mDirectoryList.setMaxHeight(maxHeight);
                    directoryListVisib(true);
                }
            }
        });

        /**
         * 文件列表背景点击事件
         */
        mDirectoryListClickLn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directoryListVisib(false);
            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When the list is open during rotation, its cap is recomputed from the new screen height.
        // A closed list gets its cap when next opened.
        if (mDirectoryList != null && mDirectoryListClickLn != null && mDirectoryListClickLn.getVisibility() == View.VISIBLE) {
            int screenHeight = Utils.getScreenHeight(getActivity());
            final int maxHeight = Math.round(screenHeight * 0.65f);
            mDirectoryList.setMaxHeight(maxHeight);
        }
    }

    /**
     * 所有photoItem点击后，刷新完预览按钮需要调用的内容
     */
    protected void clickPhotoItemMethod() {
        // Refreshes the preview button and reports the new count to the host. When the count falls
        // to 0, the done button is re-added to its current parent. That clears the parent's
        // children first; if the button has no parent, addDoneBtnToLayout just logs and returns.
        setPreviewBtnState();
        mPhotoPickerCallback.onSelectChange(mPhotoGridAdapter.getChoosePhotoCount());
        if (mPhotoGridAdapter.getChoosePhotoCount() == 0) {
            addDoneBtnToLayout((ViewGroup) btnLayoutView.getParent());
        }

    }

    /**
     * The photo binder shares the adapter's selected list and selects through an
     * OnPhotoSelectListener on the same adapter. The camera cell uses the config's binder class
     * when one is given, created reflectively with its no-argument constructor, and a
     * CameraTypeBinder otherwise.
     */
    private void initExtBinderEvent() {
        try {
            PhotoTypeBinder photoTypeBinder = new PhotoTypeBinder(mPhotoGridAdapter.getSelectedPhotos(), new OnPhotoSelectListener(mPhotoGridAdapter), mPhotoGridAdapter.showCamera(), mPickerConfig);
            if (bigPhotoClickListener2 != null) {
                photoTypeBinder.setOnPhotoClickListener(bigPhotoClickListener2);
            }
            mPhotoGridAdapter.setPhotoTypeBinder(photoTypeBinder);
            if (mPhotoGridAdapter.showCamera()) {
                IExtItemBinder binder = mPickerConfig.getExtItemBinder() != null ?
                        (IExtItemBinder) mPickerConfig.getExtItemBinder().newInstance()
                        : new CameraTypeBinder(mOnCameraClickListener);
                mPhotoGridAdapter.setExtItemBinder(binder);
            }
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过config，决定显示msg的方法
     *
     * @param msg 需要显示的文字
     */
    protected void showToast(String msg) {
        // Toasts are dropped when the activity is gone or finishing, since they may be requested
        // from async callbacks.
        if (!parentActivityValid()) {
            return;
        }
        Utils.showToast(getActivity(), mPickerConfig, msg);
    }

    /**
     * 为图片列表添加滚动分页加载监听
     */
    private void subscribeScroll() {
        // Any earlier paging subscription is cancelled before a new one is made, so pages from a
        // previous directory are no longer delivered.
        if (mScrollSubscription != null) {
            mScrollSubscription.unsubscribe();
        }

        // Each load-more page number from EndlessRecyclerOnScrollListener becomes an item of this
        // stream.
        mScrollSubscription = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mGridLayoutManager) {
                    @Override
                    public void onLoadMore(int currentPage) {
                        subscriber.onNext(currentPage);
                    }
                });
            }
        })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Integer, Observable<List<Photo>>>() {
                    @Override
                    public Observable<List<Photo>> call(Integer currentPage) {
                        // mCurrentParentId and mCurrentParentPath are read when the page is
                        // requested, so paging follows the directory selected at that moment.
                        return MediaStoreHelper.getMedias(getActivity(), mCurrentParentId, mCurrentParentPath, mPickerConfig.getCannotSelectImages(), mStrategy, currentPage * PAGE_SIZE, PAGE_SIZE)
                                .buffer(PAGE_SIZE);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Photo>>() {
                    @Override
                    public void call(List<Photo> photoList) {

                        mPhotoGridAdapter.addPhotos(photoList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "subscribeScroll: " + throwable.getMessage());
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        setPreviewBtnState();
                    }
                });
    }

    private View.OnClickListener mOnCameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // A camera usability check comes first, then the runtime permission. Without a usable
            // camera, a no-permission toast is shown and no request is made.
            if (PermissionsUtils.cameraIsCanUse(getActivity())) {
                try {
                    PermissionsUtils.requestPermission(getActivity(), Manifest.permission.CAMERA,
                            new OnPhotoPermissionCallBack() {
                                @Override
                                public void onSuccess() {
                                    if (!parentActivityValid()) {
                                        return;
                                    }
                                    // Even with permission, capture is refused once the selection
                                    // is full, and the max count is shown in the toast.
                                    if (mPhotoGridAdapter.isMax()) {
                                        showToast(getString(R.string.picker_over_max_count_tips, mPhotoGridAdapter.getMaxCount()));
                                        return;
                                    }
                                    try {
                                        Intent intent = mImageCaptureManager.dispatchTakePictureIntent();
                                        // Request code 1 is the code onActivityResult handles as a
                                        // camera capture from mImageCaptureManager.
                                        startActivityForResult(intent, 1);
                                    } catch (ActivityNotFoundException | IOException | IllegalStateException ex) {
                                        showToast(view.getContext().getResources().getString(R.string.picker_no_camera_permission));
                                    }
                                }

                                @Override
                                public void onFail(boolean isDialogClick) {
                                    // isDialogClick picks which message is shown: the
                                    // camera-disabled text when true, the no-permission text
                                    // otherwise.
                                    if (isDialogClick) {
                                        showToast(view.getContext().getResources().getString(R.string.picker_no_camera_disable));
                                    } else {
                                        showToast(view.getContext().getResources().getString(R.string.picker_no_camera_permission));
                                    }
                                }
                            });
                } catch (Exception e) {
                    Log.e(TAG, "mOnCameraClickListener: " + e.getMessage());
                }
            } else {
                showToast(getResources().getString(R.string.picker_no_camera_permission));
            }

        }
    };

    protected boolean parentActivityValid() {
        // False when the fragment is detached or the activity is finishing; async callbacks check
        // this before touching UI.
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * 创建DirectoryAdapter和PhotoAdapter，在onCreate生命周期调用
     */
    private void initAdapter() {

        // Limits and flags from the config are copied into the grid adapter before the subclass
        // creates the directory adapter.
        mPhotoGridAdapter = new PhotoGridAdapter();
        mNeedOriginal = mPickerConfig.isNeedOriginal();
        mNeedOriginalSize = mPickerConfig.isOriginalSize();
        mPhotoGridAdapter.setMaxCount(mPickerConfig.getMaxCount());
        mPhotoGridAdapter.setVideoMaxCount(mPickerConfig.getVideoMaxCount());
        mPhotoGridAdapter.setPictureMaxCount(mPickerConfig.getPictureMaxCount());
        mPhotoGridAdapter.setIsOriginal(mPickerConfig.isSelectImagesOriginal());
        mPhotoGridAdapter.setMaxVideoSecond(mPickerConfig.getMaxVideoSecond());
        initDirectoryAdapter();
    }

    /**
     * 加载目录信息
     */
    private void initDir() {
        // Directories are queried on an io thread and handed to the directory adapter on the main
        // thread. They are ignored when the subclass created no adapter, and errors are only
        // logged.
        mGetDirSubscription = MediaStoreHelper.getPhotoDirs(getActivity(), mStrategy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PhotoDirectory>>() {
                    @Override
                    public void call(List<PhotoDirectory> directories) {
                        if (mDirectoryListAdapter != null) {
                            mDirectoryListAdapter.setData(directories);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "initDir: " + throwable.getMessage());
                    }
                });
    }

    /**
     * The grid is cleared and the current directory set before querying, so paging already targets
     * the new directory. The previous reload is cancelled, so results of a directory picked
     * earlier cannot land after a quick switch.
     */
    private void regetDirData(final int dirId, final String path) {
        mPhotoGridAdapter.clear();
        mCurrentParentPath = path;
        mCurrentParentId = dirId;
        if (mRefreshDirSubscription != null) {
            mRefreshDirSubscription.unsubscribe();
        }

        // Only the first load passes the configured preselected paths; later loads pass null to
        // toPhotos.
        ArrayList<String> preSelectedPaths = null;
        if (isInit) {
            preSelectedPaths = mPickerConfig.getSelectImages();
            isInit = false;
        }
        // The first page starts at offset 0. toList gathers it into one list, and zipWith emits
        // one pair only when both the page and the preselected photos have arrived.
        mRefreshDirSubscription = MediaStoreHelper.getMedias(getActivity(), dirId, path, mPickerConfig.getCannotSelectImages(), mStrategy, 0, PAGE_SIZE)
                .toList().zipWith(MediaStoreHelper.toPhotos(getActivity(), preSelectedPaths)
                        , new Func2<List<Photo>, List<Photo>, Pair<List<Photo>, List<Photo>>>() {
                            @Override
                            public Pair<List<Photo>, List<Photo>> call(List<Photo> photos, List<Photo> preSelectedPhotos) {
                                return Pair.create(photos, preSelectedPhotos);
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<List<Photo>, List<Photo>>>() {
                    @Override
                    public void call(Pair<List<Photo>, List<Photo>> pair) {

                        // Page photos are added before the preselected ones are marked, so the
                        // selection applies to a grid that already holds the page.
                        mPhotoGridAdapter.addPhotos(pair.first);
                        if (pair.second != null) {
                            mPhotoGridAdapter.addSelectedPhotos(pair.second);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "regetDirData: " + throwable.getMessage());
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // On completion the grid scrolls to the top and the button is refreshed.
                        // Paging is re-subscribed so page counting restarts for this directory,
                        // and the camera cell is shown or hidden by the strategy for this dirId.
                        mRecyclerView.scrollToPosition(0);
                        setPreviewBtnState();
                        subscribeScroll();
                        mPhotoGridAdapter.setShowCamera(mStrategy.showCamera(dirId));
                    }
                });
    }

    private void initData() {
        initAdapter();

        // Set before the first regetDirData so that load applies the preselected paths.
        isInit = true;

        // The initial directory id is -2 in video-only mode and -1 otherwise. The same id later
        // decides the camera cell through mStrategy.showCamera.
        if (mPickerConfig.isOnlyVideo()) {
            regetDirData(-2, null);
        } else {
            regetDirData(-1, null);
        }
        initDir();
    }

    /**
     * Does nothing without a preview button or a live activity. Enabled state and colour follow
     * isSendEnable, and the label comes from the adapter.
     */
    public void setPreviewBtnState() {
        if (mPreviewBtn == null) {
            return;
        }
        if (!parentActivityValid()) {
            return;
        }
        mPreviewBtn.setEnabled(mPhotoGridAdapter.isSendEnable());
        mPreviewBtn.setText(mPhotoGridAdapter.getPreviewBtnText(getActivity()));
        mPreviewBtn.setTextColor(mPhotoGridAdapter.isSendEnable() ?
                getContext().getResources().getColor(R.color.picker_preview_text_color) : getContext().getResources().getColor(R.color.picker_drag_image_btn_unable));
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is built in onCreate, so this guard only matters if resume comes before it.
        // filterInvalidPhoto runs again on every resume.
        if (mPhotoGridAdapter == null) {
            return;
        }
        mPhotoGridAdapter.filterInvalidPhoto();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. Code 1 is the capture started by the camera
        // listener and uses the manager's path and Uri once the photo is added to the gallery.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (mImageCaptureManager.galleryAddPic()) {
                    refreshAfterTakingPhoto(mImageCaptureManager.getCurrentPhotoPath(), mImageCaptureManager.getmCurrentPhotoUri());
                }
            } else if (requestCode == 2) {
                String photoPath = data.getStringExtra("captureImagePath");
                boolean result = GalleryUtil.galleryAddPic(getActivity(), photoPath);
                if (result) {
                    refreshAfterTakingPhoto(photoPath, null);
                } else {
                    throw new RuntimeException("Extended photo path cannot be null or empty.");
                }
            }
        }
    }

    /**
     * When nothing is selected yet, the code polls every 150 ms until the new capture resolves to
     * a Photo and opens it in the preview. Either way it then starts freshPictureList to insert
     * and select the capture.
     */
    private void refreshAfterTakingPhoto(final String path, final Uri uri) {

        if (mPhotoGridAdapter.getSelectedPhotos().size() == 0) {
            mRefreshAfterTakingPhotoSubscription = Observable.interval(150, TimeUnit.MILLISECONDS).map(new Func1<Long, Photo>() {
                @Override
                public Photo call(Long aLong) {
                    // A non-empty path is preferred; otherwise the Uri string is used, so uri must
                    // be non-null when path is empty.
                    return (!TextUtils.isEmpty(path)) ? Photo.fromPath(getActivity(), path) : Photo.fromUri(getActivity(), uri.toString());
                }
            }).filter(new Func1<Photo, Boolean>() {
                @Override
                public Boolean call(Photo photo) {
                    // A null result means the media is not yet readable, so polling continues with
                    // the next tick.
                    return photo != null;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<Photo>() {
                @Override
                public void call(Photo photo) {
                    //刷新大图，切换到该图片到预览界面
                    photo.setCannotSelect(true);
                    ArrayList<Photo> photos = new ArrayList<Photo>();
                    photos.add(photo);

                    if (!isVersionV2) {
                        if (previewPhotoClickListener != null && photos.size() > 0) {
                            previewPhotoClickListener.setSelectPhotos(photos);
                            previewPhotoClickListener.onClick(null, 0, false);
                        }
                    }
                    // Polling stops after the first resolved photo, so the preview opens once per
                    // capture.
                    if (mRefreshAfterTakingPhotoSubscription != null && !mRefreshAfterTakingPhotoSubscription.isUnsubscribed()) {
                        mRefreshAfterTakingPhotoSubscription.unsubscribe();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Log.e(TAG, "refreshAfterTakingPhoto:onError " + throwable.getMessage());
                }
            });
        }


        freshPictureList(path, uri);


    }

    /**
     * Polls every 500 ms until the capture resolves to a Photo. It then inserts the photo at the
     * top of the grid, uses it as the cover of directory item 0 and selects it if not already
     * selected. Finally it cancels itself, so each capture is inserted once.
     */
    private void freshPictureList(final String path, final Uri uri) {
        mCheckNewCaptureSubscription = Observable.interval(500, TimeUnit.MILLISECONDS).map(new Func1<Long, Photo>() {
            @Override
            public Photo call(Long aLong) {
                return (!TextUtils.isEmpty(path)) ? Photo.fromPath(getActivity(), path) : Photo.fromUri(getActivity(), uri.toString());
            }
        }).filter(new Func1<Photo, Boolean>() {
            @Override
            public Boolean call(Photo photo) {
                return photo != null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<Photo>() {
            @Override
            public void call(Photo photo) {
                //刷新列表
                mPhotoGridAdapter.addPhoto(0, photo);
                // Item 0 of the directory adapter receives the new cover only when the adapter
                // exists and has entries.
                if (mDirectoryListAdapter != null && mDirectoryListAdapter.getCount() != 0) {
                    mDirectoryListAdapter.getItem(0).setCoverId(photo.getId());
                    mDirectoryListAdapter.notifyDataSetChanged();
                }
                if (!mPhotoGridAdapter.isContains(photo)) {
                    try {
                        mPhotoGridAdapter.selectPhoto(getContext(), photo);
                    } catch (OverRangeException | VideoOverRangeException | PictureOverRangeException e) {
                        Log.e(TAG, "freshPictureList: " + e.getMessage());
                    } catch (FileTooBigException e) {
                        showToast(getResources().getString(R.string.picker_file_too_big));
                    } catch (FileNotFoundException e) {
                        showToast(getResources().getString(R.string.picker_file_not_exist));
                    } catch (VideoTooLongException e) {
                        e.printStackTrace();
                        showToast(getResources().getString(R.string.picker_video_too_long_exception, String.valueOf(mPickerConfig.getMaxVideoSecond())));
                    } catch (MultiOverRangeException e) {
                        e.printStackTrace();
                        showToast(getResources().getString(R.string.picker_multi_over_max_count_tips, mPickerConfig.getPictureMaxCount(), mPickerConfig.getVideoMaxCount()));
                    }
                    // The grid and the button refresh whether or not selection succeeded.
                    mPhotoGridAdapter.notifyDataSetChanged();
                    setPreviewBtnState();

                }
                mCheckNewCaptureSubscription.unsubscribe();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, "freshPictureList:onError " + throwable.getMessage());
            }
        });

    }

    /**
     * Returns true when the directory list is already hidden. When it is open, the list starts
     * closing and false is returned, so a caller can spend one action on closing it.
     */
    public boolean isDirectoryGone() {
        if (mDirectoryListClickLn.getVisibility() == View.VISIBLE) {
            directoryListVisib(false);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * With the retained instance this runs only on real destruction, not on rotation, and it
     * cancels every pending load and capture poll.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCheckNewCaptureSubscription != null && !mCheckNewCaptureSubscription.isUnsubscribed()) {
            mCheckNewCaptureSubscription.unsubscribe();
        }

        if (mRefreshAfterTakingPhotoSubscription != null && !mRefreshAfterTakingPhotoSubscription.isUnsubscribed()) {
            mRefreshAfterTakingPhotoSubscription.unsubscribe();
        }
        if (mScrollSubscription != null) {
            mScrollSubscription.unsubscribe();
        }
        if (mRefreshDirSubscription != null) {
            mRefreshDirSubscription.unsubscribe();
        }
        if (mGetDirSubscription != null) {
            mGetDirSubscription.unsubscribe();
        }
    }

    /**
     * directoryList显示与消失，伴有动画效果
     */
    private void directoryListVisib(boolean isVisib) {
        try {

            if (isVisib) {
                Drawable drawable = null;
                try {
                    drawable = CommonSkinUtils.getDrawable(getActivity(), R.drawable.general_top_icon_top);
                } catch (Exception e) {
                    Logger.w(TAG, "getDrawable error e=" + e.getMessage());
                }
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // From API 17 the arrow is set as a relative end drawable, so it follows
                // right-to-left layouts; older devices use the right side.
                if (Build.VERSION.SDK_INT >= 17) {
                    mBtSwitchDirectory.setCompoundDrawablesRelative(null, null, drawable, null);
                } else {
                    mBtSwitchDirectory.setCompoundDrawables(null, null, drawable, null);
                }
                TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0
                        , TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, 0);
                translateAnimation.setDuration(300);
                translateAnimation.setInterpolator(new FastOutSlowInInterpolator());
                mDirectoryList.startAnimation(translateAnimation);

                // The layer is made visible before the fade, so the open state is visible to the
                // toggle at once.
                mDirectoryListClickLn.setVisibility(View.VISIBLE);
                mDirectoryListClickLn.animate().alpha(1.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                }).setInterpolator(new AccelerateInterpolator()).start();
            } else {
                mDirectoryListClickLn.animate().alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The closed state becomes visible to the toggle and to isDirectoryGone
                        // only after this 300 ms fade ends.
                        mDirectoryListClickLn.setVisibility(View.GONE);
                    }
                }).setInterpolator(new AccelerateInterpolator()).start();
                TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0
                        , TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
                translateAnimation.setDuration(300);
                translateAnimation.setInterpolator(new FastOutSlowInInterpolator());
                mDirectoryList.startAnimation(translateAnimation);

                Drawable drawable = null;
                try {
                    drawable = CommonSkinUtils.getDrawable(getActivity(), R.drawable.general_top_icon_down);
                } catch (Exception e) {
                    Logger.w(TAG, "getDrawable error e=" + e.getMessage());
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                if (Build.VERSION.SDK_INT >= 17) {
                    mBtSwitchDirectory.setCompoundDrawablesRelative(null, null, drawable, null);
                } else {
                    mBtSwitchDirectory.setCompoundDrawables(null, null, drawable, null);
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, "directoryListVisib error e=" + e.getMessage());
        }
    }

    public ArrayList<IPickerData> getSelectPhotoList() {
        // Returns a new list holding the selected items, so adding or removing entries does not
        // change the adapter's selection.
        return new ArrayList<>(mPhotoGridAdapter.getSelectedPhotos());
    }

    public boolean getOriginal() {
        // Starts from the config's isSelectImagesOriginal value, set on the adapter in
        // initAdapter.
        return mPhotoGridAdapter.isOriginal();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The capture manager stores its state in the bundle, and reads it back in
        // onViewStateRestored, so its state between launching the camera and onActivityResult can
        // outlive recreation.
        mImageCaptureManager.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        mImageCaptureManager.onRestoreInstanceState(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }
}
