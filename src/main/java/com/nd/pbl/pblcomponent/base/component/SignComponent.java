/*
 * Keeps a sign-in float button on each started activity in step with the user's sign-in status.
 * addFloatView registers a lifecycle observer that, per activity, creates or reuses an ImageView
 * and refreshes it on start, hides it on stop and drops it on destroy. The refresh event re-checks
 * status for every tracked activity that is not finishing. Views live in a weak-keyed map. The
 * observer object is created once and reused on later calls.
 */
package com.nd.pbl.pblcomponent.base.component;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.util.FloatViewUtils;
import com.nd.pbl.pblcomponent.command.SignCmd;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.pbl.pblcomponent.sign.domain.SignCheckInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.DisplayUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 该组件用于签到浮标的监听
 */
public class SignComponent extends EventReceiver {

    /**
     * Entries are removed when their activity is destroyed. Entries are added
     * only through getFloatView.
     */
    private Map<Activity, ImageView> mFloatViewMap = new WeakHashMap<Activity, ImageView>();
    /**
     * Created lazily in addFloatView; onDestroy unregisters this same instance.
     */
    private IActivityLifeCycle mFloatViewListener;

    @Override
    public void registerEvent(String myComponentName) {
        registerEvent(myComponentName, "event_pblcomponent_refresh_float_view");
    }

    public void onDestroy() {
        AppFactory.instance().unRegisterLifeCycleObserver(mFloatViewListener);
        mFloatViewMap.clear();
    }

    @Override
    public MapScriptable receiveEvent(Context context, String eventName, MapScriptable logEvent) {
        if ("event_pblcomponent_refresh_float_view".equals(eventName)) {
            // Only activities that have been through the observer's start or stop handlers are
            // present; finishing ones are skipped, so no status request is made for them.
            for (Map.Entry<Activity, ImageView> entry : mFloatViewMap.entrySet()) {
                if (null == entry.getKey() || entry.getKey().isFinishing()) {
                    continue;
                }

                setFloatViewStatus(entry.getKey(), entry.getValue());
            }
            return new MapScriptable();
        }
        return null;
    }

    private ImageView getFloatView(Activity activity) {
        // Caches one view per activity, so repeated start and stop cycles reuse the same float
        // view instead of creating another.
        ImageView targetView = mFloatViewMap.get(activity);
        if (null != targetView) {
            return targetView;
        }
        targetView = FloatViewUtils.getFlowView(activity);
        mFloatViewMap.put(activity, targetView);
        return targetView;
    }

    /** 根据当前状态，设置浮标的可见性及监听事件 , 未登录状态不显示浮标 */
    private void setFloatViewStatus(final Activity activity, final ImageView floatView) {
        if (null == activity || null == floatView) {
            return;
        }

        // Guests get no status request, so their button keeps whatever state it already had.
        if (URLParam.isGuest()) {
            return;
        }

        SignCmd.checkSignStatus(new StarCallBack<SignCheckInfo>() {
            @Override
            public void onSuccess(SignCheckInfo signInfo) {
                // The callback can arrive after the activity began finishing, so it returns
                // without touching that screen's view.
                if (null == signInfo || null == signInfo.getResult() || activity.isFinishing()) {
                    return;
                }

                // Sign "1" hides the button and clears its image and click handler; "0" shows the
                // unsigned image and opens the sign page on tap; any other value leaves the view
                // unchanged.
                if ("1".equals(signInfo.getResult().getSign())) {
                    // 已签到
                    FloatViewUtils.setVisibility(floatView, View.GONE);
                    floatView.setImageDrawable(null);
                    floatView.setOnClickListener(null);
                } else if ("0".equals(signInfo.getResult().getSign())) {
                    // 未签到
                    FloatViewUtils.setVisibility(floatView, View.VISIBLE);
                    floatView.setImageDrawable(DisplayUtil.getDrawable(AppContextUtils.getContext(),
                        R.drawable.starapp_life_suspend_sign_unsign_btn));
                    floatView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppFactory.instance().goPage(AppContextUtils.getContext(),
                                "cmp://com.nd.pbl.pblcomponent/sign");
                        }
                    });
                }
            }
        });
    }

    /** 浮标的全局监听 */
    public void addFloatView() {
        // Building the observer only once keeps a single instance for onDestroy to unregister,
        // although each call still registers it again.
        if (mFloatViewListener == null) {
            mFloatViewListener = new IActivityLifeCycle() {

                @Override
                public void onCreated(Context context) {
                }

                @Override
                public void onResumed(Context context) {
                }

                @Override
                public void onPaused(Context context) {
                }

                @Override
                public void onDestroyed(Context context) {
                    // Removing on destroy drops the entry right away instead of waiting for the
                    // weak key to be collected.
                    Activity activity = DisplayUtil.getActivity(context);
                    if (null != activity) {
                        mFloatViewMap.remove(activity);
                    }
                }

                @Override
                public void onStarted(Context context) {
                    Activity activity = DisplayUtil.getActivity(context);
                    if (null == activity) {
                        return;
                    }

                    // Every start creates the view if needed and refreshes it, so each return to
                    // the foreground triggers a new sign-status request.
                    ImageView targetView = getFloatView(activity);
                    setFloatViewStatus(activity, targetView);
                }

                @Override
                public void onStopped(Context context) {
                    Activity activity = DisplayUtil.getActivity(context);
                    if (null == activity) {
                        return;
                    }

                    ImageView targetView = getFloatView(activity);
                    // On stop the view is only hidden; it stays in the map until the activity is
                    // destroyed.
                    FloatViewUtils.setVisibility(targetView, View.GONE);
                }

                @Override
                public String getName() {
                    return "com.nd.pbl.pblcomponent";
                }
            };
        }

        // 注册监听
        AppFactory.instance().registerLifeCycleObserver(mFloatViewListener, true);
    }
}
