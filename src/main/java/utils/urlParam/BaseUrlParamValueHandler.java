/*
 * Replaces one placeholder in a URL, preferring a value the caller put in the map and otherwise
 * delegating to doReplace, which subclasses override to compute the value.
 */
package utils.urlParam;

/**
 * 对url中的参数进行动态替换的基础实现
 *
 */

public class BaseUrlParamValueHandler implements IUrlParamValueHandler {

    protected String paramKey;

    public BaseUrlParamValueHandler(String paramKey) {
        this.paramKey = paramKey;
    }


    @Override
    public String replace(String url, UrlMacroparameterUtils.UrlParamValue paramValue) {
        // This guard means getMACContent and other lookups in subclasses run only when the
        // placeholder actually appears. String.replace then swaps every occurrence.
        if (url.contains(paramKey)) {
            if (paramValue.paramValue.containsKey(paramKey)) {
                url = url.replace(paramKey, paramValue.paramValue.get(paramKey));
            } else {
                url = doReplace(url);
            }
        }

        return url;
    }

    /**
     * The default leaves the URL unchanged, so a plain handler whose key is missing from the map
     * keeps its placeholder.
     */
    protected String doReplace(String url) {
        return url;
    }
}
