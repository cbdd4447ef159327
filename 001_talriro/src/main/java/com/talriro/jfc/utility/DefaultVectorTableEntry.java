package com.talriro.jfc.utility;

import com.talriro.utility.CamVector;

/**
 * Basing on the view, editing an entry will produce a selected value. This
 * class wraps some information to manage this situation.
 */
public class DefaultVectorTableEntry<E> implements VectorTableEntry<E> {
	// current selected index
	private int selectedIndex=-1;

	// items for selection
	private CamVector vector;

	// default constructor
	public DefaultVectorTableEntry() {
	}

	// constructor
	public DefaultVectorTableEntry(CamVector <E> aVector) {
		this.vector = aVector;
	}

	// constructor
	public DefaultVectorTableEntry(CamVector <E> aVector,int aSelectedIndex) {
		this.vector = aVector;
		this.selectedIndex = aSelectedIndex;
	}

	// constructor
	public DefaultVectorTableEntry(CamVector <E> aVector,Object selectedObj) {
		this.vector = aVector;
		// indexOf gives -1 when the object is absent, which leaves nothing selected.
		this.selectedIndex = aVector.indexOf(selectedObj);
	}

	public void setSelectedIndex(int newSelectedIndex) {
		this.selectedIndex = newSelectedIndex;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public CamVector <E> getDataVector() {
		return vector;
	}

	public void setDataVector(CamVector <E> newVector) {
		this.vector = newVector;
	}

	public boolean isEditable() {
		return false;
	}

	public boolean editOnDblClick() {
		return false;
	}

	public String toString() {
		Object selectedValue = getSelectedValue();
		return selectedValue != null?selectedValue.toString():"";
	}

	public E getSelectedValue() {
		// Any negative index counts as no selection. An index at or past the vector size is not
		// checked here.
		if (selectedIndex<0)
			return null;
		return (E) vector.get(selectedIndex);
	}
	
	public void setSelectedValue(E o) {
		// Throws if no vector has been set, because the default constructor leaves it null.
		this.selectedIndex = this.vector.indexOf(o);
	}
	
}
