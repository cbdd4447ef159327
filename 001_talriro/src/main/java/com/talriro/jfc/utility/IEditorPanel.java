package com.talriro.jfc.utility;

/**
 * An editor panel is a component that is shown when the
 * {@link JTabsContainerNavigator} of a tabbed user interface has to switch to
 * another container. In this case, the {@link IEditorPanel} is asked whether it
 * may perform action, e.g. a data exchange, before the current tab page is
 * dismissed.
 */
public interface IEditorPanel
{
	/** Takes all relevant actions to startup the editor. */
	void init();

	/**
	 * Asked when the navigator switches containers, before the current tab page is dismissed.
	 */
	boolean canApply();

	void apply();

	/**
	 * Lets the navigator move keyboard focus into this panel.
	 */
	void requestFocus();

	/**
	 * Can be used to announce that the editor panel has reached some illegal state.
	 */
	void displayErrorMessage();

	/**
	 * Takes all actions that may be performed in order not to leave some possibly
	 * erroneous state before this editor panel instance may become garbage
	 * collected.
	 */
	void dispose();
}
