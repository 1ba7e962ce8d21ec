/*
 * Hosts a set of user-info particle views plus an optional insert view, arranged as an avatar
 * column next to a few text lines with the insert view below them. ready() attaches and shows the
 * assigned particles and hides the rest, and setUserInfoList() groups them into numbered lines
 * through ViewPresenter and requests a layout. onMeasure() measures every visible child, has
 * ViewPresenter compute each view's top-left point into mPointMap and the heights into
 * mHeightInfo, and reports size changes to the listener. onLayout() passes those same maps to a
 * direction-specific LayoutPresenter, so layout depends on a preceding measure pass. After each
 * layout the descriptions of the visible particles are joined into the group's own content
 * description.
 */
package com.nd.sdp.userinfoview.group.internal;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.userinfoview.group.AvatarClickListener;
import com.nd.sdp.userinfoview.group.IUIVGMeasureListener;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.R;
import com.nd.sdp.userinfoview.group.UIVGMeasureResult;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;
import com.nd.sdp.userinfoview.single.internal.view.types.IVision;
import com.nd.sdp.userinfoview.single.utils.ViewIdGenerator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UserInfoGroupView extends ViewGroup implements IUserInfoGroupView, IVision {

    private static final String TAG = "UserInfoGroupView";
    /**
     * Gates onMeasure's reports to the measure listener; it stays false until setUpdated(true) is
     * called.
     */
    private boolean mIsUpdated = false;
    private int mLayoutWidth; // 新版view设定的宽度

    private UIVGMeasureResult mMeasureResult; // 上次设置给外部的结果
    /**
     * Line number to the particles shown on that line: key 0 holds only the avatar, and text lines
     * start at key 1.
     */
    private final Map<Integer, List<IParticle>> mUserViewMap;
    /**
     * View id to the top-left point computed during measure and read by layout; it is rebuilt on
     * every measure.
     */
    private final Map<Integer, Point> mPointMap;
    private LayoutPresenter layoutPresenter;
    private HeightInfo mHeightInfo;

    /**
     * Every particle handed to ready(), accumulated across calls; the source of the accessibility
     * description.
     */
    private Collection<IParticle> mUserInfoViews;
    private View mInsertView;
    /**
     * 第一行每一个item的marginLeft
     */
    static int sMarginLeft;
    private AvatarClickListener mAvatarClickListener;

    private IUIVGMeasureListener mMeasureListener;
    private long mUid;
    private int mSettedWidth;
    private int mInsertViewWidth;
    private GroupViewManager.MyRequest mMyRequest;
    private GroupRequest mGroupRequest;

    /**
     * 每一个item的竖间距
     */
    static int sMarginTop;

    public UserInfoGroupView(Context context, View insertView, int width, int insertWidth) {
        super(context);
        setId(ViewIdGenerator.generateViewId());
        UserInfoGroupDagger.instance.getUserInfoGroupCmp().inject(this);
        mUserInfoViews = new ArrayList<>();
        // Both margins are static, so each construction overwrites the values ViewPresenter reads
        // for every instance.
        sMarginLeft = CommonUtils.dip2px(getContext(), R.dimen.user_info_view_group_margin_left);
        sMarginTop = CommonUtils.dip2px(getContext(), R.dimen.user_info_view_group_margin_top);
        mSettedWidth = width;
        this.setWillNotDraw(false);
        // setInsertView compares against the still-initial fields, so a null view with width 0
        // returns early and anything else is stored, and attached if it has no parent.
        setInsertView(insertView, insertWidth);
        Log.d(TAG, "constructor viewId=" + getId());
        mUserViewMap = new HashMap<>();
        mPointMap = new HashMap<>();
        // Focus stops at the group, so keyboard focus lands on it as one unit.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setMeasureListener(IUIVGMeasureListener measureListener) {
        this.mMeasureListener = measureListener;
    }

    public void setAvatarClickListener(AvatarClickListener clickListener) {
        this.mAvatarClickListener = clickListener;
    }

    /**
     * 设置宽度，中间产品使用，普通用户无需使用；
     *
     * @param width ～
     */
    @Override
    public void setWidth(int width) {
        // Only a real change triggers a relayout; 0 means fall back to the width from the measure
        // spec.
        if (mSettedWidth != width) {
            mSettedWidth = width;
            this.requestLayout();
        }
    }

    public void setMyRequest(GroupViewManager.MyRequest myRequest) {
        this.mMyRequest = myRequest;
    }

    public GroupViewManager.MyRequest getMyRequest() {
        return mMyRequest;
    }

    public void setGroupRequest(GroupRequest request) {
        mGroupRequest = request;
    }

    public GroupRequest getGroupRequest() {
        return mGroupRequest;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        final int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = this.getChildAt(i);
            if (child.getVisibility() != GONE) {
                if (child == mInsertView) {
                    // The insert view is first measured at exactly the full width with free
                    // height; calculateHeight re-measures it narrower if it collides with the
                    // avatar column.
                    measureChild(
                            child,
                            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(h, MeasureSpec.UNSPECIFIED)
                    );
                } else {
                    /**注意测量是不要把测量的长宽给写死，否则就失去了父view的控制权**/
                    measureChild(child, MeasureSpec.makeMeasureSpec(w, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(h, MeasureSpec.UNSPECIFIED));
                }
            }
        }

        // E.g. with a set width of 0 and a spec of 720 the width is 720, while a set width of 480
        // wins over any spec; the result is kept in mLayoutWidth for onLayout.
        int width = mLayoutWidth = mSettedWidth == 0 ? w : mSettedWidth;

        // Fills mPointMap and may also clamp particle widths and re-measure the insert view, so it
        // must run after the children are measured.
        mHeightInfo = ViewPresenter.calculateHeight(width, mPointMap, mUserViewMap, mInsertView);

        int height = mHeightInfo.getHeight();
        notifyMeasureResult(height, width);
        // The height mode of the spec is ignored; the height is always the computed content
        // height.
        setMeasuredDimension(mLayoutWidth, height);
    }

    /**
     * 在onmeasure中通知测量结果出去
     *
     * @param height
     * @param width
     */
    private void notifyMeasureResult(int height, int width) {
        // Before setUpdated(true) the listener hears nothing from measure passes.
        if (mIsUpdated) {
            notifyMeasureResultSuccess(height, width);
        }
    }

    public void notifyGetDataFail() {
        // Reports the last measured size whatever mIsUpdated is; it needs mHeightInfo from an
        // earlier onMeasure.
        notifyMeasureResultSuccess(mHeightInfo.getHeight(), mLayoutWidth);
    }


    private void notifyMeasureResultSuccess(int height, int width) {
        if (mMeasureListener != null) {
            boolean isSizeChanged = false;
            // Created lazily and kept, so it always holds the last size that was reported.
            if (mMeasureResult == null) {
                mMeasureResult = new UIVGMeasureResult();
            }
            if (height != mMeasureResult.getHeight()) {
                isSizeChanged = true;
                mMeasureResult.setHeight(height);
            }
            if (width != mMeasureResult.getWidth()) {
                isSizeChanged = true;
                mMeasureResult.setWidth(width);
            }
            // The listener fires only when the height or width differs from the last report, e.g.
            // a second identical 300x120 pass sends nothing.
            if (isSizeChanged) {
                mMeasureListener.gvMeasureComplete(mMeasureResult);
            }
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {


        // The direction is read once, at the first layout, and a later direction change does not
        // replace the presenter; before API 17 it is always LTR.
        if (layoutPresenter == null) {
            int layout;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layout = getLayoutDirection();
            } else {
                layout = LAYOUT_DIRECTION_LTR;
            }
            if (layout == LAYOUT_DIRECTION_RTL) {
                layoutPresenter = new LayoutPresenterRTL();
            } else {
                layoutPresenter = new LayoutPresenterLTR();
            }
        }

        // Uses the points, heights and width from the last measure pass.
        layoutPresenter.layoutByPoint(mInsertView, mUserViewMap, mPointMap, mHeightInfo, mLayoutWidth);

        //重新布局也需要初始化无障碍设置
        initVisionContent(false, true);
    }


    public void setUserInfoList(List<IParticle> list) {

        mUserViewMap.clear();
        mPointMap.clear();

        listToLine(list);

        // Points are only recomputed in the next onMeasure, so the new lines need this request.
        requestLayout();

        // The click handler is wired only if a listener was set before this call, and it reports
        // the uid stored by ready().
        if (mAvatarClickListener != null) {
            final View avatarView = ViewPresenter.getAvatarView(mUserViewMap);
            if (avatarView != null) {
                avatarView.setOnClickListener(v -> mAvatarClickListener.onAvatarClick(mUid));
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Padding is discarded; child positions come only from the point map.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    public void setInsertView(View insertView, int width) {

        // The same view with the same width is a no-op, which keeps it from being removed and
        // re-added.
        if (mInsertViewWidth == width && mInsertView == insertView) {
            return;
        }

        removeView(mInsertView);

        mInsertView = insertView;

        mInsertViewWidth = width;

        // A view that already has a parent is stored as the insert view but not attached here.
        if (insertView != null && insertView.getParent() == null) {
            // A positive width gives fixed-width params; otherwise addView's default params apply.
            if (width > 0) {
                addView(mInsertView, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
            } else {
                addView(mInsertView);
            }
        }
        postInvalidate();
    }

    private void listToLine(List<IParticle> list) {
        mUserViewMap.clear();
        ViewPresenter.listToMonoLineMap(list, mUserViewMap);
    }

    private void safeAddView(View view) {
        // Skips null views and views already attached, so calling ready() again does not add a
        // child twice.
        if (view != null && view.getParent() == null) {
            addView(view);
        }
    }

    public boolean isUpdated() {
        return mIsUpdated;
    }

    public void setUpdated(boolean updated) {
        mIsUpdated = updated;
    }

    public Collection<IParticle> getUserInfoViews() {
        return mUserInfoViews;
    }

    public void ready(String eCode, long uid, Map<String, String> param, List<IParticle> assignViews, Collection<IParticle> particles) {
        mUid = uid;
        for (IParticle particle : assignViews) {
            View view = particle.getView();
            // Assigned particles are shown before grouping; listToMonoLineMap may still hide
            // empty-text or overflowing ones.
            particle.getView().setVisibility(VISIBLE);
            safeAddView(view);
        }

        for (IParticle particle : particles) {
            particle.getView().setVisibility(GONE);
        }

        // Grouping runs after the views are attached and their visibility is set.
        setUserInfoList(assignViews);

        // Appends without clearing, so particles from earlier calls stay in the accessibility
        // source.
        mUserInfoViews.addAll(assignViews);
    }

    @Override
    public void setGroupViewAccessibility(boolean isReadAll) {
        //设置无障碍服务
        initVisionContent(isReadAll, false);
    }

    /**
     * 整体设置无障碍服务
     *
     * @param isReadAll 是否读出所有内容
     */
    private void initVisionContent(boolean isReadAll, boolean focusable) {
        // With focusable true, as after a layout, every visible particle is made focusable.
        // Otherwise particles are focusable only when not reading all, and reading all also marks
        // them not important for accessibility. Non-empty descriptions of the visible particles
        // are joined with spaces.
        StringBuffer sb = new StringBuffer();
        for (IParticle particle : mUserInfoViews) {
            View view = particle.getView();
            if (view.getVisibility() == VISIBLE) {
                if (focusable) {
                    view.setFocusable(true);
                } else {
                    view.setFocusable(!isReadAll);
                    if (isReadAll) {
                        view.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
                    }
                }

                //将一些空的余留下的已不用的view的描述过滤掉
                if (view != mInsertView) {
                    CharSequence charSequence = view.getContentDescription();
                    if (CommonUtils.isEmpty(charSequence)) {
                        continue;
                    }
                    sb.append(charSequence).append(" ");
                }
            }
        }
        // The insert view's description always comes last, whether or not it is among the
        // particles.
        if (mInsertView != null && !CommonUtils.isEmpty(mInsertView.getContentDescription())) {
            sb.append(mInsertView.getContentDescription());
        }

        String content = sb.toString();

        Log.d(TAG, "Init vision content " + content);
        setVisionContent(content);
    }

    @Override
    public String getVisionContent() {
        // The cast relies on the description having been set as a String through setVisionContent.
        return (String) getContentDescription();
    }

    @Override
    public void setVisionContent(String content) {
        setContentDescription(content);
    }

    @Override
    public void setVisionAccessibility(int modeAccessibility) {
        setImportantForAccessibility(modeAccessibility);
    }

    @Override
    public View getView() {
        return this;
    }

}
