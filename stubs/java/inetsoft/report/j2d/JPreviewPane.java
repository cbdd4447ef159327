/*
 * Stand-in for inetsoft.report.j2d.JPreviewPane of the commercial StyleReport reporting library,
 * which no registry serves. Written from its callers (TablePrinter, PrintPreviewDialog): shows the
 * pages of a style sheet at a zoom factor or fitted to the view, in columns and rows.
 */
package inetsoft.report.j2d;

import inetsoft.report.StyleSheet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 * A scrolling view of the pages of a style sheet. At zoom 1.0 a point of the page is a pixel.
 */
public class JPreviewPane extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Zoom codes: fit one page's width, fit the columns x rows of pages (whole page), two pages. */
	private static final double PAGE_WIDTH = -1.0;
	private static final double WHOLE_PAGE = -2.0;
	private static final double TWO_PAGES = -3.0;
	/** Space round the pages, in pixels. */
	private static final int GAP = 10;
	private static final double POINTS_PER_INCH = 72.0;

	/** Page size in inches, as the page is shown (A4 portrait until set). */
	private double pageWidth = 8.27;
	private double pageHeight = 11.69;
	private int orientation = PageFormat.PORTRAIT;
	private double zoom = 1.0;
	private int columns = 1;
	private int rows = 1;
	private StyleSheet sheet;
	private StyleBook book;
	private PageFormat format;
	private final Pages pages = new Pages();
	private final JScrollPane scroller = new JScrollPane(pages);

	/**
	 * An empty preview of A4 portrait pages at 100 %.
	 */
	public JPreviewPane() {
		super(new BorderLayout());
		scroller.getViewport().setBackground(Color.gray);
		add(scroller, BorderLayout.CENTER);
		// a fitting zoom follows the size of the view
		scroller.getViewport().addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				changed();
			}
		});
		relayout();
	}

	/**
	 * @return the page width in inches
	 */
	public double getPageWidth() {
		return pageWidth;
	}

	/**
	 * @param inches the page width
	 */
	public void setPageWidth(double inches) {
		pageWidth = inches;
		relayout();
	}

	/**
	 * @return the page height in inches
	 */
	public double getPageHeight() {
		return pageHeight;
	}

	/**
	 * @param inches the page height
	 */
	public void setPageHeight(double inches) {
		pageHeight = inches;
		relayout();
	}

	/**
	 * @return the orientation, a PageFormat constant
	 */
	public int getOrientation() {
		return orientation;
	}

	/**
	 * The page width and height stay as they are: they are those of the page as shown.
	 *
	 * @param anOrientation a PageFormat constant
	 */
	public void setOrientation(int anOrientation) {
		orientation = anOrientation;
		relayout();
	}

	/**
	 * Lays the sheet out on pages of the current size and shows them.
	 *
	 * @param aSheet the report
	 */
	public void print(StyleSheet aSheet) {
		sheet = aSheet;
		relayout();
	}

	/**
	 * @param factor a zoom factor (1.0 = 100 %), or -1 one page's width fills the view, -2 one
	 *          whole page fills it, -3 two pages side by side fill it
	 */
	public void zoom(double factor) {
		if (factor == WHOLE_PAGE) {
			columns = 1;
			rows = 1;
		}
		else if (factor == TWO_PAGES) {
			columns = 2;
			rows = 1;
			factor = WHOLE_PAGE;
		}
		else if (factor == PAGE_WIDTH) {
			columns = 1;
		}
		zoom = factor;
		changed();
	}

	/**
	 * Shows the pages side by side, so many across and down that they fill the view.
	 *
	 * @param cols pages across (less than 1 counts as 1)
	 * @param rowCount pages down (less than 1 counts as 1)
	 */
	public void setPages(int cols, int rowCount) {
		columns = Math.max(1, cols);
		rows = Math.max(1, rowCount);
		zoom = WHOLE_PAGE;
		changed();
	}

	private void relayout() {
		Paper paper = new Paper();
		double w = pageWidth * POINTS_PER_INCH;
		double h = pageHeight * POINTS_PER_INCH;
		if (orientation == PageFormat.PORTRAIT) {
			paper.setSize(w, h);
		}
		else {
			paper.setSize(h, w);
		}
		paper.setImageableArea(0, 0, paper.getWidth(), paper.getHeight());
		format = new PageFormat();
		format.setPaper(paper);
		format.setOrientation(orientation);
		book = sheet == null ? null : new StyleBook(sheet, format);
		changed();
	}

	private void changed() {
		pages.revalidate();
		pages.repaint();
	}

	private double scale() {
		if (zoom > 0) {
			return zoom;
		}
		Dimension view = scroller.getViewport().getExtentSize();
		double sx = (view.width - (columns + 1) * GAP) / (columns * pageWidth * POINTS_PER_INCH);
		double sy = (view.height - (rows + 1) * GAP) / (rows * pageHeight * POINTS_PER_INCH);
		double s = zoom == PAGE_WIDTH ? sx : Math.min(sx, sy);
		// not shown yet: 100 %
		return s > 0 ? s : 1.0;
	}

	/** The pages, laid out in rows of so many columns; the view is as large as columns x rows pages. */
	private final class Pages extends JComponent implements Scrollable {

		private static final long serialVersionUID = 1L;

		private int count() {
			return book == null ? 0 : book.getNumberOfPages();
		}

		@Override
		public Dimension getPreferredSize() {
			double s = scale();
			int pw = (int) (pageWidth * POINTS_PER_INCH * s);
			int ph = (int) (pageHeight * POINTS_PER_INCH * s);
			int lines = (count() + columns - 1) / columns;
			return new Dimension(columns * (pw + GAP) + GAP, lines * (ph + GAP) + GAP);
		}

		@Override
		public Dimension getPreferredScrollableViewportSize() {
			double s = scale();
			return new Dimension(columns * ((int) (pageWidth * POINTS_PER_INCH * s) + GAP) + GAP,
					rows * ((int) (pageHeight * POINTS_PER_INCH * s) + GAP) + GAP);
		}

		@Override
		public int getScrollableUnitIncrement(Rectangle visible, int axis, int direction) {
			return 16;
		}

		@Override
		public int getScrollableBlockIncrement(Rectangle visible, int axis, int direction) {
			return axis == SwingConstants.VERTICAL ? visible.height : visible.width;
		}

		@Override
		public boolean getScrollableTracksViewportWidth() {
			return false;
		}

		@Override
		public boolean getScrollableTracksViewportHeight() {
			return false;
		}

		@Override
		protected void paintComponent(Graphics g) {
			g.setColor(Color.gray);
			g.fillRect(0, 0, getWidth(), getHeight());
			double s = scale();
			int pw = (int) (pageWidth * POINTS_PER_INCH * s);
			int ph = (int) (pageHeight * POINTS_PER_INCH * s);
			for (int i = 0; i < count(); i++) {
				int x = GAP + (i % columns) * (pw + GAP);
				int y = GAP + (i / columns) * (ph + GAP);
				g.setColor(Color.white);
				g.fillRect(x, y, pw, ph);
				g.setColor(Color.black);
				g.drawRect(x, y, pw, ph);
				Graphics2D pageGraphics = (Graphics2D) g.create(x, y, pw, ph);
				pageGraphics.scale(s, s);
				try {
					book.getPrintable(i).print(pageGraphics, format, i);
				}
				catch (PrinterException e) {
					throw new IllegalStateException(e);
				}
				finally {
					pageGraphics.dispose();
				}
			}
		}
	}
}
