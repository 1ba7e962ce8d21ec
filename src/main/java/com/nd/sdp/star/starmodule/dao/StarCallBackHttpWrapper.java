/*
 * On failure, first converts the exception through the wrapped callback's parseException, lets
 * QcReporter check the converted exception for a 500 report, then forwards it to the base.
 */
package com.nd.sdp.star.starmodule.dao;

import com.nd.sdp.star.starmodule.util.QcReporter;

public class StarCallBackHttpWrapper<T> extends StarCallBackWrapper<T> {
    public StarCallBackHttpWrapper(StarCallBack<T> back) {
        super(back);
    }

    @Override
    public void onFail(Exception exception) {
        Exception extra = parseException(exception);
        QcReporter.report500ErrorIfNeeded(extra);
        super.onFail(extra);
    }
}
