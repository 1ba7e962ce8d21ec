/*
 * Supplies the button for starting a relationship with the viewed user. Its style and text are
 * fixed; a click logs analytics, then either shows the shared blacklist removal dialog, shows a
 * toast if the other user has blocked us, or opens the relationship page for userId.
 */
package com.nd.pbl.pblcomponent.base.provider;

import android.content.Context;

import com.nd.pbl.pblcomponent.R;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * [和TA建立关系]按钮 provider
 */
public class OtpRelationshipBtnProvider extends OtpBtnBaseProvider {

	private static OtpRelationshipBtnProvider sInstance;

	public static OtpRelationshipBtnProvider getInstance(Context context) {
		if (sInstance == null) {
			synchronized (OtpRelationshipBtnProvider.class) {
				if (sInstance == null) {
					sInstance = new OtpRelationshipBtnProvider();
				}
			}
		}
		sInstance.setWeakReferenceContext(context);
		return sInstance;
	}

	@Override
	protected String getButtonText() {
		return getContext().getResources().getString(R.string.starapp_life_other_home_relationship);
	}

	@Override
	protected void onButtonClick(MapScriptable params) {
		dataAnalytics.sendButtonClickEvent("和TA建立关系","establish_relationships");
		// Blacklist flags come from the shared OtpRemoveBlackBtnProvider; my blacklist is checked
		// first, so it takes priority when both are set.
		if (OtpRemoveBlackBtnProvider.getInstance(getContext()).inMyBlack()) {
			OtpRemoveBlackBtnProvider.getInstance(getContext()).showRemoveDialog();
		}else if (OtpRemoveBlackBtnProvider.getInstance(getContext()).inOtherBlack()) {
			ToastUtil.show(R.string.starapp_life_other_home_blacklist_toast_content);
		} else {
			// goPageWithReturn runs on the most recently bound context, with userId appended to
			// the uri query.
			AppFactory.instance().getIApfPage().goPageWithReturn(getContext(),
                    "cmp://com.nd.social.component.relationship/establishRelation?uid=" + userId);
		}

	}

	@Override
	protected String getButtonPropertyName() {
		return "show_relationship";
	}

	@Override
	protected String getButtonStyle() {
		// Always style "2"; unlike other buttons, the blacklist state does not change it.
		return "2";
	}

	@Override
	public String getProviderName() {
		return "com.nd.pbl.pblcomponent:relation";
	}
}
