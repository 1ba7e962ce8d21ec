package com.nd.sdp.android.ele.smartlink.request;

import dagger.Component;

import javax.inject.Singleton;

/**
 * code调用服务
 */
@Singleton
@Component(modules = EleSmartLinkComponentDataModule.class)
public interface ProEleSmartLinkComponentComponent extends EleSmartLinkComponentManagerComponent {

}
