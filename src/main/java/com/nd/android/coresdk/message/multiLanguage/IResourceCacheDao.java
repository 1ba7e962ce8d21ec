package com.nd.android.coresdk.message.multiLanguage;

import java.util.List;
import java.util.Map;

/**
 * The language resources and templates kept on the device for one language.
 */
public interface IResourceCacheDao {
    Map<String, String> getLanguageResources(String[] ids);

    int saveLanguageResources(List<LanguageResourceInfo> languageResourceInfoList);

    String getCurrentLanguage();

    void reset(String currentLanguage);

    String getLanguageTemplate(String templateId);

    boolean saveLanguageTemplate(List<LanguageTemplate> templateList);
}
