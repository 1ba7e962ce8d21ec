/*
 * Flattens a view tree into a list of its leaf views by depth-first recursion, keeping child
 * order.
 */
package com.nd.android.sdp.im.boxparser.flexbox;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewDataBinder {

    /**
     * A null root gives an empty list, and a non-group root gives a list holding just itself.
     * Nested groups add only their leaves, so an empty group adds nothing.
     */
    public List<View> traverseViewGroup(View root){
        List<View> rst = new ArrayList<>();
        if(root == null) return rst;

        if(root instanceof ViewGroup){
            ViewGroup viewGroup = (ViewGroup)root;
            for (int i = 0; i<viewGroup.getChildCount(); i++){
                View child = viewGroup.getChildAt(i);
                if(child instanceof ViewGroup){
                    rst.addAll(traverseViewGroup(viewGroup.getChildAt(i)));
                }else{
                    rst.add(child);
                }
            }
            return rst;
        }
        rst.add(root);
        return rst;
    }
}
