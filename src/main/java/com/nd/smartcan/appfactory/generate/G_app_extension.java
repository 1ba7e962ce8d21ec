/*
 * Returns, on each call, a new two-entry map keyed by two component URIs, each mapped to an empty
 * string; LinkedHashMap keeps the keys in the order they are put.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

public class G_app_extension implements IJsonMapCreator {

    @Override
    public Map<String, Object> createMap() { 
        Stack<Object> s = new Stack<Object>();
        s.push( new LinkedHashMap<String, Object>(2) );
        ((Map<String, Object>)(s.peek())).put("cmp://com.nd.smartcan.appfactory.main_component/main_virtual", "");
        ((Map<String, Object>)(s.peek())).put("cmp://com.nd.sdp.component.cect-course-v5/course", "");
        return (Map<String, Object>)s.peek();
    }

}
