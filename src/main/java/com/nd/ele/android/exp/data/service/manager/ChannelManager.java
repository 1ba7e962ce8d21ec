/*
 * Serves the channel resource query by passing the ResourceQuery straight to the inherited channel
 * API and returning its Observable unchanged, with no caching, validation or thread choice of its
 * own.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.questionnaire.PagerResultEsResourceVo;
import com.nd.ele.android.exp.data.model.questionnaire.ResourceQuery;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.Observable;

public class ChannelManager extends BaseManager implements DataLayer.ChannelApiService {

    @Override
    public Observable<PagerResultEsResourceVo> queryResource(final ResourceQuery resourceQuery) {
        return getChannelApi().queryResource(resourceQuery);
    }

}
