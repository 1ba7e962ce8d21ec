/*
 * Screen that hosts the PK history list for one pk id, passed in as the "pk_id" extra and handed
 * on to the fragment it creates. It closes itself when a CLOSE_RECORD_EVENT arrives on the event
 * bus.
 */
package com.nd.ele.android.exp.pk.vp.records;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.ele.android.exp.pk.vp.base.PkBaseSingleFragmentActivity;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;

public class PkRecordsActivity extends PkBaseSingleFragmentActivity<PkRecordsFragment> {

    public static final String CLOSE_RECORD_EVENT = "CLOSE_RECORD_EVENT";

    @Restore("pk_id")
    private String pkId;

    public static void launch(Context context, String pkId) {
        Intent intent = new Intent(context, PkRecordsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("pk_id", pkId);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // Runs after startActivity, which only queues the launch, so any sticky close event left
        // on the bus is dropped before the new screen can receive it and finish at once.
        EventBus.clearStickyEvents(CLOSE_RECORD_EVENT);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected PkRecordsFragment onCreateFragment() {
        // pkId is restored from the same "pk_id" key that launch writes.
        return PkRecordsFragment.newInstance(pkId);
    }

    @ReceiveEvents(name = {CLOSE_RECORD_EVENT})
    public void closeRecordsActivity() {
        // Cleared before finishing so the sticky event does not also close the next records screen
        // that is opened.
        EventBus.clearStickyEvents(CLOSE_RECORD_EVENT);
        finish();
    }
}
