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
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.transition.tracker.SimpleTracker;
import com.nd.android.sdp.common.photopicker.DragImageActivity;
import com.nd.android.sdp.common.photopicker.ExtendGalleryVideoViewBinder;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.Scheme;
import com.nd.android.sdp.common.photopicker.adapter.IExtItemBinder;
import com.nd.android.sdp.common.photopicker.adapter.PhotoGridAdapter;
import com.nd.android.sdp.common.photopicker.adapter.PhotoPreviewListAdapter;
import com.nd.android.sdp.common.photopicker.adapter.PhotoTypeBinder;
import com.nd.android.sdp.common.photopicker.adapter.PopupDirectoryListAdapter;
import com.nd.android.sdp.common.photopicker.cameraext.CameraTypeBinder;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;
import com.nd.android.sdp.common.photopicker.event.OnItemCheckListener;
import com.nd.android.sdp.common.photopicker.event.OnPhotoClickListener;
import com.nd.android.sdp.common.photopicker.event.OnPhotoPermissionCallBack;
import com.nd.android.sdp.common.photopicker.event.OnPhotoSelectListener;
import com.nd.android.sdp.common.photopicker.event.OnPreviewCloseListener;
import com.nd.android.sdp.common.photopicker.fragment.callback.IPhotoPickerCallback;
import com.nd.android.sdp.common.photopicker.strategy.IStrategy;
import com.nd.android.sdp.common.photopicker.strategy.OnlyImageStrategy;
import com.nd.android.sdp.common.photopicker.strategy.OnlyVideoStrategy;
import com.nd.android.sdp.common.photopicker.strategy.VideoAndImageStrategy;
import com.nd.android.sdp.common.photopicker.utils.EndlessRecyclerOnScrollListener;
import com.nd.android.sdp.common.photopicker.utils.FileTooBigException;
import com.nd.android.sdp.common.photopicker.utils.GalleryUtil;
import com.nd.android.sdp.common.photopicker.utils.ImageCaptureManager;
import com.nd.android.sdp.common.photopicker.utils.ImageDataUtils;
import com.nd.android.sdp.common.photopicker.utils.MediaStoreHelper;
import com.nd.android.sdp.common.photopicker.utils.MultiOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.NoDoubleClickUtils;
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
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.video.LocalGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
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
 * Final fragment that owns the picker screen; build it through newInstance so the config arrives
 * in the arguments bundle that onCreate reads.
 */
public final class PhotoPickerFragment extends Fragment {
    private static final String TAG = "PhotoPickerFragment";
    /**
     * Argument key under which newInstance stores the serialized PickerConfig and onCreate reads
     * it back.
     */
    public static final String EXTRA_KEY_CONFIG = "CONFIG";

    /**
     * Rows per media query: the first load takes offset 0, and a scroll page n starts at n * 50,
     * so page 2 asks for items 100 to 149.
     */
    public static final int PAGE_SIZE = 50;
    /**
     * Sentinel photo id; for such a photo setValues hides the gallery's select checkbox and
     * OriginalCheckListener does not auto-select it.
     */
    public static final int PHOTO_ID_BY_CAMERA = -333;
    /**
     * Request code for DragImageActivity; onActivityResult expects the reordered list under
     * "photo_list". Camera results use the literal codes 1 and 2 instead.
     */
    public static final int REQUEST_SORT_IMAGE = 112;

    private PickerConfig mPickerConfig;

    /**
     * Holds both the photos of the current bucket and the user's selection; almost every method
     * here reads or changes it, so it must exist before onCreateView, which is why initData
     * creates it in onCreate.
     */
    private PhotoGridAdapter mPhotoGridAdapter;
    private PopupDirectoryListAdapter mDirectoryListAdapter;

    private boolean mNeedOriginal;
    /**
     * True only until the first regetDirData call, so the config's preselected image paths are
     * applied once and not on later directory switches.
     */
    private boolean isInit;
    private RecyclerView mRvPreviewList;
    private TextView mPreviewBtn;
    private TextView mSortBtn;
    private TextView mTvSize;
    private LinearLayout mFragmentBtnLn;
    /**
     * Done button view supplied by the host; it has one parent at a time and addDoneBtnToLayout
     * moves it between the title bar and the gallery bottom bar.
     */
    private View btnLayoutView;
    private GridLayoutManager mGridLayoutManager;
    private CheckBox mCbOriginal;
    private RecyclerView mRecyclerView;
    private ConstrainHeightListView mDirectoryList;
    private LinearLayout mDirectoryListClickLn;
    private TextView mBtSwitchDirectory;
    private IPhotoPickerCallback mPhotoPickerCallback;

    private ImageCaptureManager mImageCaptureManager;
    private PhotoPreviewListAdapter mPreviewListAdapter;
    /**
     * Polling subscription started after a capture; it unsubscribes itself once the new file
     * resolves to a Photo.
     */
    private Subscription mCheckNewCaptureSubscription;
    private Subscription mScrollSubscription;
    private Subscription mRefreshDirSubscription;
    private Subscription mGetDirSubscription;
    private IStrategy mStrategy;
    /**
     * Bucket id and path that the paging query reads on each load; -1 or -2 on the first load,
     * then the id and path of the directory the user taps.
     */
    private int mCurrentParentId;
    private String mCurrentParentPath;
    private Subscription mRefreshAfterTakingPhotoSubscription;
    /**
     * True when the config allows exactly one item; together with the original-image flag and
     * image-only mode it decides whether the size label is shown.
     */
    private boolean singleModel;
    /**
     * Set in onCreateView only when the config is neither only-video nor video; isNeedShowSize
     * reads it.
     */
    private boolean isImagePicker;

    /**
     * Factory that puts the config into the arguments bundle; onCreate falls back to a
     * default-built config if the stored value is null.
     */
    public static Fragment newInstance(PickerConfig pickerConfig) {
        Fragment fragment = new PhotoPickerFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_KEY_CONFIG, pickerConfig);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement IPhotoPickerCallback, because the done button, toolbar handling
        // and selection-count updates all go through it; any other host fails fast here.
        if (context instanceof IPhotoPickerCallback) {
            mPhotoPickerCallback = (IPhotoPickerCallback) context;
        } else {
            throw new IllegalArgumentException("Activity must be implements IPhotoPickerCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle, as newInstance does.
        mPickerConfig = (PickerConfig) getArguments().getSerializable(EXTRA_KEY_CONFIG);
        if (mPickerConfig == null) {
            mPickerConfig = new PickerConfig.Builder().build();
        }
        // Only-video is checked first, so a config with both flags set gets OnlyVideoStrategy; the
        // other two strategies also take the camera flag.
        if (mPickerConfig.isOnlyVideo()) {
            mStrategy = new OnlyVideoStrategy();
        } else if (mPickerConfig.isVideo()) {
            mStrategy = new VideoAndImageStrategy(mPickerConfig.isShowCamera());
        } else {
            mStrategy = new OnlyImageStrategy(mPickerConfig.isShowCamera());
        }
        // The capture manager is kept for the fragment's life; onActivityResult reads the path and
        // uri of the last capture from it, and its state is saved and restored with the instance
        // state.
        mImageCaptureManager = new ImageCaptureManager(getActivity());
        initData();
    }

    /**
     * Each time the fragment resumes, for example after returning from the camera or the reorder
     * screen, the adapter is asked to filter its photos again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPhotoGridAdapter == null) {
            return;
        }
        mPhotoGridAdapter.filterInvalidPhoto();
    }

    /**
     * Resets the adapter, arms the one-time preselection and starts both background loads; -2 is
     * the starting bucket id for only-video pickers and -1 for all others.
     */
    private void initData() {
        mPhotoGridAdapter = new PhotoGridAdapter();
        isInit = true;
        if (mPickerConfig.isOnlyVideo()) {
            regetDirData(-2, null);
        } else {
            regetDirData(-1, null);
        }
        initDir();
    }

    /**
     * Loads the directory list on the IO scheduler and hands it to the directory adapter on the
     * main thread; errors are only logged, leaving the list empty.
     */
    private void initDir() {
        mGetDirSubscription = MediaStoreHelper.getPhotoDirs(getActivity(), mStrategy).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<List<PhotoDirectory>>() {
                    @Override
                    public void call(List<PhotoDirectory> photoDirectories) {
                        mDirectoryListAdapter.addDirs(photoDirectories);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "initDir: " + throwable.getMessage());
                    }
                });
    }

    /**
     * Switches the grid to another bucket: it clears the grid, stores id and path for later
     * paging, and cancels any earlier first-page load so a slow query for the previous directory
     * cannot add photos to the new one.
     */
    private void regetDirData(final int id, final String pDir) {
        mPhotoGridAdapter.clear();
        mCurrentParentPath = pDir;
        mCurrentParentId = id;
        if (mRefreshDirSubscription != null) {
            mRefreshDirSubscription.unsubscribe();
        }
        // imagePaths stays null after the first call, so MediaStoreHelper.toPhotos receives null
        // on every later directory switch.
        ArrayList<String> imagePaths = null;
        if (isInit) {
            imagePaths = mPickerConfig.getSelectImages();
            isInit = false;
        }
        // The first PAGE_SIZE items of the bucket are collected into one list and zipped with the
        // preselected photos, so both arrive together in a single main-thread callback.
        mRefreshDirSubscription = MediaStoreHelper.getMedias(getActivity(), id, pDir, mPickerConfig.getCannotSelectImages(),
                mStrategy, 0, PAGE_SIZE)
                .toList()
                .zipWith(MediaStoreHelper.toPhotos(getActivity(), imagePaths), new Func2<List<Photo>, List<Photo>, Pair<List<Photo>, List<Photo>>>() {
                    @Override
                    public Pair<List<Photo>, List<Photo>> call(List<Photo> photos, List<Photo> preselectPhotos) {
                        return Pair.create(photos, preselectPhotos);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Pair<List<Photo>, List<Photo>>>() {
                            @Override
                            public void call(Pair<List<Photo>, List<Photo>> pair) {
                                mPhotoGridAdapter.addPhotos(pair.first);
                                // The preselected list may be null, and is then skipped.
                                if (pair.second != null) {
                                    mPhotoGridAdapter.addSelectedPhotos(pair.second);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.e(TAG, "regetDirData: " + throwable.getMessage());
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {
                                mRecyclerView.scrollToPosition(0);
                                setPreviewBtnState();
                                subscribeScroll();
                                mPhotoGridAdapter.setShowCamera(mStrategy.showCamera(id));
                            }
                        }
                );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Retaining the instance keeps the adapter, subscriptions and config alive across
        // configuration changes; only the view hierarchy is rebuilt.
        setRetainInstance(true);
        View rootView = inflater.inflate(R.layout.picker_fragment_photo_picker, container, false);

        mNeedOriginal = mPickerConfig.isNeedOriginal();
        // A max count of 1 means single-pick mode, which is one of the three conditions for
        // showing the file size beside the original checkbox.
        singleModel = mPickerConfig.getMaxCount() == 1;

        // The limits are copied into the adapter before it is attached, because selectPhoto
        // enforces them there and throws the range exceptions handled below.
        mPhotoGridAdapter.setMaxCount(mPickerConfig.getMaxCount());
        mPhotoGridAdapter.setVideoMaxCount(mPickerConfig.getVideoMaxCount());
        mPhotoGridAdapter.setPictureMaxCount(mPickerConfig.getPictureMaxCount());
        mPhotoGridAdapter.setIsOriginal(mPickerConfig.isSelectImagesOriginal());
        mPhotoGridAdapter.setMaxVideoSecond(mPickerConfig.getMaxVideoSecond());

        mDirectoryListAdapter = new PopupDirectoryListAdapter(getActivity());

        mFragmentBtnLn = rootView.findViewById(R.id.picker_title_done_ln);
        // The host's done button is placed into the title-bar container; the gallery later borrows
        // it and gives it back.
        btnLayoutView = mPhotoPickerCallback.getCompleteButtonView();
        addDoneBtnToLayout(mFragmentBtnLn);
        mBtSwitchDirectory = rootView.findViewById(R.id.tvTitle);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);

        // The toolbar is handed to the host so it can install and style it.
        mPhotoPickerCallback.setToolbar(toolbar);
        mRecyclerView = rootView.findViewById(R.id.rv_photos);
        mPreviewBtn = rootView.findViewById(R.id.preview);
        mSortBtn = rootView.findViewById(R.id.sort_image);

        mCbOriginal = rootView.findViewById(R.id.all_original);
        mTvSize = rootView.findViewById(R.id.all_size_tv);
        mDirectoryList = rootView.findViewById(R.id.directory_list);
        mRvPreviewList = rootView.findViewById(R.id.photo_choose_preview);
        mDirectoryListClickLn = rootView.findViewById(R.id.ll_click_dismiss);

        //目录列表
        mDirectoryList.setAdapter(mDirectoryListAdapter);

        //预览
        RxUtils.getClickObservable(mPreviewBtn)
                .subscribe(new Action1<View>() {
                    @Override
                    public void call(View view) {
                        new PreviewOnClickListener().onClick(view, mPhotoGridAdapter.getSelectedPhotos());
                    }
                });
        // Sets the preview button's enabled state and text from the adapter before any load has
        // finished.
        setPreviewBtnState();
        //列表
        mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.picker_image_item_margin);

        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mPhotoGridAdapter);
        // With no item animator, the adapter's notify calls redraw cells without change
        // animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));

        mCbOriginal.setVisibility(mNeedOriginal ? View.VISIBLE : View.GONE);
        mTvSize.setText("");
        mTvSize.setVisibility(isNeedShowSize() ? View.VISIBLE : View.GONE);
        mCbOriginal.setChecked(mPickerConfig.isSelectImagesOriginal());
        // Only-video pickers never offer original quality or a size label, so both are hidden
        // whatever the config's original flag says.
        if (mPickerConfig.isOnlyVideo()) {
            mBtSwitchDirectory.setText(com.nd.android.sdp.common.photopicker.R.string.picker_all_video);
            mCbOriginal.setVisibility(View.GONE);
            mTvSize.setVisibility(View.GONE);
        } else if (mPickerConfig.isVideo()) {
            mBtSwitchDirectory.setText(com.nd.android.sdp.common.photopicker.R.string.picker_video_image);
        } else {
            mBtSwitchDirectory.setText(com.nd.android.sdp.common.photopicker.R.string.picker_all_image);
            isImagePicker = true;
        }

        //预览
        initPreviewList(spacingInPixels);

        //初始化一些事件
        initEvent(rootView);
        return rootView;
    }

    //将完成按钮移到指定布局中显示
    private void addDoneBtnToLayout(ViewGroup viewGroup) {
        // Skips the move once the activity is gone or finishing.
        if (!parentActivityValid()) {
            return;
        }
        ViewGroup vp = (ViewGroup) btnLayoutView.getParent();
        if (vp != null) {
            vp.removeAllViews();
        }
        viewGroup.addView(btnLayoutView);
    }

    /**
     * Builds the horizontal strip of chosen items. It starts from the adapter's selected list, and
     * each later change is pushed through notifyPreviewList.
     */
    private void initPreviewList(int spacingInPixels) {
        mRvPreviewList.setItemAnimator(null);
        mRvPreviewList.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRvPreviewList.setLayoutManager(linearLayoutManager);
        mPreviewListAdapter = new PhotoPreviewListAdapter(getActivity(), mPhotoGridAdapter.getSelectedPhotos());
        mPreviewListAdapter.setCloseListener(new OnPreviewCloseListener() {
            @Override
            public void onClose(Photo photo) {
                // Removal happens only if the photo is still selected; the strip is refreshed and
                // hidden when it becomes empty either way.
                if (mPhotoGridAdapter.isSelected(photo)) {
                    mPhotoGridAdapter.removePhoto(photo);
                }
                notifyPreviewList();
                setPreviewListVisibility();
            }
        });
        mRvPreviewList.setAdapter(mPreviewListAdapter);
    }

    private void initEvent(View rootView) {
        mDirectoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View view1, int position, long id) {
                // Choosing a directory closes the drop-down, shows the directory name as the title
                // and reloads the grid for that directory's id and path.
                directoryListVisib(false);
                PhotoDirectory directory = mDirectoryListAdapter.getItem(position);
                String path = directory.getDirPath();
                mBtSwitchDirectory.setText(directory.getName());
                regetDirData(directory.getId(), path);
            }
        });

        // Starts paging for the initial bucket; regetDirData subscribes again each time a bucket
        // finishes loading.
        subscribeScroll();

        initExtBinderEvent();

        // Called after every selection change in the grid. It refreshes the preview button, the
        // strip and the host's count, and the size label for the first selected photo.
        mPhotoGridAdapter.setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public boolean OnItemCheck() {
                setPreviewBtnState();
                setPreviewListVisibility();
                notifyPreviewList();
                mPhotoPickerCallback.onSelectChange(mPhotoGridAdapter.getChoosePhotoCount());
                // When the count reaches zero, the done button is re-added to its current parent,
                // which leaves that parent holding only the button.
                if (mPhotoGridAdapter.getChoosePhotoCount() == 0) {
                    addDoneBtnToLayout((ViewGroup) btnLayoutView.getParent());
                }
                showImageSize(mCbOriginal.isChecked());
                return true;
            }
        });

        // The title acts as a toggle; the overlay's visibility is the open or closed state.
        mBtSwitchDirectory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDirectoryListClickLn.getVisibility() == View.VISIBLE) {
                    directoryListVisib(false);
                } else {
                    if (!parentActivityValid()) return;
                    // The list is capped at 65% of screen height, e.g. 1300 px on a 2000 px
                    // screen.
                    int height = Math.round(Utils.getScreenHeight(getActivity()) * 0.65f);
                    mDirectoryList.setMaxHeight(height);
                    directoryListVisib(true);
                }
            }
        });

        // Tapping the dimmed area outside the list closes it.
        mDirectoryListClickLn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directoryListVisib(false);
            }
        });

        // Opens the reorder screen only when at least one item is selected; the new order comes
        // back through REQUEST_SORT_IMAGE in onActivityResult.
        RxUtils.getClickObservable(mSortBtn)
                .subscribe(new Action1<View>() {
                    @Override
                    public void call(View view) {
                        if (!parentActivityValid()) return;
                        List<Photo> photoList = mPhotoGridAdapter.getSelectedPhotos();
                        if (photoList == null || photoList.isEmpty()) return;
                        if (!parentActivityValid()) return;
                        DragImageActivity.start(getActivity(), REQUEST_SORT_IMAGE, (ArrayList) photoList);
                    }
                });

        // Toggling original quality updates the size label and records the choice in the adapter,
        // which getOriginal reports to the host.
        mCbOriginal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                showImageSize(b);
                mPhotoGridAdapter.setIsOriginal(b);
            }
        });

    }


    /**
     * Shows the size of the first selected photo in parentheses, e.g. "(2.4 MB)", when b is true
     * and isNeedShowSize holds. With no selection the text is cleared but its visibility is left
     * as it was; otherwise the label is hidden.
     */
    private void showImageSize(boolean b) {
        if (b && isNeedShowSize()) {
            Photo photo = null;
            if (mPhotoGridAdapter.getChoosePhotoCount() > 0) {
                photo = mPhotoGridAdapter.getSelectedPhotos().get(0);
            }
            if (photo != null) {
                mTvSize.setText(String.format("(%s)", ImageDataUtils.getOriginalImageSize(getActivity(), photo, parentActivityValid())));
                mTvSize.setVisibility(b ? View.VISIBLE : View.GONE);
            } else {
                mTvSize.setText("");
            }
        } else {
            mTvSize.setVisibility(View.GONE);
        }
    }

    /**
     * True only for a single-pick, image-only picker whose config asks for the original-image
     * option.
     */
    private boolean isNeedShowSize() {
        return singleModel && mNeedOriginal && isImagePicker;
    }

    /**
     * Installs cell binders: photo cells open the gallery through BigPhotoClickListener. When the
     * adapter shows a camera cell, it is bound either by the config's extension class, created
     * through its no-argument constructor, or by the built-in CameraTypeBinder. Reflection
     * failures are only printed, and then no camera binder is set.
     */
    private void initExtBinderEvent() {
        try {
            PhotoTypeBinder photoTypeBinder = new PhotoTypeBinder(mPhotoGridAdapter.getSelectedPhotos(), new OnPhotoSelectListener(mPhotoGridAdapter), mPhotoGridAdapter.showCamera());
            photoTypeBinder.setOnPhotoClickListener(new BigPhotoClickListener());
            mPhotoGridAdapter.setPhotoTypeBinder(photoTypeBinder);
            if (mPhotoGridAdapter.showCamera()) {
                IExtItemBinder cameraBinder;
                if (mPickerConfig.getExtItemBinder() != null) {
                    cameraBinder = (IExtItemBinder) mPickerConfig.getExtItemBinder().newInstance();
                } else {
                    cameraBinder = new CameraTypeBinder(mOnCameraClickListener);
                }
                mPhotoGridAdapter.setExtItemBinder(cameraBinder);
            }
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the strip's data with the current selection and scrolls to its last item, so the
     * newest choice is in view. Reordering is enabled only with two or more items.
     */
    private void notifyPreviewList() {
        mPreviewListAdapter.resetData(mPhotoGridAdapter.getSelectedPhotos());
        mRvPreviewList.scrollToPosition(mPhotoGridAdapter.getSelectedPhotos().size() - 1);
        mSortBtn.setEnabled(mPhotoGridAdapter.getSelectedPhotos().size() > 1);
    }

    /**
     * Hides the strip when the selection is empty and shows it when the first item is chosen. The
     * grid scroll is posted so the strip has been measured; it moves the grid up by the strip's
     * height when the chosen cell sits at the bottom of the screen.
     */
    private void setPreviewListVisibility() {
        if (mPhotoGridAdapter.getSelectedPhotos().isEmpty()) {
            if (mRvPreviewList.getVisibility() == View.VISIBLE) {
                mRvPreviewList.setVisibility(View.GONE);
            }
        } else {
            if (mRvPreviewList.getVisibility() == View.GONE) {
                mRvPreviewList.setVisibility(View.VISIBLE);
                boolean isVisBottom = isVisBottom(mRecyclerView);

                if (isVisBottom) {
                    mRvPreviewList.post(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.smoothScrollBy(0, mRvPreviewList.getHeight());
                        }
                    });
                }
            }
        }
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so the cast holds for the grid. The check is
     * true only with more than 12 visible cells and a selected index among the last three visible
     * positions: with last visible 29, indexes 27, 28 and 29 qualify.
     */
    private boolean isVisBottom(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的 position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所能看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前选择的位置
        int index = mPhotoGridAdapter.getSelectIndex();
        return visibleItemCount > 12 && (index > lastVisibleItemPosition - 3) && (index <= lastVisibleItemPosition);
    }

    /**
     * Turns the endless-scroll callback into an observable of page numbers, so pages can be loaded
     * off the main thread. Any earlier paging subscription is cancelled first.
     */
    private void subscribeScroll() {
        if (mScrollSubscription != null) {
            mScrollSubscription.unsubscribe();
        }
        mScrollSubscription = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mGridLayoutManager) {
                    @Override
                    public void onLoadMore(int page) {
                        subscriber.onNext(page);
                    }
                });
            }
        }).observeOn(Schedulers.io())
                .flatMap(new Func1<Integer, Observable<List<Photo>>>() {
                    @Override
                    public Observable<List<Photo>> call(Integer page) {
                        // The bucket fields are read when each page is requested, so after a
                        // directory switch new pages come from the new bucket. The query starts at
                        // page * PAGE_SIZE.
                        return MediaStoreHelper.getMedias(getActivity(),
                                mCurrentParentId,
                                mCurrentParentPath,
                                mPickerConfig.getCannotSelectImages(),
                                mStrategy,
                                page * PAGE_SIZE,
                                PAGE_SIZE).buffer(PAGE_SIZE);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<List<Photo>>() {
                            @Override
                            public void call(List<Photo> photos) {
                                mPhotoGridAdapter.addPhotos(photos);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.e(TAG, "subscribeScroll: " + throwable.getMessage());
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {
                                setPreviewBtnState();
                            }
                        }
                );
    }

    /**
     * Public so the host can refresh it. It does nothing before onCreateView has bound the button
     * or once the activity is finishing; enabled state and label both come from the adapter.
     */
    public void setPreviewBtnState() {
        if (mPreviewBtn == null) return;
        if (!parentActivityValid()) return;
        mPreviewBtn.setEnabled(mPhotoGridAdapter.isSendEnable());
        mPreviewBtn.setText(mPhotoGridAdapter.getPreviewBtnText(getActivity()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen height changes on rotation, so an open directory list gets its 65% cap
        // recomputed.
        if (mDirectoryList != null && mDirectoryListClickLn != null && mDirectoryListClickLn.getVisibility() == View.VISIBLE) {
            int height = Math.round(Utils.getScreenHeight(getActivity()) * 0.65f);
            mDirectoryList.setMaxHeight(height);
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    /**
     * Camera cell handler. If the camera is unusable it shows a toast and stops; otherwise it asks
     * for the CAMERA permission and, on success, launches the capture intent with request code 1,
     * which onActivityResult handles.
     */
    private View.OnClickListener mOnCameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            //相机不可用
            if (!PermissionsUtils.cameraIsCanUse(PhotoPickerFragment.this.getActivity())) {
                Toast.makeText(v.getContext(), R.string.picker_no_camera_permission, Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                PermissionsUtils.requestPermission(PhotoPickerFragment.this.getActivity(),
                        Manifest.permission.CAMERA, new OnPhotoPermissionCallBack() {
                            @Override
                            public void onSuccess() {
                                if (!parentActivityValid()) return;
                                // A capture is refused when the selection is already full, because
                                // the new photo would be auto-selected in freshPictureList.
                                if (mPhotoGridAdapter.isMax()) {
                                    Toast.makeText(getActivity(),
                                            getResources().getString(R.string.picker_over_max_count_tips,
                                                    mPhotoGridAdapter.getMaxCount()),
                                            Toast.LENGTH_LONG).show();
                                    return;
                                }
                                try {
                                    Intent intent = mImageCaptureManager.dispatchTakePictureIntent();
                                    startActivityForResult(intent, 1);
                                } catch (ActivityNotFoundException | IOException | IllegalStateException e) {
                                    Toast.makeText(v.getContext(), R.string.picker_no_camera_permission, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFail(boolean isDisable) {
                                // isDisable separates a camera disabled on the device from a
                                // denied permission, and each gets its own message.
                                if (isDisable) {
                                    Toast.makeText(v.getContext(), R.string.picker_no_camera_disable, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(v.getContext(), R.string.picker_no_camera_permission, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            } catch (Exception e) {
                Log.e(TAG, "mOnCameraClickListener: " + e.getMessage());
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; cancelled captures and cancelled reordering leave
        // the grid and the selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                //这里做了个延迟 免得获取不到Uri的情况 虽然我也不知道为什么会获取不到啥情况
                if (mImageCaptureManager.galleryAddPic()) {
                    refreshAfterTakingPhoto(mImageCaptureManager.getCurrentPhotoPath(), mImageCaptureManager.getmCurrentPhotoUri());
                }
            } else if (requestCode == 2) {
                // For request code 2 the result must carry the captured file's path under
                // "captureImagePath"; failing to register it with the gallery throws.
                String extendFilePath = data.getStringExtra("captureImagePath");
                //通知相册
                if (!GalleryUtil.galleryAddPic(getActivity(), extendFilePath)) {
                    throw new RuntimeException("Extended photo path cannot be null or empty.");
                }
                refreshAfterTakingPhoto(extendFilePath, null);
            } else if (requestCode == REQUEST_SORT_IMAGE) {
                // The returned list replaces the selection in its new order; a null or empty list
                // leaves the selection as it was.
                ArrayList<Photo> photoList = data.getParcelableArrayListExtra("photo_list");
                if (photoList != null && !photoList.isEmpty()) {
                    mPhotoGridAdapter.setSelectedPhotos(photoList);
                    mPreviewListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * After a capture, the photo is first looked up by path, or by uri when the path is empty.
     * With nothing selected yet, this polls every 150 ms until the photo resolves, then opens it
     * alone in the gallery marked cannot-select so the gallery hides its checkbox, and stops
     * polling. freshPictureList runs in every case.
     */
    private void refreshAfterTakingPhoto(final String pictureData, final Uri pictureUri) {
        //没有已选图片时 直接预览刚拍的照片
        if (mPhotoGridAdapter.getSelectedPhotos().size() == 0) {
            mRefreshAfterTakingPhotoSubscription = Observable.interval(150, TimeUnit.MILLISECONDS)
                    .map(new Func1<Long, Photo>() {
                        @Override
                        public Photo call(Long aLong) {
                            if (!TextUtils.isEmpty(pictureData)) {
                                return Photo.fromPath(getActivity(), pictureData);
                            } else {
                                return Photo.fromUri(getActivity(), pictureUri.toString());
                            }
                        }
                    })
                    .filter(new Func1<Photo, Boolean>() {
                        @Override
                        public Boolean call(Photo photo) {
                            return photo != null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            new Action1<Photo>() {
                                @Override
                                public void call(Photo photo) {
                                    photo.setCannotSelect(true);
                                    ArrayList<Photo> photoList = new ArrayList<>();
                                    photoList.add(photo);
                                    new PreviewOnClickListener().onClick(null, photoList);
                                    if (mRefreshAfterTakingPhotoSubscription != null && !mRefreshAfterTakingPhotoSubscription.isUnsubscribed()) {
                                        mRefreshAfterTakingPhotoSubscription.unsubscribe();
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    Log.e(TAG, "refreshAfterTakingPhoto:onError " + throwable.getMessage());
                                }
                            }
                    );
        }
        freshPictureList(pictureData, pictureUri);
    }

    /**
     * Polls every 500 ms until the captured file resolves to a Photo. It inserts that photo at the
     * top of the grid, makes it the cover of the first directory entry, selects it if it is not
     * already selected, and then stops polling.
     */
    private void freshPictureList(final String pictureData, final Uri pictureUri) {
        //过会再去取新图片
        mCheckNewCaptureSubscription = Observable.interval(500, TimeUnit.MILLISECONDS)
                .map(new Func1<Long, Photo>() {
                    @Override
                    public Photo call(Long aLong) {
                        if (!TextUtils.isEmpty(pictureData)) {
                            return Photo.fromPath(getActivity(), pictureData);
                        } else {
                            return Photo.fromUri(getActivity(), pictureUri.toString());
                        }
                    }
                })
                .filter(new Func1<Photo, Boolean>() {
                    @Override
                    public Boolean call(Photo photo) {
                        return photo != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Action1<Photo>() {
                            @Override
                            public void call(Photo photo) {
                                mPhotoGridAdapter.addPhoto(0, photo);
                                // Directory 0 gets the new cover only when the directory list has
                                // loaded.
                                if (mDirectoryListAdapter.getCount() != 0) {
                                    mDirectoryListAdapter.getItem(0).setCoverId(photo.getId());
                                    mDirectoryListAdapter.notifyDataSetChanged();
                                }
                                // isContains prevents a second selection of the same photo.
                                if (!mPhotoGridAdapter.isContains(photo)) {
                                    try {
                                        mPhotoGridAdapter.selectPhoto(getContext(), photo);
                                    } catch (OverRangeException | VideoOverRangeException | PictureOverRangeException e) {
                                        Log.e(TAG, "freshPictureList: " + e.getMessage());
                                    } catch (FileTooBigException e) {
                                        Toast.makeText(getActivity(), getResources().getString(R.string.picker_file_too_big), Toast.LENGTH_LONG).show();
                                    } catch (FileNotFoundException e) {
                                        Toast.makeText(getActivity(), getResources().getString(R.string.picker_file_not_exist), Toast.LENGTH_SHORT).show();
                                    } catch (VideoTooLongException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getActivity(), getResources().getString(R.string.picker_video_too_long_exception, String.valueOf(mPickerConfig.getMaxVideoSecond())), Toast.LENGTH_SHORT).show();
                                    } catch (MultiOverRangeException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getActivity(), getResources().getString(R.string.picker_multi_over_max_count_tips, mPickerConfig.getPictureMaxCount(), mPickerConfig.getVideoMaxCount()), Toast.LENGTH_SHORT).show();
                                    }
                                    mPhotoGridAdapter.notifyDataSetChanged();
                                    setPreviewBtnState();
                                }
                                // Unsubscribing inside onNext stops the interval after the first
                                // successful lookup; the field is already assigned because the
                                // first tick comes 500 ms after subscribe.
                                mCheckNewCaptureSubscription.unsubscribe();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.e(TAG, "freshPictureList:onError " + throwable.getMessage());
                            }
                        }
                );
    }

    /**
     * 相册列表可见时将其隐藏并返回false，否则返回true
     */
    public boolean isDirectoryGone() {
        // Reads a view bound in onCreateView, so it must not be called before the view exists.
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
     * Cancels all five Rx subscriptions so no callback touches the adapter or views after
     * destruction.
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
     * 显示或隐藏相册目录列表
     */
    private void directoryListVisib(boolean show) {
        // Opening swaps in the up arrow, slides the list in from one list-height above over 300 ms
        // and fades the overlay in. Closing fades the overlay out and makes it GONE only at the
        // end of the fade, slides the list up and swaps in the down arrow. Any failure, such as a
        // missing drawable, is caught by the outer block and logged.
        try {
            if (show) {
                Drawable dw = null;
                try {
                    dw = CommonSkinUtils.getDrawable(getActivity(), R.drawable.general_top_icon_top);
                } catch (Exception e) {
                    Logger.w(TAG, "getDrawable error e=" + e.getMessage());
                }
                dw.setBounds(0, 0, dw.getIntrinsicWidth(), dw.getIntrinsicHeight());
                // Relative compound drawables on API 17 and later put the arrow at the end side,
                // which follows RTL layouts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    mBtSwitchDirectory.setCompoundDrawablesRelative(null, null, dw, null);
                } else {
                    mBtSwitchDirectory.setCompoundDrawables(null, null, dw, null);
                }
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
                translateAnimation.setDuration(300);
                translateAnimation.setInterpolator(new FastOutSlowInInterpolator());
                mDirectoryList.startAnimation(translateAnimation);
                mDirectoryListClickLn.setVisibility(View.VISIBLE);
                mDirectoryListClickLn.animate().alpha(1.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                }).setInterpolator(new AccelerateInterpolator()).start();
            } else {
                // The overlay stays VISIBLE until the 300 ms fade ends, so a toggle during that
                // time still treats the list as open.
                mDirectoryListClickLn.animate().alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mDirectoryListClickLn.setVisibility(View.GONE);
                    }
                }).setInterpolator(new AccelerateInterpolator()).start();
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
                translateAnimation.setDuration(300);
                translateAnimation.setInterpolator(new FastOutSlowInInterpolator());
                mDirectoryList.startAnimation(translateAnimation);
                Drawable dw = null;
                try {
                    dw = CommonSkinUtils.getDrawable(getActivity(), R.drawable.general_top_icon_down);
                } catch (Exception e) {
                    Logger.w(TAG, "getDrawable error e=" + e.getMessage());
                }
                dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    mBtSwitchDirectory.setCompoundDrawablesRelative(null, null, dw, null);
                } else {
                    mBtSwitchDirectory.setCompoundDrawables(null, null, dw, null);
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, "directoryListVisib error e=" + e.getMessage());
        }
    }

    /**
     * Returns a new list, so changes by the caller do not alter the adapter's selection.
     */
    public ArrayList<IPickerData> getSelectPhotoList() {
        return new ArrayList<>(mPhotoGridAdapter.getSelectedPhotos());
    }

    /**
     * Reports the original-quality choice held by the adapter, which both the fragment checkbox
     * and the gallery checkbox write.
     */
    public boolean getOriginal() {
        return mPhotoGridAdapter.isOriginal();
    }

    /**
     * False when the fragment is detached or its activity is finishing; view and toast code checks
     * this before using getActivity().
     */
    private boolean parentActivityValid() {
        if (null == getActivity() || getActivity().isFinishing()) {
            return false;
        }
        return true;
    }

    /**
     * Gallery over a fixed list, such as the selection or a single new capture, instead of the
     * grid's photos. Page changes pass isFromGallery false, so the grid is not scrolled.
     */
    class PreviewOnClickListener extends BigPhotoClickListener {

        private List<Photo> mSelectedPhotos = new ArrayList<>();
        private int mSize;

        /**
         * The list is copied, so later selection changes do not shift the pages; an empty list
         * opens nothing, and the gallery starts at index 0 with no camera offset.
         */
        public void onClick(View v, List<Photo> photoList) {
            mSelectedPhotos.clear();
            mSelectedPhotos.addAll(photoList);
            mSize = mSelectedPhotos.size();
            if (mSize == 0) {
                return;
            }
            onClick(v, 0, false);
        }

        @Override
        protected List<Photo> getPhotoUrlList() {
            return mSelectedPhotos;
        }

        @Override
        protected Photo getCurrentPhoto(int currentIndex) {
            // Indexes past the copied list give null, which pageSelected treats as nothing to
            // show.
            if (mSelectedPhotos == null || mSelectedPhotos.size() <= currentIndex) {
                return null;
            }
            return mSelectedPhotos.get(currentIndex);
        }

        @Override
        protected int getPhotoSize() {
            return mSize;
        }

        @Override
        public void onPageSelected(int position) {
            pageSelected(position, false);
        }
    }

    /**
     * Opens the full-screen gallery over the grid's current photos. It overlays a title and bottom
     * bar, keeps the select, original and size controls in step with the shown page, and scrolls
     * the grid as the user pages.
     */
    class BigPhotoClickListener implements OnPhotoClickListener, ViewPager.OnPageChangeListener {

        static final int ROW_COUNT = 1;
        private CheckBox mOriginalCheck;
        private ViewPager mViewPager;
        private TextView mTitleCountIv;
        private TextView mImageSizeTv;
        private CheckBox mBigImageCheck;
        private TextView mVideoSize;

        private LinearLayout mLnSend;
        private int mCurrentIndex;

        @Override
        public void onClick(View view, int position, boolean showCamera) {
            // Double taps are ignored so two galleries are not stacked.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            showGallery(view, position, showCamera);
        }

        /**
         * position is an adapter position. The camera cell takes slot 0, so one is subtracted:
         * tapping adapter position 5 with the camera shown opens photo index 4.
         */
        private void showGallery(View view, int position, final boolean showCamera) {
            if (!parentActivityValid()) return;
            mCurrentIndex = position;
            if (showCamera) {
                mCurrentIndex--;
            }
            List<GalleryData> datas = getGalleryDataList();

            SimpleTracker tracker = new SimpleTracker() {
                @Override
                protected View getViewAt(int position) {
                    // The tracker maps a photo index back to its adapter position by adding one
                    // when the camera cell is shown; a cell that is off screen has no holder and
                    // yields null.
                    if (showCamera) {
                        position++;
                    }
                    RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
                    if (holder == null) {
                        return null;
                    } else {
                        return ((PhotoTypeBinder.ViewHolder) holder).ivPhoto;
                    }
                }
            };

            Gallery gallery = Gallery.with(getActivity())
                    .loader(
                            Loader.with(getActivity())
                                    .register(LocalGalleryVideo.class, new ExtendGalleryVideoViewBinder<>())
                    )
                    .data(datas)
                    .position(mCurrentIndex)
                    .immersive(false);
            // Transition tracking is used only when the tap came from a grid image; the preview
            // button passes a TextView and the capture flow passes null.
            if (view instanceof ImageView) {
                //从列表图片点击进入时才启用转场追踪
                gallery.tracker(mRecyclerView, tracker);
            }

            final GalleryPager galleryPager = gallery.start();
            galleryPager.addExtView(R.layout.picker_override_title);
            galleryPager.addExtView(R.layout.picker_override_bottom_view);
            // When the gallery view is detached, however it was closed, the done button is moved
            // back into the fragment's title bar.
            galleryPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    addDoneBtnToLayout(mFragmentBtnLn);
                }
            });
            // This listener drives pageSelected, which updates the overlays for each page.
            mViewPager = galleryPager.getViewPager();
            mViewPager.addOnPageChangeListener(this);
            initExtView(galleryPager);
        }

        /**
         * Binds the overlay views once the gallery has started. The back button exits and returns
         * the done button; the done button moves into the bottom bar; the title shows "current /
         * total"; and the first page's values are applied.
         */
        private void initExtView(final GalleryPager galleryPager) {
            View contentView = galleryPager.getExtViewContainer();
            if (contentView == null) {
                return;
            }
            ImageView backIv = contentView.findViewById(R.id.back_iv);
            backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    galleryPager.exit();
                    addDoneBtnToLayout(mFragmentBtnLn);
                }
            });

            mLnSend = contentView.findViewById(R.id.bottom_done_ln);
            addDoneBtnToLayout(mLnSend);
            mTitleCountIv = contentView.findViewById(R.id.photo_count);
            mTitleCountIv.setText(getResources().getString(R.string.picker_image_index, getShowCurrentPosition(), getPhotoSize()));

            mOriginalCheck = contentView.findViewById(R.id.bottom_original);
            if (isOriginal()) {
                mOriginalCheck.setVisibility(View.VISIBLE);
            } else {
                mOriginalCheck.setVisibility(View.GONE);
            }
            mBigImageCheck = contentView.findViewById(R.id.done_iv);
            mImageSizeTv = contentView.findViewById(R.id.bottom_size_tv);
            mVideoSize = contentView.findViewById(R.id.video_size);

            // mCurrentIndex must be a valid index into the photo list here; get throws for an
            // index outside it.
            Photo photo = getPhotoUrlList().get(mCurrentIndex);
            setValues(photo);
        }

        /**
         * Overridden by PreviewOnClickListener, so getGalleryDataList, initExtView and the title
         * count follow the copied list instead of the grid.
         */
        protected List<Photo> getPhotoUrlList() {
            return mPhotoGridAdapter.getCurrentPhotos();
        }

        protected int getPhotoSize() {
            return mPhotoGridAdapter.photoSize();
        }

        /**
         * One-based for display, e.g. pager item 0 shows as 1; 0 when no pager exists.
         */
        protected int getShowCurrentPosition() {
            if (mViewPager != null) {
                return mViewPager.getCurrentItem() + 1;
            }
            return 0;
        }

        /**
         * Refreshes the overlay controls for one photo; a null photo is rejected. It does nothing
         * until initExtView has bound the checkboxes.
         */
        private void setValues(Photo photo) {
            if (photo == null) {
                throw new IllegalArgumentException("Photo is null");
            }

            if (mOriginalCheck == null || mBigImageCheck == null) {
                return;
            }
            // Videos show their file size and never the original option; images show the original
            // option only when the config allows it.
            if (photo.isVideo()) {
                mVideoSize.setVisibility(View.VISIBLE);
                mVideoSize.setText(getResources().getString(R.string.picker_video_size, getOriginalImageSize(photo)));
                mOriginalCheck.setVisibility(View.GONE);
            } else {
                if (isOriginal()) {
                    mVideoSize.setVisibility(View.GONE);
                    mOriginalCheck.setVisibility(View.VISIBLE);
                } else {
                    mVideoSize.setVisibility(View.GONE);
                }
            }
            setOriginalSizeTv(photo);
            mOriginalCheck.setChecked(mPhotoGridAdapter.isOriginal());
            // New listeners are bound to this photo on every page, so clicks always act on the
            // photo being shown.
            mOriginalCheck.setOnClickListener(new BigPhotoClickListener.OriginalCheckListener(photo));
            mBigImageCheck.setOnClickListener(new BigPhotoClickListener.ImageCheckListener(photo));

            // Cannot-select photos and camera-sentinel photos hide the select checkbox; any other
            // photo's checkbox shows whether it is in the selection.
            if (photo.isCannotSelect()) {
                mBigImageCheck.setVisibility(View.GONE);
                mBigImageCheck.setEnabled(false);
                mBigImageCheck.setChecked(false);
            } else {
                mBigImageCheck.setEnabled(true);
                if (photo.getId() == PHOTO_ID_BY_CAMERA) {
                    mBigImageCheck.setVisibility(View.GONE);
                } else {
                    mBigImageCheck.setVisibility(View.VISIBLE);
                    mBigImageCheck.setChecked(mPhotoGridAdapter.isContains(photo));
                }

            }
        }

        /**
         * Returns whether the config offers original quality, not the user's choice, which the
         * adapter holds.
         */
        protected boolean isOriginal() {
            return mNeedOriginal;
        }

        protected Photo getCurrentPhoto(int currentIndex) {
            List<Photo> photoList = mPhotoGridAdapter.getCurrentPhotos();
            if (photoList == null || photoList.size() <= currentIndex) {
                return null;
            }
            return photoList.get(currentIndex);
        }

        /**
         * Updates the checkbox first and reverts it when selectPhoto rejects the photo. Too-big,
         * total-over-range and video-over-range failures rethrow as IllegalArgumentException,
         * which both listeners swallow, and in those cases the preview button is not refreshed.
         * Other failures only show a toast; unchecking removes the photo.
         */
        private void addPhotoWhenChecked(boolean isChecke, Photo photo) throws IllegalArgumentException {
            mBigImageCheck.setChecked(isChecke);
            if (isChecke) {
                try {
                    mPhotoGridAdapter.selectPhoto(getContext(), photo);
                } catch (FileTooBigException e) {
                    mBigImageCheck.setChecked(false);
                    showToast(getString(com.nd.android.sdp.common.photopicker.R.string.picker_file_too_big));
                    throw new IllegalArgumentException();
                } catch (OverRangeException e) {
                    mBigImageCheck.setChecked(false);
                    showToast(getString(com.nd.android.sdp.common.photopicker.R.string.picker_over_max_count_tips, mPhotoGridAdapter.getMaxCount()));
                    throw new IllegalArgumentException();
                } catch (VideoOverRangeException e) {
                    mBigImageCheck.setChecked(false);
                    showToast(getString(com.nd.android.sdp.common.photopicker.R.string.picker_video_over_max_count_tips, mPhotoGridAdapter.getVideoMaxCount()));
                    throw new IllegalArgumentException();
                } catch (FileNotFoundException e) {
                    mBigImageCheck.setChecked(false);
                    showToast(getString(com.nd.android.sdp.common.photopicker.R.string.picker_file_not_exist));
                    e.printStackTrace();
                } catch (VideoTooLongException e) {
                    mBigImageCheck.setChecked(false);
                    e.printStackTrace();
                    showToast(getString(com.nd.android.sdp.common.photopicker.R.string.picker_video_too_long_exception, String.valueOf(mPickerConfig.getMaxVideoSecond())));
                } catch (PictureOverRangeException e) {
                    mBigImageCheck.setChecked(false);
                    e.printStackTrace();
                    showToast(getString(com.nd.android.sdp.common.photopicker.R.string.picker_picture_over_max_count_tips, mPhotoGridAdapter.getPictureMaxCount()));
                } catch (MultiOverRangeException e) {
                    mBigImageCheck.setChecked(false);
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.picker_multi_over_max_count_tips, mPickerConfig.getPictureMaxCount(), mPickerConfig.getVideoMaxCount()));
                }
            } else {
                mPhotoGridAdapter.removePhoto(photo);
            }
            setPreviewBtnState();
        }

        /**
         * Toasts are skipped once the activity is gone.
         */
        private void showToast(String msg) {
            if (!parentActivityValid()) {
                return;
            }
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }

        /**
         * Updates the overlays and title for the new page and resets the pager adapter with
         * freshly built data. Only for pages turned in the gallery is the grid scrolled to the
         * cell after the shown one, clamped to the last item, plus one for the camera cell. For
         * example, position 10 with 30 items and a camera cell scrolls to 12; position 29 with 30
         * items stays at 29.
         */
        public void pageSelected(int position, boolean isFromGallery) {
            Activity activity = getActivity();
            if (activity == null || mPhotoGridAdapter == null) {
                return;
            }
            Photo photo = getCurrentPhoto(position);
            if (photo == null) {
                return;
            }
            setValues(photo);
            if (mTitleCountIv != null) {
                mTitleCountIv.setText(activity.getString(R.string.picker_image_index, getShowCurrentPosition(), getPhotoSize()));
            }
            if (mViewPager != null) {
                List<GalleryData> datas = getGalleryDataList();
                // The pager's adapter is assumed to be the gallery library's RecyclePagerAdapter.
                RecyclePagerAdapter resetAdapter = (RecyclePagerAdapter) mViewPager.getAdapter();
                resetAdapter.setDatas(datas);
                resetAdapter.notifyDataSetChanged();
            }
            if (!isFromGallery) return;
            if (position + 1 >= mPhotoGridAdapter.getItemCount()) {
                position = mPhotoGridAdapter.getItemCount() - 1;
            } else {
                position++;
            }

            if (mPhotoGridAdapter.showCamera()) {
                mRecyclerView.scrollToPosition(position + 1);
            } else {
                mRecyclerView.scrollToPosition(position);
            }
        }

        /**
         * Builds one gallery entry per photo in list order, so pager index equals list index.
         * Images become GalleryImage and videos LocalGalleryVideo, each from a uri made by
         * Scheme.FILE.wrapApi29.
         */
        private List<GalleryData> getGalleryDataList() {
            List<Photo> photoList = getPhotoUrlList();
            List<GalleryData> datas = new ArrayList<>();
            int size = photoList.size();
            for (int i = 0; i < size; i++) {
                Photo photo = photoList.get(i);
                String url = Scheme.FILE.wrapApi29(getContext(), photo);
                if (!photo.isVideo()) {
                    datas.add(GalleryImage.newImage(Uri.parse(url), Uri.parse(url)));
                } else {
                    datas.add(LocalGalleryVideo.newLocalVideo(Uri.parse(url)));
                }
            }
            return datas;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Pages turned inside this gallery also scroll the grid; PreviewOnClickListener overrides
         * this to pass false.
         */
        @Override
        public void onPageSelected(int position) {
            pageSelected(position, true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        /**
         * The size label appears only for an image when the user has chosen original quality and
         * the config allows it.
         */
        private void setOriginalSizeTv(Photo photo) {
            if (mPhotoGridAdapter.isOriginal() && isOriginal() && !photo.isVideo()) {
                mImageSizeTv.setVisibility(View.VISIBLE);
                String size = getOriginalImageSize(photo);
                mImageSizeTv.setText(String.format("(%s)", size));
            } else {
                mImageSizeTv.setVisibility(View.GONE);
            }
        }

        /**
         * Returns a human-readable size from Formatter, e.g. roughly "1.5 MB" for 1,500,000 bytes.
         * It returns an empty string when the file is missing or the activity is gone.
         */
        private String getOriginalImageSize(Photo photo) {
            File imageFile = new File(photo.getPath());
            return imageFile.exists() && parentActivityValid() ? Formatter.formatFileSize(getActivity(), imageFile.length()) : "";
        }

        /**
         * Handles the gallery's original checkbox: it mirrors the state to the fragment checkbox
         * and the adapter, and turning it on also selects the shown photo when it is not yet
         * selected.
         */
        public final class OriginalCheckListener implements View.OnClickListener {

            private Photo photo;

            public OriginalCheckListener(Photo photo) {
                this.photo = photo;
            }

            @Override
            public void onClick(View v) {
                if (v instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) v;
                    // Changing mCbOriginal fires its change listener from initEvent, which updates
                    // the fragment's size label and sets the adapter flag again.
                    mCbOriginal.setChecked(checkBox.isChecked());
                    mPhotoGridAdapter.setIsOriginal(checkBox.isChecked());
                    if (photo == null) {
                        return;
                    }
                    setOriginalSizeTv(photo);
                    if (photo.getId() == PHOTO_ID_BY_CAMERA) {
                        return;
                    }
                    try {
                        // Failures are swallowed because addPhotoWhenChecked has already reverted
                        // the checkbox and shown a toast.
                        if (checkBox.isChecked() && !mPhotoGridAdapter.isContains(photo)) {
                            addPhotoWhenChecked(true, photo);
                        }
                    } catch (IllegalArgumentException e) {
                        // do nothing
                    }
                }
            }
        }

        /**
         * Handles the gallery's select checkbox: its new checked state decides whether the bound
         * photo is added or removed.
         */
        final class ImageCheckListener implements View.OnClickListener {

            private Photo photo;

            public ImageCheckListener(Photo photo) {
                this.photo = photo;
            }

            @Override
            public void onClick(View v) {
                if (v instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) v;
                    try {
                        addPhotoWhenChecked(checkBox.isChecked(), photo);
                    } catch (IllegalArgumentException e) {
                        // do nothing
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Lets the capture manager put its state into the bundle before the fragment saves;
        // onViewStateRestored hands the same bundle back to it.
        mImageCaptureManager.onSaveInstanceState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        mImageCaptureManager.onRestoreInstanceState(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }
}
