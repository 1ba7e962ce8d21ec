package com.nd.hy.android.reader.biz.base;

/**
 * Holds the two parts that CmpBuilder joins into its cmp URI base.
 */
public class Config {
    public static final String NAMESPACE = "com.nd.hy.android";
    public static final String NAME = "reader";

    private Config() {
    }

}
