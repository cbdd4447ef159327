package com.talriro.input;

/**
 * Sizes for a row of label, input field and check box, as laid out by {@link DateInputPanel}.
 */
public class PanelMetrics {
	/** Width of the label column */
	final int		labelWidth;
	/** Width of the field column */
	final int		fieldWidth;
	/** Width of the check box column */
	final int		checkBoxWidth;
	/** Gap between the columns */
	final int		hGap;
	/** Space below the row */
	final int		vGap;
	/** Height of the components; Integer.MIN_VALUE keeps their preferred heights */
	final int		height;
	/** Whether the row keeps its preferred size instead of growing in a layout */
	final boolean	fixedSize;

	/**
	 * Metrics with the preferred heights of the components, for a row that may grow.
	 * @param aLabelWidth width of the label column
	 * @param aFieldWidth width of the field column
	 * @param aCheckBoxWidth width of the check box column
	 * @param aHGap gap between the columns
	 * @param aVGap space below the row
	 */
	public PanelMetrics(int aLabelWidth, int aFieldWidth, int aCheckBoxWidth, int aHGap, int aVGap) {
		// e.g. (100, 150, 80, 5, 3) gives columns of 100, 150 and 80 pixels with 5 between, 340
		// wide in all, and 3 below; heights stay preferred and the row may grow.
		this(aLabelWidth, aFieldWidth, aCheckBoxWidth, aHGap, aVGap, Integer.MIN_VALUE, false);
	}

	/**
	 * @param aLabelWidth width of the label column
	 * @param aFieldWidth width of the field column
	 * @param aCheckBoxWidth width of the check box column
	 * @param aHGap gap between the columns
	 * @param aVGap space below the row
	 * @param aHeight height of the components; Integer.MIN_VALUE keeps their preferred heights
	 * @param isFixedSize whether the row keeps its preferred size instead of growing in a layout
	 */
	public PanelMetrics(int aLabelWidth, int aFieldWidth, int aCheckBoxWidth, int aHGap, int aVGap,
			int aHeight, boolean isFixedSize) {
		labelWidth = aLabelWidth;
		fieldWidth = aFieldWidth;
		checkBoxWidth = aCheckBoxWidth;
		hGap = aHGap;
		vGap = aVGap;
		// Every value other than Integer.MIN_VALUE, even 0 or a negative one, is used as the
		// height as it is.
		height = aHeight;
		fixedSize = isFixedSize;
	}
}
