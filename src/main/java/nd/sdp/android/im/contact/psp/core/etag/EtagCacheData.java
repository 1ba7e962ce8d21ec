package nd.sdp.android.im.contact.psp.core.etag;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

/**
 * 一条Etag缓存：请求的url、服务端返回的ETag及对应的响应内容，存在EtagDbUtil.TABLE_NAME_ETAG_DATA表中
 */
@Table(name = EtagDbUtil.TABLE_NAME_ETAG_DATA)
public class EtagCacheData {

    /**
     * The full request url (query string included) is the key.
     */
    @Id(column = "url")
    @NoAutoIncrement
    private String url;

    @Column(column = "etag")
    private String eTag;

    @Column(column = "response")
    private String response;

    /**
     * Time in milliseconds after which the entry is dropped; 0 means it never expires.
     */
    @Column(column = "expired_date")
    private long expiredDate;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String geteTag() {
        return eTag;
    }

    public void seteTag(String eTag) {
        this.eTag = eTag;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public long getExpiredDate() {
        return expiredDate;
    }
}
