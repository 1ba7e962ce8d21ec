/*
 * Fetches the channel list from a CDN endpoint or from the channel client API, removes channels
 * not enabled for mobile, and caches the filtered list in a DBFlow table. Rows are keyed by role
 * tag plus a fixed suffix. Both fetch paths first replace a blank language with the app's
 * accept-language. The save method and the database read build the same key, so a list saved for a
 * role tag is read back by passing that same role tag.
 */
package com.nd.hy.ele.channel.service.store;

import com.nd.hy.android.refactor.elearning.carlibrary.util.UrlEncodeUtil;
import com.nd.hy.ele.channel.SdpConfigUtil;
import com.nd.hy.ele.channel.constant.Constant;
import com.nd.hy.ele.channel.module.ChannelItemListVo;
import com.nd.hy.ele.channel.module.ChannelItemListVo_Table;
import com.nd.hy.ele.channel.module.ChannelItemVo;
import com.nd.hy.ele.channel.service.EleChannelServiceManager;
import com.nd.hy.ele.channel.util.CommUtil;
import com.nd.hy.ele.channel.util.DbflowBriteUtil;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.util.UrlUtils;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 渠道
 *
 */
public class GetChannelsStore {

    /**
     * Suffix appended to the role tag to form the row key; a null role tag yields "nullcitem"
     * through string concatenation.
     */
    public static String eKey = "citem";

    /**
     * Returns a new instance on each call; the class holds no instance state.
     */
    public static GetChannelsStore get() {
        return new GetChannelsStore();
    }

    /**
     * @param role_tag role_tag
     */
    public Observable<List<ChannelItemVo>> getChannelsFromCdn(String role_tag, String lang) {
        lang = dealWithLanguage(lang);
        String cs = SdpConfigUtil.getCsServiceName();
        String url = "/v1/app/channels";
        // Example: lang "zh-CN" and role_tag "t1" give
        // "/v1/app/channels?language=zh-CN&role_tag=t1" after encoding; with a blank lang the role
        // tag opens the query with "?" instead of "&".
        if (StringUtil.isNotBlank(lang)) {
            url = "/v1/app/channels?language=" + UrlEncodeUtil.encode(lang);
        }

        if (StringUtil.isNotBlank(role_tag)) {
            if (StringUtil.isNotBlank(lang)) {
                url += "&";
            } else {
                url += "?";
            }
            url += "role_tag=" + UrlEncodeUtil.encode(role_tag);
        }

        url = UrlUtils.getCdnApiForGetParamsShouldEncodeHaveVersion("", url, Constant.CHANNEL);
        return EleChannelServiceManager.INSTANCE.getChannelCdnClientApi().getChannelsFromCdN(cs, url);
    }

    /**
     * A blank argument is replaced by the app's accept-language, and a bare "en" in any case
     * becomes "en-US"; other values such as "zh-CN" pass through unchanged. If the lookup returns
     * "", the result stays blank and no language parameter is sent.
     */
    private String dealWithLanguage(String lang) {
        if (StringUtil.isBlank(lang)) {
            lang = CommUtil.getLanguage();
            if ("en".equalsIgnoreCase(lang)) {
                lang = "en-US";
            }
        }
        return lang;
    }

    public Observable<List<ChannelItemVo>> getChannels(String role_tag, String lang) {
        lang = dealWithLanguage(lang);
        return EleChannelServiceManager.INSTANCE.getChannelClientApi().getChannels(role_tag, lang)
                .doOnNext(new Action1<List<ChannelItemVo>>() {
                    @Override
                    public void call(List<ChannelItemVo> vos) {
                        // Filters the emitted list in place before downstream subscribers receive
                        // it.
                        removeNoMoblieChannel(vos);
                    }
                });
    }

    /**
     * 保存到数据库
     *
     * @param vos vos
     */
    public ChannelItemListVo save(List<ChannelItemVo> vos, String role_tag) {
        removeNoMoblieChannel(vos);
        ChannelItemListVo vo = new ChannelItemListVo();
        // Must match the key built in getChannelItemListFromDb, or the saved row cannot be found
        // again.
        vo.setKey(role_tag + eKey);
        vo.setItems(vos);
        save(vo);
        return vo;
    }

    /**
     * Mutates the given list through its iterator, so an unmodifiable list would throw
     * UnsupportedOperationException; a null or empty list is left alone.
     */
    private void removeNoMoblieChannel(List<ChannelItemVo> vos) {
        if (vos != null && vos.size() > 0) {
            Iterator<ChannelItemVo> iterator = vos.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().isMobileEnabled()) {
                    iterator.remove();
                }
            }
        }
    }

    public void save(ChannelItemListVo vo) {
        DbflowBriteUtil.save(vo);
    }

    public List<ChannelItemVo> getChannelItemListFromDb(String role_tag) {
        ChannelItemListVo vo = new Select().from(ChannelItemListVo.class)
                .where(ChannelItemListVo_Table.key.eq(role_tag + eKey))
                .querySingle();
        // Null means nothing was saved for this role tag, which differs from a saved empty list.
        if (vo == null) {
            return null;
        } else {
            return vo.getItems();
        }
    }

}
