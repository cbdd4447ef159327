package com.talriro.jfc.utility;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

//
//             CamTableModelEvent
//  

/**
 * CamTableModelEvent extends TableModelEvent and allows to send typed events.
 */
class CamTableModelEvent extends TableModelEvent {

	private static final long serialVersionUID = 0L;
	/**
	 * Values are 0, 1 and 3; 2 is not used.
	 */
	public static final int DEFAULT = 0;
	public static final int RESORTED = 1;
	public static final int FILTER_CHANGED = 3;

	private int camType;

	/**
	 * Constructor constructs a <code>CamTableModelEvent</code> with a type.
	 * 
	 * @param aCamType
	 *            The type of the event
	 * @param aSource
	 *            The source of the event
	 */
	public CamTableModelEvent(int aCamType, TableModel aSource) {
		super(aSource);
		// The type is separate from TableModelEvent's own INSERT/UPDATE/DELETE type, and listeners
		// need a cast to read it.
		camType = aCamType;
	}

	/**
	 * Constructor gets the type and the row range affected.
	 * 
	 * @param aCamType
	 *            The type of the event
	 * @param aSource
	 *            The source of the event
	 * @param aFirstRow
	 *            The first row that was affected by the event
	 * @param aLastRow
	 *            The last row that was affected by the event
	 */
	public CamTableModelEvent(int aCamType,
			TableModel aSource, int aFirstRow, int aLastRow) {
		super(aSource, aFirstRow, aLastRow);
		camType = aCamType;
	}

	/**
	 * Returns the type of the event.
	 * 
	 * @return The type of the event
	 */
	public int getCamType() {
		return camType;
	}

	/**
	 * Sets the type of the event.
	 * 
	 * @param newCamType
	 *            The new type of the event
	 */
	public void setCamType(int newCamType) {
		camType = newCamType;
	}
}
