package nd.sdp.android.im.reconstruct;

import android.os.Looper;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;

/**
 * Argument checks, JSON conversion and thread diagnostics for the group core.
 */
public class GroupCoreUtils {
    /**
     * 在主线程调用时打印调用栈
     */
    static void checkMainThread() {
        // Only prints a stack trace, to show who called from the main thread. It never throws, so
        // the caller continues.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Exception e = new Exception();
            e.printStackTrace();
        }
    }

    /**
     * 对象字符串不能为空，否则抛出IllegalArgumentException
     *
     * @param str String字符串对象
     * @param msg 提示消息
     * @return 返回该对象
     */
    public static String checkStringNotEmpty(String str, String msg) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(msg);
        }
        return str;
    }

    /**
     * @param value 值判断
     * @param msg   异常消息
     */
    public static long checkNotLessThan(long value, long larger, String msg) {
        if (value <= larger) {
            throw new IllegalArgumentException(msg);
        }
        return value;
    }

    /**
     * Locale language from the environment, used as the accept language value.
     */
    public static String getAppMafAcceptLanguage() {
        return EnvironmentProxy.getLocaleLanguage();
    }

    /**
     * 将对象转换为json字符串
     *
     * @param object 转换为json字符串的对象
     * @return json字符串
     * @throws Exception 序列化异常
     */
    public static String turnObjectToJsonParams(Object object) throws Exception {
        // A new converter is created on each call.
        JsonConverter jsonConverter = new JsonConverter();
        return jsonConverter.toString(object);
    }

    /**
     * Json字符串转换成对象
     *
     * @param json  要转换的json字符串
     * @param clazz 要转换的对象类型
     * @return 实例化的对象
     * @throws Exception JsonComverter异常
     */
    public static <T> T stringToObj(String json, Class<T> clazz) throws Exception {
        // A null or empty json string, or a null class, yields null rather than an exception.
        if (TextUtils.isEmpty(json) || clazz == null) {
            return null;
        }
        JsonConverter jsonConverter = new JsonConverter();
        return jsonConverter.toObject(json, clazz);
    }


}
