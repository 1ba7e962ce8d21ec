/*
 * Parses URI strings with android.net.Uri: one helper joins the host and path, and the other
 * collects query parameters into a map. Both log parse exceptions instead of throwing.
 */
package com.nd.module_im.common.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RequestUtils {

    public static String getHostPath(String uri){
        try {
            Uri templUri = Uri.parse(uri);
            return templUri.getHost() + templUri.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Map<String, String> getUriParams(String uri){
        Map<String, String> map = new HashMap<>();

        try {
            Uri templUri = Uri.parse(uri);
            Set<String> namelist = templUri.getQueryParameterNames();

            if(namelist != null){
                for (String name : namelist) {
                    // getQueryParameter returns the first value for a repeated name, so only one
                    // value per name is kept.
                    map.put(name, templUri.getQueryParameter(name));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }



}
