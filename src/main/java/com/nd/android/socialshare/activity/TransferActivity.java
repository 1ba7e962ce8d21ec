/*
 * Opens this app's launcher activity through the package manager, then finishes itself at once,
 * leaving only that entry screen.
 */
package com.nd.android.socialshare.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class TransferActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(launchIntent);
        finish();
    }
}
