/*
 * Fetches a page of the current user's broadcasts, present or archived depending on which factory
 * built the instance. Paging is set through setOffset and setLimit before the request runs. The
 * URL passes through OrgNetTransform and is sent as a GET with the same optional sdp-biz-type
 * header as the other live DAOs.
 */
package com.nd.sdp.live.core.mmyzone.dao;

import android.text.TextUtils;

import com.nd.sdp.live.core.base.dao.OrgNetTransform;
import com.nd.sdp.live.core.mmyzone.dao.resp.GetMyLiveResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDao;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class GetMyRelativeLiveDao extends MarsBaseDao<GetMyLiveResp, MarsNetEntity> {
    private boolean archive;
    private int limit;
    private int offset;

    /**
     * The factories are the only way to build an instance, since the constructor is private; they
     * differ only in the archive flag.
     */
    public static GetMyRelativeLiveDao newMyPresentLiveDao() {
        GetMyRelativeLiveDao dao = new GetMyRelativeLiveDao();
        dao.setArchive(false);
        return dao;
    }

    public static GetMyRelativeLiveDao newMyArchiveLiveDao() {
        GetMyRelativeLiveDao dao = new GetMyRelativeLiveDao();
        dao.setArchive(true);
        return dao;
    }

    private GetMyRelativeLiveDao() {
    }

    @Override
    protected String getResourceUri() {
        // offset and limit stay 0 unless set; with offset 20, limit 10 and archive false, the
        // query reads "?$offset=20&$limit=10&archive=false".
        return OrgNetTransform.transformUrl(String.format(SmartLiveEnvironment.getLiveServerHost()
                + "/api/broadcasts/my?$offset=%d&$limit=%d&archive=%b", offset, limit, archive));
    }

    @Override
    protected GetMyLiveResp doNet(MarsNetEntity netEntity) throws DaoException {
        return get();
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setArchive(boolean archive) {
        this.archive = archive;
    }

    @Override
    public List<Header> constructHeadList() {
        String value = SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE;
        // Returns null rather than an empty list when no business type is set.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        headerList.add(new BasicHeader("sdp-biz-type", value));
        return headerList;
    }
}
