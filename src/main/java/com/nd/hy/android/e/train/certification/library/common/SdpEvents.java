/*
 * Groups string constants in two nested classes: Name holds an event name and Key holds argument
 * keys. Key.TRAIN_ID is "train_id", which differs from the "trainId" in CmpConstants.
 */
package com.nd.hy.android.e.train.certification.library.common;

public class SdpEvents {

    public static class Name {
        public static final String ELE_BAR_TRAIN_BARRIER_LIST = "ele_bar_train_barrier_list";

    }

    public static class Key {

        public static final String FRAGMENT_MANAGER        = "fragment_manager";
        public static final String FRAGMENT_LAYOUT_ID      = "fragment_layout_id";

        public static final String TRAIN_ID = "train_id";
    }

}
