/*
 * Deprecated MainContainerActivity whose isCallKeyBack hook always returns false.
 */
package com.nd.component;

@Deprecated
public class SubMainContainerActivity extends MainContainerActivity {

    @Override
    boolean isCallKeyBack() {
        return false;
    }
}
