/*
 * Stand-in for inetsoft.report.j2d.StylePrinter of the commercial StyleReport reporting library,
 * which no registry serves. Written from its caller (PrintPreviewDialog): hands out the printer job.
 */
package inetsoft.report.j2d;

import java.awt.print.PrinterJob;

/**
 * Access to the printer.
 */
public final class StylePrinter {

	private StylePrinter() {
	}

	/**
	 * @return the platform's printer job
	 */
	public static PrinterJob getPrinterJob() {
		return PrinterJob.getPrinterJob();
	}
}
