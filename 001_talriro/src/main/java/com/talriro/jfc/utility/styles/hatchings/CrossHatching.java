/*
 * Draws a crossed lattice of diagonals in both directions into the tile that
 * AbstractHatching.createTexture repeats as a fill, in the line style's color and stroke.
 */
package com.talriro.jfc.utility.styles.hatchings;

import com.talriro.jfc.utility.styles.LineStyle;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Hatching with diagonal cross.
 * 
 */
public final class CrossHatching extends AbstractHatching {
	CrossHatching() {
		super();
	}

	CrossHatching(AbstractHatching.Type theHatchingType) {
		super(theHatchingType);
	}
	
	CrossHatching(Color theBackgroundColor, LineStyle theLineStyle, AbstractHatching.Type theHatchingType) {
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
			// Per offset o = i * dist, the first two segments rise to the right and cut off the
			// top-left and bottom-right corners, and the last two fall to the right and cut off
			// the other two corners.
			gi.drawLine(0, i * dist, i * dist, 0);
			gi.drawLine(i * dist,edge ,edge , i * dist);
			gi.drawLine(i * dist,0 ,edge , edge - i * dist);
			gi.drawLine(0, i * dist,edge - i * dist , edge );
		}
	}
	
}
