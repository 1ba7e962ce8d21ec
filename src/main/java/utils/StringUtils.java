package utils;

import android.text.TextUtils;
import android.text.util.Linkify;
import android.widget.TextView;

import com.nd.smartcan.commons.util.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	/**
	 * 判断字符串是否为数字
	 * 
	 * @param pStr
	 * @return
	 */
	public static boolean isNumeric(String pStr) {
		if (TextUtils.isEmpty(pStr)) {
			return false;
		}
		// Digits only, with no sign or decimal point, so "007" is true and "-7" is false. Empty
		// input was already rejected above.
		Pattern tPattern = Pattern.compile("[0-9]*");
		Matcher tMatcher = tPattern.matcher(pStr);
		return tMatcher.matches();
	}

	public static boolean isDecimal(String str) {
		if (str == null || "".equals(str))
			return false;
		// Allows at most one dot with optional digits on both sides, so "1.", ".5" and "." alone
		// all match.
		Pattern pattern = Pattern.compile("[0-9]*(\\.?)[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}
	  
	public static boolean isIntNum(String str) {
		if (str == null || "".equals(str))
			return false;
		// Both the minus sign and the digits are optional, so "-" alone matches.
		Pattern pattern = Pattern.compile("-?[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}

	public static String getShortWord(String str, int len) {
		String ret = "";
		if (str == null) {
			ret = "";

		} else {
			if (str.length() <= len) {
				ret = str;
			} else {
				// Keeps len - 1 characters plus "..", so "abcdef" with len 4 gives "abc..". When
				// the string is longer than len, len must be at least 1 for substring to accept
				// the end index.
				ret = str.substring(0, len - 1);
				ret = ret + "..";
			}
		}

		return ret;
	}

	/**
	 * 按分隔符拆分字符串
	 * 
	 * @param src
	 * @param delimiter
	 * @return
	 */
	public static String[] strBreakWithBlank(String src, String delimiter) {
		String[] ret = null;
		if (!isBlank(src) && delimiter != null) {
			// Prefixing a backslash escapes the first delimiter character for the regex, so "|"
			// splits on a literal bar. The method returns null for a blank source or a null
			// delimiter.
			ret = src.split("\\" + delimiter);
		}

		return ret;
	}

	/**
	 * 判断字符串是否为 null 或只含空白
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().equals("");
	}

	/**
	 * 去除字符串首尾的空白,null 或 "null" 变空
	 * 
	 * @param pStr
	 * @return 默认返回""
	 */
	public static String getFliteStr(String pStr) {
		// Compares with "null" before trimming, so " null " comes back as "null".
		return (pStr == null || pStr.equals("null")) ? "" : pStr.trim();
	}

	/**
	 * 字符串的编码转换
	 * 
	 * @param src
	 * @param sourceCharsetName
	 * @param destCharsetName
	 * @return
	 */
	public static String changeCharset(String src, String sourceCharsetName,
			String destCharsetName) {
		String ret = "";
		if (src != null) {
			try {
				// Encodes the text with the source charset and decodes the bytes with the
				// destination charset. An unknown charset name leaves the result as "".
				byte[] temp = src.getBytes(sourceCharsetName);
				ret = new String(temp, destCharsetName);
			} catch (UnsupportedEncodingException e) {
				// ignore the exception
				e.printStackTrace();
			}
		}

		return ret;
	}

	/**
	 * @param pSrc
	 *            要判断的字符串，如果为null ， “null”，返回ture
	 * @return false 不为空
	 */
	public static boolean isNotNull(String pSrc) {
		// True for null or the text "null", false for anything else, including "".
		return null == pSrc || pSrc.equals("null");
	}
	/**
	 * 判断一个字符串为空
	 * @return true(字符串为null或长度为0)/false
	 */
	public static boolean isNullEmpty(String pSrc){
		return pSrc == null || pSrc.length() == 0;
	}


	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0 || str.equals("null");
	}

	public static String stringifyStream(InputStream inStream) throws IOException{
		// Uses the platform default charset and adds "\n" after every line, so the result always
		// ends with a newline unless it is empty.
		BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
		StringBuilder builder = new StringBuilder();
		String line = null;
		while ((line = reader.readLine()) != null) {
			builder.append(line+"\n");
		}
		return builder.toString();
	}
	
	private final static Pattern NAME_MATCHER = Pattern.compile("@.+?\\s");

	private final static Pattern TAG_MATCHER = Pattern.compile("#\\w+#");

        private final static String TWITTA_USER_URL = "twitta://users/";
        private final static String  TWITTA_SEARCH_URL = "twitta://search/";

	/**
	 * Maps user names to URL suffixes. Only names present as keys are turned into links.
	 */
	private final static HashMap<String, String> userLinkMapping = new HashMap<String, String>();

	private final static Linkify.MatchFilter NAME_MATCHER_MATCH_FILTER = new Linkify.MatchFilter() {

		@Override
		public final boolean acceptMatch(CharSequence s, int start, int end) {
			// Skips the leading "@" and trims the trailing whitespace that NAME_MATCHER includes.
			String name = s.subSequence(start + 1, end).toString().trim();
			return userLinkMapping.containsKey(name);
		}
	};

	private final static Linkify.TransformFilter NAME_MATCHER_TRANSFORM_FILTER = new Linkify.TransformFilter() {

		public String transformUrl(final Matcher match, String url) {
			return userLinkMapping.get((url.subSequence(1, url.length())
					.toString().trim()));
		}
	};

	private final static Linkify.TransformFilter TAG_MATCHER_TRANSFORM_FILTER = new Linkify.TransformFilter() {
		public final String transformUrl(final Matcher match, String url) {
			if (url.length() > 1)
				return "%23" + url.substring(1, url.length() - 1) + "%23";
			return "";
		}
	};

	public static void linkifyUsers(final TextView textView) {
		Linkify.addLinks(textView, NAME_MATCHER, TWITTA_USER_URL,
				NAME_MATCHER_MATCH_FILTER, NAME_MATCHER_TRANSFORM_FILTER);

	}

	public static void linkifyTags(final TextView textView) {
		Linkify.addLinks(textView, TAG_MATCHER, TWITTA_SEARCH_URL, null,
				TAG_MATCHER_TRANSFORM_FILTER);
	}


	public static String getSimpleHtmlText(final String htmlText)   
	{   
	    // Tags are removed first. &amp; is decoded after &lt;, so "&amp;lt;" ends as "&lt;", not
	    // "<".
	    return htmlText.replaceAll("<.*?>", "").replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&").replace("&quot;", "\"");  
		   
	}

	/**
	 * 将16进制字符转换为字节数组
	 * 
	 * @param pHexStr 16进制字符串
	 * @return 字节数组
	 */
	public static byte[] hexStringToBytes(String pHexStr) {
		if (pHexStr == null || pHexStr.equals("")) {
			return null;
		}
		// Upper-casing lets a-f decode. With an odd length the last character is ignored, so
		// "0aFF" gives {0x0A, (byte) 0xFF}.
		pHexStr = pHexStr.toUpperCase();
		int tLength = pHexStr.length() / 2;
		char[] tHexChars = pHexStr.toCharArray();
		byte[] tBytes = new byte[tLength];
		for (int i = 0; i < tLength; i++) {
			int pos = i * 2;
			tBytes[i] = (byte) (charToByte(tHexChars[pos]) << 4 | charToByte(tHexChars[pos + 1]));
		}
		return tBytes;
	}

	private static byte charToByte(char c) {
		// Characters outside 0-9A-F give -1.
		return (byte) "0123456789ABCDEF".indexOf(c);
	}

	public static String getGUID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 注:Empty return true
	 * 
	 * @param str
	 * @return boolean
	 */
	public static boolean isMobile(String str) {
		// Eleven digits starting with 1. An empty string counts as valid.
		if(str.equals("")) return true;
		String rex = "1[0-9]{10}";
		Pattern p = Pattern.compile(rex);
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/**
	 * 注:Empty return true
	 * 
	 * @param str
	 * @return boolean 判断电话格式，可带3到4位区号
	 */
	public static boolean isTelephone(String str) {
		if("".equals(str)) return true;
		// An optional 3-4 digit area code, optionally followed by a hyphen, then 7-8 digits, so
		// "010-12345678" matches.
		String rex = "([0-9]{3,4}-?)?[0-9]{7,8}";
		Pattern p = Pattern.compile(rex);
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/**
	 * 注:Empty return true
	 * 
	 * @param str
	 * @return boolean
	 */
	public static boolean isEmail(String str) {
		if("".equals(str)) return true;
		String rex = "^([a-zA-Z0-9_\\.-])+@(([a-zA-Z0-9-])+\\.)+([a-zA-Z0-9]{2,4})+$";
		Pattern p = Pattern.compile(rex);
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/**
	 * 转移filterParm的特殊字符，用在：SQLite中参数作为’'括的内容中
	 * 
	 * @param filterParm
	 * @return
	 */
	public static String sqliteEscape(String filterParm) {
		// "/" is doubled first so the escape slashes added later are not doubled again. Quotes are
		// doubled for a '...' literal, and LIKE wildcards and brackets get a "/" prefix. For
		// example, "a_b" becomes "a/_b", which fits a query using ESCAPE '/'.
		String filterParmOk = filterParm.replace("/", "//");
		filterParmOk = filterParmOk.replace("'", "''");
		filterParmOk = filterParmOk.replace("[", "/[");
		filterParmOk = filterParmOk.replace("]", "/]");
		filterParmOk = filterParmOk.replace("%", "/%");
		filterParmOk = filterParmOk.replace("&", "/&");
		filterParmOk = filterParmOk.replace("_", "/_");
		filterParmOk = filterParmOk.replace("(", "/(");
		filterParmOk = filterParmOk.replace(")", "/)");
		return filterParmOk;
	}

	/**
	 * Reads the file in 1 KiB chunks, so large files are not held in memory. IOException reaches
	 * the caller, and the stream is closed in finally.
	 */
	public static String getFileEncryptString(File file) throws IOException {
		MessageDigest digest = null;
		try
		{
			digest = MessageDigest.getInstance("MD5");

		}
		catch (NoSuchAlgorithmException e)
		{
			Logger.e("ContentService_Upload", "getFileEncryptString : No MD5 algorithm." );
			throw new RuntimeException("No MD5 algorithm.");
		}

		// 分步对大文件进行加密MD5,支持大文件
		FileInputStream input = new FileInputStream(file);
		try {
			int i;
			byte[] buffer = new byte[1024];
			while ((i = input.read(buffer, 0, 1024)) != -1) {
				digest.update(buffer, 0, i);
			}
		} finally {
			input.close();
		}

		return getHashString(digest);
	}

	private static String getHashString(MessageDigest digest){

		StringBuilder builder = new StringBuilder();

		for (byte b : digest.digest()) {
			// Writes two hex digits per byte, keeping leading zeros, so byte 0x0a becomes "0a" and
			// an MD5 digest gives 32 characters.
			builder.append(Integer.toHexString((b >> 4) & 0xf));
			builder.append(Integer.toHexString(b & 0xf));
		}

		return builder.toString();
	}

	/**
	 *判断是否为 null
	 *@param pStr
	 *@return true pStr 为 null
	 */
	public static boolean isNull(String pStr){
		return pStr == null;
	}
}
