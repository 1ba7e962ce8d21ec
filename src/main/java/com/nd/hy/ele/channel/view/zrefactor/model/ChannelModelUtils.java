/*
 * Fills in card data on channel sections: for some section types it converts the section's items
 * into template card models with LearningCard. It then writes each card's chosen mobile URL and
 * tag name back onto the item at the same position. Items and cards are paired by index, so the
 * copy only happens when both lists have the same size. getLibraryId separately reads a section's
 * resource library id from its setting data, giving null when any link in that chain is missing.
 */
package com.nd.hy.ele.channel.view.zrefactor.model;

import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.SectionDataList;
import com.nd.hy.ele.channel.module.Setting;
import com.nd.hy.ele.channel.module.WindowData;
import com.nd.hy.ele.channel.util.StringUtil;

import java.util.List;

public class ChannelModelUtils {

    /**
     * 给板块list中的卡片列表通过添加mobileUrl
     */
    public static List<ChannelSectionVo> parsemCardAddMobileUrl(final List<ChannelSectionVo> pChannelSectionList) {
        // A null list is returned as null; otherwise the same list instance is returned, with its
        // items edited in place.
        if (pChannelSectionList != null) {
            for (ChannelSectionVo vo : pChannelSectionList) {
                // Types 1, 11, 3 and 13 keep their items in the section data list, types 12 and 2
                // in the window data list; any other type is left untouched.
                if (vo.getType() == 1 || vo.getType() == 11 || vo.getType() == 3 || vo.getType() == 13) {
                    List<SectionDataList> list = vo.getSectionDataList();
                    if (list != null && list.size() > 0) {
                        List<TempAModel> setList = LearningCard.getDataCardConversionNew(list, "Scenes30");
                        // A size mismatch means items and cards can't be paired by index, so the
                        // section is skipped instead of writing one item's URL onto another.
                        if (setList != null && list.size() == setList.size()) {
                            copySectionData(list, setList);
                        }
                    }
                } else if (vo.getType() == 12 || vo.getType() == 2) {
                    List<WindowData> list = vo.getWindowDataList();
                    if (list != null && list.size() > 0) {
                        List<TempAModel> setList = LearningCard.getDataCardConversionNew(list, "Scenes30");
                        if (setList != null && list.size() == setList.size()) {
                            copyData(list, setList);
                        }
                    }
                }

            }
        }
        return pChannelSectionList;
    }

    /**
     * 拷贝sectionData 的mbileUrl2 字段到mobileUrl
     */
    public static void copySectionData(final List<SectionDataList> pChannelSectionDatas, final List<TempAModel> pTempAModels) {
        // The guard repeats the size check, so a direct call with unequal or null lists does
        // nothing instead of throwing an index error.
        if (pChannelSectionDatas != null
                && pTempAModels != null
                && pChannelSectionDatas.size() == pTempAModels.size()) {
            for (int i = 0; i < pChannelSectionDatas.size(); i++) {
                TempAModel model = pTempAModels.get(i);
                // mobileUrl2 wins when it is not blank; otherwise mobileUrl is used, whatever its
                // value, so a blank mobileUrl2 with mobileUrl "x" stores "x".
                pChannelSectionDatas.get(i).setcMobileUrl(StringUtil.isNotBlank(model.getMobileUrl2()) ? model.getMobileUrl2() : model.getMobileUrl());
                // The tag name is only overwritten when the card's label is not blank, so a blank
                // label keeps the item's existing tag.
                if (!StringUtil.isBlank(model.getLabel10())) {
                    pChannelSectionDatas.get(i).setcTagName(model.getLabel10().toString());
                }
            }
        }
    }

    /**
     * 拷贝windowData 的mobileUrl2 字段到mobileUrl
     */
    public static void copyData(final List<WindowData> pChannelSectionDatas, final List<TempAModel> pTempAModels) {
        // Same index pairing and URL and tag rules as copySectionData, applied to window data
        // items.
        if (pChannelSectionDatas != null
                && pTempAModels != null
                && pChannelSectionDatas.size() == pTempAModels.size()) {
            for (int i = 0; i < pChannelSectionDatas.size(); i++) {
                TempAModel model = pTempAModels.get(i);
                pChannelSectionDatas.get(i).setcMobileUrl(StringUtil.isNotBlank(model.getMobileUrl2()) ? model.getMobileUrl2() : model.getMobileUrl());
                if (!StringUtil.isBlank(model.getLabel10())) {
                    pChannelSectionDatas.get(i).setcTagName(model.getLabel10().toString());
                }
            }
        }
    }

    /**
     * 获取板块支持的资源库id
     */
    public static String getLibraryId (ChannelSectionVo vo) {
        // Stays null unless the section, its setting and the setting's data are all present.
        String resLibraryId = null;
        if ((vo != null) && (vo.getSetting() != null)) {
            Setting.Data data = vo.getSetting().getData();
            if (data != null) {
                resLibraryId = data.getLibraryId();
            }
        }

        return resLibraryId;
    }
}
