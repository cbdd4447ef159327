package com.talriro.jfc.utility.renderer;

import com.talriro.input.CamDouble;
import com.talriro.input.CamInteger;
import com.talriro.input.CamString;
import com.talriro.jfc.utility.DefaultEditVectorTableEntry;
import com.talriro.jfc.utility.DefaultVectorTableEntry;
import com.talriro.jfc.utility.TableCounter;
import com.talriro.jfc.utility.styles.BarStyle;
import com.talriro.jfc.utility.styles.LineStyle;
import com.talriro.jfc.utility.styles.PointStyle;
import com.talriro.jfc.utility.styles.hatchings.AbstractHatching;

import java.awt.Color;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

/**
 * This class creates renderers for Talriro tables and returns them to the right owner.<br>
 * As you might use numerous tables with the same renderers for the same data types, you should instantiate this
 * class only once and use it in all your tables, otherwise the same renderer gets instantiated over and over again.
 */
public final class CamTableRenderersFactory {
	/** The logging facility */
	private static Logger					log4j		= Logger.getLogger(CamTableRenderersFactory.class);
	/** The map with renderer candidates */
	private Map<Class<?>, TableCellRenderer>	renderers	= new HashMap<Class<?>, TableCellRenderer>();

	/**
	 * Constructor for a renderer factory with a set of default renderers
	 */
	public CamTableRenderersFactory() {
		// Fill with default renderers
		putInPool(Short.class);
		// Each registered type gets its own renderer instance, shared by every table that receives
		// it through setDefaultRendererTo.
		putInPool(Integer.class);
		putInPool(CamInteger.class);
		putInPool(Double.class);
		putInPool(CamDouble.class);
		putInPool(BigDecimal.class);
		putInPool(String.class);
		putInPool(CamString.class);
		putInPool(Boolean.class);
		putInPool(Date.class);
		putInPool(Calendar.class);
		putInPool(GregorianCalendar.class);
		putInPool(File.class);
		putInPool(Color.class);
		putInPool(DefaultVectorTableEntry.class);
		putInPool(DefaultEditVectorTableEntry.class);
		putInPool(LineStyle.class);
		putInPool(PointStyle.class);
		putInPool(AbstractHatching.class);
		putInPool(BarStyle.class);
		putInPool(TableCounter.class);
	}

	/** Adds the specified token type to the renderer pool */
	private void putInPool(Class<?> aTokenType) {
		// This is called while the map is still being filled, so the lookup of registered
		// renderers inside createRendererForType sees only entries added before this one.
		renderers.put(aTokenType, createRendererForType(aTokenType));
	}

	/**
	 * Returns a renderer for the specified token type.<br>
	 * <b>CAUTION!</b> The renderer returned from this method is existent only once and therefore does not
	 * represent an independent component. <br>
	 * If this would be a JComponent (e.g. a JLabel) it would prompt up in a new table every time you add
	 * it.<br>
	 * Because of that it is necessary to hand over a new renderer to every single table OR to use a simple
	 * single component.
	 * @param aTokenType The type of the token for which you want to have a renderer.
	 * @return The table cell renderer
	 */
	public TableCellRenderer createRendererForType(Class<?> aTokenType) {
		// Exact class checks come first. The style types further down also match subclasses
		// through isAssignableFrom.
		if (aTokenType == Double.class || aTokenType == CamDouble.class || aTokenType == BigDecimal.class) return new TalriRoDoubleCellRenderer();
		if (aTokenType == Short.class || aTokenType == Integer.class || aTokenType == CamInteger.class) return new TalriRoIntegerCellRenderer();
		if (aTokenType == Date.class) return new TalriRoDateCellRenderer();
		if (aTokenType == Calendar.class || aTokenType == GregorianCalendar.class) return new TalriRoCalendarCellRenderer();
		if (aTokenType == String.class || aTokenType == CamString.class) return new TalriRoStringCellRenderer();
		if (aTokenType == File.class) return new CamFileCellRenderer();
		if (aTokenType == Boolean.class) return new CamBooleanRenderer();
		if (aTokenType == Color.class) return new ColorCellRenderer();
		if (aTokenType == TableCounter.class) return new CounterCellRenderer();
		if (PointStyle.class.isAssignableFrom(aTokenType)) return new PointStyleTableRenderer();
		if (LineStyle.class.isAssignableFrom(aTokenType)) return new LineStyleTableRenderer();
		if (AbstractHatching.class.isAssignableFrom(aTokenType)) return new HatchingTableRenderer();
		if (BarStyle.class.isAssignableFrom(aTokenType)) return new BarStyleTableRenderer();

		// This line is never reached, because TableCounter is already handled above.
		if (aTokenType == TableCounter.class) return new CounterCellRenderer();
		if (aTokenType == DefaultVectorTableEntry.class || aTokenType == DefaultEditVectorTableEntry.class) return new DefaultTableCellRenderer();

		// Ok, maybe somebody registered his very own renderer for this object, so lets have a look:
		TableCellRenderer registered = renderers.get(aTokenType);
		Class<?> tcrClass = registered == null ? null : registered.getClass();
		TableCellRenderer copy = getAnInstanceOf(tcrClass);
		if (copy == null) copy = new DefaultTableCellRenderer();

		return copy;
	}

	/**
	 * Tries to return an instance copy of the given class
	 * @param tceClass The renderers class
	 * @return an instance copy of tceClass or <code>null</code> if tceClass is null or no correct
	 * instance could be build
	 * @see #createRendererForType(Class)
	 */
	private TableCellRenderer getAnInstanceOf(Class<?> tceClass) {
		if (tceClass == null) return null;

		TableCellRenderer copy = null;
		// getDeclaredConstructors lets private constructors be used, and setAccessible makes them
		// callable.
		Constructor<?> constructors[] = tceClass.getDeclaredConstructors();
		for (Constructor<?> constr : constructors) {
			Class<?>[] paramTypes = constr.getParameterTypes();
			if (paramTypes == null || paramTypes.length == 0) {
				boolean isAccessible = constr.isAccessible();
				constr.setAccessible(true);
				try {
					// Failures are only logged; copy stays null and the caller falls back to a
					// default renderer.
					copy = (TableCellRenderer) constr.newInstance((Object[]) null);
				} catch (IllegalArgumentException e) {
					log4j.debug("Application specific renderer could not be created.", e);
				} catch (InstantiationException e) {
					log4j.debug("Application specific renderer could not be created.", e);
				} catch (IllegalAccessException e) {
					log4j.debug("Application specific renderer could not be created.", e);
				} catch (InvocationTargetException e) {
					log4j.debug("Application specific renderer could not be created.", e);
				}
				// The accessibility flag is restored after the attempt, whether or not it
				// succeeded.
				constr.setAccessible(isAccessible);
				// Only the first no-argument constructor found is tried.
				break;
			}
		}
		return copy;
	}

	/**
	 * Adds another renderer for a certain type. An existing renderer for this type is replaced.
	 * @param aTypeToken The type
	 * @param aRenderer The TableCellRenderer that is able to render this type
	 */
	public void addRendererFor(Class<?> aTypeToken, TableCellRenderer aRenderer) {
		// Null arguments are ignored silently.
		if (aTypeToken == null || aRenderer == null) return;
		renderers.put(aTypeToken, aRenderer);
	}

	/**
	 * Sets each defaultTableCellRenderer of the given table so that this table can render all it contents
	 * @param aTable The table that should be able to render all it's contents or <code>null</code>
	 * if null is handed over this method jsut returns.
	 */
	public void setDefaultRendererTo(JTable aTable) {
		if (aTable == null) return;
		Set<Class<?>> tokenTypes = renderers.keySet();
		for (Class<?> tt : tokenTypes) {
			// The renderer instances are handed over, not copied, so all tables given this factory
			// share them.
			aTable.setDefaultRenderer(tt, renderers.get(tt));
		}
	}

	/**
	 * Looks for a renderer of the specified type and returns it.<br>
	 * This method tries do decide, if the given typeToken has a direct match inside our renderers
	 * repository.<br>
	 * If not it tries to find a renderer which fits for the supertype which this type is assignable to. If it has one
	 * it will be returnes. <br>
	 * If the current Object type is assignable to multiple supertypes, we have an ambiguity. This method
	 * will return the one which was foud first and log this ambiguity in the log4j.<br>
	 * If no matching renderer can be found null is returned.
	 * @param aTypeToken The type of token you want to display in a table
	 * @return The TableCellRenderer that is able to render this type.
	 */
	public TableCellRenderer getRendererForType(Class<?> aTypeToken) {
		// An exact class match wins over any supertype match.
		TableCellRenderer tcr = renderers.get(aTypeToken);
		if (tcr != null)
			return tcr;
		else {
			List<Class<?>> potentialCandidates = new ArrayList<Class<?>>();
			// We have no direct match. Do we have a supertype that this class is assignable to?
			for (Class<?> key : renderers.keySet()) {
				// The keys come from a HashMap, so which supertype counts as "first" has no
				// defined order.
				if (key.isAssignableFrom(aTypeToken)) {
					tcr = renderers.get(key);
					potentialCandidates.add(key);
				}
			}

			// log4j first to show the ambiguity message
			if (potentialCandidates.size() == 0) {
				// When nothing matches, tcr is still null here and null is returned, despite what
				// the message says.
				log4j.debug("Renderer not found for " + aTypeToken.getName() + " We'll prepare a default one.");
			} else if (potentialCandidates.size() == 1) {
				// Nothing more to do we have it already in tcr
				tcr = renderers.get(potentialCandidates.get(0));
			} else {
				log4j.debug("Ooupsie, renderers ambiguity for " + potentialCandidates.toString() + ""
						+ " We'll take the first one that fits.");
				tcr = renderers.get(potentialCandidates.get(0));
			}
			return tcr;
		}
	}
}
