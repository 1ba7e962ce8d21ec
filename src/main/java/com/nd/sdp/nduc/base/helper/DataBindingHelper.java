/*
 * Static helpers that push view-model values onto views: listeners, focus and the soft keyboard,
 * image loading through Glide, direction-aware margins, bottom sheet callbacks and state, footer
 * text, swipe-refresh flags and fade animations. Most return without touching the view when the
 * passed listener, callback or URL is null or empty, or when a state is 0 or unknown, so an unset
 * value leaves the view's current setting in place. No state is kept between calls.
 */
package com.nd.sdp.nduc.base.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.nd.sdp.nduc.base.R;
import com.nd.sdp.nduc.base.listener.BottomSheetCallback;

import rx.functions.Action0;

public class DataBindingHelper {

    public static void addTouchListener(View view, View.OnTouchListener onTouchListener) {
        if (onTouchListener != null) {
            view.setOnTouchListener(onTouchListener);
        }
    }

    /**
     * Sets a focus-change listener, not a text watcher. A null value leaves any earlier listener
     * attached.
     */
    public static void addTextWatcher(View view, View.OnFocusChangeListener focusChangeListener) {
        if (focusChangeListener != null) {
            view.setOnFocusChangeListener(focusChangeListener);
        }
    }

    /**
     * 输入框获取焦点
     */
    public static void requestFocus(View view, boolean focus) {
        if (focus) {
            view.requestFocus();
        }
    }

    /**
     * Both conditions must hold: signal must be above 0 and above id. Example: with id 2, signal 3
     * focuses the view and opens the keyboard, while signal 2 does nothing. The view's context
     * must be an Activity for the cast below.
     */
    public static void requestFocusBySignal(View view, int id, int signal) {
        if (signal > 0 && signal > id) {
            view.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) ((Activity) view.getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    public static void addPagerAdapter(ViewPager viewPager, PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    /**
     * An empty or null URL returns before Glide is called, so the view keeps its current image.
     * Otherwise the default avatar shows while loading and on failure.
     */
    public static void loadImageViewUrl(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Glide.with(imageView.getContext()).load(url).placeholder(R.drawable.nduc_base_user_avatar_default)
                .error(R.drawable.nduc_base_user_avatar_default).into(imageView);
    }

    public static void setMargin(View view, int start, int top, int end, int bottom) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // Margins arrive as start/end and are turned into left/right by the layout params'
        // direction. With start 8 and end 16, an RTL layout gets left 16 and right 8. Params that
        // are not margin params are left untouched.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            boolean isRtl = ((ViewGroup.MarginLayoutParams) layoutParams).getLayoutDirection() ==
                    View.LAYOUT_DIRECTION_RTL;
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(isRtl ? end : start
                    , top, isRtl ? start : end, bottom);
        }
    }

    public static void setOnCheckedChangeListener(CompoundButton compoundButton,
                                                  CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        if (onCheckedChangeListener != null) {
            compoundButton.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    public static void setBottomSheetCallback(View view, final BottomSheetCallback bottomSheetCallback) {
        if (bottomSheetCallback == null) {
            return;
        }
        // BottomSheetBehavior.from throws unless the view carries a BottomSheetBehavior inside a
        // CoordinatorLayout. The adapter drops the view arguments and forwards only the state and
        // the slide offset.
        BottomSheetBehavior.from(view).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                bottomSheetCallback.onStateChanged(newState);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                bottomSheetCallback.onSlide(slideOffset);
            }
        });
    }

    public static void setBottomSheetState(View view, int state) {
        // 状态为0时不设置
        if (state == 0) {
            return;
        }
        BottomSheetBehavior.from(view).setState(state);
    }

    public static void setFootViewTextByState(TextView textView, int state) {
        // 1 is normal, 2 is loading and 3 is end, matching RecyclerViewModel's footer states. Any
        // other value leaves the text as it was.
        if (state == 1) {
            textView.setText(R.string.nduc_base_foot_view_normal);
        } else if (state == 2) {
            textView.setText(R.string.nduc_base_foot_view_loading);
        } else if (state == 3) {
            textView.setText(R.string.nduc_base_foot_view_end);
        }
    }

    public static void setSplEnable(SwipeRefreshLayout swipeRefreshLayout, boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    public static void setSplRefreshing(SwipeRefreshLayout swipeRefreshLayout, boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public static void fadeOut(final View view, int visibility, int duration, final Action0 onAnimationEndAction) {
        // Forces the view visible at full opacity first, so the fade always starts from a shown
        // view, and it ends at GONE whatever it was before.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);

        view.animate().alpha(0f)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                        if (onAnimationEndAction != null) {
                            onAnimationEndAction.call();
                        }
                    }
                });
    }

    public static void fadeIn(final View view, int visibility, int duration, final Action0 onAnimationEndAction) {
        // Alpha is zeroed before the view is made visible so it does not flash at full opacity for
        // a frame. The view stays VISIBLE once the animation ends.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);

        view.animate().alpha(1f)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (onAnimationEndAction != null) {
                            onAnimationEndAction.call();
                        }
                    }
                });
    }
}
