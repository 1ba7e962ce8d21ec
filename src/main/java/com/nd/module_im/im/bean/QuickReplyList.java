/*
 * Ordered list of quick replies with helpers to move an item, renumber orders and test for
 * existing text.
 */
package com.nd.module_im.im.bean;

import java.util.ArrayList;

public class QuickReplyList extends ArrayList<QuickReply>{
	private static final long serialVersionUID = 1L;

	/**
	 * Moves rather than swaps: it removes item i and inserts it at j, so [A,B,C] with
	 * exchange(0,2) becomes [B,C,A]. It returns false without changes when either index reaches
	 * the size.
	 */
	public boolean exchange(int i, int j) {
        int size = this.size();
        if (size > i && size > j && (i * j >= 0)) {
            QuickReply temp = this.get(i);
            this.remove(i);
            this.add(j, temp);
            return true;
        }
        return false;
    }

    /**
     * Writes each reply's list index into its order, so stored orders follow the current list
     * order.
     */
    public void resort() {
        int size = this.size();
        for(int i=0; i<size; i++){
            this.get(i).setOrder(i);
        }
    }

    /**
     * Exact, case-sensitive text match against every reply.
     */
    public boolean isExist(String str) {
        for (QuickReply reply : this) {
            if (reply.getText().equals(str)) {
                return true;
            }
        }
        return false;
    }
}
