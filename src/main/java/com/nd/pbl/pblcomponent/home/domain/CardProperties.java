/*
 * Works out whose card to show from the launching Intent. It shows another user when the
 * IS_OTHER_USER extra is true and a usable uid is given; otherwise it uses the id from
 * URLParam.getUserId().
 */
package com.nd.pbl.pblcomponent.home.domain;

import android.content.Intent;

import com.nd.pbl.pblcomponent.base.LifeComponent;
import com.nd.pbl.pblcomponent.command.URLParam;

public class CardProperties {

	private boolean isOtherUser;
	private long otherUserId;

	public boolean isOtherUser() {
		return isOtherUser;
	}

	public long getOtherUserId() {
		return otherUserId;
	}

	public void setOtherUserId(long otherUserId) {
		this.otherUserId = otherUserId;
	}

	public CardProperties() {
		// default constructor
	}

	public CardProperties(Intent intent) {
		// If LifeComponent.instance() is null, the constructor returns at once, leaving
		// isOtherUser false and otherUserId 0 without the fallback below.
		if (LifeComponent.instance() == null) {
			return;
		}

		isOtherUser = intent.getBooleanExtra("IS_OTHER_USER", false);

		if (isOtherUser) {
			String uid = LifeComponent.instance().getPropertyString(intent, "uid");
			// Only all-digit uids are parsed; null, "abc" or "-5" give 0. The digit check does not
			// limit length, so a value beyond the long range makes parseLong throw
			// NumberFormatException.
			otherUserId = (uid != null && uid.matches("\\d+")) ? Long.parseLong(uid)
					: 0L;
		}
		// Also covers a uid of "0" or no uid at all. For example, IS_OTHER_USER true with uid "0"
		// still ends with the id from URLParam, while isOtherUser stays true.
		if (otherUserId < 1) {
			otherUserId = URLParam.getUserId();
		}
	}

}
