/*
 * Shows a full-screen image pager over a background, with an optional extra-view layer. The start
 * factories lay it over an activity's window, and setActivityContentView sets it as the activity's
 * content. When the pager gets its adapter, onAdapterChange turns the transitions passed earlier
 * to initFromTransition into a ViewsTransitionAnimator. That animator's position updates fade the
 * background and the extra views, and detach the pager once an exit reaches zero. exit, reached
 * from the back key or from callers, runs that animator (or a plain fade if none is ready), or
 * inside TransitionGalleryActivity finishes the activity through a shared-element return
 * transition.
 */
package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Build;
import android.transition.Fade;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.animation.ViewPositionAnimator;
import com.alexvasilkov.gestures.transition.GestureTransitions;
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator;
import com.alexvasilkov.gestures.transition.tracker.SimpleTracker;
import com.nd.sdp.android.common.ui.gallery.pagerloader.ability.IFinishCapability;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.pagerloader.utils.Preconditions;
import com.nd.sdp.android.gallery.logger.GalleryLogger;

import java.util.List;

public class GalleryPager extends RelativeLayout implements CompatViewPager.OnAdapterChange, ViewPositionAnimator.PositionUpdateListener {

    /**
     * The factory methods pass the root activity found by ensureActivityIsRootActivity, not
     * necessarily the activity they were given.
     */
    private final Activity mActivity;
    private CompatViewPager mPager;
    private View mBackground;
    /**
     * Stays null until onAdapterChange runs with mFromTransitions already set; while it is null or
     * not ready, animateExit uses a plain fade instead.
     */
    private ViewsTransitionAnimator<Integer> mAnimator;
    /**
     * Set once an exit animation starts; from then on, data and page changes are ignored and a
     * second fallback fade is not started.
     */
    private boolean mIsLeaving;
    /**
     * Read in start right after the pager is attached, and written back by exit to leave
     * low-profile mode.
     */
    private int mSystemUiVisibility;
    private FrameLayout mExtView;
    /**
     * Must be set through initFromTransition before the pager's adapter is assigned, or no
     * animator is built.
     */
    private GestureTransitions<Integer> mFromTransitions;
    private boolean mImmersive = true;

    /**
     * Shared by all instances: the deprecated start resets it to false and every exit call sets it
     * to true.
     */
    static boolean isExist;
    public GalleryPager(Activity context) {
        super(context);
        mActivity = context;

        initView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Low profile is applied again each time focus comes back, but not in
        // TransitionGalleryActivity and not when setImmersive(false) was called.
        if (hasFocus) {
            if (mActivity != null && !isTransitionActivity() && mImmersive) {
                GalleryUtil.doImmersiveMode(mActivity, this);
            }
        }
    }

    private void initView() {
        // Attaching to this view makes the layout's children direct descendants, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.common_ui_gallery_layout_fullscreen_pager, this, true);
        mPager = (CompatViewPager) findViewById(R.id.advanced_pager);
        // Registering here lets onAdapterChange build the transition animator as soon as an
        // adapter is set.
        mPager.setOnAdapterChange(this);
        mBackground = findViewById(R.id.advanced_full_background);
        // The background starts fully opaque; onPositionUpdate then scales its alpha with the
        // transition state.
        mBackground.getBackground().setAlpha(255);

    }

    public void addExtView(int layoutId){
        ensureExtView();
        LayoutInflater.from(getContext()).inflate(layoutId, mExtView, true);
    }

    private void ensureExtView() {
        // The ViewStub is inflated only once; after inflation it is gone from the hierarchy, so
        // later calls must reuse mExtView.
        if(mExtView == null){
            ViewStub vs = (ViewStub)findViewById(R.id.vsExt);
            mExtView = (FrameLayout) vs.inflate();
        }
    }

    public void addExtView(View view, FrameLayout.LayoutParams params){
        Preconditions.checkNotNull(view, "Ext view cannot be null");
        Preconditions.checkNotNull(params, "Ext view params cannot be null");
        ensureExtView();
        mExtView.addView(view, params);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only the key-up of back exits, and exit always returns true, so the back press is
        // consumed; key-down and other keys go to super.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            if(event.getAction() == KeyEvent.ACTION_UP){
                return exit();
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public boolean isLeaving() {
        return mIsLeaving;
    }

    public List<GalleryData> getData(){
        // Assumes the pager's adapter is a RecyclePagerAdapter.
        return ((RecyclePagerAdapter)mPager.getAdapter()).getDatas();
    }

    public void notifyDataSetChanged(){
        // While leaving, the data is not refreshed, so the pages stay as they are during the exit
        // animation.
        if(isLeaving()){
            return;
        }
        mPager.getAdapter().notifyDataSetChanged();
    }

    public void setCurrentItem(int position, boolean smooth){
        if(isLeaving()){
            return;
        }
        mPager.setCurrentItem(position, smooth);
    }

    private boolean animateExit() {
        // With no usable animator, the view fades from its current alpha to 0 over 200 ms and then
        // removes itself from its parent.
        if (mAnimator == null || !mAnimator.isReady()) {
            // Fallback exit animation
            if (!mIsLeaving) {
                mIsLeaving = true;

                animate().alpha(0f).setDuration(200L).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        removeFromParent();
                    }
                }).start();
            }
            return true;
        }

        // Animating exit if not leaving
        if (!mAnimator.isLeaving()) {
            mAnimator.exit(true);
            mIsLeaving = true;
            return true;
        }

        // Already leaving
        return true;
    }

    public boolean exit(){
        // Set on both paths, including when the activity is finished through a transition.
        isExist = true;
        if(!isTransitionActivity()){
            // The saved visibility is restored at once, and the exit animation starts 100 ms later
            // on the view's message queue.
            setSystemUiVisibility(mSystemUiVisibility);   // exit immersive
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateExit();
                }
            }, 100);
        }else{
            // In TransitionGalleryActivity the current page's holder supplies the view that the
            // return transition flies back from.
            RecyclePagerAdapter.ViewHolder holder = ((RecyclePagerAdapter)mPager.getAdapter()).getViewHolder(mPager.getCurrentItem());
            if(holder != null){
                final View trackView = holder.getTrackView();
                if(holder instanceof IFinishCapability){
                    ((IFinishCapability)holder).prepairBeforeFinishTransition();
                }
                if(trackView != null){
                    // Shared elements in the return transition are matched by name, so the current
                    // page's view gets the name "gallery_shared" just before finishing.
                    ViewCompat.setTransitionName(trackView, "gallery_shared");
                    ActivityCompat.finishAfterTransition(mActivity);
                    return true;
                }
            }
            // When there is no holder or no track view, the activity fades out over 500 ms on
            // Lollipop and later, or finishes plainly on older versions; nothing happens if it is
            // already finishing.
            if (mActivity != null && !mActivity.isFinishing()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Fade fade = new Fade();
                    fade.setDuration(500);
                    mActivity.getWindow().setReturnTransition(fade);
                    ActivityCompat.finishAfterTransition(mActivity);
                } else {
                    mActivity.finish();
                }
            }
        }
        return true;
    }

    private boolean isTransitionActivity(){
        // Compares exact class names, so a subclass of TransitionGalleryActivity does not count as
        // the transition activity.
        return mActivity != null && (TransitionGalleryActivity.class.getName().equals(mActivity.getClass().getName()));
    }

    public ViewPager getPager() {
        return mPager;
    }

    @Deprecated
    static GalleryPager start(Activity activity) {
        // Unlike the newer overload, this variant resets isExist and always attaches to the decor
        // view.
        isExist = false;
        Preconditions.checkNotNull(activity, "activity cannot be null");
        Activity rootActivity = ensureActivityIsRootActivity(activity);

        // The decor view covers the whole window, including the area behind the system bars.
        FrameLayout root = (FrameLayout) rootActivity.getWindow().getDecorView();

        GalleryPager advancedViewer = new GalleryPager(rootActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Adding full screen layout with focus so it will consume all tap events
        advancedViewer.setFocusable(true);
        advancedViewer.setFocusableInTouchMode(true);
        advancedViewer.requestFocus();

        // Start transparent
        advancedViewer.setAlpha(0f);
        root.addView(advancedViewer, params);
        // Read only after addView, so the saved value is the visibility the pager has once it is
        // in the window.
        advancedViewer.mSystemUiVisibility = advancedViewer.getSystemUiVisibility();
        return advancedViewer;
    }

    static GalleryPager start(Activity activity, boolean immersive) {
        Preconditions.checkNotNull(activity, "activity cannot be null");
        Activity rootActivity = ensureActivityIsRootActivity(activity);

        FrameLayout root = (FrameLayout) rootActivity.getWindow().getDecorView();
        // Immersive mode covers the whole decor view; otherwise the pager is placed in the content
        // area, below the system bars.
        if (immersive) {
            root = (FrameLayout) rootActivity.getWindow().getDecorView();
        } else {
            root = (FrameLayout) rootActivity.findViewById(android.R.id.content);
        }
        // If the content view is not found, the pager falls back to the decor view.
        if (root == null) {
            GalleryLogger.d("GalleryPager start content cant be found!! in immersive = " + immersive);
            root = (FrameLayout) rootActivity.getWindow().getDecorView();
        }

        GalleryPager advancedViewer = new GalleryPager(rootActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Adding full screen layout with focus so it will consume all tap events
        advancedViewer.setFocusable(true);
        advancedViewer.setFocusableInTouchMode(true);
        advancedViewer.requestFocus();

        // Start transparent
        advancedViewer.setAlpha(0f);
        root.addView(advancedViewer, params);
        advancedViewer.mSystemUiVisibility = advancedViewer.getSystemUiVisibility();
        return advancedViewer;
    }

    static GalleryPager setActivityContentView(Activity activity) {
        Preconditions.checkNotNull(activity, "activity cannot be null");
        Activity rootActivity = ensureActivityIsRootActivity(activity);

        GalleryPager advancedViewer = new GalleryPager(rootActivity);
        // The pager becomes the activity's whole content; unlike start, it stays opaque and
        // mSystemUiVisibility keeps its default of 0.
        rootActivity.setContentView(advancedViewer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Adding full screen layout with focus so it will consume all tap events
        advancedViewer.setFocusable(true);
        advancedViewer.setFocusableInTouchMode(true);
        advancedViewer.requestFocus();

        return advancedViewer;
    }

    private static Activity ensureActivityIsRootActivity(Activity activity) {
        Activity rootActivity = activity;

        // Climbs from a child activity through its parents; for a child inside a parent activity,
        // it returns the parent.
        while (rootActivity.getParent() != null) {
            rootActivity = rootActivity.getParent();
        }

        return rootActivity;
    }

    @Override
    public void onAdapterChange(final PagerAdapter pagerAdapter) {
        // On the first adapter change without transitions, fromNone is stored and no animator is
        // built; a later adapter change would build one from fromNone.
        if(mFromTransitions == null){
            mFromTransitions = GestureTransitions.fromNone();
            return;
        }
        // Maps a page position to that page's track view, or null when no holder exists for the
        // position.
        SimpleTracker tracker = new SimpleTracker() {
            @Override
            public View getViewAt(int pos) {
                RecyclePagerAdapter.ViewHolder holder = ((RecyclePagerAdapter) pagerAdapter).getViewHolder(pos);
                return holder == null ? null : holder.getTrackView();
            }
        };


        // Binds the source transitions to this pager, so the animator can run between the tracked
        // views and the pager.
        mAnimator = mFromTransitions.into(mPager, tracker);

        mAnimator.addPositionUpdateListener(this);
    }

    @Override
    public void onPositionUpdate(float state, boolean isLeaving) {
        // state runs from 0 (hidden) to 1 (fully shown); for example, state 0.5 gives a background
        // alpha of (int) 127.5 = 127.
        mBackground.setVisibility(state == 0f ? View.INVISIBLE : View.VISIBLE);
        mBackground.getBackground().setAlpha((int) (255 * state));
        if (mExtView != null) {
            mExtView.setVisibility(state == 0f ? View.INVISIBLE : View.VISIBLE);
            mExtView.setAlpha(state);
        }
        // The pager is removed only when an exit reaches 0, not when an enter passes through 0.
        if (isLeaving && state == 0f) {
            // this need to remove gallery pager after view exit
            removeFromParent();
            // In the transition activity, the pager is also hidden and the activity finished,
            // because the pager is that activity's content.
            if(isTransitionActivity()){
                setVisibility(GONE);
                mActivity.finish();
            }
        }
    }

    private void removeFromParent() {
        ViewParent parent = getParent();
        // Does nothing when the pager is already detached, so both exit paths can call it.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    public ViewsTransitionAnimator<Integer> getAnimator() {
        return mAnimator;
    }

    public ViewPager getViewPager() {
        return mPager;
    }

    public FrameLayout getExtViewContainer(){
        return mExtView;
    }

    public int getCurrentItem(){
        return mPager.getCurrentItem();
    }

    /**
     * Must be called before the pager's adapter is set; onAdapterChange reads it only when the
     * adapter changes.
     */
    public void initFromTransition(GestureTransitions<Integer> transitions) {
        this.mFromTransitions = transitions;
    }

    public void setImmersive(boolean immersive) {
        mImmersive = immersive;
    }

    public static boolean isExist() {
        return isExist;
    }
}
