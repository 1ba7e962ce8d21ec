/*
 * Loads the alarm message templates of one type and caches them in shared preferences for a day.
 * doNet reuses the cached list while the saved timestamp is under a day old and the list is
 * non-empty. Otherwise it fetches from the second live server host, and save stores both the list,
 * as Gson JSON, and the current time. The list is stored under the bare type key, while its
 * timestamp key also includes the current user's id.
 */
package com.nd.sdp.live.host.core.alarm.dao;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsavio.smartbaseutils.utils.SPUtils;
import com.nd.sdp.live.host.core.alarm.bean.AlarmLanguageTemplate;
import com.nd.sdp.live.host.core.alarm.dao.resp.GetTemplateResp;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class GetTemplateDao extends MarsBaseDao<GetTemplateResp, MarsNetEntity> {
    /**
     * Used both as the query parameter of the request and as the preference key of the cached
     * list.
     */
    private String type = "";
    private Context context;
    private String ALARM_LAST_UPDATE_MILLIS = "ALARM_LAST_UPDATE_MILLIS";

    public GetTemplateDao(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Does nothing when the response or its item list is null, so a failed or empty fetch leaves
     * the old cache and timestamp in place.
     */
    public void save(GetTemplateResp templateResp) {
        if (templateResp != null && templateResp.getItems() != null) {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(templateResp.getItems());
            SPUtils.put(context, type, jsonStr);
            SPUtils.put(context, getMillisKey(type), System.currentTimeMillis());
        }
    }

    @Override
    protected GetTemplateResp doNet(MarsNetEntity req) throws DaoException {
        GetTemplateResp resp;

        // Example: saved at 1,000,000 and now 4,600,000 gives 3,600,000 ms, which is under a day,
        // so the cached list is used; at 90,000,000 the difference is 89,000,000 and a fetch
        // follows.
        long lastMills = (long) SPUtils.get(context, getMillisKey(type), new Long(1));
        long subTime = System.currentTimeMillis() - lastMills;
        // cached templates are reused for one day
        if (subTime < 86400000L) {
            String string = (String) SPUtils.get(context, type, new String());
            if (!TextUtils.isEmpty(string)) {
                Gson gson = new Gson();
                List<AlarmLanguageTemplate> list = gson.fromJson(string, new TypeToken<List<AlarmLanguageTemplate>>() {
                }.getType());
                // A cached list that parses to null or to zero items is fetched again and saved
                // again.
                if (list != null && list.size() > 0) {
                    resp = new GetTemplateResp();
                    resp.setItems(list);
                } else {
                    resp = get();
                    save(resp);
                }
            } else {
                resp = get();
                save(resp);
            }
        } else {
            resp = get();
            save(resp);
        }
        
        return resp;
    }

    @Override
    protected String getResourceUri() {
        return String.format(SmartLiveEnvironment.getLiveSecondServerHost() + "/api/msg/templates?type=%s", type);
    }

    private String getMillisKey(String type) {
        return type +
                UCManager.getInstance().getCurrentUser().getUserId() +
                ALARM_LAST_UPDATE_MILLIS;
    }

    @Override
    public List<Header> constructHeadList() {
        if (TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            return null;
        }
        List<Header> headerList = new ArrayList<Header>();
        headerList.add(new BasicHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE));
        return headerList;
    }
}
