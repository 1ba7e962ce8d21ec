/*
 * Describes one group in a tab search result by group code, resource count and title; Jackson
 * deserializes it as IAppGlobalResourceTypeVoImpl.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(as = IAppGlobalResourceTypeVoImpl.class)
public interface IAppGlobalResourceTypeVo {

    String getGroupCode();

    void setGroupCode(String groupCode);

    /**
     * 如果{@code resource_count}为 null 时，返回 0.
     *
     * @return 资源数量
     */
    int getCount();

    void setCount(Integer count);

    String getTitle();

    void setTitle(String title);

}
