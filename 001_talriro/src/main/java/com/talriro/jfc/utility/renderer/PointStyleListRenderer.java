/*
 * Draws a point style as a combo-box list item: an optional selection rectangle and description,
 * then the style's symbol in its color, or a text marker when the style has no symbol. Color and
 * stroke are saved before the symbol is drawn and restored at the end.
 */
package com.talriro.jfc.utility.renderer;

import com.talriro.jfc.utility.styles.LineStyle;
import com.talriro.jfc.utility.styles.PointStyle;
import com.talriro.jfc.utility.styles.RenderedSymbol;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * Custom list renderer for point styles in comboBox
 */
public final class PointStyleListRenderer extends JPanel implements ListCellRenderer {
	private static final long serialVersionUID = 1L;
	private PointStyle ps;
	private boolean selected;
	
	/**
	 * Constructor
	 */
	public PointStyleListRenderer() {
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
		if (value instanceof PointStyle) {
			ps = (PointStyle) value;
			selected = isSelected;
		}
		return this;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JComponent#paint(java.awt.Graphics)
	 */
	@Override
	public void paint(Graphics g) {
		Graphics2D g2  = (Graphics2D)g;
		if (ps == null) {
			return ; // may happen sometimes
		}
		// Sizes come from the clip bounds, so the item is laid out within the area being
		// repainted.
		int w          = g2.getClipBounds().width;
		int h          = g2.getClipBounds().height;
		FontMetrics fm = g2.getFontMetrics();
		int dw         = ps.isDescriptionRendered() ? fm.stringWidth(ps.getDescription()) : 0;
		
		// selection rectangle if selected
		if (selected) {
			RenderedSymbol.paintSelectionRectangle(g2);
		}
		// eventually paint description
		if (ps.isDescriptionRendered()) {
			RenderedSymbol.paintDescription(g2, ps.isDescriptionRendered() ? ps.getDescription() : "");
		}
		
		Color remColor = g2.getColor();
		Stroke remStroke = g2.getStroke();
		
		g2.setColor(ps.getColor());
		// Centered on half of the width plus the description width. A 120-pixel clip with a
		// 30-pixel description puts the symbol at x=75.
		Point p = new Point((w + dw)/2, h / 2);
		int thickness = ps.getThickness().getId();
		// The thickness id serves as the stroke width, and KEEP is drawn at the MEDIUM width.
		if (ps.getThickness().equals(RenderedSymbol.Thickness.KEEP)) {
			thickness = RenderedSymbol.Thickness.MEDIUM.getId();
		}
		g2.setStroke(new BasicStroke(thickness));
		
		if (ps.getSymbol() != PointStyle.Symbol.NONE) {
			ps.paint(g2, p, getBounds());
		} else {
			// The marker text comes from the line style's EMPTY constant.
			RenderedSymbol.paintNONEString(g2, LineStyle.Style.EMPTY.toString(), ps.getColor());
		}
		
		g2.setStroke(remStroke);
		g2.setColor(remColor);
		
	}
}
