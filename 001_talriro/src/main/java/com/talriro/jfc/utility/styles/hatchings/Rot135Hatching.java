/*
 * Draws parallel diagonals falling from top-left to bottom-right into the tile that
 * AbstractHatching.createTexture repeats as a fill, in the line style's color and stroke.
 */
package com.talriro.jfc.utility.styles.hatchings;

import com.talriro.jfc.utility.styles.LineStyle;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Hatching with -45 degree pattern.
 * 
 */
public final class Rot135Hatching extends AbstractHatching {
	Rot135Hatching() {
		super();
	}

	Rot135Hatching(AbstractHatching.Type theHatchingType) {
		super(theHatchingType);
	}
	
	Rot135Hatching(Color theBackgroundColor, LineStyle theLineStyle, AbstractHatching.Type theHatchingType) {
		super(theBackgroundColor,theLineStyle,theHatchingType);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.talriro.jfc.utility.styles.hatchings.AbstractHatching#draw(java.awt.Graphics2D)
	 */
	public void draw(Graphics2D gi) {
		int dist = this.getDist();
		int edge = this.getEdge();
		
		LineStyle ls = this.getLineStyle();
		gi.setColor(ls.getColor());
		gi.setStroke(ls.getStroke());
		
		int noHatchingLines = edge / dist;
		for (int i = 0; i < noHatchingLines; i += dist) {
			// At offset o = i * dist the first segment lies above the main diagonal, starting o
			// pixels right of the top-left corner, and the second mirrors it below, starting o
			// pixels down.
			gi.drawLine(i * dist, 0, edge, edge - i * dist);
			gi.drawLine(0, i * dist, edge - i * dist, edge);
		}
		gi.drawLine(0, 0, edge, edge);
	}
	
}
