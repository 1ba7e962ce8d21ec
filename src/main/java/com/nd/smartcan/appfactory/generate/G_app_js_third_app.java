/*
 * Returns a new, empty ArrayList on every createList call, built through a stack whose only item
 * is that list.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.Stack;

public class G_app_js_third_app implements IJsonListCreator {

    @Override
    public ArrayList<Object> createList() { 
        Stack<Object> s = new Stack<Object>();
        s.push( new ArrayList<Object>(0) );
        return (ArrayList<Object>)(s.peek());
    }

}
