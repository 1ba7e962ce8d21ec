/*
 * Wraps the MaterialDialog builder in a chainable API whose setters forward to the builder and
 * return this. The constructor picks the backing object from DialogEnum: MATERIAL creates a
 * builder, CUSTOM a plain Dialog, and BASE neither, so builder-based methods need MATERIAL or a
 * builder given through setBuilder. Setters come first, then build or show, which store the built
 * MaterialDialog in mDialog; dismiss, cancel and the view accessors need that stored dialog. Each
 * callback wrapper also stores the dialog it is handed before forwarding, so a callback can act on
 * the dialog through the DialogUtils it receives.
 */
package com.nd.sdp.star.starmodule.util.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.StackingBehavior;

public class DialogUtils {

    /**
     * Used for resource lookups in title(int), items(int) and getDimension.
     */
    private Context context;
    private MaterialDialog.Builder builder;
    /**
     * Created only for CUSTOM; none of the methods here use it.
     */
    public Dialog dialog;
    /**
     * Null until build, show, setDialog or a callback stores a dialog; every method that acts on
     * the dialog itself reads it.
     */
    public MaterialDialog mDialog;
    /**
     * customView checks it and does nothing for types other than MATERIAL.
     */
    public DialogEnum mtype;


    /**
     * Gives access to builder options that have no wrapper here.
     */
    public MaterialDialog.Builder getBuilder() {
        return builder;
    }

    /**
     * Lets a BASE or CUSTOM instance, which has no builder of its own, use the builder-based
     * methods.
     */
    public void setBuilder(MaterialDialog.Builder builder) {
        this.builder = builder;
    }

    public MaterialDialog getDialog() {
        return mDialog;
    }

    public void setDialog(MaterialDialog dialog) {
        // Lets a dialog built elsewhere be driven by the dismiss, cancel and view accessors here.
        mDialog = dialog;
    }

    /**
     * Library-independent names for the three buttons, mapped one-to-one onto DialogAction in
     * btnSelector.
     */
    public enum DialogActions {
        POSITIVE, NEGATIVE, NEUTRAL
    }

    public enum DialogEnum {
        MATERIAL, BASE, CUSTOM
    }

    /**
     * Mirrors GravityEnum, and each gravity setter maps it one-to-one.
     */
    public enum GravitysEnum {
        START, CENTER, END
    }

    /**
     * Callbacks get this wrapper instead of the MaterialDialog, whose instance is stored in
     * mDialog first.
     */
    public interface SingleClickCallback {
        void onClick(DialogUtils dialogUtils);
    }

    public interface InputCallback {
        void onInput(DialogUtils dialogUtils, CharSequence input);
    }

    public interface ListCallback {
        void onItemClick(DialogUtils dialogUtils, View itemView, int position, CharSequence text);
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(DialogUtils dialogUtils, View view, int index, CharSequence text);
    }

    /**
     * Unlike the other callbacks, it receives no DialogUtils, only the chosen indices and their
     * texts.
     */
    public interface ListCallbackMultiChoice {
        boolean onSelection(Integer[] indices, CharSequence[] texts);
    }

    /**
     * The switch has no BASE case, so a BASE instance leaves both builder and dialog null; init
     * runs last, after context and mtype are set.
     */
    public DialogUtils(Context context, DialogEnum dialogType) {
        this.context = context;
        this.mtype = dialogType;
        switch (dialogType) {
            case MATERIAL:
                builder = new MaterialDialog.Builder(context);
                break;
            case CUSTOM:
                dialog = new Dialog(context);
                break;
        }
        init();
    }

    /**
     * Empty hook for subclasses; because the constructor calls it, an override runs before the
     * subclass's own field initializers.
     */
    public void init() {
    }

    /**
     * Resolves the resource through context.getText, which keeps any styling, and passes it to the
     * CharSequence overload.
     */
    public DialogUtils title(int titleRes) {
        title(context.getText(titleRes));
        return this;
    }

    public DialogUtils title(CharSequence title) {
        // Dereferences builder, which is null unless the type is MATERIAL or setBuilder supplied
        // one; the same holds for every builder-based setter.
        builder.title(title);
        return this;
    }

    /**
     * Maps each GravitysEnum constant to the same GravityEnum; the default branch falls back to
     * START.
     */
    public DialogUtils titleGravity(GravitysEnum gravity) {
        switch (gravity) {
            case START:
                builder.titleGravity(GravityEnum.START);
                break;
            case CENTER:
                builder.titleGravity(GravityEnum.CENTER);
                break;
            case END:
                builder.titleGravity(GravityEnum.END);
                break;
            default:
                builder.titleGravity(GravityEnum.START);
                break;
        }
        return this;
    }

    public DialogUtils titleColorRes(int colorRes) {
        builder.titleColorRes(colorRes);
        return this;
    }

    public DialogUtils buttonRippleColor(int colorRes) {
        builder.buttonRippleColor(colorRes);
        return this;
    }

    public DialogUtils typeface(Typeface regular, Typeface medium) {
        builder.typeface(regular, medium);
        return this;
    }

    public DialogUtils iconRes(int res) {
        builder.iconRes(res);
        return this;
    }

    public DialogUtils limitIconToDefaultSize() {
        builder.limitIconToDefaultSize();
        return this;
    }

    public DialogUtils maxIconSize(int size) {
        builder.maxIconSize(size);
        return this;
    }

    public DialogUtils maxIconSizeRes(int res) {
        builder.maxIconSizeRes(res);
        return this;
    }

    public DialogUtils content(int res) {
        builder.content(res);
        return this;
    }

    public DialogUtils content(CharSequence message) {
        builder.content(message);
        return this;
    }

    public DialogUtils contentColorRes(int colorRes) {
        builder.contentColorRes(colorRes);
        return this;
    }


    /**
     * Same mapping as titleGravity, with START as the fallback.
     */
    public DialogUtils contentGravity(GravitysEnum gravity) {
        switch (gravity) {
            case START:
                builder.contentGravity(GravityEnum.START);
                break;
            case CENTER:
                builder.contentGravity(GravityEnum.CENTER);
                break;
            case END:
                builder.contentGravity(GravityEnum.END);
                break;
            default:
                builder.contentGravity(GravityEnum.START);
                break;
        }
        return this;
    }

    /**
     * Resolves the dimension resource to a float through getDimension before handing it to the
     * builder, so callers pass a resource id, not a number.
     */
    public DialogUtils contentLineSpacing(int dimenRes) {
        builder.contentLineSpacing(getDimension(dimenRes));
        return this;
    }

    public DialogUtils positiveText(int res) {
        builder.positiveText(res);
        return this;
    }

    public DialogUtils positiveColorRes(int colorRes) {
        builder.positiveColorRes(colorRes);
        return this;
    }

    public DialogUtils neutralText(int res) {
        builder.neutralText(res);
        return this;
    }

    public DialogUtils negativeColorRes(int colorRes) {
        builder.negativeColorRes(colorRes);
        return this;
    }

    public DialogUtils negativeText(int res) {
        builder.negativeText(res);
        return this;
    }

    public DialogUtils neutralColorRes(int colorRes) {
        builder.neutralColorRes(colorRes);
        return this;
    }

    /**
     * Only a MATERIAL instance forwards the layout, and other types ignore the call.
     */
    public DialogUtils customView(int layoutRes, boolean wrapInScrollView) {
        switch (mtype) {
            case MATERIAL:
                builder.customView(layoutRes, wrapInScrollView);
                break;
        }
        return this;
    }

    /**
     * Sets the dialog to show a progress indicator.
     *
     * @param indeterminate Set to <code>true</code>, if progress is indeterminate
     * @param max           If indeterminate, the max number is not used
     */

    public DialogUtils progress(boolean indeterminate, int max) {
        builder.progress(indeterminate, max);
        return this;
    }

    public DialogUtils progress(boolean indeterminate, int max, boolean showMinMax) {
        builder.progress(indeterminate, max, showMinMax);
        return this;
    }

    public DialogUtils progressNumberFormat(String format) {
        builder.progressNumberFormat(format);
        return this;
    }

    public DialogUtils backgroundColorRes(int colorRes) {
        builder.backgroundColorRes(colorRes);
        return this;
    }

    /**
     * Protected so subclasses can change how dimension resources are read; contentLineSpacing is
     * its only caller here.
     */
    protected float getDimension(int dimenRes) {
        return context.getResources().getDimension(dimenRes);
    }

    /**
     * Records the clicked dialog in mDialog before calling back, so dismiss() or
     * getInputEditText() on the passed DialogUtils act on that dialog.
     */
    public DialogUtils onPositive(final SingleClickCallback singleClickCallback) {
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                mDialog = materialDialog;
                singleClickCallback.onClick(DialogUtils.this);
            }
        });
        return this;
    }

    public DialogUtils onNegative(final SingleClickCallback singleClickCallback) {
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                mDialog = materialDialog;
                singleClickCallback.onClick(DialogUtils.this);
            }
        });
        return this;
    }

    public DialogUtils onNeutral(final SingleClickCallback singleClickCallback) {
        builder.onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                mDialog = materialDialog;
                singleClickCallback.onClick(DialogUtils.this);
            }
        });
        return this;
    }

    /**
     * Same wrapping as the single-button callbacks, registered through the builder's onAny.
     */
    public DialogUtils onAny(final SingleClickCallback singleClickCallback) {
        builder.onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                mDialog = materialDialog;
                singleClickCallback.onClick(DialogUtils.this);
            }
        });
        return this;
    }


    public DialogUtils theme(Theme theme) {
        builder.theme(theme);
        return this;
    }

    public DialogUtils cancelable(boolean cancelable) {
        builder.cancelable(cancelable);
        return this;
    }

    public DialogUtils setShowListener(DialogInterface.OnShowListener listener) {
        builder.showListener(listener);
        return this;
    }

    public DialogUtils setDismissListener(DialogInterface.OnDismissListener listener) {
        builder.dismissListener(listener);
        return this;
    }

    public DialogUtils setCancelListener(DialogInterface.OnCancelListener listener) {
        builder.cancelListener(listener);
        return this;
    }

    public DialogUtils listSelector(int selectorRes) {
        builder.listSelector(selectorRes);
        return this;
    }

    public DialogUtils btnSelectorStacked(int selector) {
        builder.btnSelectorStacked(selector);
        return this;
    }

    public DialogUtils btnSelector(int selector) {
        builder.btnSelector(selector);
        return this;
    }

    /**
     * Targets one button's selector; the default branch falls back to POSITIVE.
     */
    public DialogUtils btnSelector(int selector, DialogActions actions) {
        switch (actions) {
            case POSITIVE:
                builder.btnSelector(selector, DialogAction.POSITIVE);
                break;
            case NEGATIVE:
                builder.btnSelector(selector, DialogAction.NEGATIVE);
                break;
            case NEUTRAL:
                builder.btnSelector(selector, DialogAction.NEUTRAL);
                break;
            default:
                builder.btnSelector(selector, DialogAction.POSITIVE);
                break;
        }
        return this;
    }

    /**
     * hint and prefill are string resource ids, and the typed text reaches callback together with
     * this wrapper after mDialog is updated.
     */
    public DialogUtils input(int hint, int prefill, boolean allowEmptyInput, final InputCallback callback) {
        builder.input(hint, prefill, allowEmptyInput, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                mDialog = materialDialog;
                callback.onInput(DialogUtils.this, charSequence);
            }
        });
        return this;
    }

    /**
     * CharSequence form of the input overload above, wrapped the same way.
     */
    public DialogUtils input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, final InputCallback callback) {
        builder.input(hint, prefill, allowEmptyInput, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                mDialog = materialDialog;
                callback.onInput(DialogUtils.this, charSequence);
            }
        });
        return this;
    }

    public DialogUtils inputType(int type) {
        builder.inputType(type);
        return this;
    }

    public DialogUtils inputRange(int minInput, int maxInput) {
        builder.inputRange(minInput, maxInput);
        return this;
    }

    public DialogUtils dividerColorRes(int colorRes) {
        builder.dividerColorRes(colorRes);
        return this;
    }

    /**
     * Unlike the title and content setters, the fallback here is END.
     */
    public DialogUtils btnStackedGravity(GravitysEnum gravity) {
        switch (gravity) {
            case START:
                builder.btnStackedGravity(GravityEnum.START);
                break;
            case CENTER:
                builder.btnStackedGravity(GravityEnum.CENTER);
                break;
            case END:
                builder.btnStackedGravity(GravityEnum.END);
                break;
            default:
                builder.btnStackedGravity(GravityEnum.END);
                break;
        }
        return this;
    }

    /**
     * false selects ADAPTIVE, which leaves stacking to the builder rather than turning it off.
     */
    public DialogUtils forceStacking(boolean stacked) {
        builder.stackingBehavior(stacked ? StackingBehavior.ALWAYS : StackingBehavior.ADAPTIVE);
        return this;
    }


    /**
     * Loads the text array resource and delegates to the CharSequence[] overload.
     */
    public DialogUtils items(int itemsRes) {
        return items(context.getResources().getTextArray(itemsRes));
    }

    public DialogUtils items(CharSequence[] items) {
        builder.items(items);
        return this;
    }

    /**
     * The item index and text pass through unchanged after mDialog is updated.
     */
    public DialogUtils itemsCallback(final ListCallback callback) {
        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog materialDialog, View itemView, int i, CharSequence t) {
                mDialog = materialDialog;
                callback.onItemClick(DialogUtils.this, itemView, i, t);
            }
        });
        return this;
    }

    public DialogUtils itemsColorRes(int colorRes) {
        builder.itemsColorRes(colorRes);
        return this;
    }

    /**
     * The boolean returned by callbackSingleChoice is handed back to the builder's callback
     * unchanged.
     */
    public DialogUtils itemsCallbackSingleChoice(int initialSelection, final ListCallbackSingleChoice callbackSingleChoice) {
        builder.itemsCallbackSingleChoice(initialSelection, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                mDialog = materialDialog;
                return callbackSingleChoice.onSelection(
                        DialogUtils.this, view, i, charSequence);
            }
        });
        return this;
    }

    public DialogUtils alwaysCallSingleChoiceCallback() {
        builder.alwaysCallSingleChoiceCallback();
        return this;
    }

    /**
     * mDialog is updated even though this callback cannot reach the wrapper.
     */
    public DialogUtils itemsCallbackMultiChoice(Integer[] initialSelection, final ListCallbackMultiChoice callbackMultiChoice) {
        builder.itemsCallbackMultiChoice(initialSelection, new MaterialDialog.ListCallbackMultiChoice() {
            @Override
            public boolean onSelection(MaterialDialog materialDialog, Integer[] integers, CharSequence[] charSequences) {
                mDialog = materialDialog;
                return callbackMultiChoice.onSelection(
                        integers, charSequences);
            }
        });
        return this;
    }

    public DialogUtils alwaysCallMultiChoiceCallback() {
        builder.alwaysCallMultiChoiceCallback();
        return this;
    }

    public DialogUtils widgetColorRes(int colorRes) {
        builder.widgetColorRes(colorRes);
        return this;
    }

    /**
     * Delegates to widgetColorRes, so the progress color and widget color are one setting.
     */
    public DialogUtils progressColorRes(int colorRes) {
        widgetColorRes(colorRes);
        return this;
    }

    /**
     * Builds without showing; pair it with showAfterBuild, and call setCanceledOnTouchOutside in
     * between if needed, since that needs the built dialog.
     */
    public DialogUtils build() {
        mDialog = builder.build();
        return this;
    }

    public DialogUtils showAfterBuild() {
        // Does nothing when build has not run.
        if (mDialog != null) mDialog.show();
        return this;
    }

    /**
     * Acts on mDialog directly, so it must follow build, show or a callback.
     */
    public DialogUtils setCanceledOnTouchOutside(boolean canceled) {
        mDialog.setCanceledOnTouchOutside(canceled);
        return this;
    }

    public DialogUtils show() {
        // Builds and shows in one step and replaces any dialog stored earlier.
        mDialog = builder.show();
        return this;
    }

    /**
     * Dialog.cancel also notifies the cancel listener before dismissing, unlike dismiss below.
     */
    public DialogUtils cancel() {
        mDialog.cancel();
        return this;
    }

    public DialogUtils dismiss() {
        mDialog.dismiss();
        return this;
    }

    /**
     * These accessors read the stored mDialog, so build, show or a callback must have run first.
     */
    public final View getView() {
        return mDialog.getView();
    }


    /**
     * Reads the input field from the stored dialog; inside an InputCallback it is available
     * because mDialog is set there.
     */
    public final EditText getInputEditText() {
        return mDialog.getInputEditText();
    }

    public final TextView getTitleView() {
        return mDialog.getTitleView();
    }


    public final TextView getContentView() {
        return mDialog.getContentView();
    }


    /**
     * Returns the layout supplied through customView, read from the stored dialog.
     */
    public final View getCustomView() {
        return mDialog.getCustomView();
    }


}
