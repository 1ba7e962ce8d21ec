/*
 * Regular expressions for the "<M uid>@name</M>" mention markup, plain @names and #hashtag# text,
 * compiled once as shared static patterns.
 */
package utils.wbAtUtils;

import java.util.regex.Pattern;

public class WbRegexUtils
{
    /** M 标签正则表达式*/
    private static String M_TAG_STRING_BEGIN = "<M [0-9]+>";
    public static String M_TAG_STRING_END = "</M>";

    private static String M_AT_PATTERN_STRING = "@.+?";
    public static final Pattern M_TAG_BEGIN_PATTERN = Pattern.compile(M_TAG_STRING_BEGIN);

    /**
     * The lazy ".+?" ends each match at the first "</M>", so adjacent tags match separately; "."
     * does not cross a line break.
     */
    public static final Pattern AT_M_TAG_PATTERN = Pattern.compile(M_TAG_STRING_BEGIN
            + M_AT_PATTERN_STRING + M_TAG_STRING_END);

    public static final Pattern AT_USER_PATTERN = Pattern.compile(M_AT_PATTERN_STRING + "(?="
            + M_TAG_STRING_END + ")");

    /** 自动转换为@正则表达式 */
    private static String AUTO_AT_PATTERN_STRING = "@[^\\s@]+";
    public static final Pattern AUTO_AT_PATTERN = Pattern.compile(AUTO_AT_PATTERN_STRING);

    public static final Pattern AT_UID_PATTERN = Pattern.compile("[0-9]+");

    /**
     * Matches 1 to 40 characters between two # signs, none of them from the excluded punctuation.
     */
    public static final Pattern HASHTAGS_PATTERN = Pattern.compile("#([^\\[\\]\\#\\{\\};\\>\\<@\\-/\\(\\)$\\\\]{1,40})#");

}
