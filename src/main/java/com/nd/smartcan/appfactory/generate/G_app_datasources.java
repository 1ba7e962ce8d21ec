/*
 * Supplies a data-source list that is always empty; each createList call returns a new ArrayList,
 * so one caller's additions never show in later results.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.Stack;

public class G_app_datasources implements IJsonListCreator {

    @Override
    public ArrayList<Object> createList() { 
        Stack<Object> s = new Stack<Object>();
        s.push( new ArrayList<Object>(0) );
        return (ArrayList<Object>)(s.peek());
    }

}
