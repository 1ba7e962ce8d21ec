/*
 * Builds the request body for starting a broadcast. It holds display, platform, quick-start and
 * force-open values, with defaults set in the field declarations.
 */
package com.nd.sdp.livepush.core.mlivepush.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;
import com.nd.sdp.livepush.core.common.dao.bean.dao.GetOrgConfigDao;

public class ABeginBroadcastReq extends MarsNetEntity {

    @JsonProperty("display")
    private long display = 0;
    /**
     * Defaults to 2 and is sent as is unless setPlat changes it.
     */
    @JsonProperty("plat")
    private long plat = 2;
    /**
     * Starts at 0 (not quick); setIfQuick changes it.
     */
    @JsonProperty("if_quick")
    private int if_quick = 0;
    @JsonProperty("force_open")
    private long force_open;

    /**
     * The snapshot argument does not affect the fields. Display is chosen from a static org
     * setting read at construction time: PRODUCT_TYPE 2 gives display 1, and any other value gives
     * 0. A request built before that setting changes keeps its old display until setDisplay is
     * called.
     */
    public ABeginBroadcastReq(boolean snapshot, long force_open) {
        if (GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 2) {
            this.display = 1;
        } else {
            this.display = 0;
        }
        this.force_open = force_open;
    }

    public long getPlat() {
        return plat;
    }

    public void setPlat(long plat) {
        this.plat = plat;
    }

    public long getForce_open() {
        return force_open;
    }

    public void setForce_open(long force_open) {
        this.force_open = force_open;
    }

    public long getDisplay() {
        return display;
    }

    public void setDisplay(long display) {
        this.display = display;
    }

    public int getIfQuick() {
        return if_quick;
    }

    public void setIfQuick(int if_quick) {
        this.if_quick = if_quick;
    }
}
