/*
 * Hosts one fragment of the evaluation module, chosen by a MenuFragmentTag carried in the starting
 * intent. start builds that intent. onBaseCreate either reuses a fragment the framework restored
 * into the container, or fetches config from the config centre and then adds the fragment for the
 * tag, switching to the maintenance page when the config says assessment is not viable. Back
 * presses go first to the hosted fragment when it implements DispatchFragment.
 */
package com.nd.hy.android.ele.evaluation.view.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.android.ele.evaluation.R;
import com.nd.hy.android.ele.evaluation.cfgCenter.ConfigCenterHelper;
import com.nd.hy.android.ele.evaluation.cfgCenter.ConfigData;
import com.nd.hy.android.ele.evaluation.utils.ContextUtil;

import java.util.Map;

public class ContainerActivity extends BaseEleCompatActivity implements ISkinDelegate {
    private static final String KEY_TAG = "ContainerActivity";
    private MenuFragmentTag fragmentTag;
    private DispatchFragment mDispatchFragment;

    /**
     * A hosted fragment returns true from handlerBackPressed to consume the back press, which
     * keeps the activity from closing.
     */
    public interface DispatchFragment {
        boolean handlerBackPressed();
    }

    public static void start(Context context, MenuFragmentTag tag, Bundle bundle) {
        Intent intent = new Intent(context, ContainerActivity.class);
        Bundle tempBundle = new Bundle();
        // The caller's extras are copied into a fresh bundle, so adding the tag does not change
        // the caller's bundle.
        if (bundle != null) {
            tempBundle.putAll(bundle);
        }
        tempBundle.putSerializable(KEY_TAG, tag);
        intent.putExtras(tempBundle);
        // When ContextUtil finds no activity behind the context, for example an application
        // context, Android needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ele_evaluation_activity_container);
        fragmentTag = (MenuFragmentTag) getIntent().getSerializableExtra(KEY_TAG);
        // After the activity is recreated, the fragment manager restores the old fragment into the
        // container; adding another one would stack a second copy, so the restored one is only
        // re-linked for back handling.
        Fragment restoredFragment = getSupportFragmentManager().findFragmentById(R.id.vg_container_content);
        if (restoredFragment != null) {
            if (restoredFragment instanceof DispatchFragment) {
                mDispatchFragment = (DispatchFragment) restoredFragment;
            }
            return;
        }
        dispatchFragments();
    }

    private void dispatchFragments() {
        ConfigCenterHelper.INSTANCE().getConfig(null, new ConfigCenterHelper.Callback() {
            @Override
            public void onConfigObtain(ConfigData configData, Map<String, Object> error) {
                // The requested tag is kept so the code can tell when maintenance is replacing the
                // evaluation page. Example: if EvaluationFragment was requested and
                // isAssessmentViable is false, fragmentTag becomes MaintenanceFragment and the
                // bundle carries the evaluation title string.
                MenuFragmentTag tempFragmentTag = fragmentTag;
                // A null config, such as when fetching fails and only the error map is filled,
                // leaves the requested tag unchanged, so the page still opens.
                if (configData != null && !configData.isAssessmentViable()) {
                    fragmentTag = MenuFragmentTag.MaintenanceFragment;
                }
                FragmentTransaction ft = getSupportFragmentManager()
                        .beginTransaction();
                Bundle bundle = null;
                if (fragmentTag == MenuFragmentTag.MaintenanceFragment && tempFragmentTag == MenuFragmentTag.EvaluationFragment) {
                    bundle = new Bundle();
                    bundle.putString("title", ContainerActivity.this.getString(R.string.ele_evaluation_evaluation));
                }
                // bundle stays null in every case except evaluation replaced by maintenance, so
                // other pages keep only the arguments their newInstance set.
                Fragment targetFragment = ModuleFragmentGenerator.getTargetFragment(fragmentTag, bundle);
                if (targetFragment instanceof DispatchFragment) {
                    mDispatchFragment = (DispatchFragment) targetFragment;
                }
                // The instanceof check above is false for null, so reaching this point with null
                // only skips the add.
                if (targetFragment == null) {
                    Log.e(KEY_TAG, "fragment is null,forget defined in ModuleFragmentGenerator.getTargetFragment()");
                    return;
                }
                ft.add(R.id.vg_container_content, targetFragment);
                ft.commit();
            }
        });

    }

    /**
     * Lets a fragment attached later register itself to receive back presses.
     */
    public void setDispatchFragment(DispatchFragment mDispatchFragment) {
        this.mDispatchFragment = mDispatchFragment;
    }

    @Override
    public void onBackPressed() {
        if (mDispatchFragment != null && mDispatchFragment.handlerBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }
}
