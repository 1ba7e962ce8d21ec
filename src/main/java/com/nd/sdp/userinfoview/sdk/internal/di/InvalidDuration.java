package com.nd.sdp.userinfoview.sdk.internal.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 注入限定：缓存失效时长(秒)
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface InvalidDuration {
}
