package com.nd.hy.ele.stickly.recyclerview.loader.sticky;

/**
 * {@link ChannelStickyViewBinder} 的扩展
 *
 * @see ChannelStickyViewBinder
 */
public abstract class ChannelStickyViewBinderEx<VH extends ChannelStickyViewHolder>
        implements ChannelStickyViewBinder<VH> {


    /**
     * 是否为唯一的 ViewHolder 类型，默认为 false
     */
    public boolean isUniqueProviderType() {
        // Default false; subclasses override to mark their holder type as unique.
        return false;
    }
}
