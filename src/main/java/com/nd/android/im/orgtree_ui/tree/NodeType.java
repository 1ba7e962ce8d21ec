/*
 * Maps node kinds to the int codes 1, 2 and 3. getType searches them in order and returns none for
 * any unmatched code, so getType(7) and getType(3) both give none.
 */
package com.nd.android.im.orgtree_ui.tree;

public enum NodeType {
    user(1),
    node(2),
    none(3);
    private int mValue;
    NodeType(int value){
        mValue = value;
    }

    public int getValue(){
        return mValue;
    }

    public static NodeType getType(int value){
        NodeType[] values = NodeType.values();
        for(NodeType nt : values){
            if(nt.getValue() == value){
                return nt;
            }
        }
        return NodeType.none;
    }
}
