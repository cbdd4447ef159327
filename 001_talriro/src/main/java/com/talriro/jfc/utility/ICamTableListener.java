package com.talriro.jfc.utility;

/**
 * Listener on talriro all purpose table
 */

public interface ICamTableListener{

	/**
	 * This is called for every table event the listener is registered for.
	 */
	void actionPerformed(CamTableEvent actionEvent);

}
