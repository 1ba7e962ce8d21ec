/*
 * Customizes the inherited write-appraisal screen for a ToC look. It supplies ToC layouts, label
 * styling and text hints through getWriteAppraisalActivityConfig, inflates its own loading view
 * into a state container, and builds a StateViewManager only for the empty and error states. As
 * the parent adds appraisal child views, the hooks below hide each one except the first star
 * layout and collect them in mDispatchViewSet. Once all children exist, the hidden views are shown
 * at once if no star layout was added, or on the first star-change event otherwise. That same
 * event enables the initially disabled submit button whenever the rating is above zero.
 */
package com.nd.sdp.android.appraise.customize.toc.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.activity.WriteAppraisalActivity;
import com.nd.sdp.android.appraise.activity.config.WriteAppraisalActivityConfig;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.utils.ContextUtil;
import com.nd.sdp.android.appraise.utils.DimenUtils;
import com.nd.sdp.android.appraise.view.adapter.config.WriteAppraisalLabelAdapterConfig;
import com.nd.sdp.android.appraise.view.widget.CustomLabelAppraiseLayout;
import com.nd.sdp.android.appraise.view.widget.IconAppraiseLayout;
import com.nd.sdp.android.appraise.view.widget.LabelChooseAppraiseLayout;
import com.nd.sdp.android.appraise.view.widget.PointsChooseAppraiseLayout;
import com.nd.sdp.android.appraise.view.widget.PointsCustomAppraiseLayout;
import com.nd.sdp.android.appraise.view.widget.StarAppraiseLayout;
import com.nd.sdp.android.appraise.view.widget.TeleTextAppraiseLayout;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * ToC写评价页面
 */

public class ToCWriteAppraisalActivity extends WriteAppraisalActivity {

    /**
     * Flipped by the first afterAddStarAppraise call. It later decides whether
     * afterAllAppraiseChildViewCreated shows the hidden views at once or waits for a star event.
     */
    private boolean mStarAppraiseLayoutAdded = false;

    // 暗藏的，不可见的需要进行显示的View
    private Set<View> mDispatchViewSet = new HashSet<>();

    // 表示被暗藏的view是否已经显示
    private boolean mContainedViewHasVisiable = false;

    private View mViewContentBottomPadding;

    /**
     * Assigned in dispatchStateView. showLoading, showEmpty and showError use it without a null
     * check, so they rely on that call having run first; showContent checks for null.
     */
    private FrameLayout mStateViewContainer;

    /**
     * Created only when a star layout was added, and kept in a field so onDestroy can unregister
     * it from EventBus.
     */
    private EventReceiver<Object> mStarChangeReceiver;

    /**
     * 打开写评价页面
     *
     * @param context                     上下文
     * @param bizId                       系统标识
     * @param bizCode                     业务标识
     * @param objectId                    业务对象标识
     * @param objectName                  业务对象名称
     * @param bizContainer                所属范围
     * @param bizField1                   业务自定义字段1
     * @param bizField2                   业务自定义字段2
     * @param role                        角色
     * @param title                       标题
     * @param isEdit                      是否是编辑状态
     * @param showStarTitle               是否显示星评的label
     * @param starCustomDes               星评自定义的说明
     * @param showLabelTitle              是否显示文字选项的label
     * @param showTextTitle               是否显示自由文本评价的label
     * @param textAppraiseLimit           自由文本评价的字数限制
     * @param textAppraiseMinLines        自由文本评价的最小行数
     * @param appraiseItem                评价实体
     * @param appraiseTemp                评价模板
     */
    public static void start(Context context, String bizId, String bizCode, String objectId,
                             String objectName, String bizContainer, String bizField1, String bizField2,
                             String role, String title, boolean isEdit, boolean showStarTitle, String starCustomDes
            , boolean showLabelTitle, boolean showTextTitle, int textAppraiseLimit, int textAppraiseMinLines
            , AppraisalList.Item appraiseItem, AppraisalList.Tmp appraiseTemp) {
        // Each argument is put as an extra under a fixed string key, so these key strings must
        // stay in step with whatever reads the extras back.
        Intent dmIntent = new Intent(context, ToCWriteAppraisalActivity.class);
        dmIntent.putExtra("biz_id", bizId);
        dmIntent.putExtra("biz_code", bizCode);
        dmIntent.putExtra("object_id", objectId);
        dmIntent.putExtra("object_name", objectName);
        dmIntent.putExtra("biz_container", bizContainer);
        dmIntent.putExtra("biz_field1", bizField1);
        dmIntent.putExtra("biz_field2", bizField2);
        dmIntent.putExtra("role", role);
        dmIntent.putExtra("title", title);
        dmIntent.putExtra("is_edit", isEdit);
        dmIntent.putExtra("show_star_title", showStarTitle);
        dmIntent.putExtra("star_custom_des", starCustomDes);
        dmIntent.putExtra("show_label_title", showLabelTitle);
        dmIntent.putExtra("show_text_title", showTextTitle);
        dmIntent.putExtra("text_appraise_limit", textAppraiseLimit);
        dmIntent.putExtra("text_appraise_min_lines", textAppraiseMinLines);
        // These go through putExtra, so the item and template types must be ones an Intent extra
        // accepts, such as Parcelable or Serializable.
        dmIntent.putExtra("appraise_item", appraiseItem);
        dmIntent.putExtra("appraise_temp", appraiseTemp);

        // A context with no Activity behind it, such as an application context, cannot start an
        // activity without FLAG_ACTIVITY_NEW_TASK. With an Activity context the launch stays in
        // the caller's task.
        if (ContextUtil.getActivity(context) == null) {
            dmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(dmIntent);
    }


    /**
     * 打开ToC的编辑评价页面
     *
     * @param context                      上下文
     * @param contentId                    内容标识
     * @param showStarTitle                是否显示星评的label
     * @param starCustomDes                星评自定义的说明
     * @param showLabelTitle               是否显示文字选项的label
     * @param showTextTitle                是否显示自由文本评价的label
     * @param textAppraiseLimit            自由文本评价的字数限制
     * @param textAppraiseMinLines         评价的最小行数
     */
    public static void start(Context context, String contentId, boolean showStarTitle, String starCustomDes
            , boolean showLabelTitle, boolean showTextTitle
            , int textAppraiseLimit, int textAppraiseMinLines) {
        // Edit launch keyed by content id: no biz identifiers, item or template are passed, and
        // is_edit is forced to true.
        Intent dmIntent = new Intent(context, ToCWriteAppraisalActivity.class);
        dmIntent.putExtra("content_id", contentId);
        dmIntent.putExtra("show_star_title", showStarTitle);
        dmIntent.putExtra("star_custom_des", starCustomDes);
        dmIntent.putExtra("show_label_title", showLabelTitle);
        dmIntent.putExtra("show_text_title", showTextTitle);
        dmIntent.putExtra("text_appraise_limit", textAppraiseLimit);
        dmIntent.putExtra("text_appraise_min_lines", textAppraiseMinLines);
        dmIntent.putExtra("is_edit", true);

        if (ContextUtil.getActivity(context) == null) {
            dmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(dmIntent);
    }

    /**
     * 打开写评价页面
     *
     * @param context   上下文
     * @param contentId 内容标识
     */
    public static void start(Context context, String contentId) {
        // Smallest launch: only the content id and is_edit=true are put, so the title, display
        // flags and text limits are absent from the intent.
        Intent dmIntent = new Intent(context, ToCWriteAppraisalActivity.class);
        dmIntent.putExtra("content_id", contentId);
        dmIntent.putExtra("is_edit", true);

        if (ContextUtil.getActivity(context) == null) {
            dmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(dmIntent);
    }

    @Override
    protected WriteAppraisalActivityConfig getWriteAppraisalActivityConfig() {
        Context context = getBaseContext();
        // A fresh config is built on each call. It swaps the parent's star, text and custom-label
        // layouts and the label adapter resources for ToC ones.
        WriteAppraisalActivityConfig config = new WriteAppraisalActivityConfig();
        config.layout_start_appraise = R.layout.apc_toc_layout_star_appraise;
        config.layout_tele_text_appraise = R.layout.apc_toc_layout_tele_text_appraise;
        config.layout_custom_label_appraise = R.layout.apc_toc_layout_custom_label_appraise;

        StarAppraiseLayout.StarAppraiseLayoutConfig startedConfig = new StarAppraiseLayout.StarAppraiseLayoutConfig();
        // Permits an unrated star state and pairs it with the ToC tip string for that state.
        startedConfig.allowRateNone = true;
        startedConfig.textWhenRateNone = getResources().getString(R.string.apc_toc_rate_none_tip);
        config.starAppraiseLayoutConfig = startedConfig;

        WriteAppraisalLabelAdapterConfig adapterConfig = new WriteAppraisalLabelAdapterConfig();
        adapterConfig.item_custom_label = R.layout.apc_toc_item_custom_label;
        // 57dp is converted to pixels with the base context, so the span offset follows screen
        // density.
        adapterConfig.item_span_calc_offset = DimenUtils.dip2px(context, 57.0F);
        adapterConfig.add_label_text_color = R.color.apc_toc_color3;
        adapterConfig.add_label_bg = R.drawable.apc_toc_custom_label_add_bg;
        adapterConfig.choose_label_text_color = R.color.apc_toc_color3;
        adapterConfig.choose_label_bg = R.drawable.apc_toc_custom_label_bg_selected;
        adapterConfig.normal_label_text_color = R.color.apc_toc_color3;
        adapterConfig.normal_label_bg = R.drawable.apc_toc_custom_label_bg;
        adapterConfig.has_item_show_more = false;
        config.writeAppraisalLabelAdapterConfig = adapterConfig;


        TeleTextAppraiseLayout.TeleTextAppraiseLayoutConfig textAppraiseLayoutConfig = new TeleTextAppraiseLayout.TeleTextAppraiseLayoutConfig();
        textAppraiseLayoutConfig.editorHint = getResources().getString(R.string.apc_toc_write_appraise_editor_hint);
        config.teleTextAppraiseLayoutConfig = textAppraiseLayoutConfig;
        return config;
    }

    @Override
    protected int getLayout() {
        return R.layout.apc_toc_activity_write_appraisal;
    }

    @Override
    protected void initTheme() {
        // Translucent theme, which goes together with the fade transition applied in finish.
        setTheme(R.style.ApcActivityTranslucentTheme);
    }

    @Override
    protected void initView() {
        Log.i("TOC评价", "Version :: 2021-04271200");
        // The parent's view setup runs before this looks up its own views and touches mSubmitTv.
        super.initView();
        mViewContentBottomPadding = findViewById(R.id.view_content_bottom_padding);
        // Submit starts disabled. In this class only the star-change receiver enables it, and only
        // when the rating is above zero.
        mSubmitTv.setEnabled(false);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the fade pair replaces the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        // The anonymous receiver holds a reference to this activity. Unregistering it stops the
        // bus from keeping the activity reachable, and nulling the field makes a second call a
        // no-op.
        if (mStarChangeReceiver != null) {
            EventBus.unregisterReceiver(mStarChangeReceiver);
            mStarChangeReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected void dispatchStateView() {
        // Replaces the parent's state handling: only the container is looked up here and the
        // loading view is shown by hand. No StateViewManager exists until showEmpty or showError
        // builds one.
        mStateViewContainer = findViewById(R.id.state_view_container);
        showLoading();
    }

    private void buildStateViewMgr() {
        // Rebuilt on every empty or error call, after the container has been cleared. Retry
        // refetches the templates through fetchBizTemplates.
        mStateViewManager = StateViewManager.in(mStateViewContainer)
                .empty(R.layout.apc_toc_write_appraise_state_view_empty)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        fetchBizTemplates();
                    }
                }).build();
    }


    @Override
    public void showLoading() {
        // Removes any empty or error view a previous manager left before the loading layout is
        // inflated. Without this, the views would stack.
        mStateViewContainer.removeAllViews();
        View.inflate(getBaseContext(), R.layout.apc_toc_write_appraise_state_view_loading, mStateViewContainer);
        mStateViewContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        super.showContent();
        if (mStateViewContainer != null) {
            mStateViewContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // The container is cleared and a new manager is assigned to the parent's mStateViewManager
        // field before super.showEmpty runs. The parent's call therefore works with a manager
        // bound to an empty container.
        mStateViewContainer.removeAllViews();
        buildStateViewMgr();
        super.showEmpty();
    }

    @Override
    public void showError() {
        // Same clear-and-rebuild order as showEmpty, so an error view never lands on top of the
        // loading layout.
        mStateViewContainer.removeAllViews();
        buildStateViewMgr();
        super.showError();
    }

    @Override
    protected void afterAddStarAppraise(StarAppraiseLayout starAppraiseLayout) {
        super.afterAddStarAppraise(starAppraiseLayout);
        // The first star layout stays visible and sets the flag. Any later star layout is hidden
        // and queued with the other deferred views.
        if (!mStarAppraiseLayoutAdded) {
            mStarAppraiseLayoutAdded = true;
        } else {
            starAppraiseLayout.setVisibility(View.GONE);
            mDispatchViewSet.add(starAppraiseLayout);
        }
    }

    @Override
    protected void afterAddPointCustomLayout(PointsCustomAppraiseLayout appraiseLayout) {
        super.afterAddPointCustomLayout(appraiseLayout);
        // Hidden and queued. dispatchContainedViewVisibility shows it together with the rest of
        // the set, either right after all children are created or on the first star event.
        appraiseLayout.setVisibility(View.GONE);
        mDispatchViewSet.add(appraiseLayout);
    }

    @Override
    protected void afterAddPointChooseLayout(PointsChooseAppraiseLayout appraiseLayout) {
        super.afterAddPointChooseLayout(appraiseLayout);
        appraiseLayout.setVisibility(View.GONE);
        mDispatchViewSet.add(appraiseLayout);
    }

    @Override
    protected void afterAddCustomLabelAppraiseLayout(CustomLabelAppraiseLayout customLabelAppraiseLayout) {
        super.afterAddCustomLabelAppraiseLayout(customLabelAppraiseLayout);
        customLabelAppraiseLayout.setVisibility(View.GONE);
        mDispatchViewSet.add(customLabelAppraiseLayout);
    }

    @Override
    protected void afterAddLabelChooseAppraiseLayout(LabelChooseAppraiseLayout labelChooseAppraiseLayout) {
        super.afterAddLabelChooseAppraiseLayout(labelChooseAppraiseLayout);
        labelChooseAppraiseLayout.setVisibility(View.GONE);
        mDispatchViewSet.add(labelChooseAppraiseLayout);
    }

    @Override
    protected void afterAddIconAppraiseLayout(IconAppraiseLayout iconAppraiseLayout) {
        super.afterAddIconAppraiseLayout(iconAppraiseLayout);
        iconAppraiseLayout.setVisibility(View.GONE);
        mDispatchViewSet.add(iconAppraiseLayout);
    }

    @Override
    protected void afterAddTeleTextAppraiseLayout(TeleTextAppraiseLayout teleTextAppraiseLayout) {
        super.afterAddTeleTextAppraiseLayout(teleTextAppraiseLayout);
        teleTextAppraiseLayout.setVisibility(View.GONE);
        mDispatchViewSet.add(teleTextAppraiseLayout);
    }

    @Override
    protected void afterAddAnonymousPublishEnableView(View view) {
        super.afterAddAnonymousPublishEnableView(view);
        // Even the anonymous-publish toggle stays hidden until the deferred views are revealed.
        view.setVisibility(View.GONE);
        mDispatchViewSet.add(view);
    }

    /**
     * 没有星评时直接显示暗藏的View，否则监听星评变化事件后再显示
     */
    @Override
    protected void afterAllAppraiseChildViewCreated() {
        super.afterAllAppraiseChildViewCreated();
        // With no star layout, no star event is expected, so the queued views are revealed
        // immediately and the receiver is never registered.
        if (!mStarAppraiseLayoutAdded) {
            dispatchContainedViewVisibility(View.VISIBLE);
        } else {
            // For a Map payload whose "rating" value is an Integer, submit is enabled only for
            // rate > 0. For example, rating 3 enables it and a later 0 disables it again. Any
            // other payload leaves the button as it is but still triggers the one-time reveal.
            mStarChangeReceiver = new EventReceiver<Object>() {
                @Override
                public void onEvent(String eventName, Object o) {
                    if (o instanceof Map) {
                        Map rateMap = (Map) o;
                        if (rateMap.containsKey("rating") && rateMap.get("rating") instanceof Integer) {
                            int rate = (int) rateMap.get("rating");
                            if (mSubmitTv != null) {
                                mSubmitTv.setEnabled(rate > 0);
                            }
                        }
                    }
                    // The reveal runs on the first event only; later events just update the submit
                    // button.
                    if (!mContainedViewHasVisiable) {
                        dispatchContainedViewVisibility(View.VISIBLE);
                        mContainedViewHasVisiable = true;
                    }
                }
            };
            // Subscribes under the name appraise_start_appraise_change; onDestroy is where it is
            // removed.
            EventBus.registerReceiver(mStarChangeReceiver, "appraise_start_appraise_change");
        }
    }

    private void dispatchContainedViewVisibility(int visibility) {
        // Returns early for an empty set, for example when every child was the first star layout.
        // Null entries are skipped, and HashSet order does not matter because each view gets the
        // same visibility.
        if (mDispatchViewSet == null || mDispatchViewSet.isEmpty()) {
            return;
        }
        for (View v : mDispatchViewSet) {
            if (v != null) {
                v.setVisibility(visibility);
            }
        }
    }
}
