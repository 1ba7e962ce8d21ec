/*
 * Jackson model for one message in an official account's message history; unknown JSON keys are
 * ignored. The create_time string becomes epoch milliseconds through the nested
 * ServerTimeDeserialize. That deserializer uses this class's own copy of the parsing logic and
 * TIME_FORMAT, not GroupTimeUtils.
 */
package nd.sdp.android.im.contact.psp.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 获取历史消息json 对象
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PspGroupMsg {
    private static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    /**
     * The annotation resolves to the nested ServerTimeDeserialize below, not the class of that
     * name in the group serialize package. A missing, null, empty or unparseable value leaves 0.
     */
    @JsonProperty(value = "create_time")
    @JsonDeserialize(using = ServerTimeDeserialize.class)
    private long mCreateTime;
    @JsonProperty(value = "message_id")
    private long mMesageId;

    @JsonProperty(value = "content")
    private String mContent;
    @JsonProperty(value = "type")
    private String mType;

    public long getMesageId() {
        return mMesageId;
    }

    public String getContent() {
        return mContent;
    }

    public String getType() {
        return mType;
    }

    public long getCreateTime() {
        return mCreateTime;
    }
    /* ***************************************************************
     *
     * 时间格式序列化方法
     *
     *****************************************************************/

    /**
     * 服务器接口格式 yyyy-MM-dd'T'HH:mm:ss.SSSZ
     */

    public static class ServerTimeDeserialize extends JsonDeserializer<Long> {
        /**
         * A null parser gives 0. Otherwise the current token's text is parsed.
         */
        @Override
        public Long deserialize(JsonParser jp, DeserializationContext ctxt) throws
                IOException, JsonProcessingException {
            if (jp == null) {
                return 0L;
            }

            return getTimeByServerString(jp.getText());
        }

        /* ***************************************************************
         *
         * 处理null 值
         *
         *****************************************************************/

        @Override
        public Long getNullValue() {
            // A JSON null becomes 0, so the primitive long field can still be set.
            return 0L;
        }
    }

    /**
     * Same steps as GroupTimeUtils.getTimeByServerString: empty input or a ParseException returns
     * 0. A new Locale.US formatter is made for each call.
     */
    private static long getTimeByServerString(String serverTime) {
        if (TextUtils.isEmpty(serverTime)) {
            return 0;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        try {
            Date date = dateFormat.parse(serverTime);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


}
