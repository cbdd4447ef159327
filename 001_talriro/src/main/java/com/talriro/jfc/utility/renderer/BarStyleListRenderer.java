package com.talriro.jfc.utility.renderer;

import com.talriro.jfc.utility.styles.BarStyle;
import com.talriro.jfc.utility.styles.RenderedSymbol;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * Renderer for a {@link BarStyle} within a ListCellRenderer.
 * @see BarStyle
 */
public final class BarStyleListRenderer extends JPanel implements ListCellRenderer {
	private static final long	serialVersionUID	= 1L;
	/** The bar style itself */
	private BarStyle			barStyle;
	/** Is the style selected? */
	private boolean				selected;

	/**
	 * Default constructor
	 */
	public BarStyleListRenderer() {
		setMinimumSize(RenderedSymbol.PANEL_RENDERER_DEFAULT_DIM);
		setPreferredSize(RenderedSymbol.PANEL_RENDERER_DEFAULT_DIM);
		setMaximumSize(RenderedSymbol.PANEL_RENDERER_DEFAULT_DIM);
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// Values that are not a BarStyle leave the previous style and selection in place, so the
		// cell repaints whatever was rendered last.
		if (value instanceof BarStyle) {
			barStyle = (BarStyle) value;
			selected = isSelected;
		}
		// One panel serves every list cell; painting reads only the fields set just above.
		return this;
	}

	/**
	 * @param aBarStyle
	 */
	public void setBarStyle(BarStyle aBarStyle) {
		barStyle = aBarStyle;
	}

	/**
	 * Paint this renderer
	 * @param g the graphics API
	 */
	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		// Nothing is drawn until a style has been set, either here or through setBarStyle.
		if (barStyle == null) return;

		String descr = barStyle.isDescriptionRendered()?barStyle.getDescription():"";

		int w = g2.getClipBounds().width, h = g2.getClipBounds().height;

		/* get metric information */
		FontMetrics fm = g2.getFontMetrics();
		int dw = fm.stringWidth(descr);
		int dh = fm.getHeight();

		/* selection rectangle? */
		if (selected) RenderedSymbol.paintSelectionRectangle(g2);

		/* draw description */
		if (barStyle.isDescriptionRendered()) RenderedSymbol.paintDescription(g2, descr);

		// The bar starts 8 pixels right of the description and leaves 8 more at the right edge.
		// Example: w=120 and dw=40 give xs=48 and bw=64. The bar is 6 pixels shorter than the font
		// height with a description, 2 without, and is centred vertically.
		int bh = barStyle.isDescriptionRendered()?dh - 6:dh - 2, bw = w - 16 - dw, xs = 8 + dw, ys = ((h - bh) / 2);
		BarStyle.paintBar(g2, xs, ys, bw, bh, bw, barStyle);
	}

}
