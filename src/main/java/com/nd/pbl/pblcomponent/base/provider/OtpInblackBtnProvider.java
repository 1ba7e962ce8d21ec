/*
 * Backs a button that shows when the viewed user has blocked the current one; it is visible only
 * while a public flag is true. getString kicks off a background read of the block state from a
 * key-value provider keyed by userId, and the callback updates the flag and refreshes the page.
 * Clicks do nothing.
 */
package com.nd.pbl.pblcomponent.base.provider;

import android.content.Context;

import com.nd.pbl.pblcomponent.R;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Collections;
import java.util.List;

/**
 * 被对方拉黑的 provider
 */
public class OtpInblackBtnProvider extends OtpBtnBaseProvider {

	/**
	 * While false, getButtonText and getButtonStyle return empty strings; set to true only by a
	 * block state of "1".
	 */
	public boolean mButtonVisitable = false;
	private static OtpInblackBtnProvider sInstance;

	public static OtpInblackBtnProvider getInstance(Context context) {
		if (sInstance == null) {
			synchronized (OtpInblackBtnProvider.class) {
				if (sInstance == null) {
					sInstance = new OtpInblackBtnProvider();
				}
			}
		}
		sInstance.setWeakReferenceContext(context);
		return sInstance;
	}

	@Override
	protected String getButtonText() {
		if (!mButtonVisitable) {
			return "";
		}
		return getContext().getResources().getString(R.string.starapp_life_other_home_inblack);
	}

	@Override
	protected String getButtonStyle() {
		if (!mButtonVisitable) {
			return "";
		}
		return "4";
	}

	@Override
	protected void onButtonClick(MapScriptable params) {

	}

	@Override
	protected String getButtonPropertyName() {
		return null;
	}

	@Override
	public List<String> getProviderFilter() {
		// Restricts this provider to the single filter string listed.
		return Collections.singletonList("com.nd.pbl.pblcomponent.filter.OTHER_PAGE_BOTTOM_EXTEND_RETAIN_DEFAULT");
	}

	@Override
	protected void getString(MapScriptable params) {
		// When hidden, the outgoing params are cleared before the fetch starts; a newly fetched
		// state only shows on the refresh that follows.
		if (!mButtonVisitable) {
			params.clear();
		}
		getBlockState();
	}

	private void getBlockState(){
		StarCommandHelper.doCommand(
				new StarRequest<String>() {
					@Override
					public String execute() throws Exception {
						IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider(
								"com.nd.social.im.GetBlockState");
						// getInt yields an Integer, so a missing value becomes the string "null"
						// here.
						return String.valueOf(provider.getInt(String.valueOf(userId)));
					}
				},
				new StarCallBack<String>() {
					@Override
					public void onSuccess(final String blockState) {
						// Only "1" and "0" change the flag; any other result, such as "null" or
						// "2", keeps the previous value but still refreshes.
						if ("1".equals(blockState)) {
							mButtonVisitable = true;
						} else if ("0".equals(blockState)) {
							mButtonVisitable = false;
						}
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
		return "com.nd.pbl.pblcomponent:shield";
	}
}
