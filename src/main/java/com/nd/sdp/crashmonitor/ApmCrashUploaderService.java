/*
 * Starts uploading saved crash reports from a folder: it chooses the collection server, builds an
 * APM config for it, and hands the folder and callback to CrashUploader.
 */
package com.nd.sdp.crashmonitor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.sdp.crashmonitor.sdp.NDReportBean;
import com.nd.sdp.crashmonitor.sdp.NDReportConfig;

public class ApmCrashUploaderService {

    public static void start(Context context, String crashFolderPath, CrashUploader.IWork work) {
        MafLog.log("ApmCrashUploaderService start " + crashFolderPath);
        NDReportBean bean = new NDReportConfig().get(context);
        byte[] server_url = Base64.decode("aHR0cHM6Ly9xYy1yZXBvcnQtY29sbGVjdGlvbi5zZHAuMTAxLmNvbS92MQ==".getBytes(), 0);
        String server = new String(server_url);
        // A non-empty qc_maf_server from NDReportConfig overrides the built-in address decoded
        // above; otherwise that fallback is used and the miss is logged.
        if((bean != null) && (!TextUtils.isEmpty(bean.getProperties().getQc_maf_server()))){
            server = bean.getProperties().getQc_maf_server();
        }else{
            MafLog.log("ApmCrashUploaderService没取到maf_server");
        }
        PlutoApmConfig config = new PlutoApmConfig.Builder().isMobileSync(true).server(server).uid("0").build();
        new CrashUploader(config).onUpload(context, crashFolderPath, work);
    }
}
