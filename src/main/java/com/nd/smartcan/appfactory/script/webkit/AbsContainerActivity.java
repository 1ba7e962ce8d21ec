package com.nd.smartcan.appfactory.script.webkit;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.smartcan.frame.js.ISubpageContainer;

/**
 * 如果webview容器不是用 AbsContainerActivity 或者 {@link H5ContainerActivity}
 * 就必须实现 ISubpageContainer
 */
public abstract class AbsContainerActivity extends CommonBaseCompatActivity implements ISubpageContainer {

}
