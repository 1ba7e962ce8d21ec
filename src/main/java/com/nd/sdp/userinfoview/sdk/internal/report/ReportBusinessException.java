/*
 * Business exception whose message is the comma-joined list of log lines given at construction,
 * not the message passed to the superclass.
 */
package com.nd.sdp.userinfoview.sdk.internal.report;

import com.nd.android.exception.BusinessException;

import java.util.List;

public class ReportBusinessException extends BusinessException {
    private List<String> mList;

    public ReportBusinessException(String module, String errorCode, List<String> list) {
        super(module, errorCode, "test");
        mList = list;
    }

    @Override
    public String getMessage() {
        return listToString(mList);
    }

    /**
     * Each item is followed by a comma, the last one included, so ["a", "b"] gives "a,b,"; a null
     * or empty list gives an empty string.
     */
    public static String listToString(List<String> list) {
        if (null == list || list.isEmpty()) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (String item : list) {
            sb.append(item);
            sb.append(",");
        }
        return sb.toString();
    }
}
