/*
 * Holds the two blacklist flags for the viewed user and supplies the button that removes that user
 * from the current user's blacklist. getBlackListDataSync fills both flags through two synchronous
 * app events; other providers read them through inMyBlack and inOtherBlack on the shared singleton
 * to gate their own clicks. The button is visible only while mInMyBlack is true. A click, or a
 * call to showRemoveDialog from another provider, loads the user's info, asks for confirmation,
 * then runs the removal event in the background; on success the flag is cleared and the page
 * refreshed.
 */
package com.nd.pbl.pblcomponent.base.provider;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.skin.log.Logger;
import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.uc.UcCmd;
import com.nd.pbl.pblcomponent.base.uc.UcUserInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Collections;
import java.util.List;

/**
 * 将某用户移出黑名单 provider
 */
public class OtpRemoveBlackBtnProvider extends OtpBtnBaseProvider {

    /**
     * True when the viewed user has the current user on their blacklist; other buttons read it to
     * block sending messages and similar actions.
     */
    private boolean mInOtherBlack = false;
    /**
     * True when the current user has blacklisted the viewed user; drives visible() and the dialog
     * shortcut in other providers.
     */
    private boolean mInMyBlack = false;
    /**
     * Last user info fetched for the dialog; its nickname fills the confirmation message.
     */
    private UcUserInfo mUserInfo;

    private static OtpRemoveBlackBtnProvider sInstance;

    public static OtpRemoveBlackBtnProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OtpRemoveBlackBtnProvider.class) {
                if (sInstance == null) {
                    sInstance = new OtpRemoveBlackBtnProvider();
                }
            }
        }
        sInstance.setWeakReferenceContext(context);
        return sInstance;
    }

    public boolean inOtherBlack(){
        return mInOtherBlack;
    }

    public boolean inMyBlack(){
        return mInMyBlack;
    }

	/**
	 * Blocks the calling thread for both events and uses the uid argument, not the userId field;
	 * the same params map is sent to both events.
	 */
	public void getBlackListDataSync(String uid) {
		MapScriptable params = new MapScriptable() ;
		params.put("uid",uid);
		MapScriptable[] mapScriptables = AppFactory.instance().getIApfEvent()
				.triggerEventSync(getContext(), "blacklist_event_check_black_list",params);
		// Only the first result entry is read; if it is missing the flag keeps its earlier value
		// and only a warning is logged.
		if (mapScriptables != null && mapScriptables.length > 0 && mapScriptables[0] != null){
			// The "result" value is cast to boolean, so it must be a Boolean for the unboxing to
			// succeed.
			mInMyBlack = (boolean)mapScriptables[0].get("result");
		}else {
			Logger.w(OtpRemoveBlackBtnProvider.class, "blacklist_event_check_black_list failed");
		}

		MapScriptable[] mapScriptablesOther =  AppFactory.instance().getIApfEvent()
				.triggerEventSync(getContext(), "blacklist_event_check_black_list_me",params);
		if (mapScriptablesOther != null && mapScriptablesOther.length > 0 && mapScriptablesOther[0] != null){
			mInOtherBlack = (boolean)mapScriptablesOther[0].get("result");
		}else {
			Logger.w(OtpRemoveBlackBtnProvider.class, "blacklist_event_check_black_list_me failed");
		}
	}

    @Override
    protected boolean visible() {
        // Equivalent to returning mInMyBlack: shown only while the current user has blacklisted
        // the viewed one.
        if (mInMyBlack) {
            return true;
        }
        return false;
    }

    @Override
    public List<String> getProviderFilter() {
        return Collections.singletonList("com.nd.pbl.pblcomponent.filter.OTHER_PAGE_BOTTOM_EXTEND_RETAIN_DEFAULT");
    }

    @Override
    protected String getButtonText() {
        return getContext().getResources().getString(R.string.starapp_life_other_home_remove_blacklist);
    }

    @Override
    protected String getButtonStyle() {
        return "2";
    }

    @Override
    protected void onButtonClick(MapScriptable params) {
        showRemoveDialog();
    }

    @Override
    protected String getButtonPropertyName() {
        return null;
    }

    public void showRemoveDialog() {
        // The dialog is built only after the lookup for userId succeeds with non-null info; a
        // failure is logged and no dialog appears.
        UcCmd.getUserById(new StarCallBack<UcUserInfo>() {
            @Override
            public void onSuccess(UcUserInfo userInfo) {
                if (userInfo != null){
                    mUserInfo = userInfo;
                    new MaterialDialog.Builder(getContext())
                            .title(R.string.starapp_life_other_home_remove_blacklist)
                            .content(getContext().getResources()
                                    .getString(R.string.starapp_life_other_home_remove_blacklist_check, mUserInfo.getNickName()))
                            .positiveText(R.string.starapp_life_agree)
                            .negativeText(R.string.starapp_life_cancel)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Only the positive button triggers removal; the negative
                                    // callback is empty.
                                    removeFromBlackList();
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                }
                            }).build().show();
                }
            }
            @Override
            public void onFail(Exception ex) {
                // getMessage may be null, which the concatenation logs as "null".
                String msg = ex.getMessage();
                Logger.w(OtpRemoveBlackBtnProvider.class, "UcCmd.getUserById failed : " + msg);
            }
        }, userId);
    }

    /**
     * 将当前用户移出黑名单
     */
    private void removeFromBlackList() {
        // The removal event runs through StarCommandHelper; its result is handled in the callback
        // below.
        StarCommandHelper.doCommand(
                new StarRequest<MapScriptable[]>() {
                    @Override
                    public MapScriptable[] execute() throws Exception {
                        MapScriptable params = new MapScriptable() ;
                        params.put("uid",userId);
                        return  AppFactory
                                .instance()
                                .getIApfEvent()
                                .triggerEventSync(getContext(),"blacklist_event_remove_black_list",params);
                    }
                },
                new StarCallBack<MapScriptable[]>() {
                    @Override
                    public void onSuccess(final MapScriptable[] mapScriptables) {
                        if (null != mapScriptables && mapScriptables.length > 0 && mapScriptables[0] != null) {
                            // Only a true result clears mInMyBlack and refreshes, which hides this
                            // button and lets other buttons act again; false or missing results
                            // only log.
                            if ((boolean) mapScriptables[0].get("result")) {
                                mInMyBlack = false;
                                refreshOtherPage();
                            } else {
                                Logger.w(OtpRemoveBlackBtnProvider.class, "triggerEventSync blacklist_event_remove_black_list return false");
                            }
                        }else {
                            Logger.w(OtpRemoveBlackBtnProvider.class, "triggerEventSync blacklist_event_remove_black_list return failed");
                        }
                    }

                    @Override
                    public void onFail(final Exception ex) {
                        String msg = ex.getMessage();
                        Logger.w(OtpRemoveBlackBtnProvider.class, "triggerEventSync remove_black_list on failed: " + msg);
                    }
                }
        );
    }

    @Override
    public String getProviderName() {
        return "com.nd.pbl.pblcomponent:remove_black";
    }
}
