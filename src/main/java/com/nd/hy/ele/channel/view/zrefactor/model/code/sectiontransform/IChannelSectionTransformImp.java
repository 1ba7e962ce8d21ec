/*
 * Converts a list of V2 sections to V1 sections and fills in their dynamic data. The sections are
 * converted first, then the dynamic-data requests of all sections are gathered and zipped into one
 * result list. Custom-string results are reshaped into section or window lists by a JSONPath bean
 * mapper, and the results are merged back into the V1 sections. The mapper is injected or defaults
 * to JavaBeanMappingImp.
 */
package com.nd.hy.ele.channel.view.zrefactor.model.code.sectiontransform;

import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.ChannelSectionVoV2;
import com.nd.hy.ele.channel.module.DataMapping;
import com.nd.hy.ele.channel.module.IDynamicData;
import com.nd.hy.ele.channel.module.SectionDataList;
import com.nd.hy.ele.channel.module.SectionDataListsVo;
import com.nd.hy.ele.channel.module.StringDynamicDataVo;
import com.nd.hy.ele.channel.module.WindowData;
import com.nd.hy.ele.channel.module.WindowDatasVo;
import com.nd.hy.ele.channel.view.zrefactor.model.code.ChannelModelCodeUtils;
import com.nd.hy.ele.channel.view.zrefactor.model.dataMapping.IJavaBeanMapping;
import com.nd.hy.ele.channel.view.zrefactor.model.dataMapping.JavaBeanMappingImp;

import java.util.ArrayList;
import java.util.List;

/**
 * 注释：实现有关专栏数据类的转变
 */
public class IChannelSectionTransformImp implements IChannelSectionTransform {
    /**
     * Public and mutable; replacing it changes how custom results are mapped for every later
     * transform call.
     */
    public IJavaBeanMapping iJavaBeanMapping;

    /**
     * A null argument is kept as is, unlike the no-argument constructor, which always installs the
     * default mapper.
     */
    public IChannelSectionTransformImp(IJavaBeanMapping iJavaBeanMapping){
         this.iJavaBeanMapping = iJavaBeanMapping;
    }

    public IChannelSectionTransformImp(){
        // In a fresh object the field is always null at this point, so this branch always runs.
        if ( iJavaBeanMapping == null ) {
            iJavaBeanMapping = new JavaBeanMappingImp();
        }
    }

    /**
     * 把V2专栏数据转换成V1专栏数据
     */
    @Override
    public List<ChannelSectionVo> transformSectionToV2(List<ChannelSectionVoV2> channelSectionVoV2s) {

        //判断传过来的专栏Ob是不是null
        if ( channelSectionVoV2s == null) {
            // A null list returns null, while an empty list still goes through every conversion
            // step.
            return null;
        }

        //将V2专栏的模板转变成V1版本
        List<ChannelSectionVo> channelSectionVos = ChannelModelCodeUtils.changeSectionVoV2ToV1(null,
                channelSectionVoV2s);

        //获取需要的动态数据ob
        List<IDynamicData> iDynamicData = ChannelModelCodeUtils.getDynamicZipData(
                ChannelModelCodeUtils.getListOb(channelSectionVoV2s));

        //处理iDynamicData，用配置文件返回业务需要的数据结构
        iDynamicData = getiDynamicDataAndDataMapping(iDynamicData);

        //合并iDynamicData到ChannelSectionVo
        channelSectionVos = ChannelModelCodeUtils.setiDynamicDataListToSectionVos(channelSectionVos, iDynamicData);
        // Returns whatever the merge helper produced after the zipped results were reshaped by
        // getiDynamicDataAndDataMapping.
        return channelSectionVos;
    }

    /**
     * 根据数据格式 自动映射业务需要的json数据结构
     * */
    private List<IDynamicData> getiDynamicDataAndDataMapping(List<IDynamicData> iDynamicDataList){

        // The result is never null, even for null or empty input, so the merge step never receives
        // null from here.
        List<IDynamicData> dataList = new ArrayList<>();
        if ( iDynamicDataList == null || iDynamicDataList.size() <= 0) {
            return dataList;
        }
        for (IDynamicData iDynamicData : iDynamicDataList) {
            // Results that are not custom strings pass through unchanged and in their original
            // order.
            if (!(iDynamicData instanceof StringDynamicDataVo)) {
                //非自定义数据，不做处理
                dataList.add(iDynamicData);
                continue;
            }

            //判断配置的数据映射是否为null，为null则跳过
            DataMapping dataMapping = ((StringDynamicDataVo) iDynamicData).getDataMapping();
            if ( dataMapping == null ) {
                // A custom result without a mapping is dropped rather than passed through, so the
                // output can be shorter than the input.
                continue;
            }

            //当类型是11和13的时候 证明需要处理 原有的自定义json数据 分栏数据
            if (((StringDynamicDataVo) iDynamicData).getType() == 11 || ((StringDynamicDataVo) iDynamicData).getType() == 13) {
                // Types 11 and 13 become a SectionDataListsVo. The mapper returns null when the
                // path, JSON or rules are missing or unreadable, and that null is stored as the
                // items list.
                List<SectionDataList> stringSectionDataList = iJavaBeanMapping.dataMappingByJSONPath(dataMapping.getItemsPath(),
                        dataMapping.getItems(), ((StringDynamicDataVo) iDynamicData).getValue(),
                        SectionDataList.class);
                SectionDataListsVo sectionDataListsVo = new SectionDataListsVo();

                //设置idKey作为标记值
                sectionDataListsVo.setIdKey(((StringDynamicDataVo) iDynamicData).idKey);

                sectionDataListsVo.setItems(stringSectionDataList);
                dataList.add(sectionDataListsVo);
            } else if ( ((StringDynamicDataVo) iDynamicData).getType() == 12) {
                //当类型是12的时候 证明需要处理 原有的自定义json数据 微窗数据
                List<WindowData> stringSectionDataList = iJavaBeanMapping.dataMappingByJSONPath(dataMapping.getItemsPath(),
                        dataMapping.getItems(), ((StringDynamicDataVo) iDynamicData).getValue(),
                        WindowData.class);
                // Type 12 becomes a WindowDatasVo tagged with the same idKey. A custom result of
                // any other type, even with a mapping, adds nothing and is dropped.
                WindowDatasVo windowDatasVo = new WindowDatasVo();
                windowDatasVo.setIdKey(((StringDynamicDataVo) iDynamicData).idKey);
                windowDatasVo.setItems(stringSectionDataList);
                dataList.add(windowDatasVo);
            }
        }

        return dataList;
    }
}
