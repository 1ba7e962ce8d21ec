package com.nd.sdp.userinfoview.group;

import com.nd.sdp.userinfoview.single.default_params.DefaultAvatarBuilder;
import com.nd.sdp.userinfoview.single.default_params.DefaultNicknameBuilder;

/**
 * 组合视图请求及默认参数的构造器工厂
 */
public interface IGroupRequestFactory {
    GroupRequestBuilder obtainGroupRequestBuilder();

    DefaultAvatarBuilder obtainAvatarBuilder();

    DefaultNicknameBuilder obtainNameBuilder();
}
