/*
 * Supplies the crush button shown on another user's home page, whose text and enabled state live
 * in fields that a background crush-state check rewrites. getString starts that check: it runs a
 * synchronous app event through StarCommandHelper, and the callback sets the enabled flag and text
 * resource, then asks the page to refresh. A click first reads the shared
 * OtpRemoveBlackBtnProvider singleton's blacklist flags and only opens the crush page when neither
 * flag is set. getInstance returns one shared instance and rebinds its context on every call.
 */
package com.nd.pbl.pblcomponent.base.provider;

import android.content.Context;

import com.nd.pbl.pblcomponent.R;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * "暗恋TA"按钮 provider
 */
public class OtpCrushBtnProvider extends OtpBtnBaseProvider {

    /**
     * Created lazily with double-checked locking in getInstance, then shared by every caller.
     */
    private static OtpCrushBtnProvider sInstance = null;
    /**
     * Text resource used by getButtonText; the crush-state callback swaps it between the crush and
     * crushed strings.
     */
    private int mTextResId = R.string.starapp_life_other_home_crush;
    /**
     * Set to false once the check reports the user is already crushed; getButtonStyle then returns
     * "3" and clicks open nothing.
     */
    private boolean mButtonEnable = true;
    /**
     * Passed to goPageForResult as the result listener; stays null until setGoPageCallBack is
     * called.
     */
    private ICallBackListener mlistener;

    public static OtpCrushBtnProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OtpCrushBtnProvider.class) {
                if (sInstance == null) {
                    sInstance = new OtpCrushBtnProvider();
                }
            }
        }
        // Runs even when the instance already exists, so getContext afterwards uses the context
        // from the most recent getInstance call.
        sInstance.setWeakReferenceContext(context);
        return sInstance;
    }

    public void setGoPageCallBack(ICallBackListener listener) {
        mlistener = listener;
    }


    @Override
    protected String getButtonText() {
        return getContext().getResources().getString(mTextResId);
    }

    @Override
    protected String getButtonStyle() {
        if (!mButtonEnable) {
            return "3";
        }
        return "2";
    }

    @Override
    protected void onButtonClick(MapScriptable params) {
        dataAnalytics.sendButtonClickEvent("暗恋TA","crush");
        // My own blacklist is checked before the other side's, so when both flags are set the
        // removal dialog wins over the toast.
        if (OtpRemoveBlackBtnProvider.getInstance(getContext()).inMyBlack()) {
            OtpRemoveBlackBtnProvider.getInstance(getContext()).showRemoveDialog();
        }else if (OtpRemoveBlackBtnProvider.getInstance(getContext()).inOtherBlack()) {
            ToastUtil.show(R.string.starapp_life_other_home_blacklist_toast_content);
        } else {
            // When disabled, the click still records the analytics event but opens no page.
            if (mButtonEnable) {
                AppFactory.instance().getIApfPage().goPageForResult(new PageUri("cmp://com.nd.social.component.crush/DoCrush?userId=" + userId), mlistener);
            }
        }
    }

    @Override
    protected String getButtonPropertyName() {
        return "show_crush";
    }

    @Override
    protected void getString(final MapScriptable params) {
        // The params map is not touched here; the fetched state reaches the page only through the
        // later refresh.
        getCrushStatus();
    }

    public void setButtonEnabled(boolean value){
        mButtonEnable =value;
    }

    public void setButtonText(int resId){
        mTextResId = resId;
    }

    private void getCrushStatus(){
        StarCommandHelper.doCommand(
                new StarRequest<Boolean>() {
                    @Override
                    public Boolean execute() throws Exception {
                        MapScriptable params = new MapScriptable() ;
                        params.put("uid",userId);
                        MapScriptable[] mapScriptables = AppFactory
                                .instance()
                                .triggerEventSync(getContext(), "crush_check_crush_event", params);
                        // The first non-null result carrying "crushed" decides; its value is
                        // stringified and parsed by Boolean.valueOf, so "true" in any case gives
                        // true and anything else, such as "1", gives false. Null means no
                        // responder supplied the key.
                        if (mapScriptables != null && mapScriptables.length > 0) {
                            for (MapScriptable scriptable : mapScriptables) {
                                if (scriptable != null && scriptable.containsKey("crushed")) {
                                    return Boolean.valueOf(String.valueOf(scriptable
                                            .get("crushed")));
                                }
                            }
                        }
                        return null;
                    }
                },
                new StarCallBack<Boolean>() {
                    @Override
                    public void onSuccess(final Boolean isCrushed) {
                        // A null answer is treated like false: the button is enabled again with
                        // the default text.
                        if (isCrushed != null && isCrushed) {
                            setButtonEnabled(false);
                            setButtonText(R.string.starapp_life_other_home_crushed);
                        }else {
                            setButtonEnabled(true);
                            setButtonText(R.string.starapp_life_other_home_crush);
                        }
                        // Refresh comes after both fields are set, so the page reads a matching
                        // text and style.
                        refreshOtherPage();
                    }

                    @Override
                    public void onFail(final Exception ex) {

                    }
                }
        );
    }

    @Override
    public String getProviderName() {
        return "com.nd.pbl.pblcomponent:crush";
    }
}
