/*
 * Returns a new, empty LinkedHashMap on every createMap call; its capacity of 0 matches the lack
 * of entries, and callers can still add keys.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

public class G_app_page_controller implements IJsonMapCreator {

    @Override
    public Map<String, Object> createMap() { 
        Stack<Object> s = new Stack<Object>();
        s.push( new LinkedHashMap<String, Object>(0) );
        return (Map<String, Object>)s.peek();
    }

}
