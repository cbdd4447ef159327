package com.talriro.jfc.utility;

/**
 * An implementation of this interface is a component that is able to display
 * information about any ongoing background tasks and therefore disables any
 * user interaction with its client .
 *
 */
public interface IProgressIndicator
{
	/**
	 * Initializes the progress bar and displays a message that gives brief infos
	 * about the task that is now running (for example a message like
	 * "Storing data, please wait").
	 * 
	 */
	public void startProgressDisplay(String message);

	/**
	 * Advices the progress indicator to stop its progress display, and ensures that
	 * all user interfaces haven been reset to its normal state.
	 * <p>
	 * A call to this method must be preceded by a complementary call to
	 * {@link #startProgressDisplay(String)}.
	 * 
	 */
	public void stopProgressDisplay();

}
