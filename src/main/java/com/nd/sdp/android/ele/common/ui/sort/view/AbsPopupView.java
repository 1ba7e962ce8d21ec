/*
 * Base for sort views whose options open in a full-screen PopupWindow anchored to this view. The
 * constructor builds a shell of two containers and a placeholder, takes the content from
 * onCreateContentView, and wraps everything in a focusable popup. A click with a non-empty
 * condition list either dismisses the popup or binds the list and shows it. calculateAndShowWindow
 * places the content using this view's position on screen. Each dismissal refreshes this view and
 * then calls the onDismiss hook.
 */
package com.nd.sdp.android.ele.common.ui.sort.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.sort.data.AbsSortCondition;
import com.nd.sdp.android.ele.common.ui.util.WindowUtil;

import java.util.List;

public abstract class AbsPopupView<T extends AbsSortCondition> extends AbsSortView<T> implements PopupWindow.OnDismissListener {
    private LinearLayout mContentLayoutOne;
    private LinearLayout mContentLayoutTwo;
    private View mFakeGroup;
    private PopupWindow mPopupWindow;
    /**
     * Built once by the subclass, then re-parented into the chosen container each time the popup
     * opens.
     */
    private View mRealContent;

    /**
     * Called during base construction, before subclass field initializers run, so subclass fields
     * are not yet set.
     */
    public abstract View onCreateContentView();

    /**
     * Receives the current condition list before every show; at that point the list is known to be
     * non-empty.
     */
    public abstract void onBindContentView(View view, List<T> list);

    public boolean hasPopupWindow() {
        return true;
    }

    public AbsPopupView(Context context) {
        this(context, null);
    }

    public AbsPopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsPopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.ele_sort_filter_cmp_abs_menu_filter, null);
        this.mContentLayoutOne = (LinearLayout) contentView.findViewById(R.id.contentLayoutOne);
        this.mContentLayoutTwo = (LinearLayout) contentView.findViewById(R.id.contentLayoutTwo);
        this.mFakeGroup = contentView.findViewById(R.id.fakeGroup);
        contentView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AbsPopupView.this.dismissPopupWindow();
            }
        });
        this.mRealContent = onCreateContentView();
        if (this.mRealContent != null) {
            // Making the content clickable keeps taps inside it from falling through to the
            // shell's dismiss listener.
            this.mRealContent.setClickable(true);
        }
        // Full screen. Focusable so that the popup receives key events such
        // as back.
        this.mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.mPopupWindow.setFocusable(true);
        this.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // This listener covers every way the popup can close, so refresh always runs
                // before the subclass hook.
                AbsPopupView.this.refresh();
                AbsPopupView.this.onDismiss();
            }
        });
        WindowUtil.initPopupWindow(getContext(), this.mPopupWindow);
    }

    public boolean isShowingPopupWindow() {
        return this.mPopupWindow != null && this.mPopupWindow.isShowing();
    }

    public void onClickView() {
        // An empty or null condition list makes a click a no-op.
        if (getConditionList() != null && getConditionList().size() > 0) {
            if (this.mPopupWindow.isShowing()) {
                this.mPopupWindow.dismiss();
            } else {
                onBindContentView(this.mRealContent, getConditionList());
                calculateAndShowWindow();
            }
            // Runs whether the popup was opened or closed; when closing, the dismiss listener has
            // refreshed as well.
            refresh();
        }
    }

    private void calculateAndShowWindow() {
        int statusBarHeight = 0;
        if (WindowUtil.hasStatusBar(getContext())) {
            statusBarHeight = WindowUtil.getStatusBarHeightCompat(getContext());
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        int[] dimention = AndroidUtil.getScreenDimention(getContext());
        ViewGroup.LayoutParams groupParams = this.mContentLayoutOne.getLayoutParams();
        // Height of the first container equals the gap between the status bar and this view's top;
        // the placeholder takes this view's height.
        groupParams.height = location[1] - statusBarHeight;
        this.mContentLayoutOne.setLayoutParams(groupParams);
        groupParams = this.mFakeGroup.getLayoutParams();
        groupParams.height = getHeight();
        this.mFakeGroup.setLayoutParams(groupParams);
        // Example: status bar 50, screen 1920, view top 1500, height 100. Space above is 1450 and
        // space below is 1920-1500-100 = 320, so contentLayoutOne holds the content if
        // isDropMenuFixShow() is true, otherwise contentLayoutTwo does.
        LinearLayout layout;
        // show the content above this view only when there is more room above and the menu is fixed
        if (location[1] - statusBarHeight < (dimention[1] - location[1]) - getHeight() || !isDropMenuFixShow()) {
            layout = this.mContentLayoutTwo;
            this.mContentLayoutOne.setBackgroundColor(0);
        } else {
            layout = this.mContentLayoutOne;
            this.mContentLayoutOne.setBackgroundResource(R.color.com_nd_sort_filter_popmenu_bg);
        }
        // Both containers are cleared because the content may still sit in last time's container,
        // and addView fails for a view that already has a parent.
        this.mContentLayoutOne.removeAllViewsInLayout();
        this.mContentLayoutTwo.removeAllViewsInLayout();
        layout.addView(this.mRealContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        WindowUtil.showPopupWindow(this.mPopupWindow, this);
        this.mRealContent.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ele_sort_filter_cmp_slide_top_in));
    }

    protected void onDetachedFromWindow() {
        // The popup is dismissed here so it is not left showing once this anchor view is detached.
        super.onDetachedFromWindow();
        dismissPopupWindow();
    }

    public void onDismiss() {
    }

    public void dismissPopupWindow() {
        if (this.mPopupWindow != null) {
            this.mPopupWindow.dismiss();
        }
    }
}
