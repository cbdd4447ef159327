package com.talriro.jfc.utility.styles.hatchings;

import com.talriro.jfc.utility.styles.LineStyle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

/**
 * AbstractHatching is base class for hatchings. "Hatching" means to draw a
 * closed shape using a hatched "brush" fill. This is a true fill without ink
 * outline.
 * 
 */
public abstract class AbstractHatching {
    /**
     * Edge length in pixels of the square texture tile. The line distance is derived from this
     * value, not from the edge field.
     */
    static private final int DEFAULT_EDGE = 20;
    static private final int DEFAULT_DIST = 5;

    /**
     * Design patterns for hatchings.
     * 
     */
    static public enum Design {
        NO_DESIGN, HORIZONTAL, VERTICAL, CROSS, ROT45, ROT135, CROSS45
    }

    /**
     * Density of the pattern.
     */
    static public enum Density {
        DENSE(8), MEDIUM(6), RARE(4);

        /**
         * Every constant passes its own factor, so this initial value is always replaced.
         */
        private int factor = 4;

        Density(int aFactor) {
            factor = aFactor;
        }

        int getFactor() {
            return factor;
        }
    }

    /**
     * Pairs a design with a density. Ordinals feed hashCode, so reordering the constants changes
     * hash values.
     */
    static public enum Type {
        NO_HATCHING(Design.NO_DESIGN, Density.DENSE),
        VERTICAL_DENSE(Design.VERTICAL, Density.DENSE),
        HORIZONTAL_DENSE(Design.HORIZONTAL, Density.DENSE),
        CROSS_DENSE(Design.CROSS, Density.DENSE),
        ROT45_DENSE(Design.ROT45, Density.DENSE),
        ROT135_DENSE(Design.ROT135, Density.DENSE),
        CROSS45_DENSE(Design.CROSS45, Density.DENSE),
        VERTICAL_MEDIUM(Design.VERTICAL, Density.MEDIUM),
        HORIZONTAL_MEDIUM(Design.HORIZONTAL, Density.MEDIUM),
        CROSS_MEDIUM(Design.CROSS, Density.MEDIUM),
        ROT45_MEDIUM(Design.ROT45, Density.MEDIUM),
        ROT135_MEDIUM(Design.ROT135, Density.MEDIUM),
        CROSS45_MEDIUM(Design.CROSS45, Density.MEDIUM);

        private Design design;
        private Density density;

        Type(Design theDesign, Density theDensity) {
            design = theDesign;
            density = theDensity;
        }

        public Density getDensity() {
            return density;
        }

        public Design getDesign() {
            return design;
        }
    }

    /**
     * Length and width of the square hatching texture.
     */
    private int edge = DEFAULT_EDGE;
    /**
     * Distance used between lines to draw hatching pattern.
     */
    private int dist = DEFAULT_DIST;
    /**
     * Type of hatching.
     */
    private Type hatchingType;
    /**
     * Color for hatching background.
     */
    private Color backgroundColor;

    /**
     * Line style used for drawing hatching lines.
     */
    private LineStyle lineStyle;

    /**
     * @param theBackgroundColor
     *            background color of hatching: e.g. white, gray, ..
     * @param theLineStyle
     *            line style of the hatching lines
     * @param theHatchingType
     *            type of hatching, its density determines the line distance
     */
    AbstractHatching(Color theBackgroundColor, LineStyle theLineStyle,
            Type theHatchingType) {
        super();
        backgroundColor = theBackgroundColor;
        lineStyle = theLineStyle;
        // Integer division of the 20-pixel texture edge: DENSE gives 20/8 = 2, MEDIUM 20/6 = 3 and
        // RARE 20/4 = 5. The field's default of 5 is always overwritten here.
        dist = DEFAULT_EDGE / theHatchingType.getDensity().getFactor();
        hatchingType = theHatchingType;
    }

    /**
     * Creates a hatching of the given type with white background and default
     * line style.
     */
    AbstractHatching(Type theHatchingType) {
        this(Color.WHITE, new LineStyle(), theHatchingType);
    }

    /**
     * Default constructor.
     */
    AbstractHatching() {
        this(Color.WHITE, new LineStyle(), Type.NO_HATCHING);
    }

    /**
     * Interface of subclass to create the real hatching.
     * 
     * @param gi
     */
    public abstract void draw(Graphics2D gi);

    /**
     * Creates the texture from the given hatch pattern.
     * 
     * @return Texture as TexturePaint object
     */
    final public TexturePaint createTexture() {
        // The tile is opaque RGB, so the background color fills every pixel that no hatch line
        // covers.
        BufferedImage bi = new BufferedImage(edge, edge,
                BufferedImage.TYPE_INT_RGB);
        Graphics2D gi = bi.createGraphics();
        gi.setBackground(backgroundColor);
        // The background must be cleared before draw runs, or the hatch lines would sit on an
        // uninitialized image.
        gi.clearRect(0, 0, edge, edge);
        // This is only the default ink. The shown subclasses replace it with the line style's
        // color before drawing.
        gi.setColor(Color.black);
        this.draw(gi);

        // The anchor matches the tile size, so the pattern repeats every edge pixels in both
        // directions.
        TexturePaint texture = new TexturePaint(bi,
                new Rectangle(0, 0, edge, edge));

        return texture;
    }

    public Type getType() {
        return hatchingType;
    }

    public int getDist() {
        return dist;
    }

    public int getEdge() {
        return edge;
    }

    public void setBackgroundColor(Color aColor) {
        backgroundColor = aColor;
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public LineStyle getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(LineStyle aLineStyle) {
        this.lineStyle = aLineStyle;
    }

    /**
     * Line style is not compared: two hatchings with the same type and background are equal even
     * when their lines differ.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof AbstractHatching)) {
            return false;
        }

        AbstractHatching aHatching = (AbstractHatching) obj;

        return aHatching.getType() == this.hatchingType && aHatching.getBackgroundColor().equals(this.backgroundColor);
    }

    /**
     * Only the type is hashed, which stays consistent with equals because equal hatchings always
     * share a type.
     */
    public int hashCode() {
        return hatchingType.ordinal();
    }
}
