/*
 * Holds two event names, one about filling an exam with a CTF and one asking whether a CTF exists;
 * the Key and Value groups are empty.
 */
package com.nd.ele.android.exp.period.common.event;

public class PeriodSdpEvents {
    public static class Name{
        public static final String EVENT_FILL_EXAM_WITH_CTF = "EVENT_FILL_EXAM_WITH_CTF";
        public static final String EVENT_QUERY_DOES_CTF_EXIST = "EVENT_QUERY_DOES_CTF_EXIST";
    }

    public static class Key{

    }

    public static class Value{

    }
}
