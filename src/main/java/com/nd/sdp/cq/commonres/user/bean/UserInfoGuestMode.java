/*
 * Guest-mode user record that carries only a numeric user id and a name, built by GuestUserDao
 * from the guest query reply. Every other UserInfo getter returns null for object values and 0 for
 * numbers, so callers must treat those fields as absent rather than as real data. Both fields are
 * final, so an instance cannot change after construction.
 */
package com.nd.sdp.cq.commonres.user.bean;

import com.nd.social3.org.NodeItem;
import com.nd.social3.org.UserInfo;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class UserInfoGuestMode implements UserInfo {

	private final String mName;
	private final long mUid;

	/**
	 * The name may be empty when the server item had no name, since the parser passes optString's
	 * result straight in.
	 */
	public UserInfoGuestMode(long uid, String name) {
		mName = name;
		mUid = uid;
	}

	@Override
	public long getUid() {
		return mUid;
	}

	@Override
	public Map<String, Object> getExtInfo() {
		return null;
	}

	@Override
	public String getTelephone() {
		return null;
	}

	@Override
	public String getCountryCode() {
		return null;
	}

	@Override
	public String getOrgUserCode() {
		return null;
	}

	@Override
	public String getIdCard() {
		return null;
	}

	@Override
	public String getPassport() {
		return null;
	}

	@Override
	public String getMobile() {
		return null;
	}

	@Override
	public String getEmail() {
		return null;
	}

	@Override
	public int getGender() {
		return 0;
	}

	@Override
	public Date getBirthday() {
		return null;
	}

	@Override
	public String getSignature() {
		return null;
	}

	@Override
	public String getRealName() {
		return null;
	}

	@Override
	public String getNickName() {
		// The stored name is exposed only here; getDisplayName and getRealName return null, so
		// code that shows a guest must read the nickname.
		return mName;
	}

	@Override
	public String getRealNamePy() {
		return null;
	}

	@Override
	public String getRealNamePinyin() {
		return null;
	}

	@Override
	public String getNicknamePy() {
		return null;
	}

	@Override
	public String getNickNamePinyin() {
		return null;
	}

	@Override
	public String getDisplayName() {
		return null;
	}

	@Override
	public List<? extends NodeItem> getNodeItems() {
		return null;
	}

	@Override
	public long getOrgId() {
		return 0;
	}

	@Override
	public String getOrgName() {
		return null;
	}

	@Override
	public String getOrgCode() {
		return null;
	}

	@Override
	public long getAccountId() {
		return 0;
	}

	@Override
	public int getMobileStatus() {
		return 0;
	}

	@Override
	public int getEmailStatus() {
		return 0;
	}

	@Override
	public int getAvatarSource() {
		return 0;
	}

	@Override
	public String getAvatarData() {
		return null;
	}
}
