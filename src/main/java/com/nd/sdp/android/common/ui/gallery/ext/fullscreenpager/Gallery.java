/*
 * Collects gallery settings through chained calls starting from with(activity): data items, start
 * position, loader, plugins, a tracker that maps positions to source views, immersion and
 * tap-to-exit. start(activity) builds a GalleryPager inside an existing activity, binds the enter
 * transition, fills its ViewPager through the loader, fades it in and applies plugins in
 * registration order. transitionStart instead launches TransitionGalleryActivity with a shared
 * element transition and registers a lifecycle callback holding this Gallery, and innerStart
 * performs the same setup inside that activity with its enter transition postponed until the pager
 * is filled.
 */
package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.transition.GestureTransitions;
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator;
import com.alexvasilkov.gestures.transition.tracker.SimpleTracker;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.GestureListenerOptions;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.pagerloader.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @desc: 封装PicturePager，从而提供两种启动方式：
 * <p>
 * 使用transition作为启动动画
 * start()
 * <p>
 * 如果不需要transition，有一个gallery对象，就有启动pager的需求：
 */
public class Gallery {
    private final Activity mActivity;

    /**
     * data appends to this list, so repeated calls accumulate items rather than replacing them.
     */
    private List<GalleryData> mGalleryData = new ArrayList<>();

    private boolean mImmersive = true;

    /**
     * Maps a position to its source view for exit animations and shared element transitions; only
     * some tracker overloads set it, and while it is null transitionStart opens without a scene
     * transition.
     */
    private GalleryTracker mTracker;

    private TransitionCreator mTransitionCreator;

    private boolean mTapExit;

    private List<GalleryPlugin> mGalleryPlugins = new ArrayList<>();

    private Loader mLoader;

    /**
     * Index shown first, 0 unless position is called; it is also the id given to the enter
     * animation and to the tracker in transitionStart.
     */
    private int mPosition;

    private Gallery(Activity activity) {
        mActivity = activity;
        // The default loader is bound to the same activity; loader replaces it.
        mLoader = Loader.with(activity);
    }

    public static Gallery with(Activity activity) {
        Preconditions.checkNotNull(activity, "activity cannot be null");
        return new Gallery(activity);
    }

    public Gallery immersive(boolean immersive) {
        mImmersive = immersive;
        return this;
    }

    /**
     * 注册一个单独的plugin
     */
    public Gallery plugin(GalleryPlugin galleryPlugin) {
        Preconditions.checkNotNull(galleryPlugin, "GalleryPlugin cannot be null");
        mGalleryPlugins.add(galleryPlugin);
        return this;
    }

    public Gallery data(List<GalleryData> dataList) {
        Preconditions.checkNotNull(dataList, "Gallery Data cannot be null");
        mGalleryData.addAll(dataList);
        return this;
    }

    public Gallery position(int position) {
        mPosition = position;
        return this;
    }

    public Gallery loader(Loader loader) {
        Preconditions.checkNotNull(loader, "loader cannot be null");
        mLoader = loader;
        return this;
    }

    /**
     * 使用seletor作为tracker
     * 自行根据id进行聚合
     */
    @Deprecated
    public Gallery tracker(final GestureTransitions<Integer> fromTransitions) {
        Preconditions.checkNotNull(fromTransitions, "Tracker fromTransitions cannot be null");
        // Every call returns the same caller-built transitions object, whatever pager is passed.
        mTransitionCreator = new TransitionCreator() {
            @Override
            public GestureTransitions<Integer> getTransitions(GalleryPager galleryPager) {
                // 返回所有view的聚合
                return fromTransitions;
            }
        };
        return this;
    }

    /**
     * 使用一个固定的view作为tracker
     */
    @Deprecated
    public Gallery tracker(final View view) {
        Preconditions.checkNotNull(view, "Tracker view cannot be null");
        // Every position resolves to the same view, so exit animations always return to it.
        this.mTracker = new GalleryTracker() {
            @Override
            public View getViewAt(GalleryPager galleryPager, int position) {
                return view;
            }
        };
        mTransitionCreator = new TransitionCreator() {
            @Override
            public GestureTransitions<Integer> getTransitions(GalleryPager galleryPager) {
                return GestureTransitions.from(view);
            }
        };
        return this;
    }

    /**
     * 支持transitionstart
     */
    public Gallery tracker(final RecyclerView recyclerViewSource, final SimpleTracker simpleTracker) {
        Preconditions.checkNotNull(recyclerViewSource, "Tracker recyclerViewSource cannot be null");
        Preconditions.checkNotNull(simpleTracker, "Tracker simpleTracker cannot be null");

        // 用于transition启动动画
        mTransitionCreator = new TransitionCreator() {
            @Override
            public GestureTransitions<Integer> getTransitions(GalleryPager galleryPager) {
                return GestureTransitions.from(recyclerViewSource, simpleTracker);
            }
        };

        // 用于退出动画以及transitionStart
        mTracker = new GalleryTracker() {
            @Override
            public View getViewAt(GalleryPager galleryPager, int position) {
                // The position is passed straight to simpleTracker as its id, so tracker ids have
                // to equal gallery positions.
                return simpleTracker.getViewById(position);
            }
        };
        return this;
    }

    public Gallery tracker(final RecyclerView recyclerViewSource,
                           final GalleryDataTracker galleryDataTracker) {
        Preconditions.checkNotNull(recyclerViewSource, "Tracker recyclerViewSource cannot be null");
        Preconditions.checkNotNull(galleryDataTracker, "Tracker galleryDataTracker cannot be null");

        // 用于退出动画以及transitionStart
        mTracker = new GalleryTracker() {
            @Override
            public View getViewAt(GalleryPager galleryPager, int position) {
                // Before a pager exists the builder's own list is used; afterwards the adapter's
                // current list is read, so the lookup follows the data actually shown. The cast
                // expects a RecyclePagerAdapter and throws ClassCastException for any other
                // adapter.
                List<GalleryData> galleryData = null;
                if (galleryPager == null) {
                    galleryData = mGalleryData;
                } else {
                    RecyclePagerAdapter adapter = (RecyclePagerAdapter) galleryPager.getViewPager().getAdapter();
                    galleryData = adapter.getDatas();
                }
                // galleryData.get throws IndexOutOfBoundsException when position lies outside the
                // list.
                return galleryDataTracker.getViewByData(galleryData.get(position));
            }
        };

        // 用于transition启动动画
        mTransitionCreator = new TransitionCreator() {
            @Override
            public GestureTransitions<Integer> getTransitions(GalleryPager galleryPager) {
                // 更新galleryPager
                mTracker.setGalleryPager(galleryPager);
                // Built on mTracker after the pager has been stored on it, so lookups made during
                // the transition read the pager's adapter.
                return GestureTransitions.from(recyclerViewSource, mTracker);
            }
        };

        return this;
    }

    /**
     * 自定义逐个的启动动画
     */
    @Deprecated
    public Gallery tracker(TransitionCreator transitionCreator) {
        Preconditions.checkNotNull(transitionCreator, "transitionCreator cannot be null");
        this.mTransitionCreator = transitionCreator;
        return this;
    }

    /**
     * 单击退出
     */
    public Gallery tapExit() {
        mTapExit = true;
        return this;
    }

    /**
     * 直出
     */
    public GalleryPager start(Activity activity) {
        // The pager goes into the activity passed here, which may differ from the one given to
        // with, and is returned to the caller.
        final GalleryPager galleryPager = GalleryPager.start(activity, mImmersive);

        // 绑定动画tracker（用于缩放、移动动画）
        if (mTransitionCreator != null) {
            // Without a transition creator the pager is initialised with null transitions; the
            // posted task handles a null animator.
            galleryPager.initFromTransition(mTransitionCreator.getTransitions(galleryPager));
        } else {
            galleryPager.initFromTransition(null);
        }

        ViewPager viewPager = galleryPager.getPager();

        // Enable tap-to-exit if passed option is turned on
        if (mTapExit) {
            // The tap gesture is added to the loader before into binds it to the ViewPager.
            mLoader.gesture(GestureListenerOptions.singleTap(new OnTapExitListener()));
        }

        // 用于更新GalleryPager中的pageradapter
        mLoader.data(mGalleryData).position(mPosition).into(viewPager);

        // Runs on a later turn of the main thread; the pager is made fully transparent and faded
        // to alpha 1 over 300 ms, and immersive mode is applied only when that fade ends.
        galleryPager.post(new Runnable() {
            @Override
            public void run() {
                ViewsTransitionAnimator<Integer> animator = galleryPager.getAnimator();
                if (animator != null) {
                    // 执行进入动画
                    animator.enter(mPosition, true);
                }

                // 置透明，避免闪屏
                galleryPager.setAlpha(0f);
                galleryPager.animate().setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mImmersive) {
                            GalleryUtil.doImmersiveMode(activity, galleryPager);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                        .alpha(1)
                        .setDuration(300)
                        .start();
            }
        });

        // Set synchronously, before the posted fade runs.
        galleryPager.setImmersive(mImmersive);

        // Plugins run in registration order, each receiving this Gallery and the new pager.
        applyPlugin(galleryPager);
        return galleryPager;
    }

    private TransitionCallback mTransitionStartCallback;

    public Gallery transitionCallback(TransitionCallback transitionCallback) {
        this.mTransitionStartCallback = transitionCallback;
        return this;
    }

    /**
     * 使用transition启动
     */
    public void transitionStart() {
        // The lifecycle callback carries this Gallery so the launched TransitionGalleryActivity
        // can reach innerStart; the wrapper forwards start and afterStart to the optional user
        // callback before installing the exit mapping.
        mActivity.getApplication().registerActivityLifecycleCallbacks(new TransitionGalleryActivity
                .GalleryLifeCycle(this, new TransitionCallback() {
            @Override
            public void start(Activity galleryActivity) {
                super.start(galleryActivity);
                if (mTransitionStartCallback != null) {
                    mTransitionStartCallback.start(galleryActivity);
                }

            }

            @Override
            public void afterStart(final GalleryPager galleryPager) {
                if (mTransitionStartCallback != null) {
                    mTransitionStartCallback.afterStart(galleryPager);
                }
                // Without a tracker no source view can be found, so no exit callback is installed.
                if (mTracker == null){
                    return;
                }

                // 动态更新共享元素
                SharedElementCallback callback = new SharedElementCallback() {
                    @Override
                    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                        super.onMapSharedElements(names, sharedElements);
                        if (mTracker != null) {
                            // Maps the shared name to the source view of the item now shown, so
                            // returning from a later page animates back to that page's view rather
                            // than the one first opened.
                            Integer currentItem = galleryPager.getCurrentItem();
                            View shareView = mTracker.getViewById(currentItem);
                            sharedElements.put("gallery_shared", shareView);
                        }
                        // The callback removes itself after one mapping, so later transitions from
                        // the source activity are unaffected.
                        ActivityCompat.setExitSharedElementCallback(mActivity, null);
                    }
                };
                ActivityCompat.setExitSharedElementCallback(mActivity, callback);
            }
        }));

        // 支持页面内Transition 动画
        Bundle options = null;
        // A scene transition is used only when the tracker finds a view for mPosition; otherwise
        // options stay null and the activity opens without a shared element animation. Any earlier
        // exit callback on the source activity is cleared first.
        if (mTracker != null) {
            View enterView = mTracker.getViewById(mPosition);
            if (enterView != null) { // 当前页面可见之后再使用动画
                ActivityCompat.setExitSharedElementCallback(mActivity, null);
                options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        mActivity, enterView, "gallery_shared").toBundle();
            }
        }
        Intent gallery = new Intent(mActivity, TransitionGalleryActivity
                .class);
        ActivityCompat.startActivity(mActivity, gallery, options);
    }

    /**
     * 某些ViewPager定制需求需要用到
     *
     * @param transitionGalleryActivity 用于启动页传递进来
     */
    GalleryPager innerStart(TransitionGalleryActivity transitionGalleryActivity) {
        // The enter transition is postponed before the content view is set and resumed only in the
        // posted task, after the loader has filled the pager, so the shared element target exists
        // when the transition runs.
        final TransitionGalleryActivity activity = transitionGalleryActivity;

        // 等待transition动画
        ActivityCompat.postponeEnterTransition(activity);
        final GalleryPager galleryPager = GalleryPager.setActivityContentView(activity);
        ViewPager viewPager = galleryPager.getPager();

        // 绑定动画tracker
        if (mTransitionCreator != null) {
            galleryPager.initFromTransition(mTransitionCreator.getTransitions(galleryPager));
        } else {
            galleryPager.initFromTransition(null);
        }

        // Enable tap-to-exit if passed option is turned on
        if (mTapExit) {
            mLoader.gesture(GestureListenerOptions.singleTap(new OnTapExitListener()));
        }

        // 通知tracker更新galleryPager
        if (mTracker != null) {
            // Storing the pager lets later lookups resolve positions against this pager's adapter
            // instead of the initial list.
            mTracker.setGalleryPager(galleryPager);
        }

        // 用于更新GalleryPager中的pageradapter
        mLoader.data(mGalleryData).position(mPosition).into(viewPager);

        galleryPager.post(new Runnable() {
            @Override
            public void run() {
                ViewsTransitionAnimator<Integer> animator = galleryPager.getAnimator();
                // Enter is called without animation here, since the activity's shared element
                // transition provides the entrance.
                if (animator != null) {
                    // 执行进入动画
                    animator.enter(mPosition, false);
                }

                // 开启transition动画
                ActivityCompat.startPostponedEnterTransition(activity);
            }
        });

        applyPlugin(galleryPager);
        return galleryPager;
    }

    /**
     * 简单的一键启动API，如果你想使用transition动画和其他方式（比如dialog）启动 gallery，
     * 需要使用start(activity)以及transitionStart
     */
    public GalleryPager start() {
        // Shows the pager in the activity given to with.
        return start(mActivity);
    }

    private void applyPlugin(GalleryPager galleryPager) {
        for (GalleryPlugin galleryPlugin : mGalleryPlugins) {
            galleryPlugin.apply(this, galleryPager);
        }
    }

    /**
     * Maps a gallery item back to the view in the source list that displays it; the RecyclerView
     * tracker uses it for enter and exit animations.
     */
    public interface GalleryDataTracker {
        View getViewByData(GalleryData data);
    }
}
