/*
 * Draws a grid of vertical and horizontal lines at matching offsets into the square tile that
 * AbstractHatching.createTexture repeats as a fill, using the line style's color and stroke.
 */
package com.talriro.jfc.utility.styles.hatchings;

import com.talriro.jfc.utility.styles.LineStyle;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Hatching with rectangular cross.
 * 
 */
public final class Cross45Hatching extends AbstractHatching {
	Cross45Hatching() {
		super();
	}

	Cross45Hatching(AbstractHatching.Type theHatchingType) {
		super(theHatchingType);
	}
	
	Cross45Hatching(Color theBackgroundColor, LineStyle theLineStyle, AbstractHatching.Type theHatchingType) {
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
		
		// With the 20-pixel tile and a dense type, dist is 2, so i runs 0, 2, 4, 6, 8 and lines
		// fall at 0, 4, 8, 12 and 16.
		int noHatchingLines = edge / dist;
		for (int i = 0; i < noHatchingLines; i += dist) {
			gi.drawLine(i * dist, 0,i * dist ,edge);
			gi.drawLine(0,i * dist, edge ,i * dist);
		}
	}
	
}
