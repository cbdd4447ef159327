package com.talriro.jfc.utility;

/**
 * Interface for an object that takes over veto for move and remove
 * operations
 *
 * @see CamTableMovePanel#addMoveVetoListener(IMoveVetoListener)
 * 
 */
public interface IMoveVetoListener
{
	/** The user wants to move rows left to right. */
	public static final int	MOVE_LEFT_RIGHT	= 0;

	/** The user wants to move rows right to left. */
	public static final int	MOVE_RIGHT_LEFT	= 1;

	/**
	 * The user pressed the Delete key on a left panel.
	 */
	public static final int	DELETE_LEFT		= 2;

	/**
	 * Checks if a move to applied or the delete operative is allowed
	 * 
	 * @param entry ICamTableEntry to which the operative applies
	 * @param operType type of the operative ({@link #MOVE_LEFT_RIGHT},
	 *            {@link #MOVE_RIGHT_LEFT}, {@link #DELETE_LEFT})
	 * @return <code>false</code> if the operative to be applied over <b>entry</b>
	 *         is not allowed or <code>true</code> otherwise.
	 * 
	 */
	boolean isMoveAllowed(ICamTableEntry entry, int operType);
}
