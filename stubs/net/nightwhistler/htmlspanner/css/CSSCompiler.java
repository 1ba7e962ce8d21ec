package net.nightwhistler.htmlspanner.css;

import android.graphics.Color;

import java.util.Locale;

/**
 * Stand-in for HtmlSpanner's CSSCompiler (not served by any registry): only the colour parser the code
 * calls. Understands #rgb, #rrggbb, #aarrggbb, rgb(r, g, b) and the colour names android.graphics.Color
 * knows; anything else gives null.
 */
public final class CSSCompiler {

    private CSSCompiler() {
    }

    public static Integer parseCSSColor(String colorString) {
        if (colorString == null) {
            return null;
        }
        String value = colorString.trim().toLowerCase(Locale.US);
        if (value.isEmpty()) {
            return null;
        }
        try {
            if (value.startsWith("rgb(") && value.endsWith(")")) {
                String[] parts = value.substring(4, value.length() - 1).split(",");
                if (parts.length != 3) {
                    return null;
                }
                return Color.rgb(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                        Integer.parseInt(parts[2].trim()));
            }
            if (value.startsWith("#") && value.length() == 4) {
                StringBuilder sb = new StringBuilder("#");
                for (int i = 1; i < 4; i++) {
                    sb.append(value.charAt(i)).append(value.charAt(i));
                }
                value = sb.toString();
            }
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
