/*
 * Runnable that turns a NetworkRecord into a NetworkMonitorCell and stores it with
 * NetMonitorCache.save. It needs the plugin's context; the config supplies the uid, and
 * WhiteAccess.pass filters out records that should not be kept. The cell gets app and system
 * versions, the record's fields, carrier info, and a cost detail for each timing segment together
 * with their running totals. Any Throwable is logged and reported through ExceptionSenderManager,
 * so no failure leaves run.
 */
package com.nd.sdp.networkmonitor.collect;

import android.content.Context;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.utils.AppUtils;
import com.nd.pluto.apm.extend.strategy.ExceptionSenderManager;
import com.nd.sdp.networkmonitor.ApmHttpNetworkMonitorPlugin;
import com.nd.sdp.networkmonitor.Utils;
import com.nd.sdp.networkmonitor.WhiteAccess;
import com.nd.sdp.networkmonitor.greendao.CostDetail;
import com.nd.sdp.networkmonitor.greendao.CostTotal;
import com.nd.sdp.networkmonitor.greendao.NetMonitorCache;
import com.nd.sdp.networkmonitor.greendao.NetworkMonitorCell;

import java.util.ArrayList;
import java.util.List;

public class SaveInDatabaseThread implements Runnable {

    NetworkRecord record;

    public SaveInDatabaseThread(NetworkRecord record) {
        this.record = record;
    }

    @Override
    public void run() {
        try {
            Context context = ApmHttpNetworkMonitorPlugin.getContext();
            // Without a context nothing is saved.
            if (context == null) {
                MafLog.error("saveInDatabase occur context is null");
                return;
            }
            // The uid falls back to "-1" when the config is missing; the null config is still
            // passed to WhiteAccess, which then skips its host check.
            String uid = "-1";
            PlutoApmConfig config = ApmHttpNetworkMonitorPlugin.getConfig();
            if (config == null) {
                MafLog.error("saveInDatabase occur config is null");
            } else {
                uid = config.getUid();
            }

            if (!WhiteAccess.pass(context, config, record.getUrl(), record.getStatus_code())){
                MafLog.log("saveInDatabase ignore save");
                return;
            }

            NetworkMonitorCell cell = new NetworkMonitorCell();
            cell.setSystem_version(AppUtils.getSystemVersion());
            cell.setApp_version(AppUtils.getAppVersionName(context));
            cell.setBuild_version(AppUtils.getAppVersion(context));
            cell.setOpen_ip(record.getOpenIP());

            cell.setUid(uid);
            cell.setMethod(record.getMethod());
            cell.setHeaders(record.getHeaders());

            // Received plus sent bytes; a send size set to 0 was stored as 1.
            cell.setSize(record.getRcvSize() + record.getSendSize());
            cell.setHostname(record.getHostname());
            cell.setNetwork_type(record.getNetwork_type());
            cell.setTimestamp(record.getTimestamp());
            cell.setElapsed(record.getElapsed());
            cell.setStatus_code(record.getStatus_code());
            cell.setUrl(record.getUrl());
            cell.setStack(record.getStack());
            // The carrier comes out as "NONE" unless the privacy agreement flag is stored as true.
            cell.setNetwork_info(Utils.getOperators(context));

            CostTotal costTotal = new CostTotal();
            List<CostDetail> costDetailList = new ArrayList<>();
            // Each non-null segment adds one CostDetail and adds its five costs to the totals, so
            // the totals equal the sums of the detail rows.
            if (!ListUtils.isEmpty(record.getIndexList())) {
                for (NetworkRecordIndex index : record.getIndexList()) {
                    if (null == index) {
                        continue;
                    }
                    CostDetail detail = new CostDetail();
                    detail.setClient_block(index.clientBlock());
                    detail.setDns(index.dnsCost());
                    detail.setTssl(index.tsslCost());
                    detail.setUrl(index.getUrl());
                    detail.setFirst(index.firstCost());
                    detail.setEnd(index.endCost());

                    costDetailList.add(detail);

                    costTotal.addBlock(index.clientBlock());
                    costTotal.addDns(index.dnsCost());
                    costTotal.addTssl(index.tsslCost());
                    costTotal.addFirst(index.firstCost());
                    costTotal.addEnd(index.endCost());
                }
            }
            // An empty total or detail list is stored as null rather than as an empty value.
            cell.setCost_total(costTotal.isEmpty() ? null : costTotal);
            cell.setCost_detail(costDetailList.size() == 0 ? null : costDetailList);

            NetMonitorCache.save(context, cell);
        } catch (Throwable e) {
            MafLog.error(e);
            ExceptionSenderManager.send("apm-network", 0, "apm network save error", e, 1, "");

        }
    }
}
