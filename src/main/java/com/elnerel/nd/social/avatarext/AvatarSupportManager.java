/*
 * Lazily discovers avatar plug-ins through ServiceLoaderUtils and exposes the first transformation
 * provider and the first default-avatar provider that were found. Every public getter calls init
 * first, so discovery happens on the first call. After that the lists are non-null (empty when
 * nothing was found) and are never loaded again. The getters return null when no provider of that
 * kind exists.
 */
package com.elnerel.nd.social.avatarext;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置头像
 *
 */
public enum AvatarSupportManager {
    INSTANCE;

    protected List<IAvatarTransformationSupport> avatarTransformationSupports = null;
    protected IAvatarTransformationSupport avatarTransformationSupport = null;
    protected List<IDefaultAvatarResSupport> defaultAvatarResSupports = null;
    protected IDefaultAvatarResSupport defaultAvatarResSupport = null;

    /**
     * Each list is loaded only while it is still null. An empty result is replaced by an empty
     * list so that later calls skip the lookup. Only element 0 is used when several providers are
     * found.
     */
    private void init() {
        if (avatarTransformationSupports == null) {
            avatarTransformationSupports = ServiceLoaderUtils.
                    getFromServiceLoader(IAvatarTransformationSupport.class);
            if (avatarTransformationSupports != null && avatarTransformationSupports.size() != 0) {
                avatarTransformationSupport = avatarTransformationSupports.get(0);
            } else {
                avatarTransformationSupports = new ArrayList<IAvatarTransformationSupport>();
            }
        }

        if (defaultAvatarResSupports == null) {
            defaultAvatarResSupports = ServiceLoaderUtils.
                    getFromServiceLoader(IDefaultAvatarResSupport.class);
            if (defaultAvatarResSupports != null && defaultAvatarResSupports.size() != 0) {
                defaultAvatarResSupport = defaultAvatarResSupports.get(0);
            } else {
                defaultAvatarResSupports = new ArrayList<IDefaultAvatarResSupport>();
            }
        }
    }

    public IAvatarTransformationSupport getTransformationSupport() {
        init();
        return avatarTransformationSupport;
    }

    /**
     * 默认80
     *
     * @return 头像尺寸
     */
    public int avatarSize() {
        init();
        if (this.avatarTransformationSupport != null) {
            return this.avatarTransformationSupport.avatarSize();
        } else {
            // This fallback size applies when no transformation provider is registered.
            return 80;
        }
    }

    public IDefaultAvatarResSupport getDefaultAvatarResSupport() {
        init();
        return this.defaultAvatarResSupport;
    }
}
