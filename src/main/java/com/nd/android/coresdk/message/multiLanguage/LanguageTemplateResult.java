/*
 * Receives a JSON reply whose items array holds maps of template id to template text.
 * parseLanguageTemplate turns them into LanguageTemplate objects for one language.
 */
package com.nd.android.coresdk.message.multiLanguage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LanguageTemplateResult {

    @JsonProperty("items")
    private List<Map<String, String>> mItems;


    public List<LanguageTemplate> parseLanguageTemplate(String language) {
        Map<String, String> templateMap = new HashMap<>();
        // The maps merge into one, so a template id repeated across items keeps its last value and
        // yields a single template.
        for(Map<String, String> item : mItems) {
            templateMap.putAll(item);
        }

        List<LanguageTemplate> languageTemplateList = new ArrayList<>();
        for(Map.Entry<String, String> entry : templateMap.entrySet()) {
            String key = entry.getKey();
            String template = entry.getValue();
            // The LanguageTemplate constructor throws IllegalArgumentException for an empty id or
            // text, which ends the whole parse.
            languageTemplateList.add(new LanguageTemplate(key, template, language));
        }

        return languageTemplateList;
    }

    @JsonProperty("items")
    public void setItems(List<Map<String, String>> items) {
        mItems = items;
    }


    public List<Map<String, String>> getItems() {
        return mItems;
    }


}
