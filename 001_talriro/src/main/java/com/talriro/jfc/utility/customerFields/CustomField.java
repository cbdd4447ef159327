/*
 * Holds one typed dialog field: a kind code from CF_BOOLEAN to CF_DOUBLE, an id, a name required
 * non-empty at construction, a value and, for combo fields, a list of choices. Every constructor
 * and setValue pass the value through checkType, which rejects a value whose class does not match
 * the kind. Equality uses id, kind and name but not the value, and clone copies the choices array
 * only for combo fields.
 */
package com.talriro.jfc.utility.customerFields;

import com.talriro.jfc.utility.UtilityLocalization;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Modelize a man/machine dialog field. 
 */
public class CustomField implements Cloneable, Serializable {
	
	
	/** Use of serialVersionUID for interoperability. */
	public static final long serialVersionUID = -2086300179289476255L;

	/** Only to be used by collections only */
	public static final CustomField[] NO_CUSTOM_FIELD = new CustomField[0]; 
	
	public static final short CF_BOOLEAN = 1;
	public static final short CF_COMBO   = 2;
	public static final short CF_TEXT    = 3;
	public static final short CF_FILE    = 4;
	public static final short CF_INTEGER = 5;
	public static final short CF_DOUBLE  = 6;
	
	private short 			  type;
	private int     		  id;
	private String  		  name;
	private Object  		  value;
	private String[] 		  choices;
	
	public  CustomField(short aType, int anId,  String aName, Object aValue) throws ClassCastException {
		if ((aName == null) || (aName.length() == 0)) {
			throw new IllegalArgumentException("Expected a not null and a not empty name!");
		}
		checkType(aType, aValue);
		this.type = aType;
		this.id    = anId;
		this.name  = aName;	
		this.value = aValue;
	}
	
	public CustomField(short anId, String aName, Object aValue) throws ClassCastException {
		// Always builds a CF_TEXT field; the short argument is the id, so passing CF_BOOLEAN (1)
		// here yields a text field with id 1.
		this(CF_TEXT, anId, aName, aValue);
	}
	
	public CustomField(short aType, int aId,  String aName, Object aValue,String[] theChoices) throws ClassCastException {
		this(aType, aId, aName, aValue);
		// A null choices array becomes an empty one, so with no choices any non-null value fails
		// the membership check below.
		this.choices = (theChoices == null) ? new String[0] : theChoices;
		
		List<String> tmpChoices = Arrays.asList(this.choices);
		// contains uses equals, so the value must match one choice by content; a null value skips
		// the check.
		if (aValue != null && !tmpChoices.contains(aValue))
			throw new IllegalArgumentException("value argument is not one of choices!");
	}
	
	public void setValue(Object o) throws ClassCastException {
		checkType(this.type, o);
		this.value = o;
	}
	
	public Object getValue() {
		return this.value;
	}	
	
	public short getType() {
		return this.type;
	}
	
	public int getId() {
		return this.id;
	}
	
	public void setName(String aName) {
		this.name = aName;
	}
	
	public String getName() {
		return this.name;
	}
	
	public String[] getChoices() {
		return this.choices;
	}

	@SuppressWarnings("unused")
	private void checkType(short aType, Object o) throws ClassCastException {
		// Checked before the switch: a kind of 0 or 7 throws ClassCastException with the allowed
		// range in the message.
		if (aType < CF_BOOLEAN || aType > CF_DOUBLE)
			throw new ClassCastException("Expected a correct Customer Field Id (between "
					+ CF_BOOLEAN + " and " + CF_DOUBLE + "). Found " + aType);
		switch (aType) {
			// Class.cast returns null for a null argument, so null passes for every kind; a
			// non-null value of the wrong class throws ClassCastException.
			case CF_BOOLEAN: Boolean.class.cast(o);
						return;
			case CF_COMBO:   String.class.cast(o);
			              	return;
			case CF_TEXT:	String.class.cast(o);
			    			return;
			case CF_FILE:	File.class.cast(o);
			     	    	return;
			case CF_INTEGER: Integer.class.cast(o);
							return;
			case CF_DOUBLE:	Double.class.cast(o);
			default:
		}
	}
	
	public boolean equals(Object obj) {
		if (!(obj instanceof CustomField))
			return false;

		CustomField cf = (CustomField) obj;

		return ((this.id == cf.getId()) &&
			(this.type == cf.getType()) &&
			(this.name.equals(cf.getName())));
	}
	
	public int hashCode() {
		// Hashing on id alone stays consistent with equals, since equal fields share the same id.
		return this.id;
	}

	/** Returns a copy of this CustomField object. */
	public Object clone() {

		CustomField cf = null;

		try {
		
			/* shallow copy */
			cf = (CustomField) super.clone();
            
            /* deep copy for the combo box */
            if (type == CF_COMBO) {
    		    // A fresh array for combo fields, so changing a copy's choices leaves the original
    		    // untouched; other kinds share the same choices array, and every copy shares the
    		    // value object.
    		    String[] copyChoices = new String[(this.choices != null) ? this.choices.length : 0];
    	
    		    for (int i = 0; i < copyChoices.length; i++)
    		    	copyChoices[i] = this.choices[i];
    		    cf.choices = copyChoices;
            }
		}
		catch(CloneNotSupportedException ex) {
			return null;
		}

		return cf;
	}	
	
	public String toString() {
		
		return UtilityLocalization.getLocalization().getFormattedMessage("cf.tostring", new Object[] {Integer.toString(id), name, value});
	}

}
