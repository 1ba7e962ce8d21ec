/*
 * Payment order body holding pay source, client IP and channel; the values are set only by the
 * constructor, and since there are no getters, Jackson writes them from the annotated private
 * fields.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 支付订单对象
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JoinOrder {


    //支付来源
    @JsonProperty("pay_source")
    private String mPaySource;

    //客户端 IP
    @JsonProperty("client_ip")
    private String mClientTip;

    //支付渠道
    @JsonProperty("channel")
    private String mChannel;


    public JoinOrder(String paySource, String clientTip, String channel) {
        mPaySource = paySource;
        mClientTip = clientTip;
        mChannel = channel;
    }
}
