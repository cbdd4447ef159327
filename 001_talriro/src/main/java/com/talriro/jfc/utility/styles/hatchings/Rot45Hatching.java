/*
 * Draws parallel diagonals rising from bottom-left to top-right into the tile that
 * AbstractHatching.createTexture repeats as a fill, in the line style's color and stroke.
 */
package com.talriro.jfc.utility.styles.hatchings;

import com.talriro.jfc.utility.styles.LineStyle;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Hatching with 45 degree pattern.
 * 
 */
public final class Rot45Hatching extends AbstractHatching {
	Rot45Hatching() {
		super();
	}

	Rot45Hatching(AbstractHatching.Type theType) {
		super(theType);
	}
	
	Rot45Hatching(Color theBackgroundColor, LineStyle theLineStyle, AbstractHatching.Type theType) {
		super(theBackgroundColor,theLineStyle,theType);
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
			// At offset o = i * dist the first segment cuts off the top-left corner and the second
			// the bottom-right one; at o = 0 the second is the full anti-diagonal.
			gi.drawLine(0, i * dist, i * dist, 0);
			gi.drawLine(i * dist,edge ,edge , i * dist);
		}
		gi.drawLine(0, edge,edge , 0);
	}
	
}
