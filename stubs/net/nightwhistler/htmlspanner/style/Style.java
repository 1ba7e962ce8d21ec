package net.nightwhistler.htmlspanner.style;

/**
 * Stand-in for HtmlSpanner's Style (not served by any registry): the CSS properties of a tag that the
 * styled-text handler applies (colours, bold, italic, underline, font size in px).
 */
public class Style {

    private Integer color;
    private Integer backgroundColor;
    private boolean bold;
    private boolean italic;
    private boolean underline;
    private Integer fontSizePx;

    public Integer getColor() {
        return color;
    }

    public Style setColor(Integer color) {
        this.color = color;
        return this;
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public Style setBackgroundColor(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public boolean isBold() {
        return bold;
    }

    public Style setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public boolean isItalic() {
        return italic;
    }

    public Style setItalic(boolean italic) {
        this.italic = italic;
        return this;
    }

    public boolean isUnderline() {
        return underline;
    }

    public Style setUnderline(boolean underline) {
        this.underline = underline;
        return this;
    }

    public Integer getFontSizePx() {
        return fontSizePx;
    }

    public Style setFontSizePx(Integer fontSizePx) {
        this.fontSizePx = fontSizePx;
        return this;
    }
}
