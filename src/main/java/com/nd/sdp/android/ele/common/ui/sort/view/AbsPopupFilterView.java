/*
 * Base for filter views whose options open in a full-screen PopupWindow. The constructor inflates
 * a shell holding two containers and a placeholder, gets the real content from
 * onCreateContentView, and wraps the shell in a focusable popup. onClickView toggles the popup
 * when the condition list is non-empty and rebinds that list into the content before each show.
 * calculateAndShowWindow sizes the shell from this view's screen position and picks a container.
 * Every dismissal runs refresh and then the onDismiss hook.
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
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.view.AbsFilterView;
import com.nd.sdp.android.ele.common.ui.util.WindowUtil;

import java.util.List;

public abstract class AbsPopupFilterView<T extends AbsFilterCondition> extends AbsFilterView<T> implements PopupWindow.OnDismissListener {
    private LinearLayout mContentLayoutOne;
    private LinearLayout mContentLayoutTwo;
    private View mFakeGroup;
    private PopupWindow mPopupWindow;
    /**
     * Created once by the subclass and moved into whichever container is chosen on each show.
     */
    private View mRealContent;

    /**
     * Runs from the base constructor, before any subclass field initializers, so it must not rely
     * on subclass fields.
     */
    public abstract View onCreateContentView();

    /**
     * Called before each show with the current condition list, which is non-null and non-empty at
     * that point.
     */
    public abstract void onBindContentView(View view, List<T> list);

    public boolean hasPopupWindow() {
        return true;
    }

    public AbsPopupFilterView(Context context) {
        this(context, null);
    }

    public AbsPopupFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsPopupFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.ele_sort_filter_cmp_abs_menu_filter, null);
        this.mContentLayoutOne = (LinearLayout) contentView.findViewById(R.id.contentLayoutOne);
        this.mContentLayoutTwo = (LinearLayout) contentView.findViewById(R.id.contentLayoutTwo);
        this.mFakeGroup = contentView.findViewById(R.id.fakeGroup);
        contentView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AbsPopupFilterView.this.dismissPopupWindow();
            }
        });
        this.mRealContent = onCreateContentView();
        if (this.mRealContent != null) {
            // Clickable content consumes its own taps, so only taps on the shell around it reach
            // the dismiss listener above.
            this.mRealContent.setClickable(true);
        }
        // The popup is focusable so that it receives key events
        // such as back.
        this.mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.mPopupWindow.setFocusable(true);
        this.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // Runs on every dismissal, so the view is refreshed even when the popup closes by
                // a tap on the shell or by detachment.
                AbsPopupFilterView.this.refresh();
                AbsPopupFilterView.this.onDismiss();
            }
        });
        WindowUtil.initPopupWindow(getContext(), this.mPopupWindow);
    }

    public boolean isShowingPopupWindow() {
        return this.mPopupWindow != null && this.mPopupWindow.isShowing();
    }

    public void onClickView() {
        // With no conditions, a click neither opens nor closes the popup.
        if (getConditionList() != null && getConditionList().size() > 0) {
            if (this.mPopupWindow.isShowing()) {
                this.mPopupWindow.dismiss();
            } else {
                onBindContentView(this.mRealContent, getConditionList());
                calculateAndShowWindow();
            }
            // Runs in both branches; on the dismiss branch the dismiss listener has already
            // refreshed once.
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
        // The first container spans from the bottom of the status bar to this view's top, and the
        // placeholder gets this view's height.
        groupParams.height = location[1] - statusBarHeight;
        this.mContentLayoutOne.setLayoutParams(groupParams);
        groupParams = this.mFakeGroup.getLayoutParams();
        groupParams.height = getHeight();
        this.mFakeGroup.setLayoutParams(groupParams);
        // Example: status bar 50, view top 300, height 100, screen height 1920. Space above is 250
        // and space below is 1920-300-100 = 1520, so contentLayoutTwo is used. With top 1500 the
        // figures are 1450 and 320, and contentLayoutOne is used only when isDropMenuFixShow() is
        // true.
        LinearLayout layout;
        // show the content above this view only when there is more room above and the menu is fixed
        if (location[1] - statusBarHeight < (dimention[1] - location[1]) - getHeight() || !isDropMenuFixShow()) {
            layout = this.mContentLayoutTwo;
            this.mContentLayoutOne.setBackgroundColor(0);
        } else {
            layout = this.mContentLayoutOne;
            this.mContentLayoutOne.setBackgroundResource(R.color.com_nd_sort_filter_popmenu_bg);
        }
        // The content may still be a child of the container used last time, and a view that has a
        // parent can't be added again.
        this.mContentLayoutOne.removeAllViewsInLayout();
        this.mContentLayoutTwo.removeAllViewsInLayout();
        layout.addView(this.mRealContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        WindowUtil.showPopupWindow(this.mPopupWindow, this);
        this.mRealContent.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ele_sort_filter_cmp_slide_top_in));
    }

    protected void onDetachedFromWindow() {
        // Closes the popup so it doesn't stay open after its anchor leaves the window.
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
