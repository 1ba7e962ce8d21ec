package nd.sdp.elearning.lecture.view.customview;

/**
 * 计算出的MAC签名内容（json），用于拼接H5页面的Authorization
 */
public class MacInfo {
    private String access_token;
    private String nonce;
    private String mac;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
