/*
 * Static string helpers: lenient number parsing that falls back to zero, emptiness and digit
 * checks, regex replacement through a callback, stack-trace capture and truncation. It also has
 * two map serializers, one producing plain {k:v} text and one producing JSON through org.json,
 * with Jackson for complex values. The methods are independent and keep no state.
 */
package nd.sdp.android.im.core.utils;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringUtils {
    private StringUtils() {
    }

    public static long getLong(String str) {
        // Any parse failure, including null, blank, non-digit or out-of-range input, leaves the
        // result at 0, so a caller cannot tell "0" from bad input.
        long ret = 0;
        try {
            ret = Long.parseLong(str);
        } catch (Exception e) {
        }
        return ret;
    }

    public static int getInt(String str) {
        int ret = 0;
        try {
            ret = Integer.parseInt(str);
        } catch (Exception e) {
        }
        return ret;
    }

    public static boolean isNumeric(String str){
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Only a full run of ASCII digits matches, and the empty case is already excluded above;
        // for example "-1" and "1.5" both return false.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /*
     *判断null和空字符串
     */
    public static boolean isEmpty(String str) {
        return (str == null || str.length() == 0);
    }

    public static interface StrReplacement {
        String replace(String comment);
    }

    /**
     * 用正则匹配关键词，并逐个替换。
     */
    public static String replace(String comment, String regex,
                                 StringUtils.StrReplacement replacement) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(comment);
        matcher.reset();
        boolean result = matcher.find();
        StringBuffer sb = new StringBuffer();
        // Walks the matches from left to right, appending the unmatched gap plus the callback's
        // text for each one, then appendTail adds the remainder. With no match the input comes
        // back unchanged; for example regex \d+ on "a1b22" with a callback returning "#" gives
        // "a#b#".
        while (result) {
            // The returned text is quoted before appendReplacement, so '$' and '\' in it are kept
            // literally.
            matcher.appendReplacement(sb,
                    Matcher.quoteReplacement(replacement.replace(matcher.group())));
            result = matcher.find();
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /*
     *将异常堆栈转换为字符串
     */
    public static String getErrorInfoFromException(Throwable e) {
        if (e == null) {
            return null;
        }
        try {
            StringWriter w = new StringWriter();
            PrintWriter pw = new PrintWriter(w);
            e.printStackTrace(pw);
            pw.close();
            return "\r\n" + w.toString() + "\r\n";
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps the first max characters, so "abcdef" with max 3 gives "abc"; null, empty or short
     * enough input is returned as is.
     */
    public static String fitMaxLength(String in, int max) {
        if (!TextUtils.isEmpty(in) && in.length() > max) {
            return in.substring(0, max);
        }
        return in;
    }

    /**
     * 将Map转换为字符串，如{a:1,b:2}.
     */
    public static String mapToString(Map map) {
        // Keys and values are appended as their string forms with no quoting, and nulls print as
        // "null". For example a=1, b=2 gives {a:1,b:2} in the map's iteration order, and an empty
        // map gives {}.
        Iterator it = map.keySet().iterator();
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (it.hasNext()) {
            while (true) {
                Object obj = it.next();
                sb.append(obj);
                sb.append(":");
                sb.append(map.get(obj));
                if (it.hasNext()) {
                    sb.append(",");
                } else {
                    break;
                }
            }

        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * 将Map转换为JSON字符串，非基本类型的值先序列化为JSON字符串
     */
    public static String map2JsonString(Map<String, Object> map) {
        if (map == null) {
            return "";
        }

        JSONObject json = new JSONObject();

        Set<String> keySet = map.keySet();
        for (String key : keySet) {
            try {
                Object value = map.get(key);
                if (value == null) {
                    // A null value drops its key from the JSON entirely rather than writing a JSON
                    // null.
                    continue;
                } else {
                    Class clz = value.getClass();
                    // Boxed numbers, booleans and strings go in as native JSON values. Any other
                    // type, for example a list [1,2], is serialized by Jackson and stored as the
                    // quoted string "[1,2]".
                    if (clz == Long.class || clz == long.class || clz == Integer.class
                            || clz == int.class || clz == Boolean.class
                            || clz == boolean.class || clz == Byte.class || clz == byte.class
                            || clz == Double.class || clz == double.class
                            || clz == Float.class || clz == float.class
                            || clz == String.class) {
                        json.put(key, value);
                    } else {
                        ObjectMapper mapper = new ObjectMapper();
                        json.put(key, mapper.writeValueAsString(value));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }

        return json.toString();
    }

    /**
     * 去除末尾空白字符，null返回空串
     */
    public static CharSequence trimTrailingWhitespace(CharSequence source) {
        if (source == null) {
            return "";
        }

        int i = source.length();

        // Steps i back from the end while the character is whitespace, stopping at the last
        // non-whitespace index or at -1. For example "ab \n" stops at i=1 and gives "ab", and
        // input that is all whitespace gives an empty sequence.
        do {
            if (--i < 0)
                break;
        }
        while (Character.isWhitespace(source.charAt(i)));

        return source.subSequence(0, i + 1);
    }
}
