package evnotra.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import evnotra.v3.czech.slovakia.R;

/**
 * The tablet style: a dark background and light italic text and grey hints over a whole view tree;
 * toggles keep their own look.
 */
public final class ViewStyler {
    private ViewStyler() {
    }

    public static void applyStyle(Context context, View root) {
        root.setBackgroundColor(context.getResources().getColor(R.color.grey_25));
        style(context, root);
    }

    private static void style(Context context, View view) {
        if (view instanceof ToggleButton) {
            // A toggle keeps its own dark text, readable on its light face.
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(FontLoader.getTypeface(context, "gotham-book-ita"));
            ((TextView) view).setTextColor(context.getResources().getColor(R.color.grey_f0));
            ((TextView) view).setHintTextColor(context.getResources().getColor(R.color.disabled));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                style(context, ((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
