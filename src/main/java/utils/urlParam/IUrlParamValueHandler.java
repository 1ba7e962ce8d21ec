package utils.urlParam;

/**
 * 对url中的一个参数进行动态替换
 *
 */

public interface IUrlParamValueHandler {

    /**
     * 替换url中本处理器负责的参数，不含该参数时原样返回
     */
    String replace(String url, UrlMacroparameterUtils.UrlParamValue paramValue);
}
