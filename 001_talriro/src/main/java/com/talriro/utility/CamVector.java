package com.talriro.utility;

import java.util.Arrays;
import java.util.Vector;

/**
 * A Vector that can also be built from an array.
 * It is serialized inside saved table settings, so its serialVersionUID must stay fixed.
 */
public class CamVector<E> extends Vector<E>
{
	private static final long serialVersionUID = 1L;

	public CamVector()
	{
		super();
	}

	public CamVector(int initialCapacity)
	{
		super(initialCapacity);
	}

	/**
	 * @param items initial elements in their order; null gives an empty vector
	 */
	public CamVector(E[] items)
	{
		super();
		if(items != null)
		{
			// Arrays.asList only wraps the array, and addAll copies the elements in order.
			addAll(Arrays.asList(items));
		}
	}
}
