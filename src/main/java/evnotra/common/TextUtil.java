package evnotra.common;

import java.util.Locale;

/**
 * Text formatting helpers.
 */
public final class TextUtil {
    private TextUtil() {
    }

    /** Capitalises each word and lower-cases the rest: "SOUTH moravia" gives "South Moravia". */
    public static String formatName(String name) {
        StringBuilder result = new StringBuilder(name.length());
        boolean wordStart = true;
        for (char c : name.toLowerCase(Locale.ROOT).toCharArray()) {
            result.append(wordStart ? Character.toUpperCase(c) : c);
            wordStart = Character.isWhitespace(c) || c == '-';
        }
        return result.toString();
    }
}
