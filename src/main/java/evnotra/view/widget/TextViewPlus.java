package evnotra.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import evnotra.view.FontLoader;

/**
 * The app's text view, in the app's light font.
 */
public class TextViewPlus extends TextView {
    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(FontLoader.getTypeface(context, "gotham-light"));
        }
    }
}
