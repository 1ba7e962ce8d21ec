/*
 * Fetches the caller's IP with a plain GET to a fixed external address and does not read the
 * request object passed to doNet.
 */
package com.nd.sdp.networkmonitor.networkchange.backup;

import com.torsavio.smartbaseutils.net.MarsBaseOKDao;
import com.torsavio.smartbaseutils.net.MarsNetException;

public class GetIPDao extends MarsBaseOKDao<GetIPResp, GetIPReq> {

    @Override
    protected GetIPResp doNet(GetIPReq o) throws MarsNetException {
        return get();
    }

    @Override
    protected String getResourceUri() {
        return "http://ip.taobao.com/service/getIpInfo.php?ip=myip";
    }
}
