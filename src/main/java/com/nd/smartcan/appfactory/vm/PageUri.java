/*
 * Wraps a page address string and answers questions about it by handing the parsing to
 * ProtocolUtils: protocol, plugin, page name, seq value and several stripped forms. Query
 * parameters are parsed once in the constructor into a lazily created map that setParam can
 * extend. isSameTo compares two addresses part by part, while isEqualTo compares the raw strings.
 * getURI converts the address into java.net.URI and reports problems as IllegalArgumentException,
 * and a command object and an original URL can be attached through setters.
 */
package com.nd.smartcan.appfactory.vm;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class PageUri {

    /**
     * Page Uri
     */
    private String mUrl;
    /**
     * Only assigned through setOriginalUrl; it stays null until then.
     */
    private String originalUrl;

    /**
     * 参数
     */
    private Map<String, String> paramMap;

    /**
     * 模块command对象
     */
    private ApfCommand mApfCommand;

    /**
     * 构造时传入的url
     */
    private String currentUrl;

    /**
     * PageUri的构造方法
     * @param url
     */
    public PageUri(String url) {
        mUrl = url;
        currentUrl = url;
        // Parameters come from parsing the address; if none are found, paramMap stays null.
        setParam(ProtocolUtils.parseParam(mUrl));
    }

    /**
     * 判断两个url是否一样
     * 
     * @param url
     * @return
     */
    public final boolean isEqualTo(PageUri url) {
        // A null argument, or one without an address, is never equal; otherwise the strings must
        // match exactly, parameters included.
        if ((url == null) || (url.getPageUrl() == null)) {
            return false;
        }
        return url.getPageUrl().equals(mUrl);
    }

    /**
     * 获取页面地址
     * 
     * @return 页面地址
     */
    public final String getPageUrl() {
        return mUrl;
    }

    /**
     * 获取URL 不包含CMP协议 如：mca.test.main_page 说明：用于生成cmp://mca.test.main_page/#CMPFragment?
     * title=测试首页&reuse=true
     * 
     * @return
     */
    public final String getUrlWithourProtocal() {
        // Gives the same result as getUrlWithoutProtocal, to which it delegates.
        return getUrlWithoutProtocal();
    }

    /**
     * 获取URL 不包含CMP协议 如：mca.test.main_page 说明：用于生成cmp://mca.test.main_page/#CMPFragment?
     * title=测试首页&reuse=true
     * 
     * @return
     */
    public final String getUrlWithoutProtocal() {
        return ProtocolUtils.parseUrlWithoutProtocal(mUrl);
    }

    /**
     * 获取URL去掉tag参数后的地址
     * @return
     */
    public final String getUrlWithOutSeqParam() {
        return ProtocolUtils.parseUrlWithoutSeqParam(mUrl);
    }

    /**
     * 获取URL 去掉参数
     */
    public final String getUrlWithOutParam() {
        return ProtocolUtils.deleteParamData(mUrl);
    }

    /**
     * 判断协议是否合法
     * 
     * @return
     */
    public final boolean isValid() {
        boolean result = true;

        // The address is invalid when it is empty, has no parseable protocol, or has a protocol
        // outside the seven listed names; a protocol of ftp fails, https passes.
        if (TextUtils.isEmpty(mUrl)) {
            result = false;
        } else if (TextUtils.isEmpty(this.getProtocol())) {
            result = false;
        } else {
            String protocal = this.getProtocol();
            if (TextUtils.equals(protocal, "cmp")
                    || TextUtils.equals(protocal, "http")
                    || TextUtils.equals(protocal, "https")
                    || TextUtils.equals(protocal, "react")
                    || TextUtils.equals(protocal, "online")
                    || TextUtils.equals(protocal, "plugin")
                    || TextUtils.equals(protocal, "local")) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * 获取协议类型
     * 
     * @return
     */
    public final String getProtocol() {
        return ProtocolUtils.parseProtocol(mUrl);
    }

    /**
     * 获取模块名
     * 
     * @return
     */
    public final String getPlugin() {
        return ProtocolUtils.parsePlugin(mUrl);
    }

    /**
     * 获取页面名字
     * 
     * @return
     */
    public final String getPageName() {
        return ProtocolUtils.parsePageName(mUrl);
    }

    /**
     * 获取页面的seq参数的值
     * 
     * @return 页面的seq参数的值
     */
    public final String getPageSeq() {
        return ProtocolUtils.parsePageSeq(mUrl);
    }

    /**
     * 获取page Uri的参数
     * 
     * @return 返回参数
     */
    public final Map<String, String> getParam() {
        return paramMap;
    }

    /**
     * 获取page uri的参数值
     * 
     * @param name 参数名称
     * @return 返回的参数值
     */
    public final String getParamHaveURLDecoder(String name) {
        // Returns null for an empty name or when no parameters were ever set; otherwise the stored
        // value is passed through ProtocolUtils.URLDecoder.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return paramMap != null ? ProtocolUtils.URLDecoder(paramMap.get(name)) : null;
    }

    public final void setParam(Map<String, String> param) {
        // A null or empty map is ignored, so paramMap is created only when there is something to
        // add; values for keys already present are overwritten.
        if (param == null || param.isEmpty()) {
            return;
        }
        if (paramMap == null) {
            this.paramMap = new HashMap<String, String>();
        }
        paramMap.putAll(param);
    }

    @Override
    public String toString() {
        return mUrl;
    }

    public URI getURI() {
        if (TextUtils.isEmpty(mUrl)) {
            // Empty addresses are rejected before parsing, and a URISyntaxException is rethrown as
            // IllegalArgumentException, so callers handle one exception type.
            throw new IllegalArgumentException("uri is empty:" + mUrl);
        }

        URI uri;
        try {
            uri = new URI(mUrl);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("uri is invalid:" + mUrl);

        }

        return uri;
    }

    /**
     * 判断两个PageUri对象是否相同
     * 
     * @param another 另一个PageUri对象
     * @return 如果相同返回true，否则返回false
     */
    public boolean isSameTo(final PageUri another) {
        if (another == null) {
            return false;
        }

        // 协议
        if (!TextUtils.equals(getProtocol(), another.getProtocol())) {
            return false;
        }

        // 如果是http协议，还需判断不带参数的url
        if ("http".equals(another.getProtocol())
                || "https".equals(another.getProtocol())) {
            String anotherPageUrl = another.getPageUrl();
            if (another.getPageUrl().contains("?")) {
                anotherPageUrl = anotherPageUrl.substring(0, anotherPageUrl.indexOf("?"));
            }
            String thisPageUrl = mUrl;
            if (mUrl.contains("?")) {
                thisPageUrl = mUrl.substring(0, mUrl.indexOf("?"));
            }
            if (!TextUtils.equals(anotherPageUrl, thisPageUrl)) {
                return false;
            }
        }

        // 模块名
        if (!TextUtils.equals(getPlugin(), another.getPlugin())) {
            return false;
        }
        // 页面名
        if (!TextUtils.equals(getPageName(), another.getPageName())) {
            return false;
        }
        // Seq参数
        if (!TextUtils.equals(getPageSeq(), another.getPageSeq())) {
            return false;
        }
        // 其它参数
        Map<String, String> anotherParam = another.getParam();
        boolean isParamEqual = false;
        // Null and empty parameter maps count as the same; if only one side has parameters, the
        // flag stays false.
        if ((paramMap == null || paramMap.isEmpty())
                && (anotherParam == null || anotherParam.isEmpty())) {
            // 双方均没有参数
            isParamEqual = true;
        } else if ((paramMap != null) && (anotherParam != null)) {
            // With equal sizes, finding every key of this map in the other with an equal value
            // means both maps hold the same entries.
            if (paramMap.size() == anotherParam.size()) {
                isParamEqual = true;
                for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                    String key = entry.getKey();
                    if (!anotherParam.containsKey(key)) {
                        isParamEqual = false;
                        break;
                    } else if (!TextUtils.equals(anotherParam.get(key), entry.getValue())) {
                        isParamEqual = false;
                        break;
                    }
                }
            }
        }
        if (!isParamEqual) {
            return false;
        }
        return true;
    }

    /**
     * 判断两个PageUri对象是否相同
     * @param another 另一个PageUri对象
     * @return
     * @deprecated
     */
    @Deprecated
    public boolean equal(final PageUri another) {
        // Kept for callers of the old name and gives the same result as isSameTo.
        return isSameTo(another);
    }

    public ApfCommand getCommand() {
        return mApfCommand;
    }

    public void setCommand(ApfCommand mApfCommand) {
        this.mApfCommand = mApfCommand;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    /**
     * The address given to the constructor; the class assigns it nowhere else.
     */
    public String getCurrentUrl() {
        return currentUrl;
    }
}
