/*
 * Converts version-two section records into the version-one section model and fills those sections
 * with dynamically loaded data. getListOb collects one observable per section that has a loader,
 * getDynamicZipData waits for all of them and gathers the results, and
 * setiDynamicDataListToSectionVos attaches each result to the section whose id equals its idKey,
 * ignoring case. The methods change the caller's list in place and return it; the returned
 * reference is new only when addChannelSectionVo replaces a null list, so callers must keep the
 * return value.
 */
package com.nd.hy.ele.channel.view.zrefactor.model.code;

import com.nd.hy.ele.channel.constant.Constant;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.ChannelSectionVoV2;
import com.nd.hy.ele.channel.module.IDynamicData;
import com.nd.hy.ele.channel.module.SectionDataList;
import com.nd.hy.ele.channel.module.SectionDataListsVo;
import com.nd.hy.ele.channel.module.WindowData;
import com.nd.hy.ele.channel.module.WindowDatasVo;
import com.nd.hy.ele.channel.view.zrefactor.model.code.dynamic.GetDynamicDataFactory;
import com.nd.hy.ele.channel.view.zrefactor.model.code.dynamic.IGetDynamicData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.FuncN;

/**
 *类描述：  model服务接口工具类
 */
public class ChannelModelCodeUtils {


    /**
     * Appends one converted section per V2 entry to channelSectionVos, in input order;
     * sectionVoV2s must not be null, and an empty sectionVoV2s with a null channelSectionVos
     * returns null.
     */
    public static List<ChannelSectionVo> changeSectionVoV2ToV1(List<ChannelSectionVo> channelSectionVos, List<ChannelSectionVoV2> sectionVoV2s) {
        List<ChannelSectionVo> sections = channelSectionVos;
        for(ChannelSectionVoV2 channelSectionVoV2: sectionVoV2s){
            ChannelSectionVo channelSectionVo = new ChannelSectionVo();
            channelSectionVo.setChannelId(channelSectionVoV2.getChannelId());
            channelSectionVo.setId(channelSectionVoV2.getId());
            channelSectionVo.setType(channelSectionVoV2.getType());
            channelSectionVo.setSetting(channelSectionVoV2.getSetting());
            channelSectionVo.setMoreClickUrl(channelSectionVoV2.getMoreUrl());

            ChannelSectionVoV2.DataConfig dataConfig = channelSectionVoV2.getDataConfig();
            // The section data list is copied only when present, so a missing data config leaves
            // that field unset.
            if(dataConfig!= null && dataConfig.getSectionDataList()!=null){
                channelSectionVo.setSectionDataList(dataConfig.getSectionDataList());
            }

            // Runs after setType so that it can overwrite the copied type.
            typeConversion(channelSectionVoV2, channelSectionVo);
            sections = addChannelSectionVo(sections,channelSectionVo);
        }

        return sections;
    }

    /**
     * A null list is replaced by a new ArrayList, which is why callers reassign from the result.
     */
    public static List<ChannelSectionVo> addChannelSectionVo(List<ChannelSectionVo> sectionVoList , ChannelSectionVo sectionVo){
        List<ChannelSectionVo> channelSectionVos = sectionVoList;
        if(channelSectionVos == null){
            channelSectionVos = new ArrayList<>();
        }
        channelSectionVos.add(sectionVo);
        return channelSectionVos;
    }



    public static List<ChannelSectionVo> addChannelSectionWithWinList(List<ChannelSectionVo> sectionVoList,String idKey , List<WindowData> windowDataList){
        List<ChannelSectionVo> channelSectionVos = sectionVoList;
        if(channelSectionVos != null && channelSectionVos.size() != 0){
            for(ChannelSectionVo channelSectionVo : channelSectionVos){
                // Ids match ignoring case, and every matching section gets the same list object; a
                // null or empty list, or no match, changes nothing.
                if(channelSectionVo.getId()!= null && channelSectionVo.getId().equalsIgnoreCase(idKey)){
                    channelSectionVo.setWindowDataList(windowDataList);
                }
            }
        }
        return channelSectionVos;
    }

    public static List<ChannelSectionVo> addChannelSectionWithSectionList(List<ChannelSectionVo> sectionVoList, String idKey , List<SectionDataList> sectionDataList){
        List<ChannelSectionVo> channelSectionVos = sectionVoList;
        if(channelSectionVos != null && channelSectionVos.size() != 0){
            for(ChannelSectionVo channelSectionVo : channelSectionVos){
                if(channelSectionVo.getId()!= null && channelSectionVo.getId().equalsIgnoreCase(idKey)){
                    channelSectionVo.setSectionDataList(sectionDataList);
                }
            }
        }
        return channelSectionVos;
    }

    /**
     * Sections with no loader in GetDynamicDataFactory, or whose loader returns null, are skipped,
     * so the result can be shorter than the input; results are matched back to sections by idKey,
     * not position.
     */
    public static List<Observable<IDynamicData>> getListOb(List<ChannelSectionVoV2> sectionVos){
        List<Observable<IDynamicData>> list = new ArrayList<>();
        for(ChannelSectionVoV2 channelSectionVo : sectionVos){
            IGetDynamicData iGetDynamicData = GetDynamicDataFactory.getInstance().getDynamicDataImp(channelSectionVo.getType());
            if(iGetDynamicData != null) {
                Observable<IDynamicData> dynamicData = iGetDynamicData.getDynamicData(channelSectionVo);
                if(dynamicData != null) {
                    list.add(dynamicData);
                }
            }
        }
        return list;
    }

    public static List<IDynamicData> getDynamicZipData(List<Observable<IDynamicData>> listOb){
        if(listOb!= null && listOb.size()!= 0) {

            // zip takes one item from every observable in listOb order; toBlocking().first()
            // blocks the calling thread until the combined item arrives and throws if any source
            // completes without emitting or fails.
            List<IDynamicData> dynamicDataList = Observable.zip(listOb, new FuncN<List<IDynamicData>>() {
                @Override
                public List<IDynamicData> call(Object... args) {
                    List<IDynamicData> result = new ArrayList<>();
                    if (args != null) {
                        for (Object arg : args) {
                            // Values that are not IDynamicData, nulls included, are dropped.
                            if (arg instanceof IDynamicData) {
                                result.add((IDynamicData) arg);
                            }
                        }
                    }
                    return result;
                }
            }).toBlocking().first();

            return dynamicDataList;
        }
        // A null or empty listOb yields null, not an empty list.
        return null;
    }


    public static List<ChannelSectionVo> setiDynamicDataListToSectionVos(List<ChannelSectionVo> sectionVoList, List<IDynamicData> dynamicDataList){
        List<ChannelSectionVo> sections = sectionVoList;
        if(dynamicDataList!=null && dynamicDataList.size()>0) {

            for (IDynamicData data : dynamicDataList) {
                // A WindowDatasVo fills the window list and a SectionDataListsVo fills the section
                // data list; any other IDynamicData is ignored.
                if(data instanceof  WindowDatasVo){
                    WindowDatasVo widowDatas = (WindowDatasVo) data;
                    sections = addChannelSectionWithWinList(sections, widowDatas.idKey, widowDatas.getItems());
                }

                if(data instanceof  SectionDataListsVo){
                    SectionDataListsVo sectionListData = (SectionDataListsVo) data;
                    sections = addChannelSectionWithSectionList(sections, sectionListData.idKey, sectionListData.getItems());
                }
            }

        }
        return sections;

    }


    /**
     * Example: a V2 type above Constant.TYPE_NEW_SEPARATION with view show type
     * Constant.VIEW_SHOW_TYPE_EMBED becomes 20; above the threshold with another view show type it
     * becomes the viewReuse value; at or below the threshold the copied type stays.
     */
    public static void typeConversion(ChannelSectionVoV2 channelSectionVoV2, ChannelSectionVo channelSectionVo) {
        if(channelSectionVoV2.getType() > Constant.TYPE_NEW_SEPARATION){
            if(Constant.VIEW_SHOW_TYPE_EMBED.equals(channelSectionVoV2.getViewShowType())){
                channelSectionVo.setType(20L);
            }else{
                channelSectionVo.setType(channelSectionVoV2.getViewReuse());
            }
        }
    }
}
