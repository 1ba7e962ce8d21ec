/*
 * Builds and fills the header card of a personal home page, either for the signed-in user or for
 * another user chosen by the launching intent. afterCreate binds the views, shows the last saved
 * header state for the own user, then calls loadData. loadData starts parallel requests for
 * permission resources, card data and, for another user, profile data. Card data is applied only
 * after both the permission result and the card result have arrived, through
 * restructCardInfoByRbac and then setCardData. Measure callbacks from the user-info group views
 * feed four heights into getCardHeight, which sizes the clickable card area. The header state
 * lives in one MeHeadCacheInfo that is written to shared preferences for the own user, and two
 * refreshing flags decide when loadFinish runs and whether a pull-to-refresh may start.
 */
package com.nd.pbl.pblcomponent.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.DataAnalytics;
import com.nd.pbl.pblcomponent.base.LifeComponent;
import com.nd.pbl.pblcomponent.base.uc.UcCmd;
import com.nd.pbl.pblcomponent.base.uc.UcUserInfo;
import com.nd.pbl.pblcomponent.base.util.InkDisplayUtil;
import com.nd.pbl.pblcomponent.base.util.RbacResourceManager;
import com.nd.pbl.pblcomponent.base.widget.RoundProgressView;
import com.nd.pbl.pblcomponent.base.widget.TitleView;
import com.nd.pbl.pblcomponent.command.CardCmd;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.pbl.pblcomponent.home.PblOthersActivity;
import com.nd.pbl.pblcomponent.home.domain.CardInfo;
import com.nd.pbl.pblcomponent.home.domain.CardProperties;
import com.nd.pbl.pblcomponent.home.domain.MeHeadCacheInfo;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarDisplay;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.sdp.star.starmodule.util.DisplayUtil;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupRequestFactory;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUIVGMeasureListener;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.UIVGMeasureResult;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupCmp;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.social.rbac.bean.RbacResult;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import rx.Subscription;

/**
 * 个人中心头
 *
 */
public class LifeHomeHeadFragment extends LifeRefreshBaseFragment implements View.OnClickListener {
    private static final String TAG = "LifeHomeHeadFragment";
    /**
     * Created in afterCreate; onClick checks it for null before sending the enter-info event.
     */
    public DataAnalytics dataAnalytics;
    private CardProperties properties;
    /**
     * Latest permission result and card data. Each is kept until the other arrives, because
     * restructCardInfoByRbac needs both.
     */
    private RbacResult mRbacResult = null;
    private CardInfo mCardInfo = null;
    /**
     * Cleared on the first successful setUserInfoView, so the group views are added to the layout
     * only once per fragment.
     */
    private boolean mIsInit = true;
    /**
     * mIsLevelWidth and mLevelWidth record whether the level column was already resized, and which
     * child width it was last sized for.
     */
    private boolean mIsLevelWidth = false;
    /**
     * Both must be true before onPause saves the card height. mHaveData is set in setCardData,
     * mHaveVewHeight in setCardHeight, and loadData resets both.
     */
    private boolean mHaveData = false;
    private boolean mHaveVewHeight = false;
    private int mLevelWidth = 0;
    /**
     * True while the profile request or the card request is in flight. onRefresh refuses to start
     * while either is set, and loadAllFinish waits for both to clear.
     */
    private boolean mIsUcRefreshing = false;
    private boolean mIsOtherRefreshing = false;
    /**
     * Arrival flags for the permission callback and the card callback. loadData resets them, so
     * results from an earlier load are never combined with a new one.
     */
    private boolean mbRbacReturn = false;
    private boolean mbCardDataReturn = false;

    private View bg;
    private View bg_card;
    private ViewGroup starapp_life_fragment_head_title_ll;
    private ImageView starapp_life_fragment_head_title_img;
    private TextView starapp_life_fragment_head_title_tv;
    private View starapp_life_fragment_head_edit_link;
    private RoundProgressView starapp_life_fragment_head_level_progress;
    private TitleView titleView;
    private ImageView starapp_life_fragment_head_img;
    private ImageView starapp_life_fragment_head_edit;
    private View starapp_life_fragment_head_bottom_line;
    /**
     * mLevelHeight, mNameHeight, mSignatureHeight and mTagHeight stay null until the matching
     * group view reports a measure result. setCardHeight does nothing until all four are set.
     */
    private Integer mLevelHeight;
    private ViewGroup starapp_life_fragment_head_bottom;
    private ViewGroup sendFlowerLayout;
    /**
     * Either the object loaded from the saved cache or one created lazily by getHeadCacheInfo.
     * Every setter in setCardData writes into it.
     */
    private MeHeadCacheInfo mHeadCacheInfo;
    private TextView mLoginTv;
    private LinearLayout mParentNameLl;
    private LinearLayout mParentTagLl;
    private View mParentAvatarAndNameView;
    private View mNameView;
    private View mSignatureView;
    private View mTagView;
    private ViewGroup mLevelView;
    private Integer mNameHeight;
    private Integer mSignatureHeight;
    private Integer mTagHeight;
    /**
     * Avatar size in pixels. It is also the initial width of the level column and the basis for
     * its later centring.
     */
    private int mAvatarWhPx;
    private Subscription mSubscription;
    /**
     * Set at the end of afterCreate. A loadData call before then only reports that loading
     * finished.
     */
    private boolean isCreateDone;

    @Override
    protected int getViewLayout() {
        return R.layout.starapp_life_fragment_head;
    }

    @Override
    protected void afterCreate(View rootView, Bundle savedInstanceState) {
        dataAnalytics = new DataAnalytics(getActivity());
        bg = findView(R.id.bg);
        bg_card = findView(R.id.bg_card);
        starapp_life_fragment_head_title_ll = ((ViewGroup) findView(R.id.starapp_life_fragment_head_title_ll));
        starapp_life_fragment_head_title_img = ((ImageView) findView(R.id.starapp_life_fragment_head_title_img));
        starapp_life_fragment_head_title_tv = ((TextView) findView(R.id.starapp_life_fragment_head_title_tv));
        starapp_life_fragment_head_edit_link = findView(R.id.starapp_life_fragment_head_edit_link);
        starapp_life_fragment_head_level_progress = ((RoundProgressView) findView(R.id.starapp_life_fragment_head_level_progress));
        starapp_life_fragment_head_img = ((ImageView) findView(R.id.starapp_life_fragment_head_img));
        starapp_life_fragment_head_edit = ((ImageView) findView(R.id.starapp_life_fragment_head_edit));
        starapp_life_fragment_head_bottom_line = findView(R.id.starapp_life_fragment_head_bottom_line);
        starapp_life_fragment_head_bottom = ((ViewGroup) findView(R.id.starapp_life_fragment_head_bottom));
        sendFlowerLayout = ((ViewGroup) findView(R.id.sendFlowerLayout));
        mLoginTv = (TextView) findView(R.id.module_pbl_login_tv);
        mParentNameLl = (LinearLayout) findView(R.id.module_pbl_parent_name_ll);
        mParentTagLl = (LinearLayout) findView(R.id.starapp_life_fragment_head_level_honor_ll);
        mParentAvatarAndNameView = findView(R.id.starapp_life_fragment_head_ll);

        // The title bar comes from whichever host is present. In other hosts titleView stays null,
        // and setBgStyle and setUcData skip it.
        if (getActivity() instanceof PblOthersActivity) {
            titleView = ((PblOthersActivity) getActivity()).getTitleView();
        } else if (null != getParentFragment() && getParentFragment() instanceof PblMeFragment) {
            titleView = ((PblMeFragment) getParentFragment()).getTitleView();
        }

        // Built from the activity intent. isOtherUser decides between the own page and another
        // user's page throughout the fragment.
        properties = new CardProperties(getActivity().getIntent());

        setViewHidden();
        // Only the own user has a saved header, so another user's page starts from the layout
        // defaults until data arrives.
        if (!properties.isOtherUser()) {
            setDataFromCache();
        }

        // Must be set before loadData, or the isCreateDone guard would end the load at once.
        isCreateDone = true;
        loadData();
    }

    @Override
    public void onRefresh() {
        // A refresh while either request is still pending is dropped, so two sets of callbacks
        // cannot overlap. A null properties means afterCreate has not run yet.
        if (mIsUcRefreshing || mIsOtherRefreshing || properties == null) {
            return;
        }
        mIsRefreshing = true;

        // Passing true forwards onlyForceUpdate to CardCmd.loadCardData.
        loadData(true);
        refreshUserInfoView();
    }

    private void refreshUserInfoView() {
        // Fires an app event carrying the viewed uid as a string, so that user-info views
        // listening for it reload their data.
        MapScriptable dataSrc = new MapScriptable<>();
        dataSrc.put("uid", String.valueOf(properties.getOtherUserId()));
        AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "userinfo_event_refresh_data_source", dataSrc);
    }

    /**
     * Runs from both the permission callback and the card callback, and proceeds only on the
     * second of them. For example, if permissions arrive first, mbCardDataReturn is still false
     * and the method returns; the card callback then calls it again with both flags true.
     */
    private void restructCardInfoByRbac() {
        if (!mbRbacReturn || !mbCardDataReturn || null == mRbacResult || null == mCardInfo || null == mCardInfo.getCardHeadInfo()) {
            return;
        }
        // The title row needs the server flag and at least one of the two credential resources
        // enabled.
        getHeadCacheInfo().setMbShowCardTitle((RbacResourceManager.isEnableResource(mRbacResult, "pbl_me_head_credentials")
                || RbacResourceManager.isEnableResource(mRbacResult, "pbl_me_head_credentials_v2"))
                && mCardInfo.getCardHeadInfo().getIsShowCardHeader());
        getHeadCacheInfo().setMbShowFlowerBtn((RbacResourceManager.isEnableResource(mRbacResult,
                "pbl_me_head_send_flower") || RbacResourceManager.isEnableResource(mRbacResult,
                "pbl_me_head_send_flower_v2"))
                && mCardInfo.getCardHeadInfo().getIsShowFlowerBtn());
        // The bottom item row appears only on the viewer's own page, that is when the viewed uid
        // equals URLParam.getUserId(), and only when either params resource is enabled.
        getHeadCacheInfo().setMbShowCardBottom(properties.getOtherUserId() == URLParam.getUserId() && (RbacResourceManager.isEnableResource(mRbacResult,
                "pbl_me_head_params")
                || RbacResourceManager.isEnableResource(mRbacResult,
                "pbl_me_head_params_v2")));
        setCardData(mCardInfo);
    }

    private void setRbacResourceObservable() {
        // Drops any earlier subscription first, so a refresh does not leave two permission
        // listeners that both update mRbacResult.
        if (null != mSubscription && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = RbacResourceManager.setResourcesWithCmpNameObservable(new RbacResourceManager.RbacResourceListener() {
            @Override
            public void onSuccessCallback(RbacResult rbacResult) {
                Logger.i(TAG, "rbac returned");
                mbRbacReturn = true;
                mRbacResult = rbacResult;
                restructCardInfoByRbac();
            }
        });
    }

    private void setUserInfoView() {
        // loadData writes the viewed uid into properties before calling this, so a uid of 0 or
        // less skips building the views. mIsInit then stays true and a later load can try again.
        if (true == mIsInit && properties.getOtherUserId() > 0) {
            mIsInit = false;

            UserInfoGroupCmp component = UserInfoGroupDagger.instance.getUserInfoGroupCmp();
            IGroupViewManager manager = component.manager();
            // Requests four group views for the same uid. The signature slot uses a different
            // component id for another user than for the own user.
            IUserInfoGroupView nameView = manager.getGroupView(getGroupRequestBuilder(component.getDefaultParamsFactory(), "A34_2"));
            IUserInfoGroupView signatureView = properties.isOtherUser()
                    ? manager.getGroupView(getGroupRequestBuilder(component.getDefaultParamsFactory(), "A34_4"))
                    : manager.getGroupView(getGroupRequestBuilder(component.getDefaultParamsFactory(), "A34_3"));
            IUserInfoGroupView tagView = manager.getGroupView(getGroupRequestBuilder(component.getDefaultParamsFactory(), "A34_5"));
            IUserInfoGroupView levelView = manager.getGroupView(getGroupRequestBuilder(component.getDefaultParamsFactory(), "A34_1"));

            mNameView = nameView.getView();
            LinearLayout.LayoutParams nameVlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The same dimension is added in getCardHeight, so the computed card height matches
            // this margin.
            nameVlp.bottomMargin = dp2Px(R.dimen.module_pbl_name_margin_bottom);
            mNameView.setLayoutParams(nameVlp);
            mParentNameLl.addView(mNameView);

            mSignatureView = signatureView.getView();
            mParentNameLl.addView(mSignatureView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            mLevelView = (ViewGroup) levelView.getView();
            mAvatarWhPx = dp2Px(R.dimen.module_pbl_avatar_height);
            // The level view starts exactly as wide as the avatar. The measure callback later
            // replaces these layout params to centre its content.
            mParentTagLl.addView(mLevelView, mAvatarWhPx, LinearLayout.LayoutParams.WRAP_CONTENT);

            mTagView = tagView.getView();
            LinearLayout.LayoutParams tagvlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The tag view is added after the level view in the same row and sits at a fixed start
            // margin from it.
            tagvlp.setMarginStart(dp2Px(R.dimen.module_pbl_tag_margin_left));
            mTagView.setLayoutParams(tagvlp);
            mParentTagLl.addView(mTagView);
        }
    }

    /**
     * Builds a request for one group view of the viewed user. The attached listener records that
     * view's measured height in the field matching componentId and then tries to recompute the
     * card height.
     */
    private GroupRequestBuilder getGroupRequestBuilder(IGroupRequestFactory requestFactory, final String componentId) {
        GroupRequestBuilder builder = requestFactory.obtainGroupRequestBuilder();
        builder.setComponentId(componentId);
        builder.setUid(properties.getOtherUserId());
        builder.setExtraParam(null);
        builder.setContext(getActivity());
        builder.setWidth(0);
        builder.setInsertView(null);
        builder.setDefaultViewType(1);

        builder.setGroupViewMeasureListener(new IUIVGMeasureListener() {
            @Override
            public void gvMeasureComplete(UIVGMeasureResult result) {
                // A null result leaves the height field null, so setCardHeight keeps waiting for
                // this view.
                if (null == result) {
                    return;
                }

                int height;
                if ("A34_2".equals(componentId)) { //名字
                    mNameHeight = result.getHeight();
                } else if ("A34_4".equals(componentId)
                        || "A34_3".equals(componentId)) { //签名
                    mSignatureHeight = result.getHeight();
                } else if ("A34_5".equals(componentId)) { //标签
                    mTagHeight = result.getHeight();
                } else if ("A34_1".equals(componentId)) { //等级
                    height = result.getHeight();
                    mLevelHeight = height;

                    //等级变化后，标签和等级占空间的宽度是否需要改变
                    int childCount = mLevelView.getChildCount();
                    if (childCount > 0) {
                        //之前都没有判断过等级view的宽，或者之前的宽和现在新宽不一样
                        if (false == mIsLevelWidth || mLevelWidth != result.getWidth()) {
                            View childAt = mLevelView.getChildAt(0);
                            int childMinWidth = childAt.getMeasuredWidth();//当前state下的宽度
                            mLevelWidth = childMinWidth;//记录当前宽度
                            //father的宽度是：自身最小宽度和avatar宽度的平均值
                            LinearLayout.LayoutParams familyLayoutParams = new LinearLayout.LayoutParams((mAvatarWhPx + childMinWidth) / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
                            //child居中对齐：father宽度 - child宽度  之差的一半
                            familyLayoutParams.setMarginStart((mAvatarWhPx - childMinWidth) / 2);
                            mLevelView.setLayoutParams(familyLayoutParams);

                            mIsLevelWidth = true;
                        }
                    }
                }

                // Runs after every measure result, but it acts only once all four heights are
                // known.
                setCardHeight();
            }
        });

        return builder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the permission listener so its callback no longer reaches this fragment after
        // destroy.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The own user's card height is saved only once both data and a computed height exist in
        // this load, so the next start can size the card from the cache.
        if (mHaveData && mHaveVewHeight && isMine()) {
            getHeadCacheInfo().setCardHeight(starapp_life_fragment_head_edit_link.getHeight());
            pushHeadCache();
        }
    }

    /**
     * Makes the avatar clickable and sets the two colours of the experience ring. It runs before
     * any cached or network data is applied.
     */
    private void setViewHidden() {
        starapp_life_fragment_head_img.setOnClickListener(this);
        starapp_life_fragment_head_level_progress.setRoundColor(DisplayUtil.getColor(getContext(), R.color.starapp_life_home_activity_card_exp_roundColor));
        starapp_life_fragment_head_level_progress.setRoundProgressColor(DisplayUtil.getColor(getContext(), R.color.starapp_life_home_activity_card_exp_roundProgressColor));
    }

    /**
     * For a signed-in user whose permissions allow the flower button, this waits 1024 ms on the
     * main thread, inserts the flower widget if it is not already present, and then refreshes its
     * count. Otherwise it hides the flower container.
     */
    private void getAndRefreshFlower() {
        final Handler handler = new Handler();
        if (!URLParam.isGuest() && getHeadCacheInfo().isMbShowFlowerBtn()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // setCardData can run on every load, and this check keeps the widget from
                    // being added again.
                    if (sendFlowerLayout.getChildCount() == 0) { //还未add过
                        MapScriptable dataSrc = new MapScriptable<>();
                        dataSrc.put("uid", properties.getOtherUserId());
                        dataSrc.put("showRecFlower", true);
                        dataSrc.put("showReqFlowerMsg", false);
                        Logger.i(TAG, "begin f_get_flower_circle_view");
                        // The synchronous event returns one result per handler. Only the first
                        // non-null result whose "widget" value is a View is used.
                        MapScriptable[] triggerEventSyncs = AppFactory.instance().triggerEventSync(getContext(), "f_get_flower_circle_view", dataSrc);
                        Logger.i(TAG, "f_get_flower_circle_view returns");
                        if (null != triggerEventSyncs) {
                            for (MapScriptable ms : triggerEventSyncs) {
                                if (null == ms) {
                                    continue;
                                }
                                if (ms.get("widget") instanceof View) {
                                    sendFlowerLayout.addView((View) ms.get("widget"));
                                    break;
                                }
                            }
                        }
                        Logger.i(TAG, "add views over");
                    }

                    sendFlowerLayout.setVisibility(View.VISIBLE);
                    refreshFlower();
                    // The runnable is posted once, so removing it here only clears any copy that
                    // is still queued on this handler.
                    handler.removeCallbacks(this);
                }
            }, 1024);
        } else {
            sendFlowerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        loadData(false);
    }

    /**
     * Shared by the first load and by refresh. It resets the per-load flags, fixes the viewed uid,
     * starts the permission listener and the avatar load, optionally fetches the profile, and
     * always fetches the card data.
     */
    private void loadData(boolean onlyForceUpdate) {
        if (!isCreateDone) {
            super.loadFinish();
            return;
        }
        mbRbacReturn = false;
        mbCardDataReturn = false;
        mHaveData = false;
        mHaveVewHeight = false;

        final long userId;
        // For the own page, the current user's id is written into properties as well. From here
        // on, getOtherUserId() is the viewed uid in both cases.
        if (properties.isOtherUser()) {
            userId = properties.getOtherUserId();
        } else {
            userId = URLParam.getUserId();
        }
        properties.setOtherUserId(userId);

        setRbacResourceObservable();
        NDAvatarDisplay display = NDAvatarLoader.with(getContext()).uid(userId);
        // During a refresh with an avatar already shown, the loader cache is bypassed and the
        // current picture serves as placeholder, so the image stays visible while reloading.
        if (isRefreshing() && starapp_life_fragment_head_img.getDrawable() != null) {
            display = display.invalidateCache().placeHolder(starapp_life_fragment_head_img.getDrawable());
        }
        display.into(starapp_life_fragment_head_img);

        // A guest or the own page skips the profile request. The flag is cleared so loadAllFinish
        // depends only on the card request.
        if (URLParam.isGuest() || !properties.isOtherUser()) {//他人信息
            mIsUcRefreshing = false;
        } else {
            mIsUcRefreshing = true;
            UcCmd.getUserById(weakWrap(new StarCallBack<UcUserInfo>() {
                        @Override
                        public void onSuccess(UcUserInfo result) {
                            if (null == result) {
                                mIsUcRefreshing = false;
                                loadAllFinish();
                                return;
                            }
                            // The first profile result sets the title and counts as finished. Only
                            // on success does it continue with a second fetch through
                            // getUserByIdFromNet.
                            setUcData(result);
                            mIsUcRefreshing = false;
                            loadAllFinish();
                            loadUserInfoFromNet();
                        }

                        @Override
                        public void onFail(Exception ex) {
                            mIsUcRefreshing = false;
                            loadAllFinish();
                        }
                    }
            ), properties.getOtherUserId());
        }


        // Raised before the request, so a refresh started during the call is refused by onRefresh.
        mIsOtherRefreshing = true;
        CardCmd.loadCardData(weakWrap(new StarCallBack<CardInfo>() {
                    @Override
                    public void onSuccess(CardInfo result) {
                        Logger.i(TAG, "loadCardData returned");
                        // A null card result leaves mbCardDataReturn false, so the header is not
                        // rebuilt; the load still counts as finished.
                        if (null != result) {
                            mbCardDataReturn = true;
                            mCardInfo = result;
                            restructCardInfoByRbac();
                        }

                        mIsOtherRefreshing = false;
                        loadAllFinish();
                    }

                    @Override
                    public void onFail(Exception ex) {
                        Logger.w(TAG, "loadCardData failed : " + ex.getMessage());
                        mIsOtherRefreshing = false;
                        loadAllFinish();
                    }
                }
        ), properties.getOtherUserId(), properties.isOtherUser(), onlyForceUpdate);

        // A guest sees the login prompt and gets no group views. Every other viewer gets them
        // through setUserInfoView.
        if (URLParam.isGuest()) {
            mLoginTv.setVisibility(View.VISIBLE);
        } else {
            mLoginTv.setVisibility(View.GONE);
            setUserInfoView();

        }
    }

    /**
     * A network profile result updates the title, asks the user-info views to reload, and posts
     * the user on the EventBus for listeners of the other-user page name. A failure is only
     * logged.
     */
    private void loadUserInfoFromNet() {
        UcCmd.getUserByIdFromNet(weakWrap(new StarCallBack<UcUserInfo>() {
            @Override
            public void onSuccess(UcUserInfo result) {
                if (result != null) {
                    setUcData(result);
                    refreshUserInfoView();
                    MapScriptable mapScriptable = new MapScriptable();
                    mapScriptable.put("user", result);
                    EventBus.postEvent("event_pblcomponent_otherpage_name_refresh", mapScriptable);
                }
            }

            @Override
            public void onFail(Exception ex) {
                String message = ex.getMessage();
                Logger.w(LifeHomeHeadFragment.class, "getUserByIdFromNet failed: " + message);
            }
        }), properties.getOtherUserId());
    }

    /**
     * Needs both the permission flag and an inserted widget. It sends the widget and uid in an
     * event that refreshes the received-flower count.
     */
    private void refreshFlower() {
        if (getHeadCacheInfo().isMbShowFlowerBtn()) {
            if (sendFlowerLayout.getChildCount() > 0) {
                MapScriptable dataSrc = new MapScriptable<>();
                dataSrc.put("uid", properties.getOtherUserId());
                dataSrc.put("widget", sendFlowerLayout.getChildAt(0));
                Logger.i(TAG, "begin f_refresh_flower_receive_count");
                AppFactory.instance().triggerEvent(getContext(), "f_refresh_flower_receive_count", dataSrc);
                Logger.i(TAG, "f_refresh_flower_receive_count returns");
            }
        }
    }

    /**
     * Only the other-user activity shows the nickname in its title. The same text is announced for
     * accessibility, and a null nickname leaves the title as it is.
     */
    private void setUcData(UcUserInfo result) {
        if (null != result.getNickName()) {
            if (null != titleView && getActivity() instanceof PblOthersActivity) {
                titleView.setLeftText(getString(R.string.starapp_life_other_home_title, result.getNickName()));
                titleView.announceForAccessibility(getString(R.string.starapp_life_other_home_title, result.getNickName()));
            }
        }
    }

    private void setBgStyleByLevelBg(String levelBg) {
        // A null string in a switch would throw a NullPointerException, so null becomes "" and
        // falls to the default style. Values "2" to "5" pick their own background, card, title bar
        // and title colour, and anything else gets the default set.
        switch (null == levelBg ? "" : levelBg) {
            case "2":
                setBgStyle(R.drawable.starapp_life_mine_top_bg_2, R.drawable.starapp_life_mine_top_bg_card_2,
                        R.drawable.starapp_life_title_view_background_other_home_2, R.color.starapp_life_home_activity_card_title_color_2);
                break;
            case "3":
                setBgStyle(R.drawable.starapp_life_mine_top_bg_3, R.drawable.starapp_life_mine_top_bg_card_3,
                        R.drawable.starapp_life_title_view_background_other_home_3, R.color.starapp_life_home_activity_card_title_color_3);
                break;
            case "4":
                setBgStyle(R.drawable.starapp_life_mine_top_bg_4, R.drawable.starapp_life_mine_top_bg_card_4,
                        R.drawable.starapp_life_title_view_background_other_home_4, R.color.starapp_life_home_activity_card_title_color_4);
                break;
            case "5":
                setBgStyle(R.drawable.starapp_life_mine_top_bg_5, R.drawable.starapp_life_mine_top_bg_card_5,
                        R.drawable.starapp_life_title_view_background_other_home_5, R.color.starapp_life_home_activity_card_title_color_5);
                break;
            default:
                setBgStyle(R.drawable.starapp_life_mine_top_bg_blue, R.drawable.starapp_life_mine_top_bg_card,
                        R.drawable.starapp_life_title_view_background_other_home,
                        R.color.starapp_life_home_activity_card_title_color_1);
                break;
        }
        // Stores the raw value, which may be null, so setDataFromCache can redo the same choice
        // later.
        getHeadCacheInfo().setMstrLevelBg(levelBg);
    }

    /**
     * Applies one card result to the views and mirrors each decision into the head cache, which is
     * saved at the end. The visibility flags it reads were set by restructCardInfoByRbac just
     * before.
     */
    private void setCardData(CardInfo result) {
        mHaveData = true;
        getAndRefreshFlower();

        if (getHeadCacheInfo().isMbShowCardTitle()) {
            starapp_life_fragment_head_title_ll.setVisibility(View.VISIBLE);
        } else {
            starapp_life_fragment_head_title_ll.setVisibility(View.GONE);
        }

        if (result.getUser() != null) {
            setBgStyleByLevelBg(result.getUser().getLevelbg());
        }

        if (result.getCardHeadInfo() != null && !TextUtils.isEmpty(result.getCardHeadInfo().getLogoIcon())) {
            starapp_life_fragment_head_title_img.setVisibility(View.VISIBLE);
            getHeadCacheInfo().setMstrCardLogo(result.getCardHeadInfo().getLogoIcon());
            ImageLoader.getInstance().displayImage(result.getCardHeadInfo().getLogoIcon(), starapp_life_fragment_head_title_img);
        } else {
            starapp_life_fragment_head_title_img.setVisibility(View.GONE);
        }

        if (result.getCardHeadInfo() != null && !TextUtils.isEmpty(result.getCardHeadInfo().getTitle())) {
            starapp_life_fragment_head_title_tv.setText(result.getCardHeadInfo().getTitle());
            getHeadCacheInfo().setMstrCardTitle(result.getCardHeadInfo().getTitle());
            starapp_life_fragment_head_title_tv.setVisibility(View.VISIBLE);
        } else {
            starapp_life_fragment_head_title_tv.setVisibility(View.GONE);
        }

        if (result.getCardHeadInfo() != null && result.getCardHeadInfo().getIsShowLevel()) {
            getHeadCacheInfo().setMbShowLevel(true);
        } else {
            getHeadCacheInfo().setMbShowLevel(false);
        }

        //经验值
        int miExpProgress = 0;
        if (getHeadCacheInfo().isMbShowLevel()) {
            if (result.getUser() != null && result.getUser().getCexp() >= 0 &&
                    result.getUser().getGap() > 0) {
                // Progress is experience as a percentage of the gap to the next level, clamped to
                // 0..100. For example, cexp 30 with gap 120 gives 25, and cexp 150 with gap 100
                // gives 150, which is cut to 100. A gap of 0 skips the division and leaves 0.
                miExpProgress = (int) (result.getUser().getCexp() * 100 / result.getUser().getGap());
                if (miExpProgress < 0) {
                    miExpProgress = 0;
                }

                if (miExpProgress > 100) {
                    miExpProgress = 100;
                }

            }
        }

        // When the level is hidden or the data is incomplete, the ring is still set to 0, so no
        // earlier value stays visible.
        starapp_life_fragment_head_level_progress.setProgress(miExpProgress);
        getHeadCacheInfo().setMiExpProgress(miExpProgress);

        if (getHeadCacheInfo().isMbShowCardBottom()) {
            setItems(starapp_life_fragment_head_bottom_line, starapp_life_fragment_head_bottom, result.getItems());
            getHeadCacheInfo().setItems(result.getItems());
        } else {
            // The cached items are cleared too, so a later cache load does not bring back items
            // that are no longer allowed.
            getHeadCacheInfo().setItems(null);
            setItems(starapp_life_fragment_head_bottom_line, starapp_life_fragment_head_bottom, null);
        }

        getHeadCacheInfo().setPageUrl(result.getCardHeadInfo() == null ? "" : result.getCardHeadInfo().getUserInfoDetailPageUrl());
        // The card becomes a link to the detail page only on the own page and only when the page
        // has a URL. On ink displays the edit icon and the press background are left off, but the
        // link still works.
        if (result.getCardHeadInfo() != null && !TextUtils.isEmpty(result.getCardHeadInfo().getUserInfoDetailPageUrl()) && !properties.isOtherUser()) {
            if (!InkDisplayUtil.isInkDisplay(getContext())) {
                starapp_life_fragment_head_edit.setVisibility(View.VISIBLE);
                starapp_life_fragment_head_edit_link.setBackgroundResource(R.drawable.starapp_life_card_press_background);
            } else {
                starapp_life_fragment_head_edit.setVisibility(View.GONE);
                starapp_life_fragment_head_edit_link.setBackgroundResource(0);
            }
            starapp_life_fragment_head_edit_link.setOnClickListener(this);
            starapp_life_fragment_head_edit_link.setTag(result.getCardHeadInfo().getUserInfoDetailPageUrl());
        } else {
            starapp_life_fragment_head_edit.setVisibility(View.GONE);
            starapp_life_fragment_head_edit_link.setBackgroundResource(0);
            // For guests the card stays clickable, and onClick sends any click to the login page.
            starapp_life_fragment_head_edit_link.setOnClickListener(URLParam.isGuest() ? this : null);
        }
        pushHeadCache();
    }

    /**
     * Sets the page and card backgrounds, the title bar background if a title view exists, and the
     * card title colour.
     */
    private void setBgStyle(int bgResId, int cardBgResId, int titleBgResId, int titleTvColorResId) {
        bg.setBackgroundDrawable(DisplayUtil.getDrawable(getContext(), bgResId));
        bg_card.setBackgroundDrawable(DisplayUtil.getDrawable(getContext(), cardBgResId));
        if (null != titleView) {
            titleView.setBackgroundDrawable(DisplayUtil.getDrawable(getContext(), titleBgResId));
        }
        starapp_life_fragment_head_title_tv.setTextColor(DisplayUtil.getColor(getContext(), titleTvColorResId));
    }

    /**
     * Reuses the existing child rows. With 4 rows and 2 items, the last two rows are removed; with
     * 1 row and 3 items, two new rows are inflated. An empty or null list hides both the row and
     * its divider.
     */
    private void setItems(View line, ViewGroup viewGroup, List<CardInfo.Item> items) {
        if (items == null || items.size() <= 0) {
            line.setVisibility(View.GONE);
            viewGroup.setVisibility(View.GONE);
            return;
        }
        line.setVisibility(View.VISIBLE);
        viewGroup.setVisibility(View.VISIBLE);

        while (viewGroup.getChildCount() > items.size()) {
            viewGroup.removeViewAt(viewGroup.getChildCount() - 1);
        }

        for (int i = viewGroup.getChildCount(); i < items.size(); i++) {
            // Inflating with a root appends the new row to viewGroup and returns the root, so the
            // row is fetched back by index i.
            getActivity().getLayoutInflater().inflate(R.layout.starapp_life_fragment_head_bottom_item, viewGroup);
            View view = viewGroup.getChildAt(i);
            ItemHolder mHolder = new ItemHolder();
            mHolder.icon = (ImageView) view.findViewById(R.id.icon);
            mHolder.value = (TextView) view.findViewById(R.id.value);
            view.setTag(mHolder);
            view.setBackgroundResource(R.drawable.starapp_life_card_press_background);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    ItemHolder mHolder = (ItemHolder) v.getTag();
                    if (mHolder != null && mHolder.provider != null) {
                        mHolder.provider.removeObserver(mHolder.observer);
                        mHolder.provider = null;
                        mHolder.observer = null;
                    }
                }
            });
            // The first row hides its own divider line, so dividers appear only between rows.
            if (i == 0) {
                view.findViewById(R.id.line).setVisibility(View.GONE);
            }
        }

        for (int i = 0; i < items.size(); i++) {
            View view = viewGroup.getChildAt(i);
            ItemHolder mHolder = (ItemHolder) view.getTag();
            mHolder.item = items.get(i);
            // A missing value shows "0".
            if (mHolder.item != null && mHolder.item.getValue() != null) {
                mHolder.value.setText(mHolder.item.getValue());
            } else {
                mHolder.value.setText("0");
            }
            if (mHolder.item != null && !TextUtils.isEmpty(mHolder.item.getStrIconResNmae())) {
                Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
                // The icon is looked up by name among the app's drawables. A result of 0 means no
                // such resource, and the icon is then hidden.
                int resId = context.getResources().getIdentifier(mHolder.item.getStrIconResNmae(),
                        "drawable", context.getPackageName());
                if (resId != 0) {
                    mHolder.icon.setVisibility(View.VISIBLE);
                    mHolder.icon.setImageResource(resId);
                } else {
                    Logger.w(TAG, "cannot find resource: " + mHolder.item.getStrIconResNmae());
                    mHolder.icon.setVisibility(View.GONE);
                }
                // Reads the value text set above, so the spoken description matches what is shown.
                // Icon names other than these three leave the content description unchanged.
                String valueText = mHolder.value.getText().toString().trim();
                switch (mHolder.item.getStrIconResNmae()) {
                    case "starapp_life_emoney_parma_icon":
                        view.setContentDescription(context.getResources().getString(R.string.starapp_life_accessibility_emoney_count, valueText, context.getResources().getString(R.string.starapp_life_accessibility_emoney_currency)));
                        break;
                    case "starapp_life_flower_parma_icon":
                        view.setContentDescription(context.getResources().getString(R.string.starapp_life_accessibility_flower_count, valueText));
                        break;
                    case "starapp_life_gold_parma_icon":
                        view.setContentDescription(context.getResources().getString(R.string.starapp_life_accessibility_gold_count, valueText));
                        break;
                }
            } else {
                Logger.w(TAG, "holder.item == null OR holder.item.getStrIconResNmae() is empty");
                mHolder.icon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Any click by a guest goes to the login page, whichever view was tapped.
        if (URLParam.isGuest()) {
            AppFactory.instance().goPage(getContext(), "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
        } else {
            if (v.getId() == R.id.starapp_life_fragment_head_edit_link) {
                if (dataAnalytics != null) {
                    dataAnalytics.sendSimpleEvent("toc_mobile_Mine_enterInfo");
                }
                // The tag holds the detail page URL that setCardData stored.
                URLParam.goPage(v.getContext(), (String) v.getTag());
            } else if (v.getId() == R.id.starapp_life_fragment_head_img) {
                // Tapping the avatar opens avatar settings for the viewed uid.
                URLParam.goPage(getActivity(), "cmp://com.nd.pbl.pblcomponent/settingAvatar?uid=" + properties.getOtherUserId());
            }
        }
    }

    /**
     * Fills the own user's header from the saved cache before the network answers. The card starts
     * at its last known height, and the title, logo, background, progress, items and edit icon
     * come from their saved state.
     */
    private void setDataFromCache() {
        Logger.i(TAG, "begin to load HeadCache");
        MeHeadCacheInfo headCacheInfo = LifeComponent.getMeHeadCacheInfo();
        if (headCacheInfo == null) {
            Logger.i(TAG, "no HeadCache");
            return;
        }
        if (headCacheInfo.getCardHeight() > 0) {
            ViewGroup.LayoutParams layoutParams = starapp_life_fragment_head_edit_link.getLayoutParams();
            layoutParams.height = headCacheInfo.getCardHeight();
            starapp_life_fragment_head_edit_link.setLayoutParams(layoutParams);
        }

        if (headCacheInfo.isMbShowCardTitle()) {
            starapp_life_fragment_head_title_ll.setVisibility(View.VISIBLE);
        } else {
            starapp_life_fragment_head_title_ll.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(headCacheInfo.getMstrCardLogo())) {
            starapp_life_fragment_head_title_img.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(headCacheInfo.getMstrCardLogo(), starapp_life_fragment_head_title_img);
        } else {
            starapp_life_fragment_head_title_img.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(headCacheInfo.getMstrCardTitle())) {
            starapp_life_fragment_head_title_tv.setText(headCacheInfo.getMstrCardTitle());
            starapp_life_fragment_head_title_tv.setVisibility(View.VISIBLE);
        } else {
            starapp_life_fragment_head_title_tv.setVisibility(View.GONE);
        }

        setBgStyleByLevelBg(headCacheInfo.getMstrLevelBg());

        starapp_life_fragment_head_level_progress.setProgress(headCacheInfo.isMbShowLevel() ? headCacheInfo.getMiExpProgress() : 0);

        // If the saved flag is off, the bottom row is left as the layout defines it.
        if (headCacheInfo.isMbShowCardBottom()) {
            setItems(starapp_life_fragment_head_bottom_line, starapp_life_fragment_head_bottom, headCacheInfo.getItems());
        }

        starapp_life_fragment_head_edit.setVisibility((TextUtils.isEmpty(headCacheInfo.getPageUrl()) || InkDisplayUtil.isInkDisplay(getContext())) ? View.GONE : View.VISIBLE);

        // The loaded object becomes the working cache, so the next setCardData updates it rather
        // than a fresh one.
        mHeadCacheInfo = headCacheInfo;
    }

    private MeHeadCacheInfo getHeadCacheInfo() {
        if (mHeadCacheInfo == null) {
            mHeadCacheInfo = new MeHeadCacheInfo();
        }
        return mHeadCacheInfo;
    }

    /**
     * Serialises the head cache to JSON and writes it to shared preferences on StarCommandHelper,
     * under a key ending with the current user's id. Another user's page never writes, and errors
     * are only printed.
     */
    private void pushHeadCache() {
        if (properties.isOtherUser()) {
            return;
        }
        StarCommandHelper.doCommand(new StarRequest<Void>() {
            @Override
            public Void execute() throws Exception {
                try {
                    String value = ClientResourceUtils.turnObjectToJsonParams(getHeadCacheInfo());
                    SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(AppFactory.instance().getIApfApplication().getApplicationContext());
                    String key = "com.nd.pbl.pblcomponent.HEAD_CACHE_KEY" + URLParam.getUserId();
                    sharedPreferencesUtil.putString(key, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

        }, null);
    }

    /**
     * Returns a dimension resource in pixels, truncated to an int.
     */
    private int dp2Px(int resId) {
        return getResources().getDimensionPixelOffset(resId);
    }

    /**
     * Acts only once all four heights are known, and only for the own user. mHaveVewHeight is set
     * only when the computed height differs from the cached one, so an unchanged height does not
     * enable the save in onPause.
     */
    private void setCardHeight() {
        if (mNameHeight == null || mSignatureHeight == null || mTagHeight == null || mLevelHeight == null) {
            return;
        }
        if (isMine() && getHeadCacheInfo().getCardHeight() != getCardHeight()) {
            mHaveVewHeight = true;
            ViewGroup.LayoutParams layoutParams = starapp_life_fragment_head_edit_link.getLayoutParams();
            layoutParams.height = getCardHeight();
            starapp_life_fragment_head_edit_link.setLayoutParams(layoutParams);
        }
    }

    /**
     * Adds the taller of the name block and the avatar, the taller of the tag and the level, and
     * three pairs of paddings. For example: name 40 + signature 30 + margin 6 = 76, but an avatar
     * of 120 wins; then 120 + padding 20 + max(24, 36) = 36 + tag padding 16 + link padding 24
     * gives 216.
     */
    private int getCardHeight() {
        int nameLayoutHeight = mNameHeight + mSignatureHeight + dp2Px(R.dimen.module_pbl_name_margin_bottom);
        int signLayoutHeight = nameLayoutHeight < starapp_life_fragment_head_img.getMeasuredHeight() ? starapp_life_fragment_head_img.getMeasuredHeight() : nameLayoutHeight;
        int parentAvatarAndNamePadding = mParentAvatarAndNameView.getPaddingTop() + mParentAvatarAndNameView.getPaddingBottom();
        int tagAndLevelHeight = (mTagHeight >= mLevelHeight ? mTagHeight : mLevelHeight);
        int parentTagPadding = mParentTagLl.getPaddingTop() + mParentTagLl.getPaddingBottom();
        int linkPadding = starapp_life_fragment_head_edit_link.getPaddingTop() + starapp_life_fragment_head_edit_link.getPaddingBottom();
        return signLayoutHeight + parentAvatarAndNamePadding + tagAndLevelHeight + parentTagPadding + linkPadding;
    }

    private boolean isMine() {
        return !properties.isOtherUser();
    }

    /**
     * Called from each request's callback. loadFinish runs only when neither request is still
     * pending; for another user, whichever of the profile and card callbacks arrives second
     * triggers it.
     */
    private void loadAllFinish() {
        if (mIsUcRefreshing || mIsOtherRefreshing) {
            return;
        }
        loadFinish();
    }

    /**
     * Per-row holder kept in the row's tag. It holds the bound item, its two views, and an
     * optional key-value provider and observer that are released when the row detaches.
     */
    private static class ItemHolder {
        CardInfo.Item item;
        ImageView icon;
        TextView value;
        IKvDataProvider provider;
        IKvDataObserver observer;
    }
}
