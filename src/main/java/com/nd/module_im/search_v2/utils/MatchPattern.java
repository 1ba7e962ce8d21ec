/*
 * Records the strongest match between one key and any number of candidate strings. Each compare
 * call scores one string through MatchTypes.getMatchTypes and keeps it only if its weight is
 * strictly higher than the best so far, and match returns that best.
 */
package com.nd.module_im.search_v2.utils;

/**
 * 根据关键字，使用不同的模式匹配字符串
 */
public class MatchPattern {
    private String key;
    private MatchTypes mMatchTypes = MatchTypes.NO_MATCH;

    public MatchPattern(String key) {
        this.key = key;
    }

    /**
     * On a tie the earlier result stays, so START found first is not replaced by a later CENTER.
     * Returns this so calls can be chained.
     */
    public MatchPattern compare(String souce) {
        MatchTypes mt = MatchTypes.getMatchTypes(key, souce);
        if (mt.getWeight() > mMatchTypes.getWeight())
            mMatchTypes = mt;
        return this;
    }

    public MatchTypes match() {
        if (mMatchTypes == null)
            return MatchTypes.NO_MATCH;
        return mMatchTypes;
    }
}
