package evnotra.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import evnotra.v3.czech.slovakia.R;

/**
 * The tablet style: a dark background and light italic text over a whole view tree.
 */
public final class ViewStyler {
    private ViewStyler() {
    }

    public static void applyStyle(Context context, View root) {
        root.setBackgroundColor(context.getResources().getColor(R.color.grey_25));
        style(context, root);
    }

    private static void style(Context context, View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(FontLoader.getTypeface(context, "gotham-book-ita"));
            ((TextView) view).setTextColor(context.getResources().getColor(R.color.grey_f0));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                style(context, ((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
