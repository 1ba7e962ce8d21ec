package com.nd.sdp.userinfoview.sdk.internal.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 注入限定：当前登录用户的 uid
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface CurrentUid {
}
