/*
 * Orders Reward objects by ascending getOrder value; equal orders compare as 0, for sorting reward
 * lists.
 */
package com.nd.sdp.live.core.config.entity;

import java.util.Comparator;

/**
 * 排序功能
 */
public class RewardSort implements Comparator<Reward> {

    @Override
    public int compare(Reward l, Reward r) {
        if (l.getOrder() < r.getOrder()) {
            return -1;
        } else if (l.getOrder() > r.getOrder()) {
            return 1;
        } else {
            return 0;
        }
    }
}
