/*
 * Lets the user pick one push type from the products returned by ProductDao, and hands it back to
 * the caller as an activity result. A caller opens the screen with startThisActivityForResult and
 * a pid, and the pid goes to the adapter. Loading runs on an io thread with Retry(3). Products
 * whose desc is "audio" are removed before the adapter is built. Confirming writes the adapter's
 * focus item under EXT_PUSH_TYPE and finishes the screen, and the caller reads it back with
 * unzipData.
 */
package com.nd.sdp.live.impl.mapply.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.smartbaseutils.net.Retry;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.mapply.adapter.PushTypeAdapter;
import com.nd.sdp.live.impl.mapply.widget.LineDividerItemDecoration;

import java.util.List;
import java.util.ListIterator;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 选择推流类型
 */
public class PushTypeSelActivity extends BaseFragmentActivity {

    /**
     * Result extra key, written on confirm and read by unzipData.
     */
    public static String EXT_PUSH_TYPE = "EXT_PUSH_TYPE";

    /**
     * Intent key for the pid, written by startThisActivityForResult and read in
     * initDataUponLoadXML.
     */
    private static String KYE_PID = "KYE_PID";

    /**
     * Defaults to 0 when the intent carries no pid, and is passed unchanged to the adapter.
     */
    private long pid;

    private RecyclerView mRecyclerView;
    private PushTypeAdapter adapter;

    private ProductDao productDao = new ProductDao();
    /**
     * Kept so the load can be cancelled before a new one starts and when the activity is
     * destroyed.
     */
    private Subscription subscription;

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    @Override
    public boolean initDataUponLoadXML(@Nullable Bundle savedInstanceState) {

        pid = getIntent().getLongExtra(KYE_PID, 0l);

        return super.initDataUponLoadXML(savedInstanceState);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_malpply_activity_push_type_sel;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With a null menu, inflating is skipped and only the base result is returned.
        if (menu == null) {
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(R.menu.ndl_apply_confirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_confirm) {
            // Nothing happens and the screen stays open while the list has not loaded or no item
            // is focused.
            if (adapter == null || adapter.getFocusItem() == null) {
                return false;
            }
            Intent intent = new Intent();
            // Stored through the Serializable overload, which matches the getSerializableExtra
            // cast in unzipData.
            intent.putExtra(EXT_PUSH_TYPE, adapter.getFocusItem());
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {

        initActionBar(R.string.ndl_apply_form_remind_push_type);

        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LineDividerItemDecoration(this));

        // Cancels an earlier load if initComponent runs again on the same instance.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        // Retry sits upstream of subscribeOn, so each re-subscription also runs on the io thread.
        subscription = productDao.get()
            .retry(new Retry(3))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<List<Product>>() {
                @Override
                public void call(List<Product> products) {
                    //移除音频类型
                    synchronized (products) {

                        // Items are removed through the iterator, because calling products.remove
                        // inside a loop over the list would throw ConcurrentModificationException;
                        // the list is changed in place.
                        ListIterator<Product> iterator = products.listIterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().desc.equals("audio")) {
                                iterator.remove();
                            }
                        }
                    }
                    // Until this runs, adapter is null and confirm does nothing.
                    adapter = new PushTypeAdapter(PushTypeSelActivity.this, products, pid);
                    mRecyclerView.setAdapter(adapter);
                }
            }, new Action1<Throwable>() {
                // On failure the error is shown and the screen closes without a result, so it can be
                // opened again.
                @Override
                public void call(Throwable throwable) {
                    RemindUtils.instance.showMessage(PushTypeSelActivity.this, R.string.live_common_loading_fail);
                    finish();
                }
            });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a late result from touching a destroyed activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public String getThisActivityName() {
        return null;
    }

    public static void startThisActivityForResult(Activity activity, int requestCode, long pid) {
        Intent intent = new Intent(activity, PushTypeSelActivity.class);
        intent.putExtra(KYE_PID, pid);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * requestCode is not checked. The result is null when the user cancelled, when no Intent came
     * back, or when it lacks the extra.
     */
    public static Product unzipData(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXT_PUSH_TYPE)) {

            return (Product) data.getSerializableExtra(EXT_PUSH_TYPE);
        }

        return null;
    }

}
