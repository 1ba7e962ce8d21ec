/*
 * Plain holder pairing a component tag with a display name; MutualChannel.initChannels registers a
 * component under its tag.
 */
package com.nd.sdp.android.module.mutual.common;

/**
 * 组件的信息，比如名称、组件tag
 */
public class EleComponentInfo {

    private String componentTag;
    private String componentName; //组件名称

    /**
     * With only a tag, the name is set to the same string.
     */
    public EleComponentInfo(String tag){
       this.componentTag = tag;
        this.componentName = tag;
   }

    public EleComponentInfo(String tag, String name){
        this.componentTag = tag;
        this.componentName = name;
    }

    public String getComponentTag() {
        return componentTag;
    }

    public void setComponentTag(String componentTag) {
        this.componentTag = componentTag;
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }
}
