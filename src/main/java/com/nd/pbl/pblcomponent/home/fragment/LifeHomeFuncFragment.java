/*
 * Shows a paged grid of function entries. On creation it first fills the pager from a cached
 * FunctionInfo read through TabBudgeController, then asks CardCmd for fresh data; pull-to-refresh
 * repeats that request with forceUpdate set. Each result goes through setFuncData, which skips
 * unchanged data, cleans it with filterNullFunctionItem and pushes it into a FunctionViewAdapter,
 * sizing the pager and toggling the dot indicator. Fresh data also starts badge work: a delayed
 * badge-refresh event, plus one HTTP badge request per function that has both a badge URL and a
 * badge id. Each callback of loadData ends in loadFinish, which clears the refresh flag inherited
 * from LifeRefreshBaseFragment.
 */
package com.nd.pbl.pblcomponent.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.DataAnalytics;
import com.nd.pbl.pblcomponent.base.badge.TabBudgeController;
import com.nd.pbl.pblcomponent.command.CardCmd;
import com.nd.pbl.pblcomponent.home.domain.FunctionInfo;
import com.nd.pbl.pblcomponent.home.widget.FunctionViewAdapter;
import com.nd.pbl.pblcomponent.home.widget.PagerIndicatorCircleDotView;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LifeHomeFuncFragment extends LifeRefreshBaseFragment {
    public static final String TAG = "LifeHomeFuncFragment";
    private ViewPager starapp_life_fragment_func_viewPager;
    private ViewGroup starapp_life_fragment_func_indicator_ll;
    private PagerIndicatorCircleDotView starapp_life_fragment_func_indicator;
    private FunctionInfo mFunctionInfo;
    private TabBudgeController budgeController;
    /**
     * When true, filterNullFunctionItem replaces every function with a single settings entry.
     */
    private boolean mShowSettingOnly = false;// 默认不需要显示设置
    /**
     * Holds the flag value used for the last render, so setFuncData still redraws identical data
     * when only the settings-only flag has changed.
     */
    private boolean mOldSettingOnly = false;// 上一次设置是否显示完整设置，如果变化，则需要重绘

    /**
     * Set at the end of afterCreate; loadData refuses to run before that because the view fields
     * are still null.
     */
    private boolean isCreateDone;

    /**
     * Does not redraw by itself; the new value takes effect on the next setFuncData call that
     * brings data.
     */
    public void setShowSettingOnly(boolean showSettingOnly) {
        this.mShowSettingOnly = showSettingOnly;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.starapp_life_fragment_func;
    }

    @Override
    protected void afterCreate(View view, Bundle bundle) {
        starapp_life_fragment_func_viewPager = (ViewPager) findById(R.id.starapp_life_fragment_func_viewPager);
        starapp_life_fragment_func_indicator_ll = (ViewGroup) findById(R.id.starapp_life_fragment_func_indicator_ll);
        starapp_life_fragment_func_indicator = (PagerIndicatorCircleDotView) findById(R.id.starapp_life_fragment_func_indicator);
        // load cache
        StarCommandHelper.doCommand(new StarRequest<FunctionInfo>() {
            @Override
            public FunctionInfo execute() throws Exception {
                budgeController = TabBudgeController.instance();
                if (budgeController != null) {
                    return budgeController.getFunctionInfoFromCache();
                } else {
                    return null;
                }
            }
        }, weakWrap(new StarCallBack<FunctionInfo>() {
            @Override
            public void onSuccess(FunctionInfo functionInfo) {
                if (functionInfo != null) {
                    setFuncData(functionInfo);
                }
            }

            @Override
            public void onFail(Exception e) {
                Logger.w(TAG, "loadFuncCache failed! " + e.getMessage());
                e.printStackTrace();
            }
        }));

        // Set before the first loadData so that load is not rejected. The cache read and the
        // network load run independently, so either may reach setFuncData first; its equality
        // check drops a repeat of the same data.
        isCreateDone = true;
        loadData();// 首次加载数据
    }

    @Override
    public void onRefresh() {
        // Ignores a second pull while one is running; only loadFinish clears the flag again.
        if (this.mIsRefreshing) {
            return;
        } else {
            this.mIsRefreshing = true;
        }
        loadData(true);// 下拉刷新
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // Normal load, without forcing an update.
        loadData(false);
    }

    /**
     * 加载数据
     *
     * @param forceUpdate 是否强制更新
     */
    private void loadData(boolean forceUpdate) {
        // Even when rejected it calls loadFinish, so mIsRefreshing is reset and a waiting listener
        // still gets finish.
        if (!isCreateDone) {// 容错
            loadFinish();
            return;
        }
        CardCmd.loadFuncData(
                weakWrap(new StarCallBack<FunctionInfo>() {
                    @Override
                    public void onSuccess(FunctionInfo functionInfo) {
                        if (functionInfo != null) {
                            //延迟一定时间刷新角标
                            Handler handler = new Handler();
                            handler.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "component_on_refresh_badge", null);
                                            handler.removeCallbacks(this);
                                        }
                                    },
                                    2000);
                            // budgeController is assigned only in the cache request, so if that
                            // request has not produced it yet, the fresh data is not handed to the
                            // controller.
                            if (null != budgeController) {
                                budgeController.setFunctionInfo(functionInfo);
                            }
                            setFuncData(functionInfo);
                            // Badge checks use the object received from the server, while the
                            // pager shows the filtered clone made in setFuncData.
                            checkHttpFunc(functionInfo);
                        }
                        // Runs for a null result too, so the refresh state never stays stuck on an
                        // empty reply.
                        loadFinish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        loadFinish();
                        Logger.w(TAG, "loadFuncData failed! " + e.getMessage());
                        e.printStackTrace();
                    }
                }),
                UCManager.getInstance().getCurrentUserId(),
                false,
                forceUpdate);
    }

    /**
     * 刷新HTTP类型的红点，需要登录的功能项对游客跳过
     */
    private void checkHttpFunc(FunctionInfo functionInfo) {
        // A request is sent for each function with a non-blank badge URL and badge id, unless that
        // function needs login and the current user is a guest.
        if (functionInfo.getFuncs() == null) {
            return;
        }
        for (FunctionInfo.Function info : functionInfo.getFuncs()) {
            String mBadgeId = info.getmBadgeId();
            String url = info.getBadgeUrl();
            if (isNotNull(url) && isNotNull(mBadgeId)) {
                Logger.d(TAG, "处理http地址的红点 url:" + url + "\nbadge_id:" + mBadgeId);
                // Example: isLogin "TRUE" for a guest gives loginMust true and the request is
                // skipped; isLogin "false" sends the request even for a guest.
                boolean loginMust = "true".equalsIgnoreCase(info.getIsLogin()) && (UCManager.getInstance().isGuest());
                if (!loginMust) {
                    dealHttpBadge(url, mBadgeId);
                }
            }
        }

    }

    /**
     * Requests the badge state from url and turns the reply into a component_on_send_badge event
     * carrying this component's name and badgeId.
     */
    private void dealHttpBadge(final String url, final String badgeId) {
        CardCmd.requestHttpBadge(weakWrap(new StarCallBack<HashMap>() {
            @Override
            public void onSuccess(HashMap info) {
                MapScriptable scriptable = new MapScriptable();
                String badge_type = (String) info.get("badge_type");
                String badge_message = (String) info.get("badge_message");
                String log = "onSuccess: badge_type=" + badge_type + "\nbadge_message=" + badge_message;
                Logger.d(TAG, log);
                String badge_operator;

                // Mapping examples: a missing or blank badge_type becomes delete with type "1" and
                // message "0"; type "1" with a blank message becomes delete; type "1" with message
                // "3", or type "2" with no message, becomes insert.
                if (!isNotNull(badge_type)) {
                    Logger.e(TAG, "server return date is null");
                    badge_type = "1";
                    badge_message = "0";
                    badge_operator = "delete";
                } else if (badge_type.equals("1") && !isNotNull(badge_message)) {
                    badge_operator = "delete";
                } else {
                    badge_operator = "insert";
                }
                String compName = "com.nd.pbl.pblcomponent";
                scriptable.put("component_name", compName);
                scriptable.put("badge_id", badgeId);
                scriptable.put("badge_type", badge_type);
                scriptable.put("badge_message", badge_message);
                scriptable.put("badge_operator", badge_operator);
                AppFactory.instance().triggerEvent(getContext(), "component_on_send_badge", scriptable);
            }

            @Override
            public void onFail(Exception e) {
                Logger.w(TAG, "requestHttpBadge failed! " + e.getMessage());
                e.printStackTrace();
            }
        }), url);
    }

    /**
     * False for null, for "" and for whitespace-only strings such as "  ".
     */
    public boolean isNotNull(String str) {
        return str != null && !"".equals(str.trim());
    }

    /**
     * Changes its argument in place and returns it; setFuncData passes in the result of clone(). A
     * null argument returns null.
     */
    private FunctionInfo filterNullFunctionItem(FunctionInfo functionInfo) {
        if (functionInfo == null) {
            return null;
        }
        long start = System.currentTimeMillis();
        // A null array becomes an empty one, which then triggers the settings fallback below.
        if (functionInfo.getFuncs() == null) {
            functionInfo.setFuncs(new FunctionInfo.Function[0]);
        } else {
            List<FunctionInfo.Function> functions = new ArrayList<FunctionInfo.Function>();
            for (FunctionInfo.Function func : functionInfo.getFuncs()) {
                if (func != null) {
                    functions.add(func);
                }
            }
            // Drops null entries while keeping order: [a, null, b] becomes [a, b].
            functionInfo.setFuncs(functions.toArray(new FunctionInfo.Function[functions.size()]));
        }

        // 设置页面
        Logger.i(TAG, "RBAC:pbl_me_function=" + (!mShowSettingOnly) + " Data:info.getFuncs().length=" + functionInfo.getFuncs().length);
        boolean flagSettingOnly = mShowSettingOnly;
        boolean flagFunctionEmpty = functionInfo.getFuncs().length == 0;
        // Either condition leaves exactly one entry, a link to the settings page, and discards all
        // other functions.
        if (flagSettingOnly || flagFunctionEmpty) {// 防止出现没有功能项的情况
            // 仅显示设置或无功能项时，只保留设置入口
            FunctionInfo.Function setting = new FunctionInfo.Function();
            setting.setFuncUrl("cmp://com.nd.social.appsetting/appsetting");
            setting.setFuncTitle(this.getString(R.string.starapp_life_function_name_settings));
            setting.setFuncIcon("starapp_life_general_button_settings");
            functionInfo.setFuncs(new FunctionInfo.Function[]{setting});
        }

        long times = System.currentTimeMillis() - start;
        Logger.i(TAG, "filter null func items costs : " + times + "ms");
        return functionInfo;
    }

    private void setFuncData(FunctionInfo functionInfo) {
        // The comparison is against the filtered copy kept in mFunctionInfo, not the raw data
        // received last time.
        if (mFunctionInfo != null && mFunctionInfo.equals(functionInfo)
                && this.mOldSettingOnly == this.mShowSettingOnly) {// 与之前的数据相同并且仅显示设置的判断也没有变化时，暂不更新
            Logger.i(TAG, "the same function info");
            return;
        }
        mOldSettingOnly = this.mShowSettingOnly;
        mFunctionInfo = filterNullFunctionItem(functionInfo != null ? functionInfo.clone() : functionInfo);

        // Read before the adapter gets new data, so the page the user was on can be restored
        // afterwards.
        int currentItem = starapp_life_fragment_func_viewPager.getCurrentItem();

        FunctionViewAdapter adapter = (FunctionViewAdapter) starapp_life_fragment_func_viewPager.getAdapter();

        // The first render creates the adapter; later renders reuse it through setData.
        if (adapter == null) {
            adapter = new FunctionViewAdapter(mFunctionInfo, new DataAnalytics(getActivity()));
            starapp_life_fragment_func_viewPager.setAdapter(adapter);
        } else {
            adapter.setData(mFunctionInfo);
        }

        // The pager height is taken from the adapter so the pager fits the grid it shows.
        ViewGroup.LayoutParams layoutParams = starapp_life_fragment_func_viewPager.getLayoutParams();
        layoutParams.height = adapter.getHeight(getActivity());
        starapp_life_fragment_func_viewPager.setLayoutParams(layoutParams);

        // The indicator appears only with more than one page; the page listener is set again on
        // each such render and keeps the dots in step with swipes.
        if (adapter.getCount() > 1) {
            starapp_life_fragment_func_indicator.setLength(adapter.getCount());

            starapp_life_fragment_func_viewPager.setOnPageChangeListener(
                    new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            starapp_life_fragment_func_indicator.select(position);
                        }
                    });
            starapp_life_fragment_func_indicator_ll.setVisibility(View.VISIBLE);
        } else {
            starapp_life_fragment_func_indicator_ll.setVisibility(View.GONE);
        }
        // Restores the page only while it still exists: being on page 2 when the new data has
        // pages 0 and 1 skips the call. Page 0 needs no call.
        if (currentItem > 0 && currentItem < adapter.getCount()) {
            starapp_life_fragment_func_viewPager.setCurrentItem(currentItem);
        }
    }
}
