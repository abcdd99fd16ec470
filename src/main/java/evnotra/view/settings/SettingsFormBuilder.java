/*
 * Fills a layout with one inflated row for each profile field in list order, choosing a radio
 * pair, a checkbox or a text row by the field's type and optionally prefilling it from the
 * signed-in customer's profile. Each row's tag joins its kind and the field id, so a caller can
 * find a row again with findViewWithTag, as in "edit_3". The last text row built can also hand its
 * keyboard action to a registration's Next.
 */
package evnotra.view.settings;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import evnotra.contract.model.ProfileField;
import evnotra.contract.service.LocalizedStrings;
import evnotra.contract.view.RegistrationView;
import evnotra.service.customer.CustomerService;
import evnotra.v3.czech.slovakia.R;

/**
 * Builds a form of profile fields: one row a field, tagged "edit_<id>", "choose_<id>" or
 * "check_<id>".
 */
public final class SettingsFormBuilder {
    private SettingsFormBuilder() {
    }

    /**
     * @param showProfile fill the rows with the signed-in customer's profile
     * @param registration when set, the keyboard's action on the last text row presses its Next
     */
    public static void build(LinearLayout container, LocalizedStrings strings, List<ProfileField> fields,
            boolean showProfile, final RegistrationView registration) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Profile values are keyed by field id; with showProfile false every row starts empty,
        // with the first radio checked and the checkbox clear.
        HashMap<Integer, Object> profile = showProfile ? CustomerService.getInstance().getProfile() : null;
        Object value;
        EditText lastEdit = null;
        // Clearing first means a second build replaces the rows instead of appending to them.
        container.removeAllViews();
        for (ProfileField field : fields) {
            value = profile == null ? null : profile.get(field.getId());
            View row;
            // Any type other than "choose" or "check", null included, falls through to a text row.
            if ("choose".equals(field.getType())) {
                row = inflater.inflate(R.layout.form_row_choose, container, false);
                // A choose field shows its first two options; a stored Boolean false checks the
                // second radio, and any other value, missing included, checks the first.
                row.setTag("choose_" + field.getId());
                ((RadioButton) row.findViewById(R.id.rb_registration_radio1)).setText(strings.getString(field.getOptions()[0]));
                ((RadioButton) row.findViewById(R.id.rb_registration_radio2)).setText(strings.getString(field.getOptions()[1]));
                ((RadioButton) row.findViewById(Boolean.FALSE.equals(value) ? R.id.rb_registration_radio2 : R.id.rb_registration_radio1)).setChecked(true);
            } else if ("check".equals(field.getType())) {
                row = inflater.inflate(R.layout.form_row_check, container, false);
                // The box is ticked only for a stored Boolean true; a missing value or any other
                // object leaves it clear.
                row.setTag("check_" + field.getId());
                ((CheckBox) row.findViewById(R.id.cb_registration_check)).setText(strings.getString(field.getLabel()));
                ((CheckBox) row.findViewById(R.id.cb_registration_check)).setChecked(Boolean.TRUE.equals(value));
            } else {
                row = inflater.inflate(R.layout.form_row_edit, container, false);
                row.setTag("edit_" + field.getId());
                // Reassigned for each text row, so after the loop it holds the last one in field
                // order, which the wiring below uses.
                lastEdit = (EditText) row.findViewById(R.id.et_registration_edittext);
                lastEdit.setHint(strings.getString("GO4_PLEASE_FILL_THIS_FIELD"));
                // Text types other than password and email keep the input type from the layout.
                if ("password".equals(field.getType())) {
                    lastEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else if ("email".equals(field.getType())) {
                    lastEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
                // Any non-null value is shown through String.valueOf, so a stored number 42
                // appears as "42".
                if (value != null) {
                    lastEdit.setText(String.valueOf(value));
                }
            }
            // The null check lets rows whose layout has no such view skip the label.
            TextView label = (TextView) row.findViewById(R.id.tv_registration_label);
            if (label != null) {
                label.setText(strings.getString(field.getLabel()));
            }
            container.addView(row);
        }
        // With no text row there is nothing to wire; the listener ignores the action id and event,
        // so any editor action presses Next, and returning true marks it handled.
        if (registration != null && lastEdit != null) {
            lastEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            lastEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    registration.triggerNext();
                    return true;
                }
            });
        }
    }
}
