/*
 * Stand-in for inetsoft.report.StyleSheet of the commercial StyleReport reporting library, which no
 * registry serves. Written from its callers (TablePrinter, PrintPreviewDialog): keeps one table, the
 * page header and footer texts with their alignments, the margins and the value presenters, and
 * lays them out on pages.
 */
package inetsoft.report;

import inetsoft.report.lens.swing.JTableRendererLens;
import inetsoft.report.painter.BooleanPresenter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A report: a table with page headers and footers. Header and footer texts may hold the
 * placeholders <code>{D}</code> / <code>{D,date pattern}</code> (print date), <code>{T}</code> /
 * <code>{T,time pattern}</code> (print time), <code>{P}</code> (page number) and <code>{N}</code>
 * (number of pages).
 */
public class StyleSheet {

	/** Alignment codes of setCurrentAlignment (TablePrinter: 1 is the left footer). */
	private static final int H_CENTER = 2;
	private static final int H_RIGHT = 4;

	private static final double POINTS_PER_INCH = 72.0;
	/** Cell padding, and the space between a header or footer band and the table, in points. */
	private static final double PAD = 3.0;
	private static final Font CELL_FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
	private static final Font COLUMN_HEADER_FONT = CELL_FONT.deriveFont(Font.BOLD);
	private static final Font BAND_FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
	private static final FontRenderContext FRC = new FontRenderContext(null, true, true);
	private static final Pattern FIELD = Pattern.compile("\\{([DTPN])(?:,([^}]*))?\\}");

	private final List<BandText> headers = new ArrayList<>();
	private final List<BandText> footers = new ArrayList<>();
	private final Map<Class<?>, BooleanPresenter> presenters = new LinkedHashMap<>();
	private JTableRendererLens table;
	private Margin margin = new Margin(1.0, 1.0, 1.0, 1.0);
	private int alignment = 1;
	private double headerFromEdge = 0.5;
	private double footerFromEdge = 0.5;
	private boolean gridBox = true;
	private boolean gridRowLines = true;
	private boolean gridColumnLines = true;
	private boolean gridHeaderLine = true;

	/**
	 * The stand-in has one table layout, whatever the code: columns as the lens sizes them,
	 * narrowed to the page width when they are wider.
	 *
	 * @param layout the layout code
	 */
	public void setCurrentTableLayout(int layout) {
		// one layout only, see above
	}

	/**
	 * @param box a box round the table
	 * @param rowLines lines between the rows
	 * @param columnLines lines between the columns
	 * @param headerLine a heavier line under the column headers
	 */
	public void setCurrentTableGrid(boolean box, boolean rowLines, boolean columnLines, boolean headerLine) {
		gridBox = box;
		gridRowLines = rowLines;
		gridColumnLines = columnLines;
		gridHeaderLine = headerLine;
	}

	/**
	 * @param lens the table of the report
	 */
	public void addTable(JTableRendererLens lens) {
		table = lens;
	}

	/**
	 * @param aMargin the page margins
	 */
	public void setMargin(Margin aMargin) {
		margin = aMargin;
	}

	/**
	 * @param align alignment of the header and footer texts added next: 1 left, 2 centre, 4 right
	 */
	public void setCurrentAlignment(int align) {
		alignment = align;
	}

	/**
	 * @param text a page header text, placed by the current alignment
	 */
	public void addHeaderText(String text) {
		headers.add(new BandText(text, alignment));
	}

	/**
	 * @param text a page footer text, placed by the current alignment
	 */
	public void addFooterText(String text) {
		footers.add(new BandText(text, alignment));
	}

	/**
	 * @param inches distance of the header's top from the page's top edge
	 */
	public void setHeaderFromEdge(double inches) {
		headerFromEdge = inches;
	}

	/**
	 * @param inches distance of the footer's bottom from the page's bottom edge
	 */
	public void setFooterFromEdge(double inches) {
		footerFromEdge = inches;
	}

	/**
	 * @param type cells whose value is of this class are printed as the presenter's text
	 * @param presenter the presenter
	 */
	public void addPresenter(Class<?> type, BooleanPresenter presenter) {
		presenters.put(type, presenter);
	}

	/**
	 * Lays the report out on pages of the given format, reading the table now; used by the
	 * stand-in's StyleBook.
	 *
	 * @param format page size (points, in the page's orientation)
	 * @return one printable per page, at least one
	 */
	public List<Printable> paginate(PageFormat format) {
		final Layout layout = new Layout(format);
		List<Printable> pages = new ArrayList<>();
		for (int i = 0; i < layout.pageCount; i++) {
			final int page = i;
			pages.add((g, pf, index) -> {
				layout.paint((Graphics2D) g, page);
				return Printable.PAGE_EXISTS;
			});
		}
		return pages;
	}

	private BooleanPresenter presenterFor(Object value) {
		for (Map.Entry<Class<?>, BooleanPresenter> e : presenters.entrySet()) {
			if (e.getKey().isInstance(value)) {
				return e.getValue();
			}
		}
		return null;
	}

	private static double lineHeight(Font font) {
		LineMetrics lm = font.getLineMetrics("Ag", FRC);
		return Math.ceil(lm.getAscent() + lm.getDescent() + lm.getLeading());
	}

	private static double textWidth(String s, Font font) {
		return font.getStringBounds(s, FRC).getWidth();
	}

	private static String fill(String text, Date when, int page, int pages) {
		Matcher m = FIELD.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String pattern = m.group(2);
			String value;
			switch (m.group(1).charAt(0)) {
			case 'D':
				value = (pattern == null ? DateFormat.getDateInstance() : new SimpleDateFormat(pattern)).format(when);
				break;
			case 'T':
				value = (pattern == null ? DateFormat.getTimeInstance(DateFormat.SHORT) : new SimpleDateFormat(pattern))
						.format(when);
				break;
			case 'P':
				value = Integer.toString(page);
				break;
			default:
				value = Integer.toString(pages);
			}
			m.appendReplacement(sb, Matcher.quoteReplacement(value));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/** A header or footer text and its alignment. */
	private static final class BandText {
		final String text;
		final int align;

		BandText(String aText, int anAlign) {
			text = aText;
			align = anAlign;
		}
	}

	/** The report laid out on pages of one format. */
	private final class Layout {
		final Date printed = new Date();
		final Object[][] cells;
		final double[] widths;
		final double left;
		final double right;
		final double headerTop;
		final double footerTop;
		final double tableTop;
		final double columnHeaderHeight = lineHeight(COLUMN_HEADER_FONT) + 2 * PAD;
		final double rowHeight = lineHeight(CELL_FONT) + 2 * PAD;
		final int rowsPerPage;
		final int pageCount;

		Layout(PageFormat format) {
			int rows = table == null ? 0 : table.getRowCount();
			int cols = table == null ? 0 : table.getColCount();
			cells = new Object[rows][cols];
			for (int r = 0; r < rows; r++) {
				for (int c = 0; c < cols; c++) {
					Object v = table.getObject(r, c);
					BooleanPresenter presenter = r == 0 ? null : presenterFor(v);
					cells[r][c] = presenter == null ? v : presenter.present(v);
				}
			}
			left = margin.left * POINTS_PER_INCH;
			right = format.getWidth() - margin.right * POINTS_PER_INCH;
			// The table keeps to the margins, and clear of the header and footer bands.
			headerTop = headerFromEdge * POINTS_PER_INCH;
			footerTop = format.getHeight() - footerFromEdge * POINTS_PER_INCH - bandLines(footers) * lineHeight(BAND_FONT);
			tableTop = Math.max(margin.top * POINTS_PER_INCH,
					headers.isEmpty() ? 0 : headerTop + bandLines(headers) * lineHeight(BAND_FONT) + PAD);
			double tableBottom = Math.min(format.getHeight() - margin.bottom * POINTS_PER_INCH,
					footers.isEmpty() ? format.getHeight() : footerTop - PAD);
			rowsPerPage = Math.max(1, (int) ((tableBottom - tableTop - columnHeaderHeight) / rowHeight));
			pageCount = Math.max(1, (Math.max(0, rows - 1) + rowsPerPage - 1) / rowsPerPage);
			widths = columnWidths(cols);
		}

		private double[] columnWidths(int cols) {
			double[] w = new double[cols];
			double sum = 0;
			for (int c = 0; c < cols; c++) {
				int tableWidth = table.getColWidth(c);
				if (tableWidth >= 0) {
					w[c] = tableWidth;
				}
				else {
					for (int r = 0; r < cells.length; r++) {
						w[c] = Math.max(w[c], textWidth(text(cells[r][c]), r == 0 ? COLUMN_HEADER_FONT : CELL_FONT) + 2 * PAD);
					}
				}
				sum += w[c];
			}
			if (sum > right - left) {
				for (int c = 0; c < cols; c++) {
					w[c] = w[c] * (right - left) / sum;
				}
			}
			return w;
		}

		private int bandLines(List<BandText> band) {
			Map<Integer, Integer> perAlignment = new HashMap<>();
			int lines = 0;
			for (BandText t : band) {
				lines = Math.max(lines, perAlignment.merge(Integer.valueOf(t.align), Integer.valueOf(1), Integer::sum));
			}
			return lines;
		}

		void paint(Graphics2D g, int page) {
			g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g.setColor(Color.black);
			paintBand(g, headers, headerTop, page);
			paintBand(g, footers, footerTop, page);
			if (cells.length == 0) {
				return;
			}
			double y = tableTop;
			paintRow(g, 0, y, columnHeaderHeight);
			y += columnHeaderHeight;
			int first = 1 + page * rowsPerPage;
			int end = Math.min(cells.length, first + rowsPerPage);
			for (int r = first; r < end; r++) {
				paintRow(g, r, y, rowHeight);
				y += rowHeight;
			}
			// grid, as set: a box round the table, lines between the rows and the columns, a
			// heavier line under the column headers
			double width = 0;
			for (double w : widths) {
				width += w;
			}
			g.setColor(Color.black);
			g.setStroke(new BasicStroke(0.5f));
			if (gridBox) {
				g.draw(new Rectangle2D.Double(left, tableTop, width, y - tableTop));
			}
			for (double ly = tableTop + columnHeaderHeight + rowHeight; gridRowLines && ly < y - 0.5; ly += rowHeight) {
				g.draw(new Line2D.Double(left, ly, left + width, ly));
			}
			double x = left;
			for (int c = 0; gridColumnLines && c < widths.length - 1; c++) {
				x += widths[c];
				g.draw(new Line2D.Double(x, tableTop, x, y));
			}
			if (gridHeaderLine) {
				g.setStroke(new BasicStroke(1.5f));
				g.draw(new Line2D.Double(left, tableTop + columnHeaderHeight, left + width, tableTop + columnHeaderHeight));
			}
		}

		private void paintRow(Graphics2D g, int r, double y, double height) {
			Font font = r == 0 ? COLUMN_HEADER_FONT : CELL_FONT;
			g.setFont(font);
			double baseline = y + PAD + font.getLineMetrics("Ag", FRC).getAscent();
			double x = left;
			Shape clip = g.getClip();
			for (int c = 0; c < widths.length; c++) {
				g.clip(new Rectangle2D.Double(x, y, widths[c], height));
				g.drawString(text(cells[r][c]), (float) (x + PAD), (float) baseline);
				g.setClip(clip);
				x += widths[c];
			}
		}

		private void paintBand(Graphics2D g, List<BandText> band, double top, int page) {
			g.setFont(BAND_FONT);
			double ascent = BAND_FONT.getLineMetrics("Ag", FRC).getAscent();
			Map<Integer, Integer> perAlignment = new HashMap<>();
			for (BandText t : band) {
				int line = perAlignment.merge(Integer.valueOf(t.align), Integer.valueOf(1), Integer::sum) - 1;
				String s = fill(t.text, printed, page + 1, pageCount);
				double w = textWidth(s, BAND_FONT);
				double x = (t.align & H_RIGHT) != 0 ? right - w
						: (t.align & H_CENTER) != 0 ? left + (right - left - w) / 2 : left;
				g.drawString(s, (float) x, (float) (top + line * lineHeight(BAND_FONT) + ascent));
			}
		}

		private String text(Object v) {
			return v == null ? "" : v.toString();
		}
	}
}
