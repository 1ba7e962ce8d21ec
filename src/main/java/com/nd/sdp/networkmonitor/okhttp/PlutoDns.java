/*
 * Wraps another OkHttp Dns so that each lookup stamps DNS start and end times on the newest
 * attempt index of a NetworkRecord. The wrapped resolver does the real lookup, and its result is
 * returned unchanged. When the record or its index is missing, the stamp is replaced by an error
 * report through ExceptionSenderManager.
 */
package com.nd.sdp.networkmonitor.okhttp;

import com.nd.pluto.apm.extend.strategy.ExceptionSenderManager;
import com.nd.sdp.networkmonitor.collect.NetworkRecord;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class PlutoDns implements Dns {

    Dns ori;
    NetworkRecord record;

    public PlutoDns(Dns base,NetworkRecord record){
        ori = base;
        this.record = record;
    }
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {

        List<InetAddress>  address;

        // getLastIndex is the index PlutoNetworkInterceptor adds with newIndex for the current
        // attempt, so this lookup must run after that call.
        if(record!= null && record.getLastIndex()!=null) {
            record.getLastIndex().setDnsStart(System.currentTimeMillis());
        }else{
            String exceptionErrMsg = "PlutoDns-lookup1 NetworkRecord is null";
            Exception e = new Exception("ResponseBodyImp4Ni complete transferData is null");
            ExceptionSenderManager.send("apm-network", 0, exceptionErrMsg, e, 1, "");
        }

        // An UnknownHostException from the wrapped resolver propagates before the end time is set,
        // leaving only the start stamp.
        address = ori.lookup(hostname);

        if(record!= null && record.getLastIndex()!=null) {
            record.getLastIndex().setDnsEnd(System.currentTimeMillis());
        }else{
            String exceptionErrMsg = "PlutoDns-lookup2 NetworkRecord is null";
            Exception e = new Exception("ResponseBodyImp4Ni complete transferData is null");
            ExceptionSenderManager.send("apm-network", 0, exceptionErrMsg, e, 1, "");
        }

        return address;
    }

}
