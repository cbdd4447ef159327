/*
 * Draws a line style as a combo-box list item. It shows an optional selection rectangle and an
 * optional description at the left, then a sample line in the style's color, stroke and thickness,
 * or a text marker for the empty style.
 */
package com.talriro.jfc.utility.renderer;

import com.talriro.jfc.utility.styles.LineStyle;
import com.talriro.jfc.utility.styles.RenderedSymbol;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * Custom list renderer for line styles in comboBox
 */
public final class LineStyleListRenderer extends JPanel implements ListCellRenderer {
	private static final long serialVersionUID = 1L;
	private LineStyle ls;
	private boolean selected;
	
	/**
	 * Constructor
	 */
	public LineStyleListRenderer() {
		setMinimumSize(RenderedSymbol.PANEL_RENDERER_DEFAULT_DIM);
        setPreferredSize(RenderedSymbol.PANEL_RENDERER_DEFAULT_DIM);
        setMaximumSize(RenderedSymbol.PANEL_RENDERER_DEFAULT_DIM);
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){
		// Other values keep the previous style and selection flag.
		if (value instanceof LineStyle){
			ls = (LineStyle) value;
			selected = isSelected;
		}
		return this;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JComponent#paint(java.awt.Graphics)
	 */
	@Override
	public void paint(Graphics g) {
		// Draws only its own content with no background, and draws nothing until a line style has
		// been supplied.
		Graphics2D g2  = (Graphics2D)g;
		if (ls == null) {
			return ;
		}
		int w          = g2.getClipBounds().width;
		int h          = g2.getClipBounds().height;
		FontMetrics fm = g2.getFontMetrics();
		// Width of the description text, used so the line starts after it. It is zero when no
		// description is drawn.
		int dw         = ls.isDescriptionRendered() ? fm.stringWidth(ls.getDescription()) : 0;
				
		// selection rectangle if selected
		if (selected) {
			RenderedSymbol.paintSelectionRectangle(g2);
		}
		// eventually paint description
		if (ls.isDescriptionRendered()) {
			RenderedSymbol.paintDescription(g2, ls.getDescription());
		}
		
		Color remColor = g2.getColor();
		Stroke remStroke = g2.getStroke();
		
		if (ls.getStyle() != LineStyle.Style.EMPTY) {
			g2.setColor(ls.getColor());
			g2.setStroke(LineStyle.getStroke(ls.getStyle(), ls.getThickness()));
			// Runs at mid-height from 8 pixels past the description to 8 pixels before the right
			// edge. With a 120x20 clip and a 30-pixel description, it goes from x=38 to x=112 at
			// y=10.
			g2.drawLine(8 + dw, h / 2, w - 8, h / 2);
		} else {
			RenderedSymbol.paintNONEString(g2, LineStyle.Style.EMPTY.toString(), ls.getColor());
		}
		
		g2.setStroke(remStroke);
		g2.setColor(remColor);
		
	}
}
