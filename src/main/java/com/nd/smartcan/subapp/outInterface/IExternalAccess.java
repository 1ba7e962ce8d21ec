package com.nd.smartcan.subapp.outInterface;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;
import java.util.Map;

/**
 * Host-side services that the sub-app module calls back into: page navigation, light component
 * storage, the logged-in uid and HTTP access. BusinessControl passes a file path, not JSON text,
 * as the json argument of setJsonConfig. It calls getSubAppUpdateHost with the key "lite_app_host"
 * and uses getUid when building the update server address.
 */
public interface IExternalAccess {
    /**
     * 执行跳转
     * @param context
     * @param pageUri
     */
    void goOriginalPage(Context context, PageUri pageUri);

    /**
     * 执行 fragment 获取
     * @param context
     * @param pageUri
     * @return
     */
    Fragment getFragment(Context context, PageUri pageUri);

    /**
     * 执行页面获取
     * @param context
     * @param pageUri
     * @return
     */
    PageWrapper getOriginalPage(Context context, PageUri pageUri);

    /**
     * 带返回的跳转调用
     * @param pageUri
     * @param listener
     */
    void goOriginalPageForResult(PageUri pageUri, ICallBackListener listener);

    /**
     * 根据组件 id，获取轻组件数据
     * @param componentId
     * @return
     */
    LightComponent getLightComponent(String componentId);

    /**
     * 获取轻组件列表
     * @return
     */
    List<LightComponent> getLightComponents();

    /**
     * 新增轻组件，用于更新组件成功后将新组件数据，直接更新到内存中
     * @param lightComponent
     * @param isSubAppComponent
     */
    void addLightComponent(LightComponent lightComponent, boolean isSubAppComponent);

    /**
     * 更新轻组件配置
     * @param json
     * @param componentId
     */
    void setJsonConfig(Context context, String json, String componentId, int type);

    /**
     * 将最新版本数据，更新到内存中
     * @param lightComponent
     * @param isSubAppComponent
     */
    void updateLightComponentWithItem(LightComponent lightComponent,boolean isSubAppComponent);

    /**
     * 获取当前登录用户的id
     * @return
     */
    long getUid();

    /**
     * 获取更新域名地址
     * @param address
     * @return
     */
    String getSubAppUpdateHost(String address);

    /**
     * 获取版本信息
     */
    String doHttpRequest(String url, boolean isNeedAuth, Map<String, Object> parms, String accessToken)
            throws ResourceException;
}
