/*
 * Draws evenly spaced horizontal lines across the full tile width into the square tile that
 * AbstractHatching.createTexture repeats as a fill, using the line style's color and stroke.
 */
package com.talriro.jfc.utility.styles.hatchings;

import com.talriro.jfc.utility.styles.LineStyle;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Hatching with horizontal pattern.
 * 
 */
public final class HorizontalHatching extends AbstractHatching {
	HorizontalHatching() {
		super();
	}

	HorizontalHatching(AbstractHatching.Type theHatchingType) {
		super(theHatchingType);
	}
	
	HorizontalHatching(Color theBackgroundColor, LineStyle theLineStyle, AbstractHatching.Type theHatchingType) {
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
		// For a medium type dist is 20 / 6 = 3, so the loop limit is 6, i takes 0 and 3, and lines
		// fall at y = 0 and 9.
		for (int i = 0; i < noHatchingLines; i += dist) {
			gi.drawLine(0, i * dist, edge, i * dist);
		}
	}
	
}
