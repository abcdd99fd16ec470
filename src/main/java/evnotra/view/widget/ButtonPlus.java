package evnotra.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The app's button, whose background selector can be swapped for one of res/xml.
 */
public class ButtonPlus extends Button {
    public ButtonPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Uses the state selector of the given res/xml file as the background. */
    public void setDynSelector(int xmlId) {
        try {
            setBackgroundDrawable(Drawable.createFromXml(getResources(), getResources().getXml(xmlId)));
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Bad selector " + xmlId, e);
        }
    }
}
