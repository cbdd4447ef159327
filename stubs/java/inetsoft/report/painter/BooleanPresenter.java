/*
 * Stand-in for inetsoft.report.painter.BooleanPresenter of the commercial StyleReport reporting
 * library, which no registry serves. Written from its caller (TablePrinter): presents a Boolean
 * cell value as the caller's text for true or false.
 */
package inetsoft.report.painter;

/**
 * Presents a Boolean value as one of two texts.
 */
public class BooleanPresenter {

	private final String trueText;
	private final String falseText;

	/**
	 * @param aTrueText the text printed for true
	 * @param aFalseText the text printed for false
	 */
	public BooleanPresenter(String aTrueText, String aFalseText) {
		trueText = aTrueText;
		falseText = aFalseText;
	}

	/**
	 * Used by the style sheet for cells whose value class this presenter was registered for.
	 *
	 * @param value the cell value
	 * @return the text for true when the value is true, else the text for false
	 */
	public String present(Object value) {
		return Boolean.TRUE.equals(value) ? trueText : falseText;
	}
}
