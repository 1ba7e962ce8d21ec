/*
 * Performs HTTP calls through ClientResource after filling ${name} placeholders in the URL.
 * doRequest binds the URL with bindUri, copies any header map found under KEY_HEADERS in the
 * parameters onto the resource, attaches the body and runs the call matching the RequestType,
 * returning the response converted to responseType. bindUri looks up each placeholder first in the
 * given map and then in GlobalHttpConfig. A ClientResourceFactory, when set, replaces direct
 * construction of ClientResource.
 */
package com.nd.sdp.star.starmodule.dao;

import android.util.Log;

import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.util.Map;

public class StarHttpDaoImpl extends StarHttpDaoSimple implements StarHttpDao {
    private static final String URI_ARGUMENT_START="${";
    private static final String URI_ARGUMENT_END="}";
    private ClientResourceFactory resourceFactory;

    /**
     * 网络请求
     * @throws Exception 请求失败异常及服务器端错误信息
     */
    @Override
    public <T> T doRequest(RequestType type, String url, Object body, Map<String, Object> reqParams, Class<? extends T> responseType) throws Exception {
        T result = null;
        // Here reqParams supply placeholder values and the $headers entry; this method adds no
        // other parameter to the request.
        String newUrl = bindUri(url, reqParams);
        final ClientResource clientResource = getClientResource(newUrl);
        // Only a Map stored under "$headers" is used; any other value there is ignored.
        if(reqParams != null && reqParams.get(KEY_HEADERS) instanceof Map) {
            Map<String, Object> headerMap = (Map<String, Object>) reqParams.get(KEY_HEADERS);
            for(Map.Entry<String, Object> entry : headerMap.entrySet()) {
                // Names and values go through String.valueOf, so a null value becomes the text
                // "null".
                clientResource.addHeader(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        // The body is attached for every method; doGet passes null.
        clientResource.addField(body);
        switch (type) {
            case GET:
                result = clientResource.get(responseType);
                break;
            case POST:
                result = clientResource.post(responseType);
                break;
            case PUT:
                result = clientResource.put(responseType);
                break;
            case PATCH:
                result = clientResource.patch(responseType);
                break;
            case DELETE:
                result = clientResource.delete(responseType);
                break;
        }
        // Logs the URL and converted result only when the part between "://" and the next slash
        // contains dev, debug or beta; a URL with "beta" only in its path does not match.
        if (newUrl.matches(".*://[^/]*(dev|debug|beta).*")) {
            Log.d("StarHttpDao", "url:" + newUrl);
            Log.d("StarHttpDao", "result:" + (result instanceof String ? result : JsonUtils.obj2json(result)));
        }
        return result;
    }


    /**
     * 绑定参数，如：{"r":"${rc}/wdj"}，绑定动态参数"$rc=c".结果如下：{"r":"c/wdj"}
     *
     * @param origin 需要绑定信息的源数据
     * @param args   需要绑定的参数内容（key-value)
     * @return 绑定完成后的字符串内容
     */
    public static String bindUri(String origin, Map<String, Object> args) {
        // Placeholders that cannot be resolved are replaced with the empty string.
        return bindUri(origin, args, true, "");
    }

    /**
     * 绑定参数
     *
     * @param origin       需要绑定信息的源数据
     * @param args         需要绑定的参数内容（key-value)
     * @param autoClean    标识是否将原串中未能绑定的参数替换为默认值
     * @param defaultValue 默认值
     * @return 绑定完成后的字符串内容
     */
    public static String bindUri(String origin, Map<String, Object> args, boolean autoClean, String defaultValue) {
        // 找到最近的起始标志
        int argumentStart = origin.indexOf(URI_ARGUMENT_START, 0);

        // A string with no "${", or with a "${" but no "}" after it, is returned unchanged.
        if (argumentStart != -1) {
            // 找到最近的结束标志
            int argumentEnd = origin.indexOf(URI_ARGUMENT_END, argumentStart + URI_ARGUMENT_START.length());

            if (argumentEnd != -1) {
                StringBuilder originBuilder = new StringBuilder();

                // argumentEndTmp marks where the next stretch of literal text begins.
                int argumentEndTmp = 0;
                do {
                    // Literal text between the previous placeholder and this one is copied first.
                    originBuilder.append(origin, argumentEndTmp, argumentStart);

                    String argumentKey = origin.substring(argumentStart + URI_ARGUMENT_START.length(), argumentEnd);

                    // 默认是查找失败
                    boolean getValueSuccess = false;

                    Object argumentValue = null;

                    // resolve attempt to find argument
                    if (args != null && args.containsKey(argumentKey)) {
                        // Presence in args wins even with a null value, so GlobalHttpConfig is not
                        // consulted for that key.
                        argumentValue = args.get(argumentKey);
                        getValueSuccess = true;
                    } else {
                        // 如果key没有被传入
                        argumentValue = GlobalHttpConfig.getArgument(argumentKey);
                        // From GlobalHttpConfig, only a non-null value counts as found.
                        getValueSuccess = argumentValue != null;
                    }

                    if (getValueSuccess) {
                        // Only a null taken from args reaches here; it becomes defaultValue, and
                        // other values are appended in their string form.
                        if (argumentValue == null) {
                            argumentValue = defaultValue;
                        }
                        originBuilder.append(argumentValue);
                    } else {
                        if (autoClean) {
                            originBuilder.append(defaultValue);
                        } else {
                            // With autoClean off, the whole ${key} text is kept as written.
                            originBuilder.append(origin, argumentStart, argumentEnd + 1);
                        }
                    }

                    argumentEndTmp = argumentEnd + 1;

                    // Scanning resumes after the closing brace; e.g. "${h}/u/${id}" with h=a and
                    // id=7 becomes "a/u/7".
                    argumentStart = origin.indexOf(URI_ARGUMENT_START, argumentEndTmp);
                    if (argumentStart != -1) {
                        // If a later "${" has no closing "}", the loop stops and that remainder is
                        // copied as literal tail.
                        argumentEnd = origin.indexOf(URI_ARGUMENT_END, argumentStart + URI_ARGUMENT_START.length());
                    }

                } while (argumentStart != -1 && argumentEnd != -1);

                // add origin tail
                if (argumentEndTmp < origin.length()) {
                    // Text after the last placeholder is appended unchanged.
                    originBuilder.append(origin, argumentEndTmp, origin.length());

                }
                origin = originBuilder.toString();
            }
        }

        return origin;
    }

    public ClientResourceFactory getResourceFactory() {
        return resourceFactory;
    }

    /**
     * 设置ClientResourceFactory。设置后会根据工厂生成ClientResource。如果不设置则为默认的创建ClientResource。默认不设置
     * @param resourceFactory
     */
    @Deprecated
    public void setResourceFactory(ClientResourceFactory resourceFactory) {
        this.resourceFactory = resourceFactory;
    }

    @Deprecated
    private ClientResource getClientResource(String newUrl) {
        // Without a factory, each call gets a new ClientResource for the bound URL.
        if(resourceFactory == null) {
            return new ClientResource(newUrl);
        } else {
            return resourceFactory.getClientResource(newUrl);
        }
    }

    @Deprecated
    public interface ClientResourceFactory {
        ClientResource getClientResource(String newUrl);
    }
}
