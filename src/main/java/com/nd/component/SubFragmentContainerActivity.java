/*
 * Deprecated FragmentContainerActivity whose isCallKeyBack hook always returns false.
 */
package com.nd.component;

@Deprecated
public class SubFragmentContainerActivity extends FragmentContainerActivity{

    @Override
    boolean isCallKeyBack() {
        return false;
    }
}
