/*
 * Builds one registration step's form from the configuration's profile fields whose step matches,
 * then reads the filled-in rows back as a map from field id to value. The form is made in
 * onCreateView, so getValues only works after the view exists. The registration presenter merges
 * the maps of both steps into one.
 */
package evnotra.contract.model;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import evnotra.contract.view.RegistrationView;
import evnotra.service.ServiceLocator;
import evnotra.service.session.SessionProvider;
import evnotra.v3.czech.slovakia.R;
import evnotra.view.fragment.BaseFragment;
import evnotra.view.settings.SettingsFormBuilder;

/**
 * One step of the registration: the form of the profile fields that this step asks for.
 */
public final class RegistrationStep extends BaseFragment {
    /**
     * Compared with each ProfileField's step, so 1 and 2 pick the two halves of the fields.
     */
    final int step;
    final RegistrationView registration;
    LinearLayout form;

    /** @param registration the registration, whose Next the first step's last field presses */
    public RegistrationStep(int step, RegistrationView registration) {
        this.step = step;
        this.registration = registration;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        form = new LinearLayout(inflater.getContext());
        form.setOrientation(LinearLayout.VERTICAL);
        List<ProfileField> fields = new ArrayList<ProfileField>();
        for (ProfileField field : SessionProvider.getInstance().getConfiguration().getProfileFields()) {
            if (field.getStep() == step) {
                fields.add(field);
            }
        }
        // Only step 1 passes the registration, which its last field uses to press Next; step 2
        // passes null.
        SettingsFormBuilder.build(form, ServiceLocator.getLocalizedStrings(), fields, false, step == 1 ? registration : null);
        return form;
    }

    /** The step's values by profile field id. */
    public HashMap<Integer, Object> getValues() {
        HashMap<Integer, Object> values = new HashMap<Integer, Object>();
        for (int i = 0; i < form.getChildCount(); i++) {
            // Each row's tag is its kind and field id joined by an underscore, e.g. "edit_12"
            // gives kind edit and id 12; a row without such a tag throws here.
            String[] tag = ((String) form.getChildAt(i).getTag()).split("_");
            View row = form.getChildAt(i);
            Integer id = Integer.valueOf(tag[1]);
            if (tag[0].equals("edit")) {
                values.put(id, ((EditText) row.findViewById(R.id.et_registration_edittext)).getText().toString());
            } else if (tag[0].equals("choose")) {
                // A choose row stores true when its first option is checked and false otherwise;
                // any other kind is read as a check box.
                values.put(id, ((RadioButton) row.findViewById(R.id.rb_registration_radio1)).isChecked());
            } else {
                values.put(id, ((CheckBox) row.findViewById(R.id.cb_registration_check)).isChecked());
            }
        }
        return values;
    }
}
