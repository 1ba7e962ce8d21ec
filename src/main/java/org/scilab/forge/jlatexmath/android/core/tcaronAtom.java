/*
 * Builds a t-with-caron glyph: a math italic 't', then a SpaceAtom with a negative value that
 * pulls the next glyph back, then the "textapos" character, all in one horizontal row.
 */
package org.scilab.forge.jlatexmath.android.core;

public class tcaronAtom extends Atom {
    public tcaronAtom() {
    }

    @Override
    public Box createBox(TeXEnvironment env) {
        Char ccci = env.getTeXFont().getChar("textapos", env.getStyle());
        CharBox cci = new CharBox(ccci);
        Char cci2 = env.getTeXFont().getChar('t', "mathnormal", env.getStyle());
        CharBox cb1 = new CharBox(cci2);
        HorizontalBox result = new HorizontalBox(cb1);
        Atom g = new SpaceAtom(0, -0.3f, 0f, 0f);
        result.add(g.createBox(env));
        result.add(cci);

        return result;
    }
}
