/*
 * Shared base for join requests; it stores the policy that NeedNextProcessor passes in before it
 * calls request.
 */
package com.nd.module_im.group.interfaces.impl;

import com.nd.module_im.group.interfaces.IJoinRequest;

import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

public abstract class BaseJoinRequest implements IJoinRequest {

    protected IJoinPolicy mPolicy;

    @Override
    public void setPolicy(IJoinPolicy policy) {
        this.mPolicy = policy;
    }
}
