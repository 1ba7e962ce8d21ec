/*
 * A fluent description of one form field: its type, name, label, value, choice lists, validator
 * and the view it is bound to. Instances come only from of(type) and are set up by chained
 * setters, each returning the same field. It tracks the current value against the original value
 * so checkIfChanged can tell whether the user altered the field, treating null, empty strings and
 * empty collections as equal where shown. For choice fields, values and texts are parallel arrays:
 * the index of the value that equals the current value selects the text to show.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.text.TextUtils;

import java.util.Collection;

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.TheComponent;
import nd.sdp.elearning.autoform.model.Validators;
import nd.sdp.elearning.autoform.uitl.CollectionUtils;

@SuppressWarnings("ALL")
public class FormField {
    OnFocusListener focusListener;
    public static final int SELECT_NONE = -1;

    boolean required;
    boolean readonly;

    FieldType type;
    String name;
    String label;
    int labelColor;
    String hint;
    String text;
    int textColor;

    int dateType;
    int bgColor;

    /**
     * Parallel to texts: the entry at index i is the stored value whose label is texts[i].
     */
    String[] values;
    String[] texts;

    String presentString;
    boolean presentShow = false;

    /**
     * The current value is compared against originValue by checkIfChanged; pickers write value
     * directly.
     */
    Object value;
    Object originValue;

    /**
     * The bound view; setValue with dispatchToUI true refreshes it through setField.
     */
    FormFieldView view;

    Validators validator;

    boolean drawLine = true;

    FormField child;

    /**
     * An opaque page object, typed Object so the field does not depend on any page class.
     */
    Object context;

    public Object getPageContext() {
        return context;
    }

    public FormField setPageContext(Object context) {
        this.context = context;
        return this;
    }

    /**
     * Rules in order: same reference (including both null) means unchanged; null against an empty
     * collection or against an empty string means unchanged; otherwise one null means changed; two
     * collections are compared with CollectionUtils.compare; anything else uses equals. For
     * example, origin empty string and value null gives false, while origin "a" and value null
     * gives true.
     */
    public boolean checkIfChanged() {
        if (originValue == value) {
            return false;
        }

        if (originValue == null && value != null && value instanceof Collection && ((Collection) value).size() == 0) {
            return false;
        }

        if (value == null && originValue != null && originValue instanceof Collection && ((Collection) originValue).size() == 0) {
            return false;
        }

        if (("").equals(originValue) && value == null || ("").equals(value) && originValue == null) {
            return false;
        }

        if (originValue == null || value == null) {
            return true;
        }

        if (originValue instanceof Collection && value instanceof Collection) {
            return !CollectionUtils.compare((Collection) originValue, (Collection) value);
        }
        // equals is type-sensitive, so an origin String "1" and a value Integer 1 count as
        // changed.
        return !originValue.equals(value);
    }

    private FormField(FieldType type) {
        this.type = type;
    }

    public FieldType getType() {
        return type;
    }

    public static FormField of(FieldType type) {
        return new FormField(type);
    }

    public FormField setName(String name) {
        this.name = name;
        return this;
    }

    public FormField setValue(Object value) {
        return setValue(value, false);
    }

    /**
     * Without dispatchToUI, or before a view is bound, only the field changes and the screen keeps
     * showing the old value.
     */
    public FormField setValue(Object value, boolean dispatchToUI) {
        this.value = value;

        if (dispatchToUI && view != null) {
            view.setField(this);
        }

        return this;
    }

    public FormField setOriginValue(Object value) {
        this.originValue = value;
        return this;
    }

    public FormField setRequired(boolean required) {
        this.required = required;
        return this;
    }

    @SuppressWarnings("UnusedDeclaration")
    public FormField setReadOnly(boolean readonly) {
        this.readonly = readonly;
        return this;
    }

    public int getDateType() {
        return dateType;
    }

    public FormField setValuesAndTexts(String[] values, String[] texts) {
        this.values = values;
        this.texts = texts;
        return this;
    }

    public FormField setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }


    public FormField setLabel(String label) {
        this.label = label;
        return this;
    }

    /**
     * Null or empty labels are returned as an empty string, so callers never receive null.
     */
    public String getLabel() {
        if (TextUtils.isEmpty(label)) {
            return "";
        }
        return label;
    }

    public FormField setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        return this;
    }

    public FormField setText(String text) {
        this.text = text;
        return this;
    }

    @SuppressWarnings("UnusedDeclaration")
    public FormField setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public FormField setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public FormField setDateType(int dateType) {
        this.dateType = dateType;
        return this;
    }

    @SuppressWarnings("UnusedDeclaration")
    public FormField setDrawLine(boolean drawLine) {
        this.drawLine = drawLine;
        return this;
    }

    @SuppressWarnings("UnusedDeclaration")
    public FormField setFocusListener(OnFocusListener focusListener) {
        this.focusListener = focusListener;
        return this;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public boolean isRequired() {
        return required;
    }

    public FormFieldView getView() {
        return view;
    }

    public OnFocusListener getFocusListener() {
        return focusListener;
    }

    /**
     * The first entry equal to value wins when values has duplicates; null entries are skipped,
     * and a null values array gives -1, the same as SELECT_NONE.
     */
    int getSelectIndex() {
        if (values == null) {
            return -1;
        }

        for (int i = 0; i < values.length; i++) {
            if (values[i] != null && values[i].equals(value)) {
                return i;
            }
        }

        return SELECT_NONE;
    }

    /**
     * Uses the index found in values to read texts, so texts must be at least as long as values;
     * no match yields an empty string.
     */
    public String getSelectText() {
        if (texts == null) {
            return "";
        }
        int sel = getSelectIndex();

        String text = "";
        if (sel != SELECT_NONE) {
            text = texts[sel];
        }

        return text;
    }

    public interface OnFocusListener {
        public void onFocus(FormField field);
    }

    public enum FieldType {
        HEAD, HIDDEN, TEXT, TEXTAREA, PASSWORD, RADIO, CHECKBOX, SELECT, PICKER, DATE, REGION, UPLOAD, LABEL, LINK, AGREE, IDCARD, SWITCH, NEWCHECKBOX, SINGLETAG, MULTITAG, UNKNOWN
    }

    public Validators getValidator() {
        return validator;
    }

    public FormField getChild() {
        return child;
    }

    public void setChild(FormField child) {
        this.child = child;
    }

    public FormField setValidator(Validators validator) {
        this.validator = validator;
        return this;
    }

    public boolean isPresentShow() {
        return presentShow;
    }

    public FormField setPresentShow(boolean presentShow) {
        this.presentShow = presentShow;
        return this;
    }

    /**
     * Falls back to the autoform_present string through the static TheComponent.sContext, which
     * therefore must be set before this is called with no presentString.
     */
    public String getPresentString() {
        if (TextUtils.isEmpty(presentString)) {
            return TheComponent.sContext.getResources().getString(R.string.autoform_present);
        }
        return presentString;
    }

    public FormField setPresentString(String presentString) {
        this.presentString = presentString;
        return this;
    }
}
