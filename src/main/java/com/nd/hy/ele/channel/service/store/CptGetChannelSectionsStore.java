/*
 * Loads a channel's sections from the channel service or from its CDN copy, and caches v1 section
 * lists in the local DBFlow database per user and channel. The network methods return Observables
 * from the proxies cached in EleChannelServiceManager. save and getChannelSectionsFromDb build the
 * same key, the current user ID joined to the channel ID, so a list saved for one user is not read
 * back for another.
 */
package com.nd.hy.ele.channel.service.store;

import com.nd.hy.android.refactor.elearning.carlibrary.util.UrlEncodeUtil;
import com.nd.hy.ele.channel.SdpConfigUtil;
import com.nd.hy.ele.channel.constant.Constant;
import com.nd.hy.ele.channel.module.ChannelSectionVo;
import com.nd.hy.ele.channel.module.ChannelSectionVoV2;
import com.nd.hy.ele.channel.module.ChannelSectionsListVo;
import com.nd.hy.ele.channel.module.ChannelSectionsListVo_Table;
import com.nd.hy.ele.channel.service.EleChannelServiceManager;
import com.nd.hy.ele.channel.util.DbflowBriteUtil;
import com.nd.hy.ele.channel.util.UCManagerUtil;
import com.nd.hy.ele.channel.util.UrlUtils;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

import rx.Observable;

public class CptGetChannelSectionsStore {
    /**
     * Returns a new instance on each call; the store holds no state.
     */
    public static CptGetChannelSectionsStore get() {
        return new CptGetChannelSectionsStore();
    }

    public Observable<List<ChannelSectionVo>> getChannelSections(String channelId) {
        return EleChannelServiceManager.INSTANCE.getChannelClientApi().getChannelSections(channelId);
    }

    /**** v2 chapter ***********************************************************************/
    public Observable<List<ChannelSectionVoV2>> getChannelSectionsV2FromCdn(String channelId) {
        String csServiceName = SdpConfigUtil.getCsServiceName();
        // Same path as ChannelClientApi.getChannelSectionsV2. app_type is encoded here because the
        // CDN path segments are sent unencoded.
        String paramUrl = "/v2/app/channels/" + channelId + "/sections?app_type=" + UrlEncodeUtil.encode("system_android");
        String afterPath = UrlUtils.getCdnApiForGetParamsShouldEncodeHaveVersion("" ,paramUrl, Constant.CHANNEL);
        return EleChannelServiceManager.INSTANCE.getChannelCdnClientApi().getChannelSectionsV2FromCdn(csServiceName, afterPath);
    }

    public Observable<List<ChannelSectionVoV2>> getChannelSectionsV2(String channelId) {
        return EleChannelServiceManager.INSTANCE.getChannelClientApi().getChannelSectionsV2(channelId);
    }

    public void save(List<ChannelSectionVo> channelSectionVoList, String channelId) {
        ChannelSectionsListVo channelSectionsListVo = new ChannelSectionsListVo();
        channelSectionsListVo.setItems(channelSectionVoList);
        // The key is plain concatenation, so user 1001 and channel c7 give 1001c7;
        // getChannelSectionsFromDb must build it the same way.
        channelSectionsListVo.setKey(UCManagerUtil.getCurrentUserId() + channelId);
        this.save(channelSectionsListVo);
    }

    public void save(ChannelSectionsListVo channelSectionsListVo) {
        DbflowBriteUtil.save(channelSectionsListVo);
    }

    public List<ChannelSectionVo> getChannelSectionsFromDb(String channelId) {
        ChannelSectionsListVo channelSectionsListVo = new Select().from(ChannelSectionsListVo.class)
                .where(ChannelSectionsListVo_Table.key.eq(UCManagerUtil.getCurrentUserId() + channelId)).querySingle();
        // With no cached row for this user and channel, the method returns null rather than an
        // empty list, so callers must check for null.
        if (null == channelSectionsListVo) {
            return null;
        }
        return channelSectionsListVo.getItems();
    }
}
