/*
 * Shows a full-screen achievement dialog with a fixed layout and an optional Lottie overlay
 * animation, and a tap on the main container dismisses it. setOverlayLottieAnim records the path
 * and loop flag, then loads a composition from an http or https URL, from a .zip asset, or from
 * any other asset path. Each load ends in addCompositionListener, which caches URL compositions
 * and plays the animation only when the dialog is showing and idle. show replays from the cache
 * when it can and otherwise repeats the load, and detaching from the window cancels a running
 * animation. The label and head-image setters write straight into views of the fixed layout.
 */
package com.nd.module_popup.widget.dialog.standard.exts;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.model.LottieCompositionCache;
import com.nd.module_popup.R;
import com.nd.module_popup.util.ColorUtil;
import com.nd.module_popup.util.image.ImageUtils;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.zip.ZipInputStream;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 成就对话框
 */
public class NDAchievementDialog extends NDStandardDialog {

    /**
     * Log tag used by every warning in this class.
     */
    public static final String TAG = "NDAchievementDialog.json";

    /**
     * Asset name of the bundled default animation; when exactly this path is loaded, its images
     * are read from the images assets folder.
     */
    public static final String DEFAULT_ANIM_ASSETS_ACHIEVEMENT_ZIP = "common_popup_achievement_default_lottie.zip";

    /**
     * Kept even when empty, so show can decide whether to replay or reload.
     */
    private String mOverlayAnim;
    /**
     * Assigned only when a non-empty path is loaded and null until then, which show and
     * onDetachedFromWindow check for.
     */
    private LottieAnimationView mAnimationView;
    private boolean mAnimLoop;

    /**
     * init runs after super(context) and looks up main_container, so the layout must already be
     * installed by the time the super constructor returns.
     */
    public NDAchievementDialog(Context context) {
        super(context);
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Ignores the requested layout id and always installs the achievement layout, so every
        // view lookup in this class resolves against that layout.
        super.setContentView(R.layout.common_popup_dialog_special_achievement);
    }


    public void init() {
        // Stretches the window to fill the screen in both directions; this is skipped when the
        // dialog has no window.
        if (null != getWindow())
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        RelativeLayout containerView = (RelativeLayout) findViewById(R.id.main_container);
        // A tap anywhere on the container closes the dialog, in addition to any configured
        // buttons.
        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void inflateContentAreaView(FrameLayout contentArea) {
        super.inflateContentAreaView(contentArea);
        // Overrides the content color with a fixed hex value after the base inflation; a later
        // setContentColor call, such as the builder makes when a color was given, replaces it.
        setContentColor(ColorUtil.getColorInHex("b2333333"));
    }

    @Override
    public void setOverlayLottieAnim(String path, boolean loop) {
        mOverlayAnim = path;
        mAnimLoop = loop;
        // The path and loop flag are stored before this check, so an empty path still replaces any
        // earlier path and show then does nothing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            mAnimationView = (LottieAnimationView) findViewById(R.id.lottie_anim_view);
            // With looping off, the listener added below hides the view once the single run ends
            // or is cancelled; looping animations stay visible.
            mAnimationView.loop(mAnimLoop);
            if (!mAnimLoop) {
                addAnimatorListener(mAnimationView);
            }
            // Only URL loads pass the path as cache key; zip and plain asset loads pass null, so
            // this class never caches them under their path.
            if (mOverlayAnim.startsWith("http://") || mOverlayAnim.startsWith("https://")) {
                LottieTask<LottieComposition> composition = LottieCompositionFactory.fromUrl(getContext(), mOverlayAnim);
                addCompositionListener(mAnimationView, composition, mOverlayAnim);
            } else if (mOverlayAnim.endsWith(".zip")) {
                //Assets加载zip
                Observable.just(mOverlayAnim)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<String, ZipInputStream>() {
                            @Override
                            public ZipInputStream call(String s) {
                                // An IOException, for example for a missing asset name, is
                                // rethrown unchecked through Exceptions.propagate and reaches the
                                // error callback instead of the subscriber.
                                try {
                                    return new ZipInputStream(getContext().getAssets().open(s));
                                } catch (IOException e) {
                                    throw Exceptions.propagate(e);
                                }
                            }
                        })
                        .subscribe(new Action1<ZipInputStream>() {
                            @Override
                            public void call(ZipInputStream zipInputStream) {
                                // Only the bundled default zip gets an image folder; other zips
                                // are loaded without one.
                                if(mOverlayAnim.equals(DEFAULT_ANIM_ASSETS_ACHIEVEMENT_ZIP)){
                                    mAnimationView.setImageAssetsFolder("images");
                                }
                                LottieTask<LottieComposition> lottieTask = LottieCompositionFactory.fromZipStream(zipInputStream, null);
                                addCompositionListener(mAnimationView, lottieTask);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Logger.w(TAG, "load lottie zip file from assets failed: " + throwable.getMessage());
                                throwable.printStackTrace();
                            }
                        });
            } else {
                // Any other path, such as a .json asset name, is treated as an asset file name.
                LottieTask<LottieComposition> composition = LottieCompositionFactory.fromAsset(getContext(), mOverlayAnim);
                addCompositionListener(mAnimationView, composition);
            }
        } catch (IllegalStateException ex) {
            // An IllegalStateException from the view lookup or the loaders is logged and
            // swallowed, so the dialog stays usable without the animation.
            Logger.w(TAG, ex.getMessage());
            ex.printStackTrace();
        }

    }

    private void addAnimatorListener(final LottieAnimationView animationView) {
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The view is made visible when playback starts, so a view hidden after an earlier
                // run reappears on the next play.
                animationView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animationView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                animationView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void addCompositionListener(LottieAnimationView animationView, LottieTask<LottieComposition> lottieTask) {
        addCompositionListener(animationView, lottieTask, null);
    }

    private void addCompositionListener(final LottieAnimationView animationView, LottieTask<LottieComposition> lottieTask, final String animFile) {
        lottieTask.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition composition) {
                try {
                    // Cached first, so a URL composition can be reused by show even if the dialog
                    // was not showing when it arrived.
                    putLottieCompositionToCache(composition, animFile);
                    // Plays only while the dialog is showing and nothing is already running;
                    // otherwise the composition waits for show to find it in the cache or load it
                    // again.
                    if (null != animationView && isShowing() && !animationView.isAnimating()) {
                        animationView.setComposition(composition);
                        animationView.playAnimation();
                    }
                } catch (Exception e) {
                    Logger.w(TAG, e.getMessage());
                    e.printStackTrace();
                }
            }
        }).addFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable throwable) {
                Logger.w(TAG, "Lottie Composition Failded:" + throwable.getMessage());
                throwable.printStackTrace();
            }
        });
    }


    @Override
    public void show() {
        super.show();
        try {
            // Runs after super.show, so isShowing is already true for any composition that arrives
            // from the fallback load.
            if (null != mAnimationView && !mAnimationView.isAnimating() && !TextUtils.isEmpty(mOverlayAnim)) {
                // A cache hit plays at once; a miss repeats the whole load, which is the usual
                // case for zip and asset paths because this class stores only URL compositions.
                if (null != getLottieCompositionFromCache(mOverlayAnim)) {
                    mAnimationView.setComposition(getLottieCompositionFromCache(mOverlayAnim));
                    mAnimationView.playAnimation();
                } else {
                    setOverlayLottieAnim(mOverlayAnim, mAnimLoop);
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    private LottieComposition getLottieCompositionFromCache(String animFilePath) {
        // An empty key never reaches the cache, matching putLottieCompositionToCache, which also
        // skips empty keys.
        if (TextUtils.isEmpty(animFilePath)) {
            return null;
        }
        return LottieCompositionCache.getInstance().get(animFilePath);
    }

    private void putLottieCompositionToCache(LottieComposition composition, String animFilePath) {
        if (TextUtils.isEmpty(animFilePath)) {
            return;
        }

        LottieCompositionCache.getInstance().put(animFilePath, composition);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running animation once the dialog leaves the window; with looping off, this also
        // fires the cancel listener that hides the view.
        if (null != mAnimationView && mAnimationView.isAnimating()) {
            mAnimationView.cancelAnimation();
        }
    }

    @Override
    public void setHeadImage(String url) {
        // Does nothing when the head image view is absent; otherwise it makes the view visible
        // before loading the URL into it.
        if (null != mHeadImageView) {
            if (mHeadImageView.getVisibility() != View.VISIBLE)
                mHeadImageView.setVisibility(View.VISIBLE);
            ImageUtils.showImage(mHeadImageView, url);
        }
    }

    @Override
    public void setLabelText1(String labelText1) {
        // Looks the label up in the fixed layout on each call instead of keeping a reference.
        TextView textview = (TextView) findViewById(R.id.dialog_head_label1);
        textview.setText(labelText1);
    }

    @Override
    public void setLabel1Color(int color) {
        TextView textview = (TextView) findViewById(R.id.dialog_head_label1);
        textview.setTextColor(color);
    }

    @Override
    public void setLabelText2(String labelText2) {
        TextView textview = (TextView) findViewById(R.id.dialog_head_label2);
        textview.setText(labelText2);
    }

    @Override
    public void setLabel2Color(int color) {
        TextView textview = (TextView) findViewById(R.id.dialog_head_label2);
        textview.setTextColor(color);
    }
}
