package org.scilab.forge.jlatexmath.android.core;

/**
 * An atom that will draw an underline under its base atom.
 * 
 */
class UnderlinedAtom extends Atom {

    private final Atom base;

    /**
     * Creates a new {@code UnderlinedAtom} with the specified base {@code Atom}.
     * 
     * @param base
     *            the base atom that should be underlined
     */
    public UnderlinedAtom(Atom base) {
        this.base = base;
        this.type = TeXConstants.TYPE_ORD;
    }

    @Override
    public Box createBox(TeXEnvironment env) {
        float delta = env.getTeXFont().getDefaultRuleThickness(env.getStyle());
        Box b;
        if (base == null) {
            // A null base still gets a zero-size box, so the rule below is drawn with width 0
            // instead of failing.
            b = new StrutBox(0f, 0f, 0f, 0f);
        } else {
            b = base.createBox(env);
        }

        // Vertical Box
        VerticalBox vb = new VerticalBox();
        vb.add(b);
        vb.add(new StrutBox(0f, 3f * delta, 0f, 0f));
        vb.add(new HorizontalRule(delta, b.getWidth(), 0f));
        // Depth covers the base depth plus the 3*delta gap and the delta-thick rule (4*delta),
        // with one more delta of space below. Height stays that of the base.
        vb.setDepth(b.getDepth() + 5f * delta);
        vb.setHeight(b.getHeight());
        return vb;
    }

}
