package com.talriro.jfc.utility;

import com.talriro.utility.CamVector;

/**
 * Entry to display in a {@link com.talriro.jfc.utility.MainCamListTable}.
 */
public interface VectorTableEntry<E>
{

    /**
     * Get the selected index.
     *
     * @return the selected index
     */
    public int getSelectedIndex();

    /**
     * Select an index.
     *
     * @param selectedIndex The index to select
     */
    public void setSelectedIndex(int selectedIndex);

    /**
     * Get the vector for which the parameters should be changed.
     *
     * @return The vector entry.
     */
    public CamVector<E> getDataVector();

    /**
     * Check if item is editable.
     *
     * @return If the item can be editable.
     */
    public boolean isEditable();

    /**
     * Check if the entry can be edited through a double click.
     *
     * @return If the entry can be edited through a double click.
     */
    public boolean editOnDblClick();

    /**
     * Set the selected value.
     *
     * @param value Value to select.
     */
    public void setSelectedValue(E value);

    /**
     * Get the selected entry.
     *
     * @return The selected entry.
     */
    public E getSelectedValue();
}
