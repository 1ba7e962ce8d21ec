/*
 * Shows a list of pictures and videos full screen in a swipeable gallery hosted by this fragment,
 * and can save or hand out the current item's file. newInstance converts each Info to a
 * GalleryData and stores listeners and the start thumbnail on the instance, while only the start
 * position and external arguments go into the arguments Bundle. onAttach builds the Loader and
 * GalleryPager from that state, so goPage, deletePosition, getCurrentInfo, saveCurrentPhoto and
 * appendImages need onAttach to have run first. When the pager view leaves the window, the
 * fragment removes itself and reports finish.
 */
package com.nd.android.sdp.common.photoviewpager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.transition.GestureTransitions;
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator;
import com.alexvasilkov.gestures.transition.tracker.SimpleTracker;
import com.nd.android.sdp.common.photoviewpager.ability.IExternalView;
import com.nd.android.sdp.common.photoviewpager.callback.OnCompleteCallback;
import com.nd.android.sdp.common.photoviewpager.callback.OnFinishListener;
import com.nd.android.sdp.common.photoviewpager.callback.OnImageDecodeErrorListener;
import com.nd.android.sdp.common.photoviewpager.callback.OnPictureLongClickListener;
import com.nd.android.sdp.common.photoviewpager.callback.OnPictureLongClickListenerV2;
import com.nd.android.sdp.common.photoviewpager.callback.OnPreLoadListener;
import com.nd.android.sdp.common.photoviewpager.callback.OnVideoPlayCallback;
import com.nd.android.sdp.common.photoviewpager.callback.OnViewCreatedListener;
import com.nd.android.sdp.common.photoviewpager.callback.OnViewCreatedListenerV2;
import com.nd.android.sdp.common.photoviewpager.downloader.ExtraDownloader;
import com.nd.android.sdp.common.photoviewpager.pojo.ConvertableData;
import com.nd.android.sdp.common.photoviewpager.pojo.GalleryOriginalInfo;
import com.nd.android.sdp.common.photoviewpager.pojo.GalleryPicInfo;
import com.nd.android.sdp.common.photoviewpager.pojo.GalleryVideoInfo;
import com.nd.android.sdp.common.photoviewpager.pojo.Info;
import com.nd.android.sdp.common.photoviewpager.utils.Utils;
import com.nd.sdp.android.common.res.CommonBaseFragment;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImageViewBinder;
import com.nd.sdp.android.common.ui.gallery.page.image.OriginalImageViewBinder;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoader;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoaderManager;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideoViewBinder;
import com.nd.sdp.android.common.ui.gallery.page.video.loader.IGalleryVideoLoader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtViewHolder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.GestureListenerOptions;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.OnLongPressedListener;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Fragment holding a GalleryPager; the pager and loader exist only after onAttach, and the gallery
 * data exists only if newInstance supplied it.
 */
public class PhotoViewPagerFragment extends CommonBaseFragment {

    /**
     * Bundle key under which newInstance stores the options' external view arguments.
     */
    private static final String PARAM_EXTERNAL_ARGS = "extern_view_args";
    /**
     * Bundle key for the page the gallery opens on; onAttach reads it back, defaulting to 0 when
     * absent.
     */
    public static final String PARAM_DEFAULT_POSITION = "default_position";
    /**
     * Fragment tag that onAttach looks up and removes when it finds no gallery data.
     */
    public static final String TAG_PHOTO = "tag_photo";

    /**
     * Set only through newInstance and never saved to the Bundle, so it is null on a fragment
     * recreated by the system; the trackers index it by pager position.
     */
    private ArrayList<GalleryData> mGalleryDatas;
    private OnViewCreatedListenerV2 mOnViewCreatedListenerV2;
    private View.OnClickListener mOnPictureClickListener;
    private OnPictureLongClickListenerV2 mOnPictureLongClickListenerV2;
    private OnFinishListener mOnFinishListener;

    private ImageView mStartView;
    /**
     * Assigned in onAttach; appendImages, getCurrentInfo and saveCurrentPhoto read the adapter
     * data through it.
     */
    private Loader mLoader;
    /**
     * Assigned in onAttach; every navigation and exit method dereferences it.
     */
    private GalleryPager mGalleryPager;

    /**
     * Listeners are copied onto the ViewPager once, in onAttach, so only those added before attach
     * reach the pager.
     */
    private List<ViewPager.OnPageChangeListener> mOnPageListeners = new ArrayList<>();


    /**
     * Primitive options go into the arguments Bundle; views, listeners and the converted data are
     * kept as fields on the instance. Because of that split, a recreated instance has its position
     * back but no data, which is the case onAttach handles.
     */
    static PhotoViewPagerFragment newInstance(ImageView v, final ArrayList<? extends Info> infos, PhotoViewOptions options) {
        final Bundle b = new Bundle();
        final PhotoViewPagerFragment f = new PhotoViewPagerFragment();

        b.putInt(PARAM_DEFAULT_POSITION, options.getDefaultPosition());
        b.putBundle(PARAM_EXTERNAL_ARGS, options.getExternalViewArg());
        f.setArguments(b);
        f.setStartView(v);

        f.setExternalView(options.getExternalView());
        f.setOnPictureLongClickListenerV2(options.getOnPictureLongClickListenerV2());
        f.setOnViewCreatedListenerV2(options.getOnViewCreatedListenerV2());
        f.setOnFinishListener(options.getOnFinishListener());

        f.setExtraDownloader(options.getExtraDownload());
        f.setDefaultRes(options.getDefaultResId());

        for (ViewPager.OnPageChangeListener listener :
                options.getOnPageChangeListeners()) {
            f.addOnPageChangeListener(listener);
        }

        // Conversion keeps input order, so position n in the pager is infos.get(n), and
        // defaultPosition refers to the same index.
        final ArrayList<GalleryData> datas = new ArrayList<>();
        for (Info info : infos) {
            datas.add(info.toGalleryData());
        }
        f.setGalleryDatas(datas);

        return f;
    }

    private void setStartView(ImageView startView) {
        this.mStartView = startView;
    }




    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Converts each Info the same way as newInstance and adds the results to the live adapter;
     * mLoader must be set, i.e. onAttach must have run.
     */
    public void appendImages(List<Info> infos) {

        List<GalleryData> add = new ArrayList<>();
        for (Info info : infos) {
            add.add(info.toGalleryData());
        }

        mLoader.getRecyclePagerAdapter().addAll(add);
    }

    public void exit() {
        mGalleryPager.exit();
    }

    /**
     * Calls the same mGalleryPager.exit() as exit().
     */
    public void exitWithoutAnim() {
        mGalleryPager.exit();
    }

    /**
     * Moves the underlying ViewPager; the index is in adapter order.
     */
    public void goPage(int position) {

        mGalleryPager.getViewPager().setCurrentItem(position);

    }

    public int getCurrentPosition() {
        return mGalleryPager.getCurrentItem();
    }

    /**
     * Removes the item from the adapter's own list in place and refreshes the pages. For example,
     * with three items and position 1 removed, two remain and notifyDataSetChanged redraws them;
     * removing the only item exits the gallery instead. A position outside the list throws
     * IndexOutOfBoundsException from List.remove.
     */
    public void deletePosition(int position) {
        RecyclePagerAdapter adapter = (RecyclePagerAdapter) mGalleryPager.getViewPager().getAdapter();

        List<GalleryData> ds = adapter.getDatas();

        ds.remove(position);

        // Once the list is empty the pager is closed before any redraw, so the adapter is never
        // asked to show zero pages.
        if (ds.isEmpty()) {
            mGalleryPager.exit();
            return;
        }

        adapter.notifyDataSetChanged();

    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.mOnPageListeners.add(listener);
    }


    private class PhotoViewPagerExtViewHolder extends ExtViewHolder {

        public PhotoViewPagerExtViewHolder(View itemView) {
            super(itemView);
        }


    }

    @Deprecated
    private void setExternalView(Class<? extends IExternalView> externalView) {

    }

    @Deprecated
    public void setOnViewCreatedListenerV2(OnViewCreatedListenerV2 onViewCreatedListenerV2) {
        mOnViewCreatedListenerV2 = onViewCreatedListenerV2;
    }

    @Deprecated
    public void setOnViewCreatedListener(OnViewCreatedListener onViewCreatedListener) {

    }

    @Deprecated
    public void setOnPictureLongClickListenerV2(OnPictureLongClickListenerV2 onPictureLongClickListener) {
        mOnPictureLongClickListenerV2 = onPictureLongClickListener;
    }

    @Deprecated
    public void setOnPictureLongClickListener(OnPictureLongClickListener onPictureLongClickListener) {

    }

    @Deprecated
    public void setOnPictureClickListener(View.OnClickListener onPictureClickListener) {
        this.mOnPictureClickListener = onPictureClickListener;
    }

    @Deprecated
    public void setExtraDownloader(ExtraDownloader downloader) {

    }

    @Deprecated
    public void setDefaultRes(int defaultRes) {

    }

    @Deprecated
    public void setOnImageDecodeErrorListener(OnImageDecodeErrorListener listener) {


    }

    @Deprecated
    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.mOnFinishListener = onFinishListener;
    }

    @Deprecated
    public void setOnPreLoadListener(OnPreLoadListener onPreLoadListener) {

    }

    public void setVideoCacheCallback(IGetVideoCache callback) {

    }

    public void setOnVideoPlayCallback(OnVideoPlayCallback callback) {

    }

    public void setOnVideoCompleteCallback(OnCompleteCallback callback) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Reads the adapter item at the current page and turns it back into an Info; only
     * ConvertableData items can be converted, and any other type ends in an AssertionError.
     */
    public Info getCurrentInfo() {
        int pos = getCurrentPosition();
        GalleryData data = mLoader.getRecyclePagerAdapter().getDatas().get(pos);
        if (data instanceof ConvertableData) {
            return ((ConvertableData) data).convert();
        } else {
            throw new AssertionError();
        }
    }

    /**
     * Copies the current item into the parent directory and asks the media scanner to index the
     * copy, reporting success or failure with a toast. Pictures are copied only from the image
     * loader's cache; a cache miss shows the failure toast and copies nothing. Any item that is
     * neither GalleryOriginalInfo nor GalleryPicInfo is treated as a video.
     */
    public void saveCurrentPhoto(final File parent) {

        int pos = getCurrentPosition();
        GalleryData data = mLoader.getRecyclePagerAdapter().getDatas().get(pos);

        final GalleryImageLoader loader
                = GalleryImageLoaderManager.getInstance(getContext()).getGalleryImageLoader();

        Uri imageUri = null;
        if (data instanceof GalleryOriginalInfo) {
            imageUri = ((GalleryOriginalInfo) data).uri;
        } else if (data instanceof GalleryPicInfo) {
            imageUri = ((GalleryPicInfo) data).uri;
        }

        // A null uri means neither picture type matched, so the else branch handles videos.
        if (imageUri != null) {

            loader.checkCache(getContext(), imageUri, new GalleryImageLoader.CheckCallback() {
                @Override
                public void onChecked(boolean hit) {
                    if (!hit) {
                        Toast.makeText(getContext(), R.string.photo_viewpager_save_failed, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onCacheHit(File file) {
                    // The extension is chosen by Utils.isGifFile on the cached file's path: a
                    // cached file named abc that is a GIF is saved as abc.gif, and any other image
                    // as abc.jpg.
                    String nameHead = Utils.isGifFile(file.getAbsolutePath()) ? ".gif" : ".jpg";
                    File copyTarget = new File(parent, file.getName() + nameHead);
                    Utils.copyfile(file, copyTarget, true);

                    // The scan broadcast makes the copied file visible to other apps that read the
                    // media store.
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanIntent.setData(Uri.fromFile(copyTarget));
                    getContext().sendBroadcast(scanIntent);
                    Toast.makeText(getContext(), R.string.photo_viewpager_save_completed, Toast.LENGTH_LONG).show();
                }

            });

        } else {

            // Non-picture data is cast directly, so any type other than GalleryVideoInfo would
            // throw ClassCastException here.
            GalleryVideoInfo videoInfo = ((GalleryVideoInfo) data);

            final Uri originVideoUri = videoInfo.originVideoUri;

            // getPlayUri returns an Observable of a playable local Uri; the progress callback is
            // left empty because only the final Uri is used.
            videoInfo.getPlayUri(getContext(), new IGalleryVideoLoader.Callback() {
                @Override
                public void onProgress(long current, long total) {
                }
            })
                    .map(new Func1<Uri, Uri>() {
                        @Override
                        public Uri call(Uri uri) {

                            // The name comes from the Uri's hashCode, so saving the same video
                            // twice targets the same file name, e.g. a hash of 12345 gives
                            // 12345.mp4.
                            File copyTarget = new File(parent, uri.hashCode() + ".mp4");
                            Utils.copyfile(new File(uri.getPath()), copyTarget, true);
                            // the saved copy is what the media scanner should index
                            return Uri.fromFile(copyTarget);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Uri>() {
                        @Override
                        public void call(Uri uri) {

                            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            scanIntent.setData(uri);
                            getContext().sendBroadcast(scanIntent);

                            Toast.makeText(getContext(), R.string.photo_viewpager_save_completed, Toast.LENGTH_LONG).show();
                        }
                    }, new Action1<Throwable>() {
                        // Any error, in resolving the Uri or in copying, ends here, is logged and
                        // shown as the failed-save toast.
                        @Override
                        public void call(Throwable throwable) {
                            Log.e("PhotoViewPagerFragment", "save video failed", throwable);
                            Toast.makeText(getContext(), R.string.photo_viewpager_save_failed, Toast.LENGTH_LONG).show();
                        }
                    });

        }

    }

    private void setGalleryDatas(ArrayList<GalleryData> galleryDatas) {
        mGalleryDatas = galleryDatas;
    }

    /**
     * All gallery setup happens at attach time, using the fields newInstance set. With no data it
     * only removes the tagged fragment and returns, leaving mLoader and mGalleryPager null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (mGalleryDatas == null) {
            Log.d("PhotoViewPagerFragment", "Gallery Data == null may from save instance");
            FragmentActivity activity = getActivity();
            // getActivity() is used here as a FragmentActivity, so the host must be a
            // FragmentActivity.
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment photoFragment = fragmentManager.findFragmentByTag(TAG_PHOTO);
            // 当应用被回收时，自动删除相册Fragment
            if (photoFragment != null) {
                fragmentManager.beginTransaction().remove(photoFragment).commitAllowingStateLoss();
            }
            return;
        }

        Bundle bundle = getArguments();
        // getInt returns 0 when the key is absent, so the gallery then opens on the first item.
        int position = bundle.getInt(PARAM_DEFAULT_POSITION);

        final Loader loader = Loader.with(context);
        mLoader = loader;
        // The loader picks a view binder by the data item's class, so each of these three types
        // gets its own page layout; an unregistered type has no binder.
        mLoader.register(GalleryPicInfo.class, new GalleryImageViewBinder());
        mLoader.register(GalleryOriginalInfo.class, new OriginalImageViewBinder());
        mLoader.register(GalleryVideoInfo.class, new GalleryVideoViewBinder());

        // The long-press listener receives the pressed view, a source string and a local file. For
        // pictures this is the cached file, or a freshly named dummy file on a cache miss. For
        // videos it is the resolved play file, with the original video Uri as the string.
        if (mOnPictureLongClickListenerV2 != null) {
            loader.gesture(
                    GestureListenerOptions.longPress(new OnLongPressedListener<GalleryData>() {
                        @Override
                        public void onLongPress(final View view, GalleryData item, int position) {

                            final Uri uri;
                            if (item instanceof GalleryPicInfo) {
                                uri = ((GalleryPicInfo) item).uri;
                            } else if (item instanceof GalleryOriginalInfo) {
                                uri = ((GalleryOriginalInfo) item).uri;
                            } else {
                                uri = null;
                            }

                            if (uri != null) {

                                // checkCache reports through callbacks: onChecked(false) means a
                                // miss and leads to the dummy file, while onCacheHit supplies the
                                // cached file.
                                GalleryImageLoaderManager.getInstance(view.getContext())
                                        .getGalleryImageLoader().checkCache(view.getContext(), uri, new GalleryImageLoader.CheckCallback() {
                                    @Override
                                    public void onChecked(boolean hit) {
                                        if (!hit) {
                                            mOnPictureLongClickListenerV2.onLongClick(view, uri.toString(), getDummyFile(view));
                                        }
                                    }

                                    @Override
                                    public void onCacheHit(File file) {
                                        mOnPictureLongClickListenerV2.onLongClick(view, uri.toString(), file);
                                    }
                                });
                            } else {

                                // Items that are not pictures are cast to GalleryVideoInfo, the
                                // same assumption as in saveCurrentPhoto.
                                GalleryVideoInfo info = (GalleryVideoInfo) item;
                                final Uri originVideoUri = info.originVideoUri;
                                info.getPlayUri(getContext(), new IGalleryVideoLoader.Callback() {
                                    @Override
                                    public void onProgress(long current, long total) {
                                    }
                                })
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Action1<Uri>() {
                                            @Override
                                            public void call(Uri uri) {

                                                mOnPictureLongClickListenerV2.onLongClick(view, originVideoUri.toString(), new File(uri.getPath()));
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                Log.e("PhotoViewPagerFragment", "load video play uri failed", throwable);
                                            }
                                        });
                            }
                        }
                    })
            );
        }

        // The click listener is registered through GestureListenerOptions.longPress, so it is
        // invoked on a long press and receives the pressed view.
        if (mOnPictureClickListener != null) {
            loader.gesture(
                    GestureListenerOptions.longPress(new OnLongPressedListener<GalleryData>() {
                        @Override
                        public void onLongPress(View view, GalleryData item, int position) {
                            mOnPictureClickListener.onClick(view);
                        }
                    })
            );
        }

        // Gallery.with needs an Activity, so the attaching context is cast and must be one.
        Gallery gallery = Gallery.with((Activity) context);
        final ImageView startView = mStartView;
        // The tracker must be set before start() so the opening animation can begin from the
        // thumbnail; without a start view the gallery opens without one.
        if (startView != null) {
            findTracker(gallery, startView);
        }
        // tapExit lets a tap close the gallery, and position selects the first page from the
        // Bundle value read above.
        GalleryPager pager = gallery
                .data(mGalleryDatas)
                .loader(loader)
                .tapExit()
                .position(position)
                .start();

        mGalleryPager = pager;

        // Gives the caller the live pager right after it starts.
        if (mOnViewCreatedListenerV2 != null) {
            mOnViewCreatedListenerV2.onViewCreated(pager);
        }

        // Listeners queued through addOnPageChangeListener before attach are added here, after the
        // pager exists.
        ViewPager viewPager = mGalleryPager.getPager();
        for (ViewPager.OnPageChangeListener listener : mOnPageListeners) {
            viewPager.addOnPageChangeListener(listener);
        }

        // Removing the fragment is tied to the pager's view leaving the window, which happens
        // after exit. commitAllowingStateLoss lets this work even after the activity saved its
        // state.
        mGalleryPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {

                // Once the fragment has been detached there is no activity to remove it from, so
                // both the removal and onFinish are skipped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .remove(PhotoViewPagerFragment.this)
                        .commitAllowingStateLoss();

                if (mOnFinishListener != null) {
                    mOnFinishListener.onFinish();
                }

            }
        });

    }

    /**
     * Returns a File in the app cache directory with a random UUID name, so each call gives a
     * distinct path. The File object is only built, not written to disk.
     */
    private File getDummyFile(View view) {

        return new File(view.getContext().getCacheDir(), UUID.randomUUID().toString());
    }

    /**
     * Walks up from the start view to the nearest GridLayout (framework or androidx), RecyclerView
     * or AbsListView, and installs a tracker that finds the thumbnail for a pager position. Each
     * matched branch ends with break, leaving viewParent non-null. Only if the walk reaches the
     * top with no match is the single start view used as a fixed tracker.
     */
    private void findTracker(Gallery gallery, final ImageView startView) {

        ViewParent viewParent = startView.getParent();

        while (viewParent != null) {
            if (viewParent instanceof GridLayout
                    || viewParent instanceof androidx.gridlayout.widget.GridLayout
                    ) {

                final ViewGroup v = (ViewGroup) viewParent;
                gallery.tracker(GestureTransitions.from(new ViewsTransitionAnimator.RequestListener<Integer>() {
                    @Override
                    public void onRequestView(Integer position) {
                        // Every grid child is searched for a view with the start view's id whose
                        // tag equals the item's thumbnail Uri string. For example, a child tagged
                        // with the same string as thumbUri.toString() of item 2 becomes the source
                        // for position 2. The loop does not stop at a match, so the last matching
                        // child wins.
                        for (int i = 0; i < v.getChildCount(); i++) {
                            View view = v.getChildAt(i).findViewById(startView.getId());
                            if (view == null) {
                                continue;
                            }
                            Object tag = view.getTag();
                            GalleryData data = mGalleryDatas.get(position);
                            String dataStr = null;
                            if (data instanceof GalleryPicInfo) {
                                dataStr = ((GalleryPicInfo) data).thumbUri.toString();
                            } else {
                                Uri uri = ((GalleryVideoInfo) data).thumbnailUri;
                                if (uri != null) {
                                    dataStr = uri.toString();
                                }
                            }

                            if (dataStr == null || !dataStr.equals(tag)) {
                                continue;
                            } else {
                                getAnimator().setFromView(position, view);
                            }
                        }
                    }
                }));
                break;
            } else if (viewParent instanceof RecyclerView) {
                final RecyclerView v = (RecyclerView) viewParent;

                // Assumes gallery positions equal the RecyclerView adapter positions. The view
                // inside the holder is found by the start view's id.
                gallery.tracker(v, new SimpleTracker() {
                    @Override
                    protected View getViewAt(int position) {
                        RecyclerView.ViewHolder holder = v.findViewHolderForAdapterPosition(position);
                        // the holder is null when the item is not laid out
                        if (holder == null) {
                            return null;
                        }
                        return holder.itemView.findViewById(startView.getId());
                    }
                });
                break;
            } else if (viewParent instanceof AbsListView) {
                final AbsListView v = (AbsListView) viewParent;

                // In a list, the matching view is the one whose tag equals the GalleryData object
                // itself.
                // the library tracks ListViews only: any AbsListView is looked up through a request listener
                gallery.tracker(GestureTransitions.from(new ViewsTransitionAnimator.RequestListener<Integer>() {
                    @Override
                    public void onRequestView(Integer position) {
                        // findViewWithTag compares tags with equals and returns null when no
                        // attached view holds that item, as can happen for rows scrolled off
                        // screen.
                        getAnimator().setFromView(position, v.findViewWithTag(mGalleryDatas.get(position)));
                    }
                }));
                break;
            } else {

                viewParent = viewParent.getParent();

            }

        }

        // Reached only when no parent matched, so the animation is anchored to the start view
        // alone whatever page is shown.
        if (viewParent == null) {
            gallery.tracker(startView);
        }

    }
}
