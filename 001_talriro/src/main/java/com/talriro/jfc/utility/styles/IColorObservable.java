package com.talriro.jfc.utility.styles;

/**
 * This interface is used to catch or notifying the Colors changes.  
 */
public interface IColorObservable 
{
	 /**
	  * Add a Observer to the list.
	  * @param o : define the Observer to add.
	  */
	 void addObserver(IColorObserver o);
	 /**
	  * Remove the Observer from the  list.
	  * @param o : define the Observer to remove.
	  */
	 void removeObserver(IColorObserver o);
}
