/*
 * Groups string constants: Prop holds keys for class name, class name ID, package name and page
 * title, and Event holds the names for entering and leaving a page view.
 */
package com.nd.cloudatlas.utils;

public class Key {
    public static class Prop {

        /**
         * 当前Activity的Class的name
         */
        public static final String CA_CLASS_NAME = "ca_class_name";
        public static final String CA_CLASS_NAME_ID = "ca_class_name_id";
        public static final String CA_PACKAGE_NAME = "ca_package_name";
        public static final String CA_ACTIVITY_TITLE = "ca_page_title";
    }

    public static class Event{
        public static final String CA_PAGEVIEW_ENTER = "ca_pageview_enter";
        public static final String CA_PAGEVIEW_LEAVE = "ca_pageview_leave";
    }
}
