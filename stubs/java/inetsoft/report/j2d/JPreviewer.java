/*
 * Stand-in for inetsoft.report.j2d.JPreviewer of the commercial StyleReport reporting library,
 * which no registry serves. Written from its caller (TablePrinter): a window with a preview pane.
 */
package inetsoft.report.j2d;

import inetsoft.report.StyleSheet;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * A non-modal preview window; its pane shows the pages at 100 %.
 */
public class JPreviewer extends JFrame {

	private static final long serialVersionUID = 1L;

	private final JPreviewPane pane = new JPreviewPane();

	/**
	 * An empty preview of A4 portrait pages.
	 */
	public JPreviewer() {
		getContentPane().add(pane, BorderLayout.CENTER);
	}

	/**
	 * @return the page width in inches
	 */
	public double getPageWidth() {
		return pane.getPageWidth();
	}

	/**
	 * @param inches the page width
	 */
	public void setPageWidth(double inches) {
		pane.setPageWidth(inches);
	}

	/**
	 * @return the page height in inches
	 */
	public double getPageHeight() {
		return pane.getPageHeight();
	}

	/**
	 * @param inches the page height
	 */
	public void setPageHeight(double inches) {
		pane.setPageHeight(inches);
	}

	/**
	 * @param orientation a PageFormat constant
	 */
	public void setOrientation(int orientation) {
		pane.setOrientation(orientation);
	}

	/**
	 * @param sheet the report to show
	 */
	public void print(StyleSheet sheet) {
		pane.print(sheet);
	}
}
