/*
 * Describes one resource hit from a global search: its type, title, description, cover, mobile and
 * web links, unit and library identity and name, user count and a free-form extra map. Jackson
 * deserializes it as IResource4GlobalVoImpl.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Map;

@JsonDeserialize(as = IResource4GlobalVoImpl.class)
public interface IResource4GlobalVo {

    String getResourceType();

    void setResourceType(String resourceType);

    String getTitle();

    void setTitle(String title);

    String getDescription();

    void setDescription(String description);

    String getCoverUrl();

    void setCoverUrl(String coverUrl);

    /**
     * Values of any shape, typed as Object per key; the matching setter is declared further down.
     */
    Map<String, Object> getExtra();

    String getMobileUrl();

    void setMobileUrl(String mobileUrl);

    String getWebUrl();

    void setWebUrl(String webUrl);

    String getUnitId();

    void setUnitId(String unitId);

    String getLibraryId();

    void setLibraryId(String libraryId);

    void setExtra(Map<String, Object> extra);

    Integer getUserCount();

    void setUserCount(Integer userCount);

    String getLibraryName();

    void setLibraryName(String libraryName);

}
