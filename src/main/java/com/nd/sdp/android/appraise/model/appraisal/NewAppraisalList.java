/*
 * Jackson model of a newer list response in which each Item wraps a template record, a content
 * record and label fields. getAppraiseList flattens it into the older AppraisalList shape for code
 * written against that class. Label fields are not carried over.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NewAppraisalList {
    @JsonProperty("total")
    private int total;

    @JsonProperty("items")
    private List<Item> items;

    public int getTotal() {
        return total;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * 对数据进行转换
     * @return
     */
    public AppraisalList getAppraiseList() {
        // Builds the result step by step; total is copied first, so it is set even on the early
        // return.
        final AppraisalList list = new AppraisalList();
        list.setTotal(getTotal());
        List<AppraisalList.Item> itemList = new ArrayList<>();
        List<AppraisalList.Tmp> tmpList = new ArrayList<>();
        List<Item> temp = getItems();
        // With null items the result keeps total but never gets setItems or setTmps, so both of
        // its lists stay null; an empty items list instead gives two empty lists.
        if (temp == null) {
            return list;
        } else {
            for (int i = 0; i < temp.size(); i++) {
                Item item = temp.get(i);
                // Content is added even when null, so itemList has one entry per input item.
                // tmpList skips null templates, so the two lists can differ in length. Example:
                // with 3 items where the second has no template, the result has 3 items and 2
                // tmps, and tmps index 1 belongs to item index 2.
                itemList.add(item.getContentVo());
                if (item.getBizTemplateInfoVo() != null) {
                    tmpList.add(item.getBizTemplateInfoVo());
                }
            }
        }

        list.setItems(itemList);
        list.setTmps(tmpList);
        return list;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item implements Serializable {
        @JsonProperty("biz_template_info_vo")
        private AppraisalList.Tmp bizTemplateInfoVo;
        @JsonProperty("content_vo")
        private AppraisalList.Item contentVo;
        @JsonProperty("label_id")
        private String labelId;
        @JsonProperty("label_name")
        private String labelName;
        @JsonProperty("biz_label_name")
        private String bizLabelName;
        @JsonProperty("biz_label_code")
        private String bizLabelCode;
        public String getBizLabelName() {
            return bizLabelName;
        }
        public String getBizLabelCode() {
            return bizLabelCode;
        }
        public String getLabelName() {
            return labelName;
        }
        public String getLabelId() {
            return labelId;
        }
        public AppraisalList.Tmp getBizTemplateInfoVo() {
            return bizTemplateInfoVo;
        }
        public AppraisalList.Item getContentVo() {
            return contentVo;
        }
    }
}
