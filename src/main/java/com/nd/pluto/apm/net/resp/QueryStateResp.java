/*
 * Server reply to the state query, carrying a success flag, an error code, a message and a list of
 * disabled data types. judge turns any positive error code into a response that disables all five
 * listed collection types. getData substitutes an empty DataBean when data is null.
 */
package com.nd.pluto.apm.net.resp;

import com.torsavio.smartbaseutils.net.bean.MarsNetEntity;
import com.nd.apm.QCType;
import com.nd.apm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class QueryStateResp extends MarsNetEntity{

    private DataBean data;
    private boolean success;
    private int error_code;
    private String message;

    public DataBean getData() {

        // The substitute is not stored, so changes made to it are lost; call setData to keep them.
        if (data == null) {
            return new DataBean();
        }
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isRegistered() {
        // Only code 404 counts as unregistered; any other code, including 0 and 500, counts as
        // registered.
        return error_code != 404;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return new StringBuffer().append("code = ").append(error_code)
                .append(" ; data = ")
                .append(data != null ? data.toString() : "error")
                .toString();
    }

    public static class DataBean {
        private List<String> disabled_data_type = new ArrayList<>();

        /**
         * Replaces the list instead of appending to it, so calling it twice still yields exactly
         * five entries.
         */
        public void newAllDisableObject(){
            this.disabled_data_type = new ArrayList<>();
            disabled_data_type.add(QCType.BLOCK.getValue());
            disabled_data_type.add(QCType.CRASH.getValue());
            disabled_data_type.add(QCType.LOADCOST.getValue());
            disabled_data_type.add(QCType.NETWORK.getValue());
            disabled_data_type.add(QCType.MEMORYLEAK.getValue());
        }

        public List<String> getDisabled_data_type() {
            // An empty stored list is swapped for a fresh one, so adding to the result does not
            // change this bean; a non-empty list is returned directly.
            return CommonUtils.isEmpty(disabled_data_type) ? new ArrayList<String>(0) : disabled_data_type;
        }

        public void setDisabled_data_type(List<String> disabled_data_type) {
            this.disabled_data_type = disabled_data_type;
        }

        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer();
            // Each entry is followed by a comma, including the last.
            for (String str : disabled_data_type) {
                buffer.append(str);
                buffer.append(",");
            }
            return buffer.toString();
        }
    }

    public void judge() {
        // Codes of 0 and below keep the server's data; 404 from the cache path, or any positive
        // server error, replaces it with all five disabled types.
        if (error_code > 0) {
            DataBean dataBean = new DataBean();
            dataBean.newAllDisableObject();
            setData(dataBean);
        }
    }
}
