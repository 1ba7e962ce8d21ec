/*
 * Reply that lists AlarmLanguageTemplate items read from the items JSON array, ignoring unknown
 * fields. items stays null when the reply has no items field.
 */
package com.nd.sdp.live.host.core.alarm.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.alarm.bean.AlarmLanguageTemplate;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTemplateResp extends MarsNetEntity{

    @JsonProperty("items")
    private List<AlarmLanguageTemplate> items;

    public List<AlarmLanguageTemplate> getItems() {
        return items;
    }

    public void setItems(List<AlarmLanguageTemplate> items) {
        this.items = items;
    }
}
