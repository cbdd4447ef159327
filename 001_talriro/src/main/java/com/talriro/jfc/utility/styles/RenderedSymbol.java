/*
 * Shared base for line-style symbols shown in list renderers, with static painting helpers and the
 * Thickness choices. Each helper reads the cell size from the Graphics2D clip bounds, so a clip
 * must be set, and restores the colour (and, for the selection rectangle, the stroke) it changed.
 * Instances carry a description and a flag for whether that description is drawn; clone gives a
 * shallow field copy.
 */
package com.talriro.jfc.utility.styles;

import com.talriro.jfc.utility.UtilityLocalization;
import com.talriro.utility.Localization;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Stroke;

public abstract class RenderedSymbol implements Cloneable {
    public static final int SEP = 4; // offset from left or right edges in px
    public static final String EMPTY_DESCRIPTION = "";
    public static final Dimension PANEL_RENDERER_DEFAULT_DIM = new Dimension(100,23);
    private static final Localization loc = UtilityLocalization.getLocalization();
    
    /**
     * Each constant's toString returns its localized label, so combo boxes list the label rather
     * than the constant name.
     */
    public static enum Thickness {
        THIN(1, loc.getLabel("rs.thin")), 
        MEDIUM(2, loc.getLabel("rs.medium")), 
        THICK(3, loc.getLabel("rs.thick")), 
        KEEP(4, loc.getLabel("rs.keep"));

        private int id;
        private String name;
        
        Thickness(int anId, String aName) {
            this.id = anId;
            this.name = aName;
        }
        
        public int getId() {
            return id;
        }
        
        /**
         * Reverse lookup of getId, next to the built-in valueOf(String); any id outside 1 to 4
         * throws.
         */
        public static Thickness valueOf(int anId) {
            switch(anId) {
            case 1 : return THIN;
            case 2 : return MEDIUM;
            case 3 : return THICK;
            case 4 : return KEEP;
            default : throw new IllegalArgumentException("Unknown thickness id");
            }
        }
        
        public String toString() {
            return name;
        }
    };
    
    private boolean descriptionRendered = false;
    private String description = EMPTY_DESCRIPTION;
    
    public static void paintSelectionRectangle(Graphics2D g2) {
        Color remColor = g2.getColor();
        Stroke remStroke = g2.getStroke();
        int w = g2.getClipBounds().width;
        int h = g2.getClipBounds().height;
        g2.setColor(Color.black);

        // Dotted stroke
        g2.setStroke(new BasicStroke(1, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_ROUND, 0, new float[] { 1, 3 }, 0));

        // With a 100x23 clip this draws a 96x21 box from (1,1), ending at x 97 and y 22.
        g2.drawRect(1, 1, w-4, h-2);
        g2.setColor(remColor);
        g2.setStroke(remStroke);
    }
    
    public static void paintDescription(Graphics2D g2, String description) {
        FontMetrics fm = g2.getFontMetrics();
        Color remColor = g2.getColor();
        Color textColor = Color.black;
        g2.setColor(textColor);

        int h = g2.getClipBounds().height;
        int dh = fm.getHeight();
        // Baseline at (h + dh - 6) / 2; for h = 23 and a font height of 15 that is 16.0, at x =
        // SEP.
        g2.drawString(description, SEP, (h + dh - 6) / 2.0f);
        g2.setColor(remColor);
    }
    
    
    public static void paintNONEString(Graphics2D g2, String none, java.awt.Color color) {
        Color remColor = g2.getColor();

        FontMetrics fm = g2.getFontMetrics();
        Color textColor = color;
        g2.setColor(textColor);
        int w = g2.getClipBounds().width;
        int h = g2.getClipBounds().height;
        int dw = 1;
        int dh = fm.getHeight();
        // Centres the text shifted right by (2*SEP + dw) / 2; for w = 100 and a text width of 30,
        // x = (8 + 1 + 100 - 30) / 2 = 39 with integer division.
        g2.drawString(none, (2*SEP+dw+w-fm.stringWidth(none))/2, (h + dh - 6) / 2.0f);
        g2.setColor(remColor);
    }    

    public String getDescription() {
        return description;
    }
    
    public void setDescription(String descr) {
        this.description = descr;
    }
    
    public void setDescriptionRendered(boolean rendered) {
        this.descriptionRendered = rendered;
    }
    
    public boolean isDescriptionRendered() {
        return descriptionRendered;
    }
    
    protected Object clone() {
        try {
            // The class implements Cloneable, so Object.clone succeeds and the catch cannot be
            // reached.
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new Error("Assertion failure");
        }
    }
}
