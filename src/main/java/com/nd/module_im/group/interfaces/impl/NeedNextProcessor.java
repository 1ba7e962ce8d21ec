/*
 * Handles results that need another step by choosing a follow-up request from the result's join
 * policy type. The constructor maps six policy types to request classes. onResult creates a fresh
 * instance of the matching class, hands it the policy and calls request. Results that carry no
 * policy object, or whose type has no mapping, are ignored.
 */
package com.nd.module_im.group.interfaces.impl;

import android.content.Context;

import com.nd.module_im.group.interfaces.IJoinRequest;
import com.nd.module_im.group.interfaces.IJoinResultProcessor;
import com.nd.module_im.group.interfaces.JoinRequstManager;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResultWithPolicy;

public class NeedNextProcessor implements IJoinResultProcessor {

    private Map<JoinPolicyType, Class<? extends IJoinRequest>> mMap = new HashMap<>();

    public NeedNextProcessor() {
        mMap.put(JoinPolicyType.ADMIN_CONFIRM, AdminConfirmJoinRequest.class);
        mMap.put(JoinPolicyType.ANSWER, AnswerJoinRequest.class);
        mMap.put(JoinPolicyType.ANSWER_RIGHT, AnswerRightJoinRequest.class);
        mMap.put(JoinPolicyType.PASSWORD, PasswdJoinRequest.class);
        mMap.put(JoinPolicyType.PAY, PayJoinRequest.class);
        mMap.put(JoinPolicyType.ATTACHMENT, AttachmentJoinRequest.class);
    }

    @Override
    public void onResult(Context context, GroupJoinResult result, long gid, JoinRequstManager.IView view) {
        if (result instanceof GroupJoinResultWithPolicy) {
            GroupJoinResultWithPolicy result1 = (GroupJoinResultWithPolicy) result;
            // Needs a non-null policy here; JoinRequstManager fills in a missing one from its
            // fallback before dispatch, but only when it has a fallback.
            Class<? extends IJoinRequest> requestClass = mMap.get(result1.getPolicy().getType());
            if (requestClass != null) {
                try {
                    // newInstance needs an accessible no-argument constructor, which each mapped
                    // class has by default; a new object per result keeps one request's policy
                    // from leaking into another.
                    IJoinRequest request = requestClass.newInstance();
                    request.setPolicy(((GroupJoinResultWithPolicy) result).getPolicy());
                    request.request(context, gid, view);
                } catch (Exception e) {
                    e.printStackTrace();
                    GroupLogUtils.e("needNextProcessor", e);
                }
            }
        }
    }
}
