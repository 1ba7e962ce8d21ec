/*
 * Gathers four ItemTree subclasses, for organisations, parent organisations, non-organisation
 * entries and nodes, which are picked through the fluent Builder and held in a private Param.
 * build wraps that Param in a provider whose getters read it directly. A class that was never set
 * is returned as null. The Builder hands its own Param to the provider, so a with call made after
 * build also changes every provider already built from that Builder.
 */
package com.nd.sdp.nduc.selector.bean;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

/**
 * 机构ItemTree类注册器。
 */
public class InstitutionDataItemTreeClassProvider {

    /**
     * Shared with the Builder that created this provider; see build.
     */
    private Param mParam;

    private InstitutionDataItemTreeClassProvider(Param param) {
        mParam = param;
    }

    public Class<? extends ItemTree<Org>> getOrgItemTreeClass() {
        return mParam.orgItemTreeClass;
    }

    public Class<? extends ItemTree<Org>> getParentOrgItemTreeClass() {
        return mParam.parentOrgItemTreeClass;
    }

    public Class<? extends ItemTree<Org>> getNotOrgItemTreeClass() {
        return mParam.notOrgItemTreeClass;
    }

    public Class<? extends ItemTree<Node>> getNodeItemTreeClass() {
        return mParam.nodeItemTreeClass;
    }

    /**
     * Plain holder of the four classes; every field stays null until its with method is called.
     */
    private static class Param {
        private Class<? extends ItemTree<Org>> orgItemTreeClass;
        private Class<? extends ItemTree<Org>> parentOrgItemTreeClass;
        private Class<? extends ItemTree<Org>> notOrgItemTreeClass;
        private Class<? extends ItemTree<Node>> nodeItemTreeClass;
    }

    public static class Builder {
        private Param mP;

        /**
         * The constructor is private, so create() is the only way to get a Builder, and each
         * Builder starts with a new empty Param.
         */
        private Builder() {
            mP = new Param();
        }

        public static Builder create() {
            return new Builder();
        }

        /**
         * 设置：组织的ItemTree类。
         */
        public Builder withOrgItemTreeClass(Class<? extends ItemTree<Org>> classes) {
            mP.orgItemTreeClass = classes;
            return this;
        }

        /**
         * 设置：上层'父'组织的ItemTree类。
         */
        public Builder withParentOrgItemTreeClass(Class<? extends ItemTree<Org>> classes) {
            mP.parentOrgItemTreeClass = classes;
            return this;
        }

        /**
         * 设置：非组织的ItemTree类。
         */
        public Builder withNotOrgItemTreeClass(Class<? extends ItemTree<Org>> classes) {
            mP.notOrgItemTreeClass = classes;
            return this;
        }

        /**
         * 设置：节点的ItemTree类。
         */
        public Builder withNodeItemTreeClass(Class<? extends ItemTree<Node>> classes) {
            mP.nodeItemTreeClass = classes;
            return this;
        }

        /**
         * 创建
         */
        public InstitutionDataItemTreeClassProvider build() {
            // Passes mP itself rather than a copy, so the new provider and this Builder share one
            // Param.
            return new InstitutionDataItemTreeClassProvider(mP);
        }
    }
}
