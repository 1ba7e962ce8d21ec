/*
 * Mutable holder for one banned user's id, with equals, hashCode and toString based on that single
 * field. The class is package-private, so outside code gets instances through
 * RequestHelper.createILiveActivityBannedParam.
 */
package com.nd.sdp.android.safetycompliance.sdk.module.request;

import java.io.Serializable;
import java.util.Objects;

/**
 * Description: 根据用户id查询用户封禁记录
 *
 */
class ILiveActivityBannedParamImpl implements ILiveActivityBannedParam, Serializable {

	/**
	 * Boxed Long, so it may be null; RequestHelper.checkILiveActivityBannedParam rejects that
	 * case.
	 */
	private Long bannedUserId;

	public ILiveActivityBannedParamImpl() {
	}

    public ILiveActivityBannedParamImpl(Long bannedUserId) {
        this.bannedUserId = bannedUserId;
    }

    @Override
	public Long getBannedUserId() {
		return bannedUserId;
	}

	@Override
	public void setBannedUserId(Long bannedUserId) {
		this.bannedUserId = bannedUserId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		ILiveActivityBannedParamImpl that = (ILiveActivityBannedParamImpl) o;

		// Objects.equals treats two null ids as equal.
		return Objects.equals(bannedUserId, that.bannedUserId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(bannedUserId);
	}

	@Override
	public String toString() {
		return "LiveActivityBannedParamImpl{" + "bannedUserId=" + bannedUserId + '}';
	}
}
