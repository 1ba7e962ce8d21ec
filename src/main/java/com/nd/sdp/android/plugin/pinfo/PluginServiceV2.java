package com.nd.sdp.android.plugin.pinfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在插件提供的服务类上，给出服务所属的插件（组件）名。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PluginServiceV2 {
    String pluginName();
}
