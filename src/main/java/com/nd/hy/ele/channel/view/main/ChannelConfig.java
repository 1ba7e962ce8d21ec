/*
 * Holds a channel page's settings as a Serializable object that can only be built through its
 * nested Builder. A caller chains setters from createConfig() and then calls build(); the private
 * constructor copies every builder field into the public field of the same name. Lists and maps
 * are copied by reference, so the built config and the builder share the same collection objects.
 * Most fields have two setters (setX/addX style and a setter named like the field); both write the
 * same builder field, and whichever runs last wins.
 */
package com.nd.hy.ele.channel.view.main;

import com.nd.hy.ele.channel.module.Category;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.DataSessionBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelConfig implements Serializable {
    /**
     * Integer codes appended by Builder.addType, or the whole list supplied by
     * Builder.supportList.
     */
    public List<Integer> supportList = new ArrayList<>();
    public List<Integer> noSupportList = new ArrayList<>();
    /**
     * Set by either setIamgeType or imageType on the builder; it stays null if neither is called.
     */
    public DataSessionBase.BannerIamgeType imageType;
    public DataSessionBase.pageType pageType;
    public boolean dataToSpace;
    /**
     * Only Builder.IconTypeNew sets this, so it stays false otherwise.
     */
    public boolean IconTypeNew;
    public boolean isScrollingEnabled = false;
    public String channelId;
    public boolean isVisibleSpace;
    public boolean isTransparentBg;
    /**
     * Defaults to true here and in the builder, so the header background is transparent unless a
     * setter turns it off.
     */
    public boolean isHeadBgTransparentBg=true;
    public boolean isHeadBgTransparentBgJb=false;
    public List<ChannelSectionVo> mChannelSectionVos;
    public List<Category> mCategoryList;
    /**
     * argMap is replaced by the builder's map reference, so passing null to argMap() leaves a null
     * map here.
     */
    public Map<String, String> argMap = new HashMap<>();
    public String mNoMoreValue;
    /**
     * Starts at 0; set by setBackgroundColor or NoMoreBackgroundColor on the builder.
     */
    public int NoMoreBackgroundColor=0;

    /**
     * Field-by-field copy with no validation or defensive copies; further addType calls on the
     * same builder also appear in this config's supportList.
     */
    private ChannelConfig(Builder builder) {
        supportList = builder.supportList;
        noSupportList = builder.noSupportList;
        imageType = builder.imageType;
        pageType = builder.pageType;
        dataToSpace = builder.dataToSpace;
        IconTypeNew = builder.IconTypeNew;
        isScrollingEnabled = builder.isScrollingEnabled;
        channelId = builder.channelId;
        isVisibleSpace = builder.isVisibleSpace;
        isTransparentBg = builder.isTransparentBg;
        isHeadBgTransparentBg = builder.isHeadBgTransparentBg;
        isHeadBgTransparentBgJb = builder.isHeadBgTransparentBgJb;
        mChannelSectionVos = builder.mChannelSectionVos;
        mCategoryList = builder.mCategoryList;
        argMap = builder.argMap;
        mNoMoreValue=builder.mNoMoreValue;
        NoMoreBackgroundColor=builder.NoMoreBackgroundColor;
    }

    /**
     * Starting point for the fluent chain, returning a fresh builder with its default values.
     */
    public static ChannelConfig.Builder createConfig() {
        return new ChannelConfig.Builder();
    }



    /**
     * Fields left unset keep the defaults below: empty lists and map, null references, false flags
     * except isHeadBgTransparentBg, and color 0.
     */
    public static class Builder {
        private List<Integer> supportList = new ArrayList<>();
        private List<Integer> noSupportList = new ArrayList<>();
        private DataSessionBase.BannerIamgeType imageType;
        private DataSessionBase.pageType pageType;
        /**
         * These package-private fields can also be assigned directly by classes in this package,
         * bypassing the setters.
         */
        boolean dataToSpace;
        private boolean IconTypeNew;
        boolean isScrollingEnabled = false;
        private String channelId;
        private boolean isVisibleSpace;
        boolean isTransparentBg=false;
        boolean isHeadBgTransparentBg=true;
        private boolean isHeadBgTransparentBgJb=false;
        List<ChannelSectionVo> mChannelSectionVos;
        private List<Category> mCategoryList;
        Map<String, String> argMap = new HashMap<>();
        private String mNoMoreValue;
        private int NoMoreBackgroundColor=0;

        public ChannelConfig.Builder setHeadBgTransparentBg(boolean headBgTransparentBg) {
            isHeadBgTransparentBg = headBgTransparentBg;
            return this;
        }

         public ChannelConfig.Builder setNoMoreValue(String noMoreValue) {
            mNoMoreValue = noMoreValue;
            return this;
        }

        /**
         * Despite its name, this sets only NoMoreBackgroundColor.
         */
        public ChannelConfig.Builder setBackgroundColor(int backgroundColor) {
            NoMoreBackgroundColor = backgroundColor;
            return this;
        }

        public ChannelConfig.Builder setTransparentBg(boolean transparentBg) {
            isTransparentBg = transparentBg;
            return this;
        }


        public ChannelConfig.Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        /**
         * Appends without checking for duplicates; if supportList() installed an unmodifiable
         * list, this add throws UnsupportedOperationException.
         */
        public ChannelConfig.Builder addType(int supType) {
            supportList.add(supType);
            return this;
        }

        public ChannelConfig.Builder addNoSupType(int noSupType) {
            noSupportList.add(noSupType);
            return this;
        }

        public ChannelConfig.Builder setIamgeType(DataSessionBase.BannerIamgeType iamgeType) {
            imageType = iamgeType;
            return this;
        }

        /**
         * Writes pageType, which the pageType() setter writes as well.
         */
        public ChannelConfig.Builder setIconType(DataSessionBase.pageType iconType) {
            pageType = iconType;
            return this;
        }

        public ChannelConfig.Builder setVisibleSpace(boolean visibleSpace) {
            isVisibleSpace = visibleSpace;
            return this;
        }

        public ChannelConfig.Builder setChannelSectionVos(List<ChannelSectionVo> channelSectionVos) {
            mChannelSectionVos = channelSectionVos;
            return this;
        }

        public ChannelConfig.Builder setArgMap(Map<String, String> argMap) {
            this.argMap = argMap;
            return this;
        }

        public ChannelConfig.Builder setDataToSpace(boolean dataToSpace) {
            this.dataToSpace = dataToSpace;
            return this;
        }

        public ChannelConfig.Builder setScrollingEnabled(boolean scrollingEnabled) {
            isScrollingEnabled = scrollingEnabled;
            return this;
        }


        /**
         * Each call makes a new config, but all configs from one builder share its lists and map.
         */
        public ChannelConfig build() {
            return new ChannelConfig(this);
        }

        /**
         * Replaces the default list with the caller's list, so later addType calls also change the
         * caller's list.
         */
        public Builder supportList(List<Integer> supportList) {
            this.supportList = supportList;
            return this;
        }

        public Builder noSupportList(List<Integer> noSupportList) {
            this.noSupportList = noSupportList;
            return this;
        }

        public Builder imageType(DataSessionBase.BannerIamgeType imageType) {
            this.imageType = imageType;
            return this;
        }

        public Builder pageType(DataSessionBase.pageType pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder dataToSpace(boolean dataToSpace) {
            this.dataToSpace = dataToSpace;
            return this;
        }

        /**
         * The only way to set IconTypeNew.
         */
        public Builder IconTypeNew(boolean IconTypeNew) {
            this.IconTypeNew = IconTypeNew;
            return this;
        }

        public Builder isScrollingEnabled(boolean isScrollingEnabled) {
            this.isScrollingEnabled = isScrollingEnabled;
            return this;
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder isVisibleSpace(boolean isVisibleSpace) {
            this.isVisibleSpace = isVisibleSpace;
            return this;
        }

        public Builder isTransparentBg(boolean isTransparentBg) {
            this.isTransparentBg = isTransparentBg;
            return this;
        }

        public Builder isHeadBgTransparentBg(boolean HeadBgTransparentBg) {
            this.isHeadBgTransparentBg = HeadBgTransparentBg;
            return this;
        }

        public Builder isHeadBgTransparentBgJb(boolean HeadBgTransparentBgJb) {
            this.isHeadBgTransparentBgJb = HeadBgTransparentBgJb;
            return this;
        }

        public Builder mChannelSectionVos(List<ChannelSectionVo> channelSectionVos) {
            mChannelSectionVos = channelSectionVos;
            return this;
        }

        /**
         * The only setter for mCategoryList, which otherwise stays null.
         */
        public Builder mCategoryList(List<Category> categoryList) {
            mCategoryList = categoryList;
            return this;
        }

        public Builder argMap(Map<String, String> argMap) {
            this.argMap = argMap;
            return this;
        }

        public Builder mNoMoreValue(String noMoreValue) {
            mNoMoreValue = noMoreValue;
            return this;
        }

        /**
         * Same effect as setBackgroundColor.
         */
        public Builder NoMoreBackgroundColor(int backgroundColor) {
            NoMoreBackgroundColor = backgroundColor;
            return this;
        }
    }

}
