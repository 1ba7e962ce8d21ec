/*
 * Starts a network diagnosis for the networkcheck route by delegating to another component's
 * diagnose page. goPage reads three endpoints from the IM core SDK service configuration, each
 * with a built-in default. It reduces the two URL settings to their host names and passes all
 * three hosts to the diagnose page as one comma-separated list parameter.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.net.Uri;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 组件协议跳转页面
 * cmp://com.nd.social.im/networkcheck
 */
public class CompPage_NetWorkCheck extends CompPage_Base {
	private static final String PAGE_NAME = "networkcheck";

	@Override
	public void goPage(Context context, PageUri pageUri) {
	    // 从im及依赖服务组件统一配置里面，取出im 及依赖服务组件的host
        IConfigBean configBean = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.im.im-coresdk");

        // Unlike the two settings below, this one is already a host and is used as is.
        String imLbsHost = configBean.getProperty("IM_LBS_HOST", "lbsim.im.example");

        String strConvFileUrl = configBean.getProperty("IM_CONV_FILE_URL", "https://conv-file.im.example/v0.2");
        Uri uriConvFile = Uri.parse(strConvFileUrl);
        // Only the host name of the configured URL is kept; the scheme, path and version segment
        // are dropped.
        String imConvFileHost = uriConvFile.getHost();

        String strEntityGroupUrl = configBean.getProperty("ENTITY_GROUP_URL", "https://core.im.example/v0.2/api");
        Uri uriEntityGroup = Uri.parse(strEntityGroupUrl);
        String entityGroupHost = uriEntityGroup.getHost();

        // The list order is the LBS host, then the entity group host, then the conversation file
        // host. If a URL has no host, getHost returns null, which string concatenation writes as
        // the text "null".
        String checkUrl ="cmp://com.nd.sdp.component.reportsdk/diagnose" + "?list=" + imLbsHost + "," + entityGroupHost + "," + imConvFileHost;
        AppFactory.instance().goPage(context, checkUrl);
	}

	@Override
	public String getPageName() {
		return PAGE_NAME;
	}
}
