/*
 * Stand-in for inetsoft.report.Margin of the commercial StyleReport reporting library, which no
 * registry serves. Written from its caller (TablePrinter): a page margin in inches.
 */
package inetsoft.report;

/**
 * The four page margins of a style sheet, in inches.
 */
public class Margin {

	final double top;
	final double left;
	final double bottom;
	final double right;

	/**
	 * @param top top margin in inches
	 * @param left left margin in inches
	 * @param bottom bottom margin in inches
	 * @param right right margin in inches
	 */
	public Margin(double top, double left, double bottom, double right) {
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}
}
