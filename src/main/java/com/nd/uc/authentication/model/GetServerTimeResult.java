/*
 * Reads a server-time response by streaming through the tokens of a single top-level JSON object,
 * turning the value of "server_time" into a Date. The converter is the only code that fills
 * serverTime, which it sets directly on a temporary result object. Callers of toObject get the
 * Date itself, not a GetServerTimeResult. Any JSON, I/O or date-format error is logged and yields
 * null.
 */
package com.nd.uc.authentication.model;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.IJsonConverter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class GetServerTimeResult {

    private static final String TAG = "GetServerTimeResult";
    
    private Date serverTime;
    
	public Date getServerTime() {
		return serverTime;
	}

    public static final class GetServerTimeConverter implements IJsonConverter {

        @Override
        public Object toObject(String strJson) {
            if (null == strJson || strJson.isEmpty()) {
                return null;
            }

            JsonParser jp = null;
            JsonFactory jsonFactory = new JsonFactory();
            String strFildName;

            try {

                jp = jsonFactory.createJsonParser(strJson);
                // Input whose first token is not '{', such as a bare array, yields null.
                if (jp.nextToken() != JsonToken.START_OBJECT) {
                    jp.close();
                    return null;
                }

                GetServerTimeResult result = new GetServerTimeResult();
                // Each pass reads one field name and then moves onto its value, so the field's
                // text is read from the value token.
                for (; jp.nextToken() != JsonToken.END_OBJECT;) {
                    strFildName = jp.getCurrentName();
                    jp.nextToken();
                    if (strFildName.equals("server_time")) {
                    	// The pattern expects milliseconds and a numeric zone offset such as
                    	// +0800. An offset written as 'Z' or with a colon throws ParseException,
                    	// and the whole result becomes null.
                    	SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"); 
                        result.serverTime = sdf2.parse(jp.getText());
                    }
                }
                jp.close();
                
                // When "server_time" never appears, this is null.
                return result.serverTime;
            }
            catch (JsonParseException e) {
            	Logger.w(TAG, e.getMessage());
            }
            catch (IOException e) {
            	Logger.w(TAG, e.getMessage());
            }
            catch (ParseException e) {
                Logger.w(TAG, e.getMessage());
            }

            return null;
        }

        @Override
        public String toJson(Object object) {
            // Only JSON-to-object conversion is provided; this direction always returns null.
            return null;
        }
    }
}
