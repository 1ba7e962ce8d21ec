/*
 * Builds the text of an agreement dialog from a list of agreement details and shows it through the
 * inherited controller. A tip resource is formatted with the joined names, and the whole text gets
 * the title color. Each name is then located in order and given the agreement color and a click
 * handler that reports the name and opens its content page. The result can be kept in msg and
 * shown later, and every showAgreementDialog overload ends in one method that builds a
 * non-cancelable dialog.
 */
package com.nd.sdp.uc.nduc.model.agreement;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.StringRes;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.BindingAgreementDialog;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.mld.handler.SnackbarMldHandler;
import com.nd.sdp.uc.nduc.model.base.BaseModel;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.SpanUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.bean.Agreement;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.functions.Action1;

/**
 * Description: 协议模块
 *
 */
public abstract class AgreementModule extends BaseModel {

    private static final String TAG = AgreementModule.class.getSimpleName();
    /**
     * Read by the no-argument showAgreementDialog; while it is null, that call only logs a
     * warning.
     */
    protected SpannableStringBuilder msg;

    public AgreementModule(MldController controller) {
        super(controller);
    }

    /**
     * Exactly two entries are joined with the localized 'and' string, giving A + and + B. Any
     * other count goes to spanAgreementNames, which separates the names with the localized comma.
     */
    protected String getAgreementDetailNames(Context context, List<Agreement.AgreementDetail> agreementDetails) {
        StringBuilder names = new StringBuilder();
        if (agreementDetails.size() == 2) {
            names.append(agreementDetails.get(0).getAgName());
            names.append(context.getResources().getString(R.string.nduc_agreement_and));
            names.append(agreementDetails.get(1).getAgName());
        } else {
            spanAgreementNames(context, names, agreementDetails);
        }
        return names.toString();
    }

    /**
     * Snackbar with the network error tip, whose refresh action runs the given listener.
     */
    protected void showNetworkErrorSnackbar(View.OnClickListener action) {
        showSnackbar(SnackbarMldHandler.create()
                                       .withType(1)
                                       .withMsg(R.string.nduc_network_error_tip)
                                       .withDuration(-2)
                                       .withActionText(R.string.nduc_refresh, action));
    }

    /**
     * Null entries and empty names are skipped with a warning, so for [A, null, C] the result is
     * A, comma, C.
     */
    private void spanAgreementNames(Context context, StringBuilder names, List<Agreement.AgreementDetail> agreementDetails) {
        final int AGREEMENTS_SIZE = agreementDetails.size();
        String commas = context.getResources().getString(R.string.nduc_agreement_comma);

        for (int i = 0; i < AGREEMENTS_SIZE; i++) {

            Agreement.AgreementDetail agreementDetail = agreementDetails.get(i);
            if (agreementDetail == null || TextUtils.isEmpty(agreementDetail.getAgName())) {
                Logger.w(TAG, "该条协议详情数据为空！");
                continue;
            }


            // A comma precedes every entry except the first one appended.
            if (names.length() > 0) {
                names.append(commas);
            }
            names.append(agreementDetail.getAgName());
        }
    }

    /**
     * Each name is searched from where the previous match ended, so names match in list order and
     * a repeated name maps to its next occurrence. For "Read A and B" with names A then B, A is
     * found at 5 and the offset moves to 6. B is then found at 11 and gets the range 11 to 12. A
     * name that is not found leaves the offset unchanged and gets no span.
     */
    protected void addColorAndListenerOnAgreementNames(Context context, SpannableStringBuilder msg,
                                                       List<Agreement.AgreementDetail> agreementDetails, Action1<String> action) {
        String msgStr = msg.toString();
        int nameIndexOffset = 0;
        for (final Agreement.AgreementDetail agreementDetail : agreementDetails) {

            if (agreementDetail == null || TextUtils.isEmpty(agreementDetail.getAgName())) {
                Logger.w(TAG, "该条协议数据为空！");
                continue;
            }

            String agName = agreementDetail.getAgName();

            int agNameIndex = msgStr.indexOf(agName, nameIndexOffset);
            nameIndexOffset = agNameIndex >= 0 ? agName.length() + agNameIndex : nameIndexOffset;

            if (agNameIndex >= 0) {
                SpanUtil.spanWithColorAndListener(msg, agNameIndex, nameIndexOffset,
                                                  context.getResources().getColor(R.color.nduc_agreement_name),
                                                  new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View view) {
                                                          // The optional callback gets the name first, and
                                                          // then the content page opens.
                                                          if (action != null) {
                                                              action.call(agreementDetail.getAgName());
                                                          }
                                                          onClickAgreementName(agreementDetail);
                                                      }
                                                  });
            }
        }
    }

    /**
     * Ignored when ClickUtils disallows the click. An empty content URL falls back to the
     * hyperlink, and navigation exceptions are logged instead of propagating from the click.
     */
    private void onClickAgreementName(Agreement.AgreementDetail agreementDetail) {
        if (!ClickUtils.isAllowClick()) {
            return;
        }

        String url = agreementDetail.getAgContentUrl();
        if (TextUtils.isEmpty(url)) {
            Logger.w(TAG, "getAgContentUrl，协议信息有误！！！");
            url = agreementDetail.getHyperlink();
        }
        try {
            AppFactory.instance().getIApfPage().goPage(getContext(), url);
        } catch (Exception ex) {
            Logger.w(TAG, "协议信息有误！！！" + ex.getMessage());
        }
    }

    /**
     * The base color covers the whole text first, and the name spans are added afterwards on their
     * ranges. Names only get spans where they appear literally in agreementTip.
     */
    protected SpannableStringBuilder spanAgreementDialogMsg(Agreement agreement,
                                                            String agreementTip,
                                                            Action1<String> action) {
        SpannableStringBuilder message = new SpannableStringBuilder();
        message.append(agreementTip);
        SpanUtil.spanWithColorAndListener(message, 0, message.length(),
                                          getResources().getColor(R.color.nduc_base_text_title), null);
        addColorAndListenerOnAgreementNames(getContext(), message, agreement.getItems(), action);
        return message;
    }

    protected SpannableStringBuilder spanAgreementDialogMsg(Agreement agreement,
                                                            int agreementTip,
                                                            Action1<String> action) {
        String agreementNames = getAgreementDetailNames(getContext(), agreement.getItems());
        // The joined names fill the resource's format placeholder, which is how they get into the
        // text that is searched later.
        String tip = String.format(getResources().getString(agreementTip), agreementNames);

        return spanAgreementDialogMsg(agreement, tip, action);
    }

    /**
     * Same as above, without a name callback.
     */
    protected SpannableStringBuilder spanAgreementDialogMsg(Agreement agreement, int agreementTip) {
        return spanAgreementDialogMsg(agreement, agreementTip, null);
    }

    /**
     * Login title with the default tip and agree texts, using the stored msg.
     */
    public void showAgreementDialog(Function0<Unit> agreeListener, Function0<Unit> disagreeListener) {
        showAgreementDialog(R.string.nduc_agreement_dialog_title_login, this.msg,
                            R.string.nduc_agreement_dialog_tip,
                            R.string.nduc_agreement_dialog_agree,
                            agreeListener, disagreeListener);
    }

    public void showAgreementDialog(@StringRes int titleId, final SpannableStringBuilder msg,
                                    Function0<Unit> agreeListener, Function0<Unit> disagreeListener) {
        showAgreementDialog(titleId, msg, R.string.nduc_agreement_dialog_tip,
                            R.string.nduc_agreement_dialog_agree,
                            agreeListener, disagreeListener);
    }

    /**
     * A null msg only logs a warning. Otherwise the dialog is wrapped in a DialogMldHandler marked
     * non-cancelable and shown through the controller, so this must run before onCleared.
     */
    public void showAgreementDialog(@StringRes int titleId, final SpannableStringBuilder msg,
                                    @StringRes int stayReject,
                                    @StringRes int agree,
                                    final Function0<Unit> agreeListener,
                                    final Function0<Unit> disagreeListener) {
        if (msg == null) {
            Logger.w(TAG, "用户协议缓存不存在");
            return;
        }

        BindingAgreementDialog dialog = new BindingAgreementDialog(titleId, msg, stayReject,
                                                                   agree,
                                                                   agreeListener, disagreeListener);
        DialogMldHandler mldHandler = DialogMldHandler.Builder.create()
                                                              .withIDataBindingAdapterItem(dialog)
                                                              .setCancelable(false)
                                                              .build();
        showDialog(mldHandler);
    }

    public interface OnShowAgreementDialogListener {
        void onError();
        void agree();
        void disagree();
    }
}
