/*
 * Holds the placeholder patterns used for template text, and converts any payload object to UnitVo
 * by a Jackson round trip. Each pattern captures the shortest text between its marker and the
 * closing brace, and the matching format string rebuilds the same marker around a key.
 */
package com.nd.hy.android.refactor.elearning.template.util;

public class ObjectUtils {
    public static final String TAG = ObjectUtils.class.getName();

    /**
     * Example: in "Hi {[name]}" the lookarounds capture "name", and String.format(replaceEx,
     * "name") gives back "{[name]}".
     */
    public static final String PatternRegEx = "(?<=\\{\\[)(.+?)(?=\\]\\})";
    public static final String replaceEx = "{[%s]}";
    public static final String JSFunName = "GetValue";

    public static final String FunToYMDHMS = "FunToYMDHMS";
    public static final String PatternRegExFunToYMDHMS = "(?<=" +FunToYMDHMS+ "\\{)(.+?)(?=\\})";
    public static final String replaceFunToYMDHMSEx = FunToYMDHMS+"{%s}";
    public static final String FunToYMDHM = "FunToYMDHM";
    public static final String PatternRegExFunToYMDHM = "(?<=" +FunToYMDHM+ "\\{)(.+?)(?=\\})";
    public static final String replaceFunToYMDHMEx = FunToYMDHM+"{%s}";

    public static final String FunToYMD = "FunToYMD";
    public static final String PatternRegExFunToYMD = "(?<=" +FunToYMD+ "\\{)(.+?)(?=\\})";
    public static final String replaceFunToYMDEx = FunToYMD+"{%s}";


    public static final String FunUrlEncode = "FunUrlEncode";
    public static final String PatternRegExFunUrlEncode = "(?<=" +FunUrlEncode+ "\\{)(.+?)(?=\\})";
    public static final String replaceFunUrlEncode = FunUrlEncode+"{%s}";

    /**
     * The value ends in "ee", so "FunUrlEncode{" and "FunUrlEncodee{" markers are each matched
     * only by their own pattern.
     */
    public static final String FunUrlEncode2 = "FunUrlEncodee";
    public static final String PatternRegExFunUrlEncode2 = "(?<=" +FunUrlEncode2+ "\\{)(.+?)(?=\\})";
    public static final String replaceFunUrlEncode2 = FunUrlEncode2+"{%s}";

    public static final String FunKeepTwo = "FunKeepTwo";
    public static final String PatternRegExFunFunKeepTwo = "(?<=" +FunKeepTwo+ "\\{)(.+?)(?=\\})";
    public static final String replaceFunKeepTwo = FunKeepTwo+"{%s}";

    public static final String STRING_TO_OBJECT = "String_To_Object";

    /**
     * 将传入的对象经json转换为UnitVo
     * @param obj
     * @return
     */
    public static UnitVo ObjectToUnitVo(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            // Serializing first lets any bean or map be reshaped into UnitVo; the shared mapper
            // skips unknown properties, and any failure returns null.
            String unitDetailInfoVoString = JacksonUtil.obj2json(obj);
            return JacksonUtil.json2pojo(unitDetailInfoVoString, UnitVo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
