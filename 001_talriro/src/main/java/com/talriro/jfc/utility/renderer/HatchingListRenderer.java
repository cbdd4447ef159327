/*
 * Draws one hatching as a list item for a combo box. The list hands in the value, and paint fills
 * a framed rectangle with the hatching's texture.
 */
package com.talriro.jfc.utility.renderer;

import com.talriro.jfc.utility.styles.RenderedSymbol;
import com.talriro.jfc.utility.styles.hatchings.AbstractHatching;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * Custom list renderer for hatchings in comboBox
 */
public final class HatchingListRenderer extends JPanel implements ListCellRenderer {
	private static final long serialVersionUID = 1L;
	private static final int X = 1;
	private static final int Y = 1;
	private static final int RIGHT_MARGIN = 2;
	private AbstractHatching hatching;
	
	/**
	 * Constructor
	 */
	public HatchingListRenderer() {
		// All three sizes are fixed to the shared default, so every item has the same dimension.
		setMinimumSize(RenderedSymbol.PANEL_RENDERER_DEFAULT_DIM);
        setPreferredSize(RenderedSymbol.PANEL_RENDERER_DEFAULT_DIM);
        setMaximumSize(RenderedSymbol.PANEL_RENDERER_DEFAULT_DIM);
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){
		// A value that is not a hatching, such as null, leaves the last hatching in place, so the
		// previous item is drawn again.
		if (value instanceof AbstractHatching){
			hatching = (AbstractHatching) value;
		}
		return this;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JComponent#paint(java.awt.Graphics)
	 */
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		Graphics2D g2  = (Graphics2D)g;
		// Inset 1 pixel at left and top: a 100x20 panel gives a 98x19 rectangle starting at (1,1).
		Rectangle r    = new Rectangle(X, Y, getWidth() - RIGHT_MARGIN, getHeight() - Y);
		if (hatching == null) {
			return ;
		}
		g2.setPaint(hatching.createTexture());
		g2.fill(r);
		// The frame uses the hatching's line color, and the graphics color is restored afterwards.
		Color tmp = g2.getColor();
		g2.setColor(hatching.getLineStyle().getColor());
		g2.drawRect(X, Y, getWidth() - RIGHT_MARGIN, getHeight() - Y);
		g2.setColor(tmp);
			
	}
}
