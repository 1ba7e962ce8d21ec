package com.nd.sdp.android.common.res;

/**
 * Gives FontPref the id of the current user, so each user keeps an own font size.
 */
public interface IUserService {
    String getUserId();
}
