/*
 * Jackson wrapper that turns objects into JSON strings and back, with a new ObjectMapper on every
 * call. A String goes through unchanged in both directions instead of being quoted or parsed.
 */
package nd.sdp.android.im.reconstruct;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON转换工具
 */
class JsonConverter {

	private static final String TAG = "JsonConverter";

	/**
	 * 将对象转换为json字符串
	 * @param object 要转换的对象
	 * @return 返回转换后的字符串
	 * @throws Exception
	 */
	public <T> String toString(T object) throws Exception {
		// Null throws IllegalArgumentException; a String is returned as is, so "abc" stays abc
		// rather than becoming "\"abc\"".
		if (null == object)
			throw new IllegalArgumentException("object is null");
		if (object instanceof String) {
			return (String) object;
		}

		ObjectMapper objectMapper = new ObjectMapper();
		return objectMapper.writeValueAsString(object);
	}

	/**
	 * 将json字符串转换为对象
	 * @param json 要转换的json字符串
	 * @return 返回转换后的对象
	 * @throws Exception
	 */
	public <T> T toObject(String json, Class<T> clazz) throws Exception {
		// Null, empty or whitespace-only input is rejected before mapping. Unknown JSON properties
		// are ignored when reading.
		if (null == json || 0 == json.trim().length()) {
			throw new IllegalArgumentException("json string is empty");
		}

		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		if (clazz.equals(String.class)) {
			return (T)json;
		}
		else 
			return objectMapper.readValue(json, clazz);
	}
}
