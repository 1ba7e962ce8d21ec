package com.nd.sdp.crashmonitor.net;

import android.content.Context;

import com.nd.apm.PlutoApmConfig;
import com.nd.sdp.crashmonitor.cs.GetCSTokenDao;
import com.nd.sdp.crashmonitor.cs.GetCSTokenInterceptor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * Token request for crash zips: asks for the "crash" directory and the name the file will get.
 */
public class GetCrashCSTokenDao extends GetCSTokenDao {

    private String fileFullName;

    public GetCrashCSTokenDao(Context context, PlutoApmConfig config) {
        super(context, config);
    }

    @Override
    public void setFileFullName(String fileFullName) {
        super.setFileFullName(fileFullName);
        this.fileFullName = fileFullName;
    }

    @Override
    public List<Interceptor> getInterceptor() {
        List<Interceptor> list = new ArrayList<>(1);
        list.add(new GetCSTokenInterceptor() {
            @Override
            public String path() {
                return "crash";
            }

            @Override
            public String params() {
                // read per request, since the client (and this interceptor) is built only once
                return "rename=true&name=" + (fileFullName == null ? "" : fileFullName);
            }
        });
        return list;
    }
}
