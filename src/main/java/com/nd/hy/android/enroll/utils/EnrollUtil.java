/*
 * Helpers for the enrollment screens. They resolve a setting file id to its first URL, set an
 * entry button's label, enabled state and click action from the entry's numeric status, and copy a
 * TokenParam into a TokenInfo. The button actions are the two nested listener classes and the
 * inline login listener. Each one fires the requesting event through TriggerEventUtil before it
 * starts enrollment, opens the login dialog or raises the pay-confirm event. refreshBtn reads its
 * strings from the fragment's context at the moment it is called.
 */
package com.nd.hy.android.enroll.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.model.EnrollEntranceInfo;
import com.nd.hy.android.enroll.model.SettingFile;
import com.nd.hy.android.enroll.model.TokenParam;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.util.List;

public class EnrollUtil {

    /**
     * @param urlId url id
     * @param settingFiles file setting
     * @return 根据 fileId 获取 实际的 Url
     */
    public static String getUrl(String urlId, List<SettingFile> settingFiles) {
        // Files are scanned in list order. A file whose id matches but whose URL list is null or
        // empty is skipped, and the scan goes on to later files. The result is the first URL of
        // the first file that qualifies, or null when none does.
        for (SettingFile file : settingFiles) {
            if (file.getId().equals(urlId)) {
                List<String> list = file.getUrls();
                if (list != null && !list.isEmpty()) {
                    return list.get(0);
                }
            }
        }
        return null;
    }

    /**
     * A null info hides the button. Otherwise every call first disables the button and shows it,
     * and only the statuses that attach an action (0, 1, 2, 6 and 8) enable it again. Statuses 3,
     * 4, 5, 7 and 9 only change the label. Any other status hides the button. A listener set by an
     * earlier call is not removed for label-only statuses, but the button stays disabled.
     */
    public static void refreshBtn(final Fragment fragment, EnrollEntranceInfo info,
                                  final String unitId, final int type, Button btn) {
        if (info == null) {
            btn.setVisibility(View.GONE);
            return;
        }
        final Context context = fragment.getContext();
        // The button starts disabled so that the label-only cases need no extra call.
        btn.setEnabled(false);
        btn.setVisibility(View.VISIBLE);


        // state is the verb inserted into the formatted labels. It is the enroll wording by
        // default and the appointment wording when type is 1. For example, type 1 with status 2
        // formats e_enroll_enroll_at_once with the appointment text.
        String state = context.getString(R.string.e_enroll_enroll);
        // type 1 表示预约
        if (type == 1) {
            state = context.getString(R.string.e_enroll_appointment);
        }

        switch (info.getStatus()) {
            // Status 0 opens the login validation dialog instead of enrolling. The listener reads
            // the fragment's context and fragment manager at click time, not when the listener is
            // set.
            case 0:
                btn.setEnabled(true);
                btn.setText(context.getString(R.string.e_enroll_login_validate_title));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TriggerEventUtil.triggerEnrollRequesting(fragment.getContext());
                        EnrollLoginValidateUtil.showLoginDialog(fragment.getFragmentManager());
                    }
                });
                break;
            // Statuses 1 and 2 share the start-enroll action. Status 8 uses the same listener with
            // the pending-form label.
            case 1:
            case 2:
                btn.setEnabled(true);
                btn.setText(context.getString(R.string.e_enroll_enroll_at_once, state));
                btn.setOnClickListener(new OnClickStartEnroll(context, unitId, type));
                break;
            case 3:
                btn.setText(R.string.e_enroll_will_begin);
                break;
            case 4:
                btn.setText(context.getString(R.string.e_enroll_finish_enroll, state));
                break;
            case 5:
                btn.setText(R.string.e_enroll_waiting_auditings);
                break;
            case 6:
                btn.setEnabled(true);
                btn.setText(R.string.e_enroll_waiting_pay);
                btn.setOnClickListener(new OnClickPay(context, unitId));
                break;
            case 7:
                btn.setText(R.string.e_enroll_quota_is_full);
                break;
            case 8:
                btn.setEnabled(true);
                btn.setText(R.string.e_enroll_pending_form);
                btn.setOnClickListener(new OnClickStartEnroll(context, unitId, type));
                break;
            case 9:
                btn.setText(R.string.e_enroll_offline_enroll);
                break;

            default:
                btn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Copies the four token fields one to one, and a null input gives a null result.
     */
    public static TokenInfo tokenParam2TokenInfo(TokenParam tokenParam) {
        if (tokenParam == null) {
            return null;
        }
        TokenInfo tokenInfo = new TokenInfo();
        tokenInfo.dateTime = tokenParam.getDateTime();
        tokenInfo.token = tokenParam.getToken();
        tokenInfo.policy = tokenParam.getPolicy();
        tokenInfo.expireAt = tokenParam.getExpireAt();
        return tokenInfo;

    }

    /**
     * On click it records the analytics enroll call, fires the requesting event, then launches the
     * enrollment activity with false and the stored type.
     */
    static class OnClickStartEnroll implements View.OnClickListener {
        private Context context;
        private String unitId;
        private int type;

        public OnClickStartEnroll(Context context, String unitId, int type) {
            this.context = context;
            this.unitId = unitId;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            EnrollAnalyticsUtil.enroll(unitId);
            TriggerEventUtil.triggerEnrollRequesting(context);
            EnrollLaunchUtil.startEnrollActivity(context, unitId, false, type);
        }
    }

    /**
     * On click it fires the requesting event, then raises the pay-confirm event with the unit id
     * and a context id of "enroll:" plus the unit id. For example, unit "42" gives "enroll:42".
     */
    static class OnClickPay implements View.OnClickListener {
        private Context context;
        private String unitId;

        public OnClickPay(Context context, String unitId) {
            this.context = context;
            this.unitId = unitId;
        }

        @Override
        public void onClick(View v) {
            TriggerEventUtil.triggerEnrollRequesting(context);
            MapScriptable param = new MapScriptable();
            param.put("source_component_id", "com.nd.sdp.component.elearn-enroll");
            param.put("unit_id", unitId);
            param.put("context_id", "enroll:" + unitId);

            AppFactory.instance().triggerEvent(context,
                    "payct_event_pay_confirm", param);
        }
    }
}
