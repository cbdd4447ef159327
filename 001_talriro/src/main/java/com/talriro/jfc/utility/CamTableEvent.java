package com.talriro.jfc.utility;

//
//          CamTableEvent
//

/**
 * Table event class that allows to send table change events of various types.
 */
public class CamTableEvent {

	/**
	 * Event type codes; 1-4 concern one item, and the gaps group selection, focus and item-list
	 * events.
	 */
	public static final int DBL_CLICK_ON_ITEM = 1;
	public static final int RETURN_PRESSED_ON_ITEM = 2;
	public static final int BACKSPACE_PRESSED_ON_ITEM = 3;
	public static final int ALT_RETURN_PRESSED_ON_ITEM = 4;
	public static final int SELECTION_CHANGED = 100;
	public static final int FOCUS_CHANGED = 200;
	public static final int DELETE_ITEMS_REQUESTED = 1000;
	public static final int DELETE_ITEMS = 1001;
	public static final int ITEM_ADDED = 1002;

	private int type;
	private CamTableViewPanel<?> source;
	private ICamTableEntry item;

	/**
	 * Constructs a <code>CamTableEvent</code> with the given source
	 * <code>aSource</code>, type <code>event</code> and item
	 * <code>anItem</code>.
	 */
	public CamTableEvent(CamTableViewPanel<?> aSource, int event, ICamTableEntry anItem) {
		super();
		source = aSource;
		// The item is null for events that are not about a single entry.
		type = event;
		item = anItem;
	}

	/**
	 * Constructs a <code>CamTableEvent</code> with the given source
	 * <code>aSource</code> and type <code>event</code>.
	 */
	public CamTableEvent(CamTableViewPanel<?> aSource, int event) {
		this(aSource, event, null);
	}

	/**
	 * Get the type of this event.
	 */
	public int getType() {
		return type;
	}

	/**
	 * Get the source of the event.
	 */
	public CamTableViewPanel<?> getSource() {
		return source;
	}

	/**
	 * Get the table model item that pertains to this event.
	 */
	public ICamTableEntry getItem() {
		return item;
	}

	/**
	 * Display this event as a string.
	 */
	@Override
	public String toString() {
		// The item is left out of this text.
		return "CamTableEvent: Type = " + type + " Source = " + source;
	}
}
