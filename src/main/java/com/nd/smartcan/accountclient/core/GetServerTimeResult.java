/*
 * Holds the server time and supplies a one-way JSON converter for the server-time response. The
 * converter walks the top-level object with a Jackson streaming parser, parses the server_time
 * field into a Date and returns that Date itself. Any JSON, I/O or date-format error is logged and
 * gives null.
 */
package com.nd.smartcan.accountclient.core;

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

/**
 * 获取服务器时间的结果类。
 */
public final class GetServerTimeResult {
	private final static String TAG = "GetServerTimeResult";

	private Date serverTime;

	/**
	 * 获取服务器当前时间，默认时间格式为yyyy-MM-dd'T'HH:mm:ss.SSSZ。
	 * 
	 * @return 服务器当前时间
	 */
	public Date getServerTime() {
		return serverTime;

	}

	/**
	 * toObject returns the Date, not a GetServerTimeResult; rst only collects the field while
	 * parsing.
	 */
	public static final class GetServerTimeConverter implements IJsonConverter {
		@Override
		public Object toObject(String content) {

			if (null == content || content.isEmpty()) {
				return null;
			}
			JsonFactory jsonFactory = new JsonFactory();
			JsonParser jp = null;
			try {
				jp = jsonFactory.createJsonParser(content);

				// Anything other than a JSON object at the top level, such as an array, yields
				// null.
				if (jp.nextToken() != JsonToken.START_OBJECT) {
					jp.close();
					return null;
				}

				GetServerTimeResult rst = new GetServerTimeResult();
				while (jp.nextToken() != JsonToken.END_OBJECT) {
					String fieldName = jp.getCurrentName();
					// Let's move to value
					jp.nextToken();

					if (fieldName.equals("server_time")) {
						// Pattern letter Z needs a numeric offset such as +0800 after the
						// milliseconds. Other forms throw ParseException, which is caught below.
						SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
						rst.serverTime =  fmt.parse(jp.getText());
					}
				}
				jp.close();
				// An object without server_time returns null, as does null or empty input.
				return rst.serverTime;
			}
			catch (JsonParseException e) {
				Logger.w(TAG, e.getMessage());
				return null;
			}
			catch (IOException e) {
				Logger.w(TAG, e.getMessage());
				return null;
			}
			catch (ParseException e) {
				Logger.w(TAG, e.getMessage());
				return null;
			}
		}

		@Override
		public String toJson(Object object) {
			// Serialisation is not supported; only responses are converted.
			return null;
		}
	}
}
