package nd.sdp.elearning.autoform.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 代理请求: 由服务端代为请求 uri(字典数据来自其它服务时)
 */
public class AgentRequest {

    @SerializedName("uri")
    private String uri;

    @SerializedName("method")
    private String method = "GET";

    @SerializedName("headers")
    private List<Header> headers;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getMethod() {
        return method;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public void setHeaders(List<Header> headers) {
        this.headers = headers;
    }

    /**
     * 代理请求的请求头
     */
    public static class Header {

        @SerializedName("name")
        private String name;

        @SerializedName("value")
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
