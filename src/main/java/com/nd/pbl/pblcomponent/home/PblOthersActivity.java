/*
 * Shows another user's home page, made up of a header fragment, a row of function entries, a
 * title-bar menu and a row of bottom extension buttons. onBasicCreate reads the target user id and
 * options from the intent, wires pull-to-refresh and subscribes to a resource-permission result
 * that decides whether the header appears and whether the function row is shown. afterCreate
 * registers the button data providers and the refresh event, then calls loadData. loadData starts
 * three independent async loads: the function list, the menu entries and the bottom buttons. Each
 * load clears its own flag and calls mLoadDataListener.finish, and the spinner stops only once
 * isRefreshIng finds nothing outstanding.
 */
package com.nd.pbl.pblcomponent.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseActivity;
import com.nd.pbl.pblcomponent.base.LifeComponent;
import com.nd.pbl.pblcomponent.base.provider.OtpAddFriendBtnProvider;
import com.nd.pbl.pblcomponent.base.provider.OtpCrushBtnProvider;
import com.nd.pbl.pblcomponent.base.provider.OtpInblackBtnProvider;
import com.nd.pbl.pblcomponent.base.provider.OtpRelationshipBtnProvider;
import com.nd.pbl.pblcomponent.base.provider.OtpRemoveBlackBtnProvider;
import com.nd.pbl.pblcomponent.base.provider.OtpSendMsgBtnProvider;
import com.nd.pbl.pblcomponent.base.util.RbacResourceManager;
import com.nd.pbl.pblcomponent.base.util.RbacResourceManager.RbacResourceListener;
import com.nd.pbl.pblcomponent.base.widget.TitleView;
import com.nd.pbl.pblcomponent.command.CardCmd;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.pbl.pblcomponent.ext.PblExtManager;
import com.nd.pbl.pblcomponent.home.domain.FunctionInfo;
import com.nd.pbl.pblcomponent.home.domain.FunctionInfo.Function;
import com.nd.pbl.pblcomponent.home.fragment.LifeHomeHeadFragment;
import com.nd.pbl.pblcomponent.home.fragment.LifeRefreshBaseFragment.ILoadDataListener;
import com.nd.pbl.pblcomponent.setting.widget.SelectDialog;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.sdp.star.starmodule.image.GlideImageLoader;
import com.nd.sdp.star.starmodule.util.DisplayUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.social.rbac.bean.RbacResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Receives EventBus map events for the refresh event id, and acts as the shared click listener for
 * every bottom extension button built in addExtendButton.
 */
public class PblOthersActivity extends BaseActivity implements EventReceiver<Map>, OnClickListener {
    private LinearLayout funcs_ll;
    private TextView sendFlowerMessageView;
    /**
     * Stays null until the permission callback enables a head resource, so every use of it is
     * null-checked.
     */
    private LifeHomeHeadFragment headFragment;
    /**
     * Parsed from the intent's "uid" property; when that value is missing or not all digits, it
     * falls back to URLParam.getUserId().
     */
    private long otherUserId;
    private SwipeRefreshLayout mRefreshSrl;
    /**
     * Created once, on the first loadMoreButton call, and reused afterwards; only its item texts
     * change on later loads.
     */
    private SelectDialog moreSelectDialog;
    /**
     * Replaced after each successful menu load; the dialog's click index is looked up in this
     * list, so its order must match the item texts.
     */
    private List<MapScriptable> moreSelectList;

    private TitleView title_view;

    /**
     * Read from the intent and copied as-is into the request JSON sent to each bottom-button
     * provider.
     */
    private String extension = null;

    /**
     * Provider keys separated by "__". When this is non-empty, these keys replace the filter query
     * and the result skips sequencing.
     */
    private String inclusive = null;

    /**
     * Reassigned on every loadBottomExtend call and then read inside that call's command.
     */
    private List<IKvDataProvider> bottomExtendProviders = new ArrayList<>();

    /**
     * Filled from config on the first sequenced load and reused on later loads, so it is not
     * re-read from config afterwards.
     */
    private List<String> extendSequenceList;
    /**
     * Chooses both the provider filter and the config key for the button order in
     * loadBottomExtend.
     */
    private boolean bottomExtend;

    /**
     * Kept so onActivityResult can update the crush button after the page it opened returns.
     */
    private OtpCrushBtnProvider mCrushBtnProvider;

    /***********************一下是刷新标志位***********************/
    private boolean mIsFuncRefreshing = false;
    /**
     * Each flag marks a load that is still running; isRefreshIng ORs them all together with the
     * header's own state.
     */
    private boolean mIsAddFriendRefreshing = false;
    private boolean mIsCrushRefreshing = false;
    private boolean mIsBlackObserverRefreshing = false;
    private boolean mIsMoreBtnRefreshing = false;
    private boolean mIsBottonExtendRefreshing = false;

    /**
     * Passed to the header fragment and called by each of the three loads when it ends. Whichever
     * one ends last turns the spinner off.
     */
    private ILoadDataListener mLoadDataListener = new ILoadDataListener() {

        @Override
        public void finish() {
            if (!isRefreshIng()) {
                mRefreshSrl.setRefreshing(false);
            }
        }

    };

    @Override
    protected void onBasicCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.starapp_life_activity_other_home);

        // Written into this activity's own intent before the header fragment is created in the
        // permission callback, so anything that reads getIntent() afterwards finds it set.
        getIntent().putExtra("IS_OTHER_USER", true);
        title_view = (TitleView) findView(R.id.title_view);

        funcs_ll = (LinearLayout) findView(R.id.funcs_ll);
        sendFlowerMessageView = (TextView) findView(R.id.sendFlowerMessageView);
        String uid = LifeComponent.instance().getPropertyString(getIntent(), "uid");
        String bottomExtendProp = LifeComponent.instance().getPropertyString(getIntent(), "bottom_extend");
        // A null property gives false; any value ending in "true" gives true.
        bottomExtend = bottomExtendProp != null && bottomExtendProp.endsWith("true");
        // For example, "12345" becomes 12345, while "", "-5" or "abc" all give 0 and trigger the
        // fallback below.
        otherUserId = uid != null && uid.matches("\\d+") ? Long.parseLong(uid) : 0;

        if (otherUserId == 0) {
            otherUserId = URLParam.getUserId();
        }
        extension = LifeComponent.instance().getPropertyString(getIntent(), "extension");
        inclusive = LifeComponent.instance().getPropertyString(getIntent(), "inclusive");

        mRefreshSrl = (SwipeRefreshLayout) findView(R.id.module_pbl_refresh_sl);

        mRefreshSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull gesture made while any load is still pending is ignored, so requests
                // never overlap.
                if (isRefreshIng()) {
                    return;
                }

                // All three flags are set before loadData starts. Otherwise a fast callback could
                // call finish while the other loads still count as idle, and the spinner would
                // stop too early.
                mIsFuncRefreshing = true;
                mIsMoreBtnRefreshing = true;
                mIsBottonExtendRefreshing = true;
                loadData(true);
                if (headFragment != null) {
                    headFragment.onRefresh();
                }
            }
        });

        // Subscribes before the first data load; the header fragment and the function row
        // visibility depend on this result.
        setRbacResourceObservable();
        setTitle(null);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //注册数据接口
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(OtpSendMsgBtnProvider.getInstance(this));
        // These providers are registered before loadData runs, so they are already in the data
        // center when the menu and bottom-button lookups query it.
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(OtpAddFriendBtnProvider.getInstance(this));
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(OtpRemoveBlackBtnProvider.getInstance(this));
        mCrushBtnProvider = OtpCrushBtnProvider.getInstance(this);
        // The callback gives the crush provider this activity and a request code to start its page
        // with. That code must match the one tested in onActivityResult.
        mCrushBtnProvider.setGoPageCallBack(new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return PblOthersActivity.this;
            }

            @Override
            public int getRequestCode() {
                return 26263;
            }
        });
        // Registered only after its callback has been set.
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(mCrushBtnProvider);
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(OtpRelationshipBtnProvider.getInstance(this));
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(OtpInblackBtnProvider.getInstance(this));

        // Matched in onEvent and unregistered in onDestroy.
        EventBus.registerReceiver(this, "pbl:event_pblcomponent_otherpage_refresh");

        loadData();
    }

    private void setRbacResourceObservable() {
        // Cancels any earlier subscription so that repeated calls do not stack callbacks that each
        // add a header.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = RbacResourceManager.setResourcesWithCmpNameObservable(new RbacResourceListener() {
            @Override
            public void onSuccessCallback(RbacResult rbacResult) {
                if (rbacResult == null) {
                    return;
                }
                // Committed even when nothing was added, using commitAllowingStateLoss so a result
                // that arrives after the state is saved does not throw.
                FragmentTransaction transact = getSupportFragmentManager().beginTransaction();
                // Either resource name enables the header. Each such result builds a new fragment
                // that replaces whatever was in the container.
                if (RbacResourceManager.isEnableResource(rbacResult, "pbl_me_head")|| RbacResourceManager.isEnableResource(rbacResult, "pbl_me_head_v2")){
                    headFragment = new LifeHomeHeadFragment();
                    headFragment.setLoadDataListener(mLoadDataListener);
                    transact= transact.replace(R.id.fragment_head, headFragment);
                }
                transact.commitAllowingStateLoss();

                // The function row is hidden unless one of its two resource names is enabled.
                if (RbacResourceManager.isEnableResource(rbacResult, "pbl_me_function") || RbacResourceManager.isEnableResource(rbacResult, "pbl_me_function_v2")) {
                    funcs_ll.setVisibility(View.VISIBLE);
                } else {
                    funcs_ll.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header reloads on every resume once it exists.
        if (headFragment != null) {
            headFragment.loadData();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.unregisterReceiver(this);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the crush callback's request code are handled here; everything else
        // goes to the superclass.
        if (requestCode == 26263) {
            if (data != null) {
                Map<String, Object> resultMap = (Map<String, Object>) data.getSerializableExtra("result");
                if (resultMap != null) {
                    // String.valueOf makes an Integer 0 and a String "0" both match, while a
                    // missing key becomes "null" and is skipped.
                    if (String.valueOf(resultMap.get("code")).equals("0")) {// 已送出花或互相喜欢
                        if (mCrushBtnProvider != null){
                            // Disables the button and changes its label before asking the provider
                            // to refresh the page.
                            mCrushBtnProvider.setButtonEnabled(false);
                            mCrushBtnProvider.setButtonText(R.string.starapp_life_other_home_crushed);
                            mCrushBtnProvider.refreshOtherPage();
                        }
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void loadData() {
        // A plain load, used on creation and on the refresh event, as opposed to a
        // pull-to-refresh.
        loadData(false);
    }

    @SuppressWarnings("unchecked")
    public void loadData(boolean isRefresh) {
        // The callback is weakly wrapped and passes the user id and the refresh mode. Funcs go
        // through the extension filter before setData. A null result leaves the row as it was but
        // still clears the flag.
        CardCmd.loadFuncData(weakWrap(new StarCallBack<FunctionInfo>() {
            @Override
            public void onSuccess(FunctionInfo functionInfo) {
                if (functionInfo != null && functionInfo.getFuncs() != null) {
                    setData(PblExtManager.INSTANCE.getPblFunctionFilter().otherFilter(functionInfo.getFuncs()));
                }
                mIsFuncRefreshing = false;
                mLoadDataListener.finish();
            }

            @Override
            public void onFail(Exception e) {
                mIsFuncRefreshing = false;
                mLoadDataListener.finish();
            }
        }), otherUserId, true, isRefresh);
        //设置右上角菜单
        loadMoreButton();

        //扩展按钮
        loadBottomExtend();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onEvent(String eventId, Map o) {
        // Only the refresh event reloads the page; other ids are ignored.
        switch (eventId) {
            case "pbl:event_pblcomponent_otherpage_refresh":
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * Reuses existing rows: extra rows are removed from the end, only the missing ones are
     * inflated, and then every row is rebound. For example, with 5 rows and 3 funcs, 2 rows are
     * removed and none inflated. With 2 rows and 4 funcs, rows 2 and 3 are inflated.
     */
    private void setData(final Function[] funcLits) {
        while (funcs_ll.getChildCount() > funcLits.length) {
            funcs_ll.removeViewAt(funcs_ll.getChildCount() - 1);
        }
        for (int i = funcs_ll.getChildCount(); i < funcLits.length; i++) {
            // With attachToRoot set to true, inflate returns the parent, so the new row is fetched
            // by index.
            getLayoutInflater().inflate(R.layout.starapp_life_other_home_func, funcs_ll, true);
            View item = funcs_ll.getChildAt(i);
            // Only the first row hides its divider line.
            if (i == 0) {
                item.findViewById(R.id.line).setVisibility(View.GONE);
            }
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.img = (ImageView) item.findViewById(R.id.img);
            viewHolder.text = (TextView) item.findViewById(R.id.text);
            item.setTag(viewHolder);
            // The listener reads the holder at click time, so rebinding changes the target without
            // replacing the listener. Every "#uid#" in the URL is replaced with the other user's
            // id, for example 42.
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewHolder viewHolder = (ViewHolder) view.getTag();
                    if (viewHolder != null) {
                        if (viewHolder.function != null && viewHolder.function.getFuncUrl() != null) {
                            dataAnalytics.sendLinkOpenEvent(viewHolder.function.getFuncTitle(), viewHolder.function.getFuncUrl());
                            String url = viewHolder.function.getFuncUrl().replace("#uid#", String.valueOf(otherUserId));
                            URLParam.goPage(PblOthersActivity.this, url);
                        }
                    }
                }
            });
        }

        for (int i = 0; i < funcLits.length; i++) {
            ViewHolder viewHolder = (ViewHolder) funcs_ll.getChildAt(i).getTag();
            // Binds in list order, so row i always shows funcLits[i].
            viewHolder.function = funcLits[i];
            if (viewHolder.function.getFuncIcon() != null) {
                // Icons are loaded at 40dp, converted to pixels; a null icon skips the load.
                GlideImageLoader.with(PblOthersActivity.this).loadImage(viewHolder.function.getFuncIcon(),
                        DisplayUtil.dip2px(getBaseContext(), 40), viewHolder.img, false);
            }
            if (viewHolder.function.getFuncTitle() != null) {
                viewHolder.text.setText(viewHolder.function.getFuncTitle());
            }
        }
    }

    /**
     * Places a message bubble near the point (left, top) and hides it after 2000 ms. Nothing
     * happens if the view's layout params are not MarginLayoutParams.
     */
    public void showFlowerMessage(final int left, final int top, String message) {
        if (sendFlowerMessageView.getLayoutParams() instanceof MarginLayoutParams) {
            int backgroundX;
            // Points in the left half of the title view's width use the left-pointing background
            // with a 20dp offset; the others use the right one with 163dp. For example, at density
            // 3 with title right at 1080 and left at 100, the left background is used and px = 100
            // - 60 = 40.
            if (left <= (title_view.getRight() / 2)) {
                sendFlowerMessageView.setBackgroundDrawable(DisplayUtil.getDrawable(PblOthersActivity.this,
                        R.drawable.starapp_life_mine_guide_pic_flower));
                backgroundX = DisplayUtil.dip2px(this, 20);
            } else {
                sendFlowerMessageView.setBackgroundDrawable(DisplayUtil.getDrawable(PblOthersActivity.this,
                        R.drawable.starapp_life_mine_guide_pic_flower_right));
                backgroundX = DisplayUtil.dip2px(this, 163);
            }
            int px = left - backgroundX;
            int py = top - DisplayUtil.dip2px(this, 8);
            // Negative margins are clamped to 0. For example, top 10 minus 8dp (24px) gives -14,
            // which becomes 0.
            if (px < 0) {
                px = 0;
            }
            if (py < 0) {
                py = 0;
            }

            MarginLayoutParams lp = (MarginLayoutParams) sendFlowerMessageView.getLayoutParams();
            lp.setMargins(px, py, 0, 0);
            sendFlowerMessageView.setLayoutParams(lp);
            sendFlowerMessageView.setText(message);
            sendFlowerMessageView.setVisibility(View.VISIBLE);

            sendFlowerMessageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendFlowerMessageView.setVisibility(View.GONE);
                }
            }, 2000);
        }
    }

    public TitleView getTitleView() {
        return title_view;
    }

    /**
     * Builds the dialog and its listeners once and hides the title-bar button until the first load
     * shows it. The entries are then reloaded on every call.
     */
    private void loadMoreButton() {
        if (moreSelectDialog == null) {
            moreSelectDialog = new SelectDialog(this, R.style.starapp_life_dialog_style);
            moreSelectDialog.setCanceledOnTouchOutside(true);
            moreSelectDialog.setOnClickItemListener(new SelectDialog.OnClickItemListener() {

                @Override
                public void onClickItem(int which, String onClickItemText) {
                    // Takes a local copy of the field so a reload during the click cannot swap the
                    // list. The index bound and the name comparison skip clicks whose text no
                    // longer matches the stored entry.
                    List<MapScriptable> tempList = moreSelectList;
                    if (null != tempList && which < tempList.size()) {
                        MapScriptable dataMap = tempList.get(which);
                        if (onClickItemText.equals(dataMap.get("name"))) {
                            String cmps = String.valueOf((tempList.get(which)).get("id"));
                            switch (cmps) {
                                case "cmp://com.nd.pbl.pblcomponent/qrcode":
                                    AppFactory.instance().goPage(
                                            PblOthersActivity.this,
                                            "cmp://com.nd.pbl.pblcomponent/qrcode?uid=" + otherUserId);
                                    break;
                                // The cancel entry does nothing beyond the dismiss below, which
                                // runs for every click.
                                case "cmp://com.nd.pbl.pblcomponent/cancel":
                                    break;

                                default:
                                    // Any other entry is forwarded as an event carrying that
                                    // entry's map.
                                    AppFactory.instance().triggerEvent(PblOthersActivity.this, "event_pblcomponent_otherpage_extend_item_click",
                                            tempList.get(which));
                                    break;
                            }
                        }
                    }
                    moreSelectDialog.dismiss();
                }
            });
            moreSelectDialog.setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Announces the dialog's closing for accessibility services.
                    String dismissSayHello = getResources().getString(R.string.starapp_life_accessibility_dialog_close);
                    getWindow().getDecorView().announceForAccessibility(dismissSayHello);
                }

            });
            title_view.getView(R.id.title_view_right).setVisibility(View.GONE);
        }
        StarCommandHelper.doCommand(new StarRequest<List<MapScriptable>>() {
            @Override
            public List<MapScriptable> execute() throws Exception {
                List<MapScriptable> list = new ArrayList<MapScriptable>();
                // The QR code entry is added only when the intent's show_qrcode property is true,
                // and it comes first in the list.
                if (LifeComponent.instance().getPropertyBool(getIntent(), "show_qrcode", false)) {
                    MapScriptable dataMap = new MapScriptable();
                    dataMap.put("name", getString(R.string.starapp_life_setting_qr_code_title));
                    dataMap.put("id", "cmp://com.nd.pbl.pblcomponent/qrcode");
                    list.add(dataMap);
                }

                List<IKvDataProvider> providers = AppFactory.instance().getDataCenter()
                        .queryKvProviderByFilter("com.nd.pbl.pblcomponent.filter.OTHER_PAGE_EXTEND");
                if (providers != null && providers.size() > 0) {
                    // For example, {"uid":"42"}. Each provider is called in its own try, so one
                    // that throws is skipped without dropping the others.
                    String requestJson = "{\"uid\":\"" + otherUserId + "\"}";
                    for (IKvDataProvider provider : providers) {
                        try {
                            String result = provider.getString(requestJson);
                            if (result != null) {
                                MapScriptable dataMap = JsonUtils.json2pojo(result, MapScriptable.class);
                                list.add(dataMap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                // Cancel is appended only when there is at least one real entry, so an empty list
                // hides the button.
                if (list.size() > 0) {
                    MapScriptable dataMap = new MapScriptable();
                    dataMap.put("name", getString(R.string.starapp_life_cancel));
                    dataMap.put("id", "cmp://com.nd.pbl.pblcomponent/cancel");
                    list.add(dataMap);
                }
                return list;
            }
        }, weakWrap(new StarCallBack<List<MapScriptable>>() {
            @Override
            public void onSuccess(List<MapScriptable> list) {
                if (list != null && list.size() > 0) {
                    title_view.getView(R.id.title_view_right).setVisibility(View.VISIBLE);
                    // The click listener is bound on every successful load, and the list and names
                    // are stored in the same order the dialog will report indices in.
                    title_view.bindOnClick(R.id.title_view_right, new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            moreSelectDialog.show();
                        }
                    });

                    moreSelectList = list;
                    //创建数组
                    String[] nameArray = new String[list.size()];
                    for (int i = 0 ; i < list.size();i++){
                        MapScriptable dataMap = list.get(i);
                        nameArray[i] = String.valueOf(dataMap.get("name"));
                    }

                    moreSelectDialog.setItemText(nameArray);
                } else {
                    // With no entries the title-bar button is hidden again.
                    title_view.getView(R.id.title_view_right).setVisibility(View.GONE);
                }
                // Clears the flag on both success and failure so the spinner can stop.
                mIsMoreBtnRefreshing = false;
                mLoadDataListener.finish();
            }

            @Override
            public void onFail(Exception e) {
                mIsMoreBtnRefreshing = false;
                mLoadDataListener.finish();
            }
        }));
    }

    private void loadBottomExtend() {

        String filter;
        final String seqProp;
        // With bottomExtend the full-replacement filter and key are used; otherwise the
        // retain-default ones are.
        if (bottomExtend) {
            filter = "com.nd.pbl.pblcomponent.filter.OTHER_PAGE_BOTTOM_EXTEND";
            seqProp = "extend_button_sequence";
        } else {
            filter = "com.nd.pbl.pblcomponent.filter.OTHER_PAGE_BOTTOM_EXTEND_RETAIN_DEFAULT";
            seqProp = "extend_button_sequence_retain_default";
        }

        bottomExtendProviders = new ArrayList<>();
        // For example, "a__b" looks up providers "a" and "b"; keys with no provider are skipped.
        if (!TextUtils.isEmpty(inclusive)) { // 展示改组件发送的扩展按钮
            String[] result = inclusive.split("__");
            for (String lifeDlg : result) {
                IKvDataProvider provider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider(lifeDlg);
                if (provider != null) {
                    bottomExtendProviders.add(provider);
                }
            }
        } else {
            bottomExtendProviders = AppFactory.instance().getIApfData().getDataCenter()
                    .queryKvProviderByFilter(filter);
        }

        // With no providers, the flag is cleared and the method returns without running the
        // command or touching the buttons.
        if (bottomExtendProviders == null || bottomExtendProviders.isEmpty()) {
            mIsBottonExtendRefreshing = false;
            mLoadDataListener.finish();
            return;
        }

        // Sequencing is always on when bottomExtend is false; otherwise it follows the
        // open_extend_button_sequence config flag, which defaults to false.
        final boolean openSeq = !bottomExtend || LifeComponent.instance().getComponentConfigBean().getPropertyBool(
                "open_extend_button_sequence", false);
        final LinearLayout bottomContainer = (LinearLayout) findView(R.id.bottom_extend_ll);
        StarCommandHelper.doCommand(new StarRequest<List<MapScriptable>>() {

            @Override
            public List<MapScriptable> execute() throws Exception {
                // The blacklist data is fetched synchronously before any provider is queried in
                // this command.
                OtpRemoveBlackBtnProvider.getInstance(PblOthersActivity.this).getBlackListDataSync(String.valueOf(otherUserId));
                List<MapScriptable> list = new ArrayList<MapScriptable>();
                // For example, uid 42 and extension "x" give {"uid":"42","extension":"x"}.
                // Providers returning empty text are left out, and exceptions are swallowed per
                // provider.
                String requestJson = "{\"uid\":\"" + otherUserId + "\",\"extension\":\"" + extension + "\"}";
                for (IKvDataProvider provider : bottomExtendProviders) {
                    try {
                        String result = provider.getString(requestJson);
                        if (!TextUtils.isEmpty(result)) {
                            list.add(JsonUtils.json2pojo(result, MapScriptable.class));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 自定义需要显示的按钮
                if (!TextUtils.isEmpty(inclusive)) {
                    // Buttons from an inclusive list keep the order of the inclusive keys and are
                    // never resequenced.
                    return list;
                }

                // The list is reordered by id, following the sequence. Items whose id is not
                // listed are dropped, and each id takes its first match. For example, sequence
                // [msg, friend] with items [friend, shield, msg] gives [msg, friend].
                if (openSeq) {
                    List<MapScriptable> sequenceList = new ArrayList<>();

                    String componentString = LifeComponent.instance().getComponentConfigBean().toJsString();
                    // Config is parsed only the first time; later loads reuse the cached sequence.
                    if (extendSequenceList == null) {
                        extendSequenceList = new ArrayList<>();
                        Map cfgMap = !TextUtils.isEmpty(componentString) ? JsonUtils.json2map(componentString) : null;
                        extendSequenceList = cfgMap != null ? (List<String>) cfgMap.get(seqProp) : null;
                        // The built-in order applies only in retain-default mode when config gives
                        // no sequence.
                        if (!bottomExtend && (extendSequenceList == null || extendSequenceList.isEmpty()))
                            extendSequenceList = Arrays.asList(
                                    "com.nd.pbl.pblcomponent:msg",
                                    "com.nd.pbl.pblcomponent:friend",
                                    "com.nd.pbl.pblcomponent:remove_black",
                                    "com.nd.pbl.pblcomponent:crush",
                                    "com.nd.pbl.pblcomponent:relation",
                                    "com.nd.pbl.pblcomponent:shield"
                            );
                    }

                    // A null sequence here means the provider order is kept unchanged.
                    if (extendSequenceList == null) {
                        return list;
                    }
                    for (String temp : extendSequenceList) {
                        for (MapScriptable map : list) {
                            if (map.get("id") != null && map.get("id").equals(temp)) {
                                sequenceList.add(map);
                                break;
                            }
                        }
                    }
                    return sequenceList;
                }

                return list;
            }
        }, weakWrap(new StarCallBack<List<MapScriptable>>() {
            @Override
            public void onSuccess(List<MapScriptable> list) {
                // The container is rebuilt from the result before the flag is cleared.
                addExtendButton(list, bottomContainer);
                mIsBottonExtendRefreshing = false;
                mLoadDataListener.finish();
            }

            @Override
            public void onFail(Exception e) {
                mIsBottonExtendRefreshing = false;
                mLoadDataListener.finish();
            }
        }));
    }

    @SuppressLint("InflateParams")
    private void addExtendButton(List<MapScriptable> list, LinearLayout bottomContainer) {
        bottomContainer.removeAllViews();
        if (list != null && list.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(getBaseContext());
            for (int i = 0; i < list.size(); i++) {
                String title = String.valueOf(list.get(i).get("name"));
                // A missing style becomes the string "null", which falls to the default branch in
                // initButtonStyle.
                String buttonStyle = String.valueOf(list.get(i).get("button_style"));
                ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.starapp_life_other_home_botton_extend, null);
                Button button = (Button) viewGroup.findViewById(R.id.bottom_extend_button);
                button.setText(title);
                button.setTag(list.get(i));
                button.setOnClickListener(this);
                initButtonStyle(button, buttonStyle);
                bottomContainer.addView(viewGroup);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every bottom button fires the same event id; the receiver tells the buttons apart by the
        // map stored in the button's tag.
        AppFactory.instance().getIApfEvent().triggerEvent(PblOthersActivity.this, "event_pblcomponent_otherpage_extend_item_click",
                (MapScriptable) v.getTag());

    }

    // 样式
    private void initButtonStyle(Button button, String type) {
        // The type string is first mapped to an internal style number, then that style is applied.
        // For example, "3" maps to 1, which gives color_5 text on the normal background. Type "1"
        // and unknown types keep the layout's defaults.
        int style = -1;
        switch (type) {
            case "1":// 图标类
                style = 3;
                break;
            case "2":// 反白
                style = 0;
                break;
            case "3":// 镂空
                style = 1;
                break;
            case "4":// 文字baner
                style = 2;
                break;

            default:
                break;
        }
        switch (style) {
            case 0:
                button.setTextColor(getResources().getColor(R.color.starapp_common_black_87));
                button.setBackgroundResource(R.drawable.starapp_life_general_button_otherbutton_selector);
                break;
            case 1:
                button.setTextColor(getResources().getColor(R.color.starapp_life_color_5));
                button.setBackgroundResource(R.drawable.starapp_life_general_button_otherbutton_normal);
                break;
            case 2:
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.starapp_common_text_5));
                button.setTextColor(getResources().getColor(R.color.starapp_common_color_4));
                button.setBackgroundResource(android.R.color.transparent);
                break;
            case 3:// 图标类
                break;
            default:
                break;
        }
    }

    private boolean isRefreshIng() {
        // Returns true while the header is refreshing or any load flag is still set.
        boolean isRefreshing = headFragment == null ? false : headFragment.isRefreshing();
        boolean isMeFragments = isRefreshing
                || mIsFuncRefreshing
                || mIsAddFriendRefreshing
                || mIsCrushRefreshing
                || mIsBlackObserverRefreshing
                || mIsMoreBtnRefreshing
                || mIsBottonExtendRefreshing;
        return isMeFragments;
    }

    /**
     * Row state stored in each function row's tag; function is reassigned on every setData, and
     * the click listener reads it.
     */
    private static class ViewHolder {
        ImageView img;
        TextView text;
        Function function;
    }
}
