/*
 * Maps a small fixed set of integer code values to two-letter strings through one static switch
 * lookup, returning an empty string for any other value.
 */
package nd.sdp.ut;

/**
 * 返回一个汉字的拼音首字母的工具类
 */

public final class PinyinUtils {
    /**
     * The private constructor blocks instantiation, since the class only offers a static method.
     */
    private PinyinUtils() {

    }

    /**
     * The result is never null: callers get either a two-letter string or an empty one.
     */
    public static String getFirstPY(int ucs4) {
        // This empty default is returned whenever no case matches; for example, 20000 yields "".
        String firstPY = "";
        switch (ucs4) {
            case 19969:
                firstPY = "DZ";
                break;
            case 19975:
                firstPY = "WM";
                break;
            case 19988:
                firstPY = "QJ";
                break;
            case 20048:
                firstPY = "YL";
                break;
            case 20056:
                firstPY = "SC";
                break;
            case 20060:
                firstPY = "NM";
                break;
            case 20094:
                firstPY = "QG";
                break;
            case 30014:
                firstPY = "TC";
                break;
            case 30064:
                firstPY = "MT";
                break;
            default:
                break;
        }
        return firstPY;
    }
}
