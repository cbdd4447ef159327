/*
 * Stand-in for inetsoft.report.j2d.StyleBook of the commercial StyleReport reporting library, which
 * no registry serves. Written from its caller (PrintPreviewDialog): the pages of a style sheet for a
 * printer job.
 */
package inetsoft.report.j2d;

import inetsoft.report.StyleSheet;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.util.List;

/**
 * A style sheet laid out on pages of one format.
 */
public class StyleBook implements Pageable {

	private final PageFormat format;
	private final List<Printable> pages;

	/**
	 * Lays the sheet out now.
	 *
	 * @param sheet the report
	 * @param aFormat the format of every page
	 */
	public StyleBook(StyleSheet sheet, PageFormat aFormat) {
		format = aFormat;
		pages = sheet.paginate(aFormat);
	}

	@Override
	public int getNumberOfPages() {
		return pages.size();
	}

	@Override
	public PageFormat getPageFormat(int pageIndex) {
		return format;
	}

	@Override
	public Printable getPrintable(int pageIndex) {
		return pages.get(pageIndex);
	}
}
