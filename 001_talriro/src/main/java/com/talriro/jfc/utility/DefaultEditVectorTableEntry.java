package com.talriro.jfc.utility;

import com.talriro.utility.CamVector;

/**
 * Vector table entry whose selected value can also be a value
 * that is not contained in the data vector.
 * <p>
 *
 * @param <E>  see {@link DefaultVectorTableEntry}
 */
public final class DefaultEditVectorTableEntry<E> extends DefaultVectorTableEntry<E> {
    
    private boolean editable = true;

    private  E o;    
    
    public DefaultEditVectorTableEntry(CamVector<E> content, int aSelIdx, boolean isEditable) {
        super(content, aSelIdx);
        editable = isEditable;
    }

    /** Editable entry selecting the given object. */
    public DefaultEditVectorTableEntry(CamVector<E> content, E object) {
        // If the object is not in content, indexOf gives -1 and the entry holds a value from
        // outside the list.
        this(content, content.indexOf(object), true);
        o = object;
    }
        
    @Override
    public boolean isEditable() {
        return editable;
    }
    
    /**
     * @return response to the selected edit text
     */
    public E getSelectedValue() {
        return o;
    }
    
    /**
     * @param object the new selected value
     */
    public void setSelectedValue(E object) {
        o = object;
    }

    
    @Override
    public String toString() {
        int selIdx = getSelectedIndex();
        // With no index selected the free value is shown, and a null value shows as an empty
        // string.
        if (selIdx == -1) {
            return o == null ? "" : o.toString();           
        }
        else {
            // With an index selected the list item is shown, not o.
            return getDataVector().get(selIdx).toString();
        }
    }
}
