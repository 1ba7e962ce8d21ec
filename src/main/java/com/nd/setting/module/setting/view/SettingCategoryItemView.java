/*
 * Renders one child row of a settings category: an optional icon, a title, secondary text, status
 * text, a badge, an arrow or a toggle switch, and dividers chosen by the row's position. setData
 * stores the SettingItem display config and its SettingCategoryItem, registers this view with
 * EventHelper.INSTANCE, builds the row through showView, and then binds the item so that results
 * come back through the IEventCallback methods. Status results go to showStatus, which either sets
 * the switch or fills the status text and badge. Registration is repeated when the view is
 * attached to a window and dropped when it is detached.
 */
package com.nd.setting.module.setting.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nd.setting.base.IViewProxy;
import com.nd.setting.guide.ComponentPageFactory;
import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.module.setting.event.EventHelper;
import com.nd.setting.module.setting.event.entity.EventResultInfo;
import com.nd.setting.module.setting.presenter.SettingItem;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnerel.nd.social.settingui.R;

import java.util.Map;

import utils.EventAspect;

/**
 * 子项分类视图
 *
 */

public class SettingCategoryItemView extends RelativeLayout
        implements IViewProxy<SettingItem>, EventHelper.IEventCallback {
    /**
     * Shared by every instance and built once by initDisplayImageOptions: the default icon is used
     * while loading, for an empty URI and on failure, with memory cache on and disk cache off.
     */
    private static DisplayImageOptions DISPLAY_IMAGE_OPTIONS;

    private View mContainer;
    private ImageView mItemIv;
    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mBadgeTv;
    private ImageView mArrowIv;
    private ToggleButton mSwitchBtn;
    private View mItemIvBoxView;
    private View mFirstDividerView;
    private View mLastDivider;
    private View mDivider;
    /**
     * Domain item taken from mItemDisplay.getData(); it is the key passed to EventHelper for
     * registration, binding and status queries.
     */
    private SettingCategoryItem mItem;
    /**
     * Display configuration of the row (switch, badge, arrow, icon, secondary text, first/last
     * position), read on every render and on every click.
     */
    private SettingItem mItemDisplay;
    private Context mContext;
    private TextView mSecondaryTv;


    public SettingCategoryItemView(Context context) {
        this(context, null);
    }

    public SettingCategoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingCategoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Maps a status result to a switch state: only the exact status text "1" means on; a null
     * result, empty text or any other value such as "0" or "true" gives off.
     */
    private boolean getSwitchStatus(EventResultInfo resultInfo) {
        if (resultInfo == null) {
            return false;
        }
        String statusText = resultInfo.getStatusText();
        if (TextUtils.isEmpty(statusText)) {
            return false;
        }
        if (statusText.equals("1")) {
            return true;
        }
        return false;
    }

    private void init(Context context) {
        // Inflating with attachToRoot true makes the layout's children children of this
        // RelativeLayout, so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.setting_setting_item_category_child, this, true);
        mContext = context;
        initDisplayImageOptions();

        mContainer = findViewById(R.id.setting_item_root);

        mItemIvBoxView = findViewById(R.id.setting_item_icon_box);
        mItemIv = (ImageView) findViewById(R.id.setting_item_icon);

        mTitleTv = (TextView) findViewById(R.id.setting_item_title);
        mContentTv = (TextView) findViewById(R.id.setting_item_content);
        mSecondaryTv = (TextView) findViewById(R.id.setting_item_secondary_tv);
        mBadgeTv = (TextView) findViewById(R.id.setting_item_badge);

        mArrowIv = (ImageView) findViewById(R.id.setting_item_arrow);
        mSwitchBtn = (ToggleButton) findViewById(R.id.setting_item_switch);

        mFirstDividerView = findViewById(R.id.setting_item_divider_first);
        mLastDivider = findViewById(R.id.setting_item_divider_last);
        mDivider = findViewById(R.id.setting_item_divider);
        // Clicks are taken on the whole row container, not on the toggle itself.
        mContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For switch rows the toggle is flipped before EventHelper handles the click, so a
                // handler that calls isSwitchOn already sees the new state.
                if (mItemDisplay.isShowSwitch()) {
                    mSwitchBtn.setChecked(!mSwitchBtn.isChecked());
                }
                EventHelper.INSTANCE.handleOnClickEvent(SettingCategoryItemView.this);
                // 点击事件结果统计
                if (mItem != null) {
                    // The statistics payload carries only the item name, under the key itemName.
                    Map extraData = new MapScriptable<>();
                    extraData.put("itemName", mItem.getName());
                    EventAspect.statisticsEvent(mContext, "social_setting_item_click", extraData);
                }
            }
        });
        // This runs from the constructor, before setData, so mItem is still null here; setData and
        // onAttachedToWindow register again with the current item.
        EventHelper.INSTANCE.register(this, this, mItem);
    }

    /**
     * Creates the shared options on the first construction and reuses them for every later row.
     */
    private static void initDisplayImageOptions() {
        if (DISPLAY_IMAGE_OPTIONS == null) {
            DISPLAY_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.setting_item_icon_default)
                    .showImageForEmptyUri(R.drawable.setting_item_icon_default)
                    .showImageOnFail(R.drawable.setting_item_icon_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(false)
                    .build();
        }
    }

    /**
     * True when EventHelper already holds a non-empty status text for this item;
     * showSwitchWithConfig uses it to decide whether a switch row is enabled.
     */
    private boolean isSwitchStatusExist() {
        EventResultInfo resultInfo = EventHelper.INSTANCE.queryStatus(mItem);
        return resultInfo != null && !TextUtils.isEmpty(resultInfo.getStatusText());
    }

    private void showData() {
        mTitleTv.setText(mItem.getName());
        // 是否显示 二级文案
        if (mItemDisplay.isShowSecondary() && !TextUtils.isEmpty(mItemDisplay.getSecondaryText())) {
            mSecondaryTv.setVisibility(View.VISIBLE);
            mSecondaryTv.setText(mItemDisplay.getSecondaryText());
        } else {
            mSecondaryTv.setVisibility(View.GONE);
        }
        // Status text and badge are cleared on each render; their real values arrive later through
        // showStatus when a status result comes in.
        mContentTv.setText(null);
        mBadgeTv.setVisibility(View.GONE);
    }

    private void showDividerView() {
        // All three dividers are reset first so that a row drawn earlier for another item keeps no
        // divider state; for example, a category with a single item (first and last) shows the
        // first and last dividers and hides the middle one.
        mFirstDividerView.setVisibility(GONE);
        mLastDivider.setVisibility(GONE);
        mDivider.setVisibility(VISIBLE);
        if (mItemDisplay.isFirstItem()) {
            mFirstDividerView.setVisibility(View.VISIBLE);
        }
        if (mItemDisplay.isLastItem()) {
            mLastDivider.setVisibility(View.VISIBLE);
            mDivider.setVisibility(GONE);
        }
    }

    // 展示状态值
    private void showStatus(EventResultInfo resultInfo) {
        // 结果为空则不展示
        if (resultInfo == null) {
            return;
        }
        // Switch rows show only the checked state; their status text and badge are left as they
        // are.
        if (mItemDisplay.isShowSwitch()) {
            showSwitchStatus(resultInfo);
            return;
        }
        // 普通状态文案，徽章
        String status = resultInfo.getStatusText();
        String badgeContent = resultInfo.getBadgeText();
        mContentTv.setText(status);
        // The badge appears only when the config allows it and the result carries badge text;
        // otherwise it is hidden even if badge text exists.
        if (mItemDisplay.isShowBadge() && !TextUtils.isEmpty(badgeContent)) {
            mBadgeTv.setVisibility(View.VISIBLE);
            mBadgeTv.setText(badgeContent);
        } else {
            mBadgeTv.setVisibility(View.GONE);
        }
    }

    // 根据开关状态展示
    private void showSwitchStatus(EventResultInfo resultInfo) {
        // An empty status leaves the switch and the enabled state unchanged, so a row disabled by
        // showSwitchWithConfig stays disabled.
        if (TextUtils.isEmpty(resultInfo.getStatusText())) {
            return;
        }

        mSwitchBtn.setChecked(getSwitchStatus(resultInfo));
        // A usable status re-enables the row and restores the normal title color that
        // showSwitchWithConfig may have set to the disabled color.
        mContainer.setEnabled(true);
        mTitleTv.setTextColor(mContext.getResources().getColor(R.color.setting_item_title_textColor_normal));
    }

    // 带配置的展示
    private void showSwitchWithConfig() {
        // Non-switch rows are always enabled; a switch row is enabled only once a status exists,
        // so with no status yet it is disabled and gets the disabled title color.
        boolean isShowDetail = true;
        if (mItemDisplay.isShowSwitch()) {
            mSwitchBtn.setVisibility(View.VISIBLE);
            isShowDetail = isSwitchStatusExist();
            mSwitchBtn.setChecked(getSwitchStatus(EventHelper.INSTANCE.queryStatus(mItem)));
            // Switch rows get a plain background color, while the other rows get the common
            // background drawable.
            mContainer.setBackgroundResource(R.color.setting_item_bg_normal);
        } else {
            mSwitchBtn.setVisibility(View.GONE);
            mContainer.setBackgroundResource(R.drawable.setting_item_common_bg);
        }

        mContainer.setEnabled(isShowDetail);
        if (isShowDetail) {
            mTitleTv.setTextColor(mContext.getResources().getColor(R.color.setting_item_title_textColor_normal));
        } else {
            mTitleTv.setTextColor(mContext.getResources().getColor(R.color.setting_item_title_textColor_disable));
        }
    }

    /**
     * Order matters: showViewWithConfig sets the enabled state and the title color, and showData
     * then sets the title text and clears the status fields.
     */
    private void showView() {
        showDividerView();
        showViewWithConfig();
        showData();
    }

    // 带config的展示
    private void showViewWithConfig() {
        String iconPath = mItem.getIconUrl();
        if (mItemDisplay.isShowLeftIcon()) {
            // 是否显示icon，Icon如果路径为空了，则隐藏
            if (TextUtils.isEmpty(iconPath)) {
                // INVISIBLE keeps the icon box's space so that titles line up with rows that have
                // icons; GONE is used only when icons are turned off for the row.
                mItemIvBoxView.setVisibility(View.INVISIBLE);
            } else {
                mItemIvBoxView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(mItem.getIconUrl(), mItemIv, DISPLAY_IMAGE_OPTIONS);
            }
        } else {
            mItemIvBoxView.setVisibility(View.GONE);
        }

        // 是否显示可点击的箭头
        if (mItemDisplay.isShowArrow()) {
            mArrowIv.setVisibility(View.VISIBLE);
        } else {
            mArrowIv.setVisibility(View.GONE);
        }
        showSwitchWithConfig();
    }

    @Override
    public boolean isSwitchOn() {
        return mSwitchBtn.isChecked();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again with the current item when the view re-enters a window, pairing with the
        // unRegister in onDetachedFromWindow.
        EventHelper.INSTANCE.register(this, this, mItem);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the parent detach so no callback reaches a view that is leaving the
        // window.
        EventHelper.INSTANCE.unRegister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onEventResult(EventResultInfo resultInfo) {
        // General event results update the row only for switch rows, while onStatusEventResult
        // updates rows of any kind.
        if (mItemDisplay.isShowSwitch()) {
            showStatus(resultInfo);
        }
    }

    @Override
    public void onGoPage(String target) {
        // Page navigation requested by an event goes through ComponentPageFactory with this view's
        // context.
        ComponentPageFactory.INSTANCE.goPage(mContext, target);
    }

    @Override
    public void onStatusEventResult(EventResultInfo resultInfo) {
        showStatus(resultInfo);
    }

    @Override
    public void setData(SettingItem data, int index, int size, Object obj) {
        mItemDisplay = data;
        mItem = (SettingCategoryItem) mItemDisplay.getData();

        // When the item's data is missing, the method returns before registering or rendering, so
        // the row keeps whatever it showed before.
        if (mItemDisplay == null || mItem == null) {
            return;
        }

        // 注册点击事件对象
        EventHelper.INSTANCE.register(this, this, mItem);
        // 展示UI
        showView();
        // 事件绑定
        EventHelper.INSTANCE.bind(this, mItem);
    }

    @Override
    public View getView() {
        // The proxy returns itself, so the adapter uses this view directly as the row.
        return this;
    }
}
