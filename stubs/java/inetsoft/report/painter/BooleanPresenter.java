/*
 * Stand-in for inetsoft.report.painter.BooleanPresenter of the commercial StyleReport reporting
 * library, which no registry serves. Written from its caller (TablePrinter): paints a Boolean cell
 * value as a check box.
 */
package inetsoft.report.painter;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Presents a Boolean value as a box, ticked for true.
 */
public class BooleanPresenter {

	/** Largest box side in points. */
	private static final int MAX_BOX = 9;

	/**
	 * Paints the value centred in the given cell area; used by the style sheet for cells whose
	 * value class this presenter was registered for.
	 *
	 * @param g graphics in page points
	 * @param value the cell value
	 * @param x left of the cell area
	 * @param y top of the cell area
	 * @param w width of the cell area
	 * @param h height of the cell area
	 */
	public void paint(Graphics g, Object value, int x, int y, int w, int h) {
		int side = Math.min(MAX_BOX, Math.min(w, h) - 2);
		if (side <= 0) {
			return;
		}
		int bx = x + (w - side) / 2;
		int by = y + (h - side) / 2;
		g.setColor(Color.black);
		g.drawRect(bx, by, side, side);
		if (Boolean.TRUE.equals(value)) {
			g.drawLine(bx + 2, by + side / 2, bx + side / 2, by + side - 2);
			g.drawLine(bx + side / 2, by + side - 2, bx + side - 2, by + 2);
		}
	}
}
