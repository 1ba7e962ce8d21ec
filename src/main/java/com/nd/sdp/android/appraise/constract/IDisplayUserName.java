package com.nd.sdp.android.appraise.constract;

import java.util.Map;

/**
 * Receives the user names looked up for a set of user ids (user id -> name).
 */
public interface IDisplayUserName {

    void displayUserName(Map<String, String> map);
}
