/*
 * Builds the live-streaming personal page: views are bound once in initComponent, and every
 * onResume reloads the avatar, decides which entries are visible, and fetches the current user's
 * follower count and profile. initView chains GetFollowsNumDao with a blocking profile lookup on
 * an io thread and hands one AnchorUser to the main thread, which fills the name, signature, count
 * and sex icons. isShowSomeUI resolves the edit URL that onClick later opens, and runs two RBAC
 * checks whose callbacks each call ControlSplitLineUI, so the dividers follow whichever of three
 * entries end up visible. The subscriptions kept in fields are released in onDestroy.
 */
package com.nd.sdp.live.impl.mmyzone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavio.chatroom.impl.im.utils.SmartLiveChatUtils;
import com.nd.android.skin.log.Logger;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.list.bean.AnchorUser;
import com.nd.sdp.live.core.list.bean.FollowsNum;
import com.nd.sdp.live.core.list.dao.GetFollowsNumDao;
import com.nd.sdp.live.core.mmyzone.dao.resp.LoginResp;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.core.util.LoginDataManager;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/***********************************个人主页*******************************/
public class LiveUserCenterActivity extends BaseFragmentActivity implements View.OnClickListener
{
    private ImageView ivBack;
    private TextView tvEdit;
    private ImageView ivUser;
    private ImageView ivUserMansex;
    private ImageView ivUserWomansex;
    private TextView tvUserName;
    private TextView tvSign;
    private TextView tvMyFansSum;
    private TextView tvReward;
    private TextView tvMyAccount;
    private RelativeLayout rlMyLive;
    private RelativeLayout rlPlyhis;// 历史播放记录
    private RelativeLayout rlMyConcern;// 我的关注
    private RelativeLayout rlMyFans;// 我的粉丝
    private RelativeLayout rlLiveApply;// 我要直播
    private RelativeLayout rlReward;
    private RelativeLayout rlUserSex;
    private RelativeLayout rlOfflineCached;
    /**
     * Set by isShowSomeUI on each resume, falling back to a fixed local page when the config value
     * is empty, and opened by onClick when tvEdit is tapped.
     */
    String editUserInfoUrl = "";

    /**
     * Dividers between the live-apply, my-live and reward entries; only ControlSplitLineUI changes
     * them after binding.
     */
    private View v1;
    private View v2;

    /**
     * Kept so onDestroy can unsubscribe; initView reassigns both on every resume.
     */
    private Subscription loginSubscription;
    private Subscription followSubscription;

    @Override
    public int getLayoutResID() {
        return R.layout.live_activity_usercenter;
    }

    @Override
    public String getThisActivityName() {
        return "个人主页";
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    @Override
    public void initComponent(Bundle savedInstanceState)
    {
        // Views must be bound first, because setShowUIByUserType reads rlReward, tvReward,
        // tvMyAccount and rlOfflineCached.
        registerComponent();
        // 根据不同产品隐藏 点击事件和整理UI
        setShowUIByUserType();
    }

    /**注册控件*/
    private void registerComponent() {
        ivBack = (ImageView) findViewById(R.id.ivBackLiveUC);
        tvEdit = (TextView) findViewById(R.id.tvEditLiveUC);
        ivUser = (ImageView) findViewById(R.id.ivUserLiveUC);
        tvUserName = (TextView) findViewById(R.id.tvUserNameLiveUC);
        ivUserMansex = (ImageView) findViewById(R.id.ivUserManSexLiveUC);
        ivUserWomansex = (ImageView) findViewById(R.id.ivUserWomanSexLiveUC);
        tvSign = (TextView) findViewById(R.id.tvSignLiveUC);
        tvMyFansSum = (TextView) findViewById(R.id.tvMyFansSumLiveUC);
        tvReward = (TextView) findViewById(R.id.tvRewardLiveUC);
        tvMyAccount = (TextView) findViewById(R.id.tvMyAccountLiveUC);
        rlPlyhis = (RelativeLayout) findViewById(R.id.rlPlyhisLiveUC);
        rlMyConcern = (RelativeLayout) findViewById(R.id.rlMyConcernLiveUC);
        rlMyFans = (RelativeLayout) findViewById(R.id.rlMyFansLiveUC);
        rlLiveApply = (RelativeLayout) findViewById(R.id.rlLiveApplyLiveUC);
        rlMyLive = (RelativeLayout) findViewById(R.id.rlMyLiveLiveUC);
        rlReward = (RelativeLayout) findViewById(R.id.rlRewardLiveUC);
        rlUserSex = (RelativeLayout) findViewById(R.id.rlUserSexLiveUC);
        rlOfflineCached = (RelativeLayout) findViewById(R.id.rlOfflineCached);

        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);

        // Every view registered here routes to onClick, which dispatches on the view id; the
        // quick-broadcast button is not registered here and is handled by onQuickBroadcastClick.
        ivBack.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        rlPlyhis.setOnClickListener(this);
        rlMyConcern.setOnClickListener(this);
        rlMyFans.setOnClickListener(this);
        rlLiveApply.setOnClickListener(this);
        rlMyLive.setOnClickListener(this);
        rlReward.setOnClickListener(this);
        rlOfflineCached.setOnClickListener(this);
        // When PRODUCT_TYPE equals 5, the follow and fan entries and the two dividers beside them
        // are removed; their listeners stay attached, but a GONE view cannot be tapped.
        if (GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 5L) {
            rlMyConcern.setVisibility(View.GONE);
            findViewById(R.id.v_divider1).setVisibility(View.GONE);
            findViewById(R.id.v_divider2).setVisibility(View.GONE);
            rlMyFans.setVisibility(View.GONE);
        }
    }

    /**
     * 显示个人头像
     */
    private void displayUserImage()
    {
        // Loads the current user's avatar by uid, with the default circle drawable shown until the
        // image arrives.
        NDAvatarLoader.with(this)
                .placeHolder(getResources().getDrawable(R.drawable.live_avatar_ic_circle_default))
                .uid(UCManager.getInstance().getCurrentUserId())
                .into(ivUser);
    }

    /**查询用户信息和用户关注数量*/
    private void initView()
    {
        // Final so the inner classes can build the fallback visitor label, the prefix string
        // followed by the uid in brackets, e.g. prefix(1001).
        final long userId = UCManager.getInstance().getCurrentUserId();
        // The follow count is fetched first, then flatMap adds profile data from a synchronous
        // network call; subscribeOn runs both on an io thread and observeOn delivers the result to
        // the main thread where views are touched.
        followSubscription = new GetFollowsNumDao(userId).get()
                .flatMap(new Func1<FollowsNum, Observable<AnchorUser>>() {
                    @Override
                    public Observable<AnchorUser> call(FollowsNum followsNum) {
                        // The count is stored before the lookup, so it still reaches onNext when
                        // the profile part falls back.
                        AnchorUser anchorUser = new AnchorUser();
                        anchorUser.setFollow_num(followsNum.num);
                        // Exceptions from the lookup are caught below, so a profile failure still
                        // emits a user with fallback text instead of ending the stream in onError.
                        try {
                            UserInfo userInfo = Org.getIOrgManager().getUserInfoFromNet(userId);
                            // A null profile gets the visitor label, the no-signature text and
                            // gender -1, which makes onNext hide the sex row.
                            if (userInfo == null) {
                                anchorUser.setNickName(getResources().getString(R.string.live_visitor_nickname_prefix) + "(" + userId + ")");
                                anchorUser.setSignature(getResources().getString(R.string.live_anchor_no_sign));
                                anchorUser.setGender(-1L);
                            } else {
                                // Name fallback chain: nickname, then real name, then visitor
                                // label; e.g. an empty nickname and a null real name give
                                // prefix(1001).
                                String name = userInfo.getNickName();
                                // 昵称为空，取真名
                                if (TextUtils.isEmpty(userInfo.getNickName())) {
                                    name = userInfo.getRealName();
                                }
                                // 真名也为空(需要过滤null)，显示游客uid
                                if (TextUtils.isEmpty(name)) {
                                    name = getResources().getString(R.string.live_visitor_nickname_prefix) + "(" + userId + ")";
                                }
                                anchorUser.setNickName(name);
                                // Passed through unchanged; onNext shows an icon only for 1 or 2.
                                anchorUser.setGender(userInfo.getGender());
                                String sign = userInfo.getSignature();
                                // An empty or null signature is replaced by the no-signature
                                // string.
                                anchorUser.setSignature(TextUtils.isEmpty(sign)?getResources().getString(R.string.live_anchor_no_sign):sign);
                            }
                        }catch (Exception e)
                        {
                            anchorUser.setNickName(LiveUserCenterActivity.this.getString(R.string.live_visitor_nickname_prefix) + "(" + userId + ")");
                            anchorUser.setSignature(LiveUserCenterActivity.this.getString(R.string.live_anchor_no_sign));
                            anchorUser.setGender(-1L);
                        }
                        // Exactly one AnchorUser is emitted for each follow-count result.
                        return Observable.just(anchorUser);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AnchorUser>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when the follow-count request fails, among other errors; shows
                        // the same fallback texts as the catch block, hides the sex row and leaves
                        // the fan count as it was.
                        Logger.e(LiveUserCenterActivity.class.getSimpleName(), "getFollowsNum error:" + e.getMessage());
                        tvUserName.setText(LiveUserCenterActivity.this.getString(R.string.live_visitor_nickname_prefix) + "(" + userId + ")");
                        tvSign.setText(LiveUserCenterActivity.this.getString(R.string.live_anchor_no_sign));
                        rlUserSex.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(AnchorUser anchorUser) {
                        tvUserName.setText(anchorUser.getNickName());
                        tvSign.setText(anchorUser.getSignature());
                        // The count goes through a string into Integer.valueOf, is formatted by
                        // SmartLiveChatUtils.translate and wrapped in brackets, e.g. 12 becomes
                        // "(" + translate(12) + ")".
                        tvMyFansSum.setText("("+ SmartLiveChatUtils.INSTANCE.translate(LiveUserCenterActivity.this,Integer.valueOf(anchorUser.getFollow_num()+""))+")");
                        // Gender 1 shows ivUserMansex and 2 shows ivUserWomansex, each hiding the
                        // other; any other value, including the -1 fallback, hides the whole row.
                        if (anchorUser.getGender() == 1L) {
                            rlUserSex.setVisibility(View.VISIBLE);
                            ivUserMansex.setVisibility(View.VISIBLE);
                            ivUserWomansex.setVisibility(View.GONE);
                        } else if (anchorUser.getGender() ==2L) {
                            rlUserSex.setVisibility(View.VISIBLE);
                            ivUserWomansex.setVisibility(View.VISIBLE);
                            ivUserMansex.setVisibility(View.GONE);
                        } else {
                            rlUserSex.setVisibility(View.GONE);
                        }
                    }
                });

        // The quick-broadcast button is only ever made visible here, when the login config's
        // extend info reports ifQuick.
        loginSubscription = LoginDataManager.getLoginResp().subscribe(new Action1<LoginResp>() {
            @Override
            public void call(LoginResp loginResp) {
                if(loginResp.config.getExtend_info().ifQuick()){
                    findViewById(R.id.btn_quick_broadcast).setVisibility(View.VISIBLE);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Failures are only logged; the button keeps its layout visibility.
                throwable.printStackTrace();
                Logger.e(LiveUserCenterActivity.class.getSimpleName(), "getLoginResp error:" + throwable.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Run on every resume, so returning from the edit page or another entry refreshes avatar,
        // entries and profile.
        displayUserImage();
        // 判断UI是否显示
        isShowSomeUI();
        // 下载用户信息
        initView();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops pending callbacks from touching views after destroy; the null checks
        // cover a destroy before any onResume assigned them.
        super.onDestroy();
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }
        if (followSubscription != null) {
            followSubscription.unsubscribe();
        }
    }

    /**判断UI是否显示*/
    private void isShowSomeUI()
    {
        // A config-provided edit page wins; when it is empty the local user-info page is used
        // instead.
        editUserInfoUrl = SmartLiveComConfig.getVlcEditUserinfoUrl();
        if (TextUtils.isEmpty(editUserInfoUrl)) {
            editUserInfoUrl = "local://com.nd.sdp.component.model-app/index.html?name=userinfo&_maf_left_button=back&close=1";
        }

        // 判断某component是否可用
        boolean editAvailable = AppFactory.instance().getIApfPage().urlAvailable(editUserInfoUrl);
        if (editAvailable) {
            tvEdit.setVisibility(View.VISIBLE);
        } else {
            tvEdit.setVisibility(View.GONE);
        }

        // 配置"我要直播",使用配置组件控制
        RbacFactory.Instance.check(RbacFactory.Instance.close_live_apply_entrance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isClose) {
                        RbacFactory.Instance.log(RbacFactory.Instance.close_live_apply_entrance + ":" + isClose);
                        if (isClose) {
                            // 如果当前SDP环境不支持我要直播
                            if (SmartLiveComConfig.issSmartLiveSupportApply()) {
                                rlLiveApply.setVisibility(View.VISIBLE);
                            } else {
                                rlLiveApply.setVisibility(View.GONE);
                            }
                        } else {
                            rlLiveApply.setVisibility(View.GONE);
                        }
                        // Both RBAC callbacks recompute the dividers because either may finish
                        // first; each call reads the current visibility, so the last one to finish
                        // settles them.
                        ControlSplitLineUI();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged; rlLiveApply keeps its previous visibility and
                        // the dividers are not recomputed.
                        RbacFactory.Instance.log(RbacFactory.Instance.close_live_apply_entrance + ":" + (throwable != null ? throwable.getMessage() : ""));
                    }
                });

        // 配置"我的直播",使用配置组件控制
        RbacFactory.Instance.check(RbacFactory.Instance.close_my_live_entrance)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean flag) {
                        if (flag) {
                            rlMyLive.setVisibility(View.VISIBLE);
                        } else {
                            rlMyLive.setVisibility(View.GONE);
                        }
                        ControlSplitLineUI();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only printed; rlMyLive keeps its previous visibility.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, matching the ids registered in registerComponent.
        int id = v.getId();
        if (id==R.id.ivBackLiveUC) {  // 返回
            finish();
        } else if (id==R.id.tvEditLiveUC) { // 编辑
            AppFactory.instance().getIApfPage().goPage(this,editUserInfoUrl);
        } else if (id==R.id.rlPlyhisLiveUC) { // 播放记录
            startActivity(new Intent(LiveUserCenterActivity.this, LiveUserCenterPlayhistoryActiivty.class));
        } else if (id==R.id.rlMyConcernLiveUC) { // 我的关注
            startActivity(new Intent(LiveUserCenterActivity.this, LiveUserCenterMyConcernActivity.class));
        } else if (id==R.id.rlMyFansLiveUC) { // 我的粉丝
            startActivity(new Intent(LiveUserCenterActivity.this, LiveUserCenterMyFansActivity.class));
        } else if (id==R.id.rlLiveApplyLiveUC) { // 我要直播
            // The sdp-biz-type query is appended only when SDP_BIZ_TYPE_VALUE is non-empty, e.g.
            // value abc gives live_push_broadcast_apply?sdp-biz-type=abc.
            String url = "cmp://com.nd.sdp.component.videolive/live_push_broadcast_apply";
            if(!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)){
                url += ("?sdp-biz-type="+SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
            }
            AppFactory.instance().getIApfPage().goPage(LiveUserCenterActivity.this, url);
        } else if (id==R.id.rlMyLiveLiveUC) { // 我的直播
            String url = "cmp://com.nd.sdp.component.videolive/live_push_my_broadcast";
            if(!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)){
                url += ("?sdp-biz-type="+SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
            }
            AppFactory.instance().getIApfPage().goPage(LiveUserCenterActivity.this, url);
        } else if (id==R.id.rlRewardLiveUC) { // 我的赏金
            // Uses the same conditions as setShowUIByUserType, so the tap opens the page matching
            // the label shown: PRODUCT_TYPE 2 opens the account page, any other type opens the
            // reward list, and with rewards off the tap does nothing.
            if(SmartLiveComConfig.isSmartLiveReward() && GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 2L) {
               // 我的账户
                String url = "cmp://com.nd.sdp.component.videolive/my_account";
                if(!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)){
                    url += ("?sdp-biz-type="+SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
                }
                AppFactory.instance().getIApfPage().goPage(LiveUserCenterActivity.this, url);
            }
            else if (SmartLiveComConfig.isSmartLiveReward() && GetOrgConfigDao.OrgConfig.PRODUCT_TYPE != 2L) {
                // 普通账号 uid 请传入当前登录的 uid
                long uid = UCManager.getInstance().getCurrentUserId();
                // The list is filtered to the current uid, e.g. uid 1001 gives
                // to_uid=1001&object_type=BROADCAST, the same URL whose availability
                // setShowUIByUserType checked.
                AppFactory.instance().getIApfPage().goPage(LiveUserCenterActivity.this, "cmp://com.nd.social.playingreward/prAwardList?to_uid="+uid+"&object_type=BROADCAST");
            }
        }else if (id == R.id.rlOfflineCached) {
            // 离线缓存中心
            AppFactory.instance().getIApfPage().goPage(LiveUserCenterActivity.this, "cmp://com.nd.sdp.component.interactlive/replay_cache_center");
        }
    }

    /**快速开播，短时间内禁止重复点击*/
    public void onQuickBroadcastClick(final View v) {
        // Disabled before navigating and re-enabled 300 ms later, so a double tap inside that
        // window opens the page once.
        v.setEnabled(false);
        AppFactory.instance().getIApfPage().goPage(this, "cmp://com.nd.sdp.component.videolivepush/quickBroadcast");
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips re-enabling when the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                v.setEnabled(true);
            }
        }, 300L);
    }

    /**根据用户属性显示个人主页赏金或我的账户*/
    private void setShowUIByUserType()
    {
        // Runs once from initComponent, not on resume; with rewards on, PRODUCT_TYPE 2 shows the
        // entry with the account label if that page can be opened, otherwise the layout's
        // visibility stays.
        if(SmartLiveComConfig.isSmartLiveReward() && GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 2L){ // 我的账户
            if(AppFactory.instance().getIApfPage().urlAvailable("cmp://com.nd.sdp.component.videolive/my_account")){
                rlReward.setVisibility(View.VISIBLE);
                tvMyAccount.setVisibility(View.VISIBLE);
                tvReward.setVisibility(View.GONE);
            }
        }
        else if (SmartLiveComConfig.isSmartLiveReward() && GetOrgConfigDao.OrgConfig.PRODUCT_TYPE != 2L) {
            // For other product types the entry needs the reward-list page to be available; then
            // RbacFactory.CLOSE_LIVE_REWARD true shows it with the reward label and false hides
            // it, while an unavailable page leaves the layout's visibility.
            if(AppFactory.instance().getIApfPage().urlAvailable("cmp://com.nd.social.playingreward/prAwardList?to_uid="+UCManager.getInstance().getCurrentUserId()+"&object_type=BROADCAST") ) {
                if(RbacFactory.CLOSE_LIVE_REWARD) {
                    rlReward.setVisibility(View.VISIBLE);
                    tvReward.setVisibility(View.VISIBLE);
                    tvMyAccount.setVisibility(View.GONE);
                } else {
                    rlReward.setVisibility(View.GONE);
                }
            }
        }

        // The offline-cache entry follows whether its page can be opened.
        if(AppFactory.instance().getIApfPage().urlAvailable("cmp://com.nd.sdp.component.interactlive/replay_cache_center")){
            rlOfflineCached.setVisibility(View.VISIBLE);
        }else{
            rlOfflineCached.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏分割线
     */
    private void ControlSplitLineUI()
    {
        // The eight branches cover every VISIBLE/GONE mix of the three entries: v1 shows when
        // rlLiveApply and at least one of the other two are visible, v2 shows when rlMyLive and
        // rlReward both are; e.g. apply visible, my live gone, reward visible gives v1 VISIBLE and
        // v2 GONE. An INVISIBLE entry matches no branch and leaves both dividers unchanged.
        if(rlLiveApply.getVisibility() == View.GONE
                && rlMyLive.getVisibility() == View.GONE
                && rlReward.getVisibility() == View.GONE){
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
        }else if(rlLiveApply.getVisibility() == View.VISIBLE
                && rlMyLive.getVisibility() == View.GONE
                && rlReward.getVisibility() == View.GONE){
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
        }else if(rlLiveApply.getVisibility() == View.GONE
                && rlMyLive.getVisibility() == View.VISIBLE
                && rlReward.getVisibility() == View.GONE){
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
        }else if(rlLiveApply.getVisibility() == View.GONE
                && rlMyLive.getVisibility() == View.GONE
                && rlReward.getVisibility() == View.VISIBLE){
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
        }else if(rlLiveApply.getVisibility() == View.VISIBLE
                && rlMyLive.getVisibility() == View.VISIBLE
                && rlReward.getVisibility() == View.GONE){
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.GONE);
        }else if(rlLiveApply.getVisibility() == View.VISIBLE
                && rlMyLive.getVisibility() == View.GONE
                && rlReward.getVisibility() == View.VISIBLE){
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.GONE);
        }else if(rlLiveApply.getVisibility() == View.VISIBLE
                && rlMyLive.getVisibility() == View.VISIBLE
                && rlReward.getVisibility() == View.VISIBLE){
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.VISIBLE);
        }else if(rlLiveApply.getVisibility() == View.GONE
                && rlMyLive.getVisibility() == View.VISIBLE
                && rlReward.getVisibility() == View.VISIBLE){
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.VISIBLE);
        }
    }
}
