/*
 * Holds an order result read from JSON by Jackson: each private field is bound to the snake_case
 * key named in its annotation, and ignoreUnknown lets extra keys in the payload pass without
 * failing. There are no setters, so the getters only expose what was bound.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderInfo {
    /**
     * A key absent from the JSON leaves its field at the Java default: false for the booleans and
     * null for the strings.
     */
    @JsonProperty(value = "exempt")
    private boolean mExempt;

    @JsonProperty(value = "status_code")
    private String mStatusCode;

    /**
     * The to_open key lands in mOpen and is read back through isOpen().
     */
    @JsonProperty(value = "to_open")
    private boolean mOpen;

    @JsonProperty(value = "msg")
    private String mMsg;

    @JsonProperty(value = "success")
    private boolean mSuccess;

    @JsonProperty(value = "order_id")
    private String mOrderId;

    @JsonProperty(value = "payment_channel")
    private String mPayChannel;

    /**
     * order_no and order_id are separate keys held in separate fields.
     */
    @JsonProperty(value = "order_no")
    private String mOrderNo;

    @JsonProperty(value = "public_key")
    private String mPubKey;

    @JsonProperty(value = "wallet_sign")
    private String mWalletSign;

    @JsonIgnore
    public boolean isOpen() {
        return mOpen;
    }

    @JsonIgnore
    public String getStatusCode() {
        return mStatusCode;
    }

    @JsonIgnore
    public String getMsg() {
        return mMsg;
    }

    @JsonIgnore
    public boolean isSuccess() {
        return mSuccess;
    }

    @JsonIgnore
    public String getOrderId() {
        return mOrderId;
    }

    @JsonIgnore
    public String getOrderNo() {
        return mOrderNo;
    }

    @JsonIgnore
    public String getPayChannel() {
        return mPayChannel;
    }

    @JsonIgnore
    public boolean isExempt() {
        return mExempt;
    }

    @JsonIgnore
    public String getPubKey() {
        return mPubKey;
    }

    @JsonIgnore
    public String getWalletSign() {
        return mWalletSign;
    }
}
