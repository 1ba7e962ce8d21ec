package com.nd.im.friend.ui.presenter

import com.nd.im.friend.sdk.friend.model.RequestPolicyType

interface ISelfFriendRequestPresenter {

    fun setSelfFriendRequest(policy: RequestPolicyType, onSucs: (RequestPolicyType) -> Unit, onErr: (Throwable?) -> Unit)
    fun loadSelfFriendRequest(onSucs: (RequestPolicyType?) -> Unit, onErr: (Throwable?) -> Unit)
    fun quit()

}
