package com.nd.smartcan.subapp.innerInterface;

/**
 * Implemented by the activity that hosts a sub-app; ChangeBroadcastReceiver hands it the fragment
 * switches the business control broadcasts.
 */
public interface IActivityHandler {

    /**
     * Shows the fragment named by the flag (SubAppConstant.FLAG_*); false when the flag names none.
     */
    public boolean changeFragment(String uniqueId, String activityMessageFlag);

}
