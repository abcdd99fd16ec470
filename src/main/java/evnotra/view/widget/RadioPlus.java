package evnotra.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import evnotra.view.FontLoader;

/**
 * The app's radio button.
 */
public class RadioPlus extends RadioButton {
    public RadioPlus(Context context) {
        super(context);
    }

    /** A radio of a layout, in the app's light font; the layout gives its colour. */
    public RadioPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(FontLoader.getTypeface(context, "gotham-light"));
        }
    }

    /** The app's button look: text centred vertically. Callers set the font and colour. */
    public void applyButtonStyle() {
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** Lets a touch anywhere across the group's width on this button's row reach the button. */
    public void setTouchDelegate(final RadioGroup group) {
        group.post(new Runnable() {
            @Override
            public void run() {
                Rect area = new Rect();
                getHitRect(area);
                area.left = 0;
                area.right = group.getWidth();
                // Delegates of the group's other buttons keep working behind this one.
                final TouchDelegate others = group.getTouchDelegate();
                group.setTouchDelegate(new TouchDelegate(area, RadioPlus.this) {
                    @Override
                    public boolean onTouchEvent(MotionEvent event) {
                        return super.onTouchEvent(event) || (others != null && others.onTouchEvent(event));
                    }
                });
            }
        });
    }
}
