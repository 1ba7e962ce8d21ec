/*
 * Decides whether a search provider's section has a header or footer and resolves its text. A
 * string resource id wins when it is nonzero; otherwise the text comes from the provider's v2 or
 * v3 ISearchProviderConfig. The v2 interface is checked first, so a provider implementing both
 * uses v2. ISearchListViewConfig can switch a header or footer off, but only the has-methods read
 * that switch. Provider registration is checked against SearchManager's provider map.
 */
package com.nd.sdp.android.common.search_widget.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.sdp.android.common.search_widget.provider.ISearchListViewConfig;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.common.search_widget.provider.v2.ISearchProviderConfig;

/**
 * 工具类，判断{@link ISearchProvider#getSectionHeaderStringResId()} 和
 * {@link ISearchProvider#getSectionFooterStringResId()} 是否被实现
 */
public class ProviderUtil {

    private ProviderUtil() {
    }

    /**
     * 判断section的header string是否被设置
     *
     * @param context  Context
     * @param provider provider
     * @return boolean
     */
    public static boolean hasHeaderString(ISearchProvider provider, Context context) {
        // A provider that disables its header item reports no header, whatever strings it defines.
        if (provider instanceof ISearchListViewConfig && !((ISearchListViewConfig) provider).isHeaderItemEnabled()){
            return false;
        }
        //先判断是否设置了headerStringId。
        if (provider.getSectionHeaderStringResId() != 0) {
            // A nonzero id counts as set even if the resource text is empty; getHeaderString then
            // falls back to the config string.
            return true;
        } else {
            // headerStringId没有赋值，再判读字符串是否有赋值。
            if (provider instanceof ISearchProviderConfig) {
                return !TextUtils.isEmpty(((ISearchProviderConfig) provider).getSectionHeaderString());
            } else if (provider instanceof com.nd.sdp.android.common.search_widget.provider.v3.ISearchProviderConfig) {
                return !TextUtils.isEmpty(((com.nd.sdp.android.common.search_widget.provider.v3.ISearchProviderConfig) provider).getSectionHeaderString(context));
            }
        }
        // Reached when the id is 0 and the provider implements neither config interface.
        return false;
    }

    /**
     * 取Section的header string
     *
     * @param context  Context
     * @param provider provider
     * @return CharSequence
     */
    public static CharSequence getHeaderString(Context context, ISearchProvider provider) {
        // Starts as "" so a provider with no resource id and no config interface yields an empty
        // header.
        CharSequence header = "";
        if (provider.getSectionHeaderStringResId() != 0) {
            header = context.getString(provider.getSectionHeaderStringResId());
            // An id whose text is empty falls through; for example, a v3 provider with such an id
            // gets its header from getSectionHeaderString(context).
            if (!TextUtils.isEmpty(header)) {
                return header;
            }
        }
        if (provider instanceof ISearchProviderConfig) {
            header = ((ISearchProviderConfig) provider).getSectionHeaderString();
        } else if (provider instanceof com.nd.sdp.android.common.search_widget.provider.v3.ISearchProviderConfig) {
            header = ((com.nd.sdp.android.common.search_widget.provider.v3.ISearchProviderConfig) provider).getSectionHeaderString(context);
        }
        return header;
    }

    /**
     * 判断section的footer string是否被设置
     *
     * @param context  Context
     * @param provider provider
     * @return boolean
     */
    public static boolean hasFooterString(ISearchProvider provider, Context context) {
        // Same rules as hasHeaderString, applied to the footer switch, the footer id and the
        // footer strings.
        if (provider instanceof ISearchListViewConfig && !((ISearchListViewConfig) provider).isFooterItemEnabled()){
            return false;
        }
        if (provider.getSectionFooterStringResId() != 0) {
            return true;
        } else {
            if (provider instanceof ISearchProviderConfig) {
                return !TextUtils.isEmpty(((ISearchProviderConfig) provider).getSectionFooterString());
            } else if (provider instanceof com.nd.sdp.android.common.search_widget.provider.v3.ISearchProviderConfig) {
                return !TextUtils.isEmpty(((com.nd.sdp.android.common.search_widget.provider.v3.ISearchProviderConfig) provider).getSectionFooterString(context));
            }
        }
        return false;
    }

    /**
     * 取Section的footer string
     *
     * @param context  Context
     * @param provider provider
     * @return CharSequence
     */
    public static CharSequence getFooterString(Context context, ISearchProvider provider) {
        // Mirrors getHeaderString: the resource text comes first, then the config string when the
        // id is 0 or its text is empty, otherwise "".
        CharSequence footer = "";
        if (provider.getSectionFooterStringResId() != 0) {
            footer = context.getString(provider.getSectionFooterStringResId());
            if (!TextUtils.isEmpty(footer)) {
                return footer;
            }
        }
        if (provider instanceof ISearchProviderConfig) {
            footer = ((ISearchProviderConfig) provider).getSectionFooterString();
        } else if (provider instanceof com.nd.sdp.android.common.search_widget.provider.v3.ISearchProviderConfig) {
            footer = ((com.nd.sdp.android.common.search_widget.provider.v3.ISearchProviderConfig) provider).getSectionFooterString(context);
        }
        return footer;
    }

    /**
     * True only when the id is non-empty and SearchManager's provider map holds a non-null entry
     * for it.
     */
    public static boolean isProviderRegistered(String modeId) {
        if (TextUtils.isEmpty(modeId)) {
            return false;
        }
        return SearchManager.INSTANCE.getSearchProviderMap().get(modeId) != null;
    }
}
