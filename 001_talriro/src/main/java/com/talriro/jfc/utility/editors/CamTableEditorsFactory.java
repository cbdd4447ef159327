package com.talriro.jfc.utility.editors;

import com.talriro.input.CamCalendarInputField;
import com.talriro.input.CamComboBoxInput;
import com.talriro.input.CamDateInputField;
import com.talriro.input.CamDouble;
import com.talriro.input.CamDoubleInputField;
import com.talriro.input.CamInputField;
import com.talriro.input.CamInputFile;
import com.talriro.input.CamIntInputField;
import com.talriro.input.CamInteger;
import com.talriro.input.CamString;
import com.talriro.input.CamStringInputField;
import com.talriro.input.validators.IValidator;
import com.talriro.jfc.utility.DefaultEditVectorTableEntry;
import com.talriro.jfc.utility.DefaultVectorTableEntry;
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
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import org.apache.log4j.Logger;

/**
 * This class represents the editors factory for CamTable component. The factory
 * creates the appropriate editors for given token types (numbers, strings,
 * booleans, dates, calendars and files) and also for vector table entries,
 * line styles, point styles, hatchings, bar styles and for the Color.
 */
public final class CamTableEditorsFactory {
    // static members
    private static Logger log4j =
            Logger.getLogger(CamTableEditorsFactory.class);

    // class members
    private Map<Class<?>, TableCellEditor> editors =
            new HashMap<Class<?>, TableCellEditor>();

    /**
     * Constructs the factory and fills its pool with the default editors.
     */
    public CamTableEditorsFactory() {
        // Each default type gets one shared editor instance; all tables using this factory share
        // its state.
        putInPool(Short.class);
        putInPool(Integer.class);
        putInPool(CamInteger.class);
        putInPool(Double.class);
        putInPool(CamDouble.class);
        putInPool(String.class);
        putInPool(CamString.class);
        putInPool(Boolean.class);
        putInPool(Date.class);
        putInPool(GregorianCalendar.class);
        putInPool(File.class);
        putInPool(Color.class);

        // styled editors
        putInPool(DefaultVectorTableEntry.class);
        // Registered separately because createEditorForType compares these two types by identity,
        // not by assignability.
        putInPool(DefaultEditVectorTableEntry.class);
        // special supported editors
        putInPool(LineStyle.class);
        putInPool(PointStyle.class);
        putInPool(AbstractHatching.class);
        putInPool(BarStyle.class);
    }

    /** 
     * Puts the default editor representing given class in the internal pool.
     *  
     * @param aTokenType - type of token (class) that needs to be represented by its 
     * editor
     */
    private void putInPool(Class<?> aTokenType) {
        // A type with no known editor stores null here; getEditorForType then treats it as
        // unregistered.
        editors.put(aTokenType, createEditorForType(aTokenType));
    }

    /**
     * Creates a default editor instance for provided token type.
     * 
     * @param aTokenType
     *            the token type for specialized editor
     * @return the editor for managing the editing of specified token type.
     *         Can return null if such editor type was not seen.
     */
    public TableCellEditor createEditorForType(Class<?> aTokenType) {
        CamInputField cif = null;
        TableCellEditor tce = null;

        // BigDecimal gets a double field when asked for directly but is not pooled, so
        // getEditorForType falls back to a text editor for it.
        if (aTokenType == Double.class || aTokenType == CamDouble.class ||
                aTokenType == BigDecimal.class) {
            cif = new CamDoubleInputField();

            tce = new CamDefaultCellEditor(cif);
            cif.setTableCellEditor(tce);
            return tce;
        } else if (aTokenType == Short.class || aTokenType == Integer.class ||
                aTokenType == CamInteger.class) {
            cif = new CamIntInputField();

            tce = new CamDefaultCellEditor(cif);
            cif.setTableCellEditor(tce);
            return tce;
        } else if (aTokenType == Date.class) {
            cif = new CamDateInputField();

            tce = new CamDefaultCellEditor(cif);
            cif.setTableCellEditor(tce);
            return tce;
        } else if (aTokenType == GregorianCalendar.class) {
            cif = new CamCalendarInputField();

            // One click suffices for calendars, unlike the two-click default.
            tce = new CamDefaultCellEditor(cif, 1);
            cif.setTableCellEditor(tce);
            return tce;
        } else if (aTokenType == String.class || aTokenType == CamString.class) {
            cif = new CamStringInputField();

            tce = new CamDefaultCellEditor(cif);
            cif.setTableCellEditor(tce);
            return tce;
        } else if (aTokenType == File.class) {
            cif = new CamInputFile();

            // Files also open on a single click.
            tce = new CamDefaultCellEditor(cif, 1);
            cif.setTableCellEditor(tce);
            return tce;
        } else if (aTokenType == Boolean.class) {
            return new CamBooleanEditor();
        } else if (aTokenType == Color.class) {
            // Each call builds a new combo box, so editors for different tables do not share a
            // component.
            return new ColorCellEditor(new JComboBox());
        } else if (PointStyle.class.isAssignableFrom(aTokenType)) {
            // ComboBox implementation 
            // where the items are icons
            return new PointStyleCellEditor(new JComboBox());
        } else if (LineStyle.class.isAssignableFrom(aTokenType)) {
            // ComboBox implementation 
            // where the items are icons
            return new LineStyleCellEditor(new JComboBox());
        } else if (AbstractHatching.class.isAssignableFrom(aTokenType)) {
            // ComboBox implementation 
            // where the items are icons
            return new HatchingCellEditor(new JComboBox());
        } else if (BarStyle.class.isAssignableFrom(aTokenType)) {
            // ComboBox implementation 
            // where the items are bar styles - STROKES
            return new BarStyleCellEditor(new JComboBox());
        } else if (aTokenType == DefaultVectorTableEntry.class) {
            return new VectorCellEditor(new JComboBox(), false);
        } else if (aTokenType ==
                DefaultEditVectorTableEntry.class) {
            return new VectorCellEditor(new CamComboBoxInput(), true);
        } else {
            // Only types added through addEditorFor reach here; a new editor of the registered
            // class is made so it is not shared with the pool.
            tce = editors.get(aTokenType);
            if (tce != null) {
                Class<?> tceClass = tce.getClass();
                TableCellEditor copy = getAnInstanceOf(tceClass);

                if (copy == null) {
                    log4j.debug("Application specific editor could "
                            + "not be created! We need to create "
                            + "a default one.");
                }
                // A registered editor without a usable no-argument constructor falls back to a
                // plain text-field editor.
                return copy != null ? copy : new DefaultCellEditor(
                        new JTextField());
            }
            // if such editor type was not seen
            // we'll return null
            return null;
        }
    }

    /**
     * Creates an instance of the class provided as a parameter.
     * 
     * @param tceClass
     *            an instance-of class
     * 
     * @return an instance of the class for which tceClass parameter is
     *         designed; null if no default constructor was found or null if
     *         tceClass is null
     */
    private TableCellEditor getAnInstanceOf(Class<?> tceClass) {
        if (tceClass == null) {
            return null;
        }
        TableCellEditor copy = null;
        // Order of declared constructors is unspecified; only the first no-argument one is tried.
        Constructor<?>[] constructors = tceClass.getDeclaredConstructors();
        // let's find the default constructor;
        // in the case of exceptions thrown by editor constructor,
        // this way will look that default constructor does not exist
        // but the fact says that the called editor constructor
        // throws an exception
        for (Constructor<?> constr : constructors) {
            Class<?>[] paramTypes = constr.getParameterTypes();
            // Skips constructors that take parameters, since no arguments can be supplied.
            if (paramTypes != null && paramTypes.length != 0) {
                continue;
            }
            // if we got here, then we have found default
            // constructor
            boolean isAccessible = constr.isAccessible();
            // Opened so private or package constructors can be called; restored after the attempt.
            constr.setAccessible(true);
            try {
                copy = (TableCellEditor) constr.newInstance((Object[]) null);
            } catch (IllegalArgumentException e) {
                log4j.debug("Application specific editor could not be created.",
                        e);
            } catch (InstantiationException e) {
                log4j.debug("Application specific editor could not be created.",
                        e);
            } catch (IllegalAccessException e) {
                log4j.debug("Application specific editor could not be created.",
                        e);
            } catch (InvocationTargetException e) {
                log4j.debug("Application specific editor could not be created.",
                        e);
            }
            constr.setAccessible(isAccessible);
            // we do not need to go on descripting
            // constructors
            // if we had one, we already found it
            break;
        }
        return copy;
    }

    /**
     * Creates a default editor instance for the provided token type and
     * validator.
     * 
     * @param aTokenType
     *            the token type for which is editor needed
     * @param validator
     *            a validator of value for this token type
     * 
     * @return a default editor instance for provided parameters
     */
    public TableCellEditor createEditorForType(Class<?> aTokenType,
            IValidator validator) {
        TableCellEditor tce = createEditorForType(aTokenType);
        // The validator is applied only to CamDefaultCellEditor instances; other editors ignore
        // it.
        applyValidator(validator, tce);
        return tce;
    }

    /**
     * Sets a validator for the provided editor.
     * 
     * @param validator
     *            a validator that will be used for validation of input value
     * @param tce
     *            an editor for which is validator intended
     */
    private void applyValidator(IValidator validator, TableCellEditor tce) {
        if (tce instanceof CamDefaultCellEditor) {
            CamDefaultCellEditor currentDefEditor =
                    (CamDefaultCellEditor) tce;
            // Editors are pooled, so this changes the validator for every cell that shares the
            // editor.
            currentDefEditor.setValidator(validator);
        }
    }

    /**
     * Sets default editor for all tokens types to the provided table.
     * 
     * @param aTable
     *            JTable object for which are set in editors for token types
     */
    public void setDefaultEditorTo(JTable aTable) {
        if (aTable == null) {
            return;
        }
        Set<Class<?>> tokenTypes = editors.keySet();

        for (Class<?> tt : tokenTypes) {
            // Registers the same pooled instances as table defaults, shared with getEditorForType.
            aTable.setDefaultEditor(tt, editors.get(tt));
        }
    }

    /**
     * Retrieves a validator and obtains an editor instance to a
     * specified token type.
     * 
     * @param aTypeToken
     *            type for which is intended the requested cell editor
     * @param validator
     *            which will use the new cell editor for validation
     * 
     * @return an editor for the specified cell type with the input validator
     *         assigned
     */
    public TableCellEditor getEditorForType(Class<?> aTypeToken,
            IValidator validator) {
        // Exact match first; returns the shared pooled editor rather than a new one.
        TableCellEditor tce = editors.get(aTypeToken);

        if (tce != null) {
            applyValidator(validator, tce);
            return tce;
        }

        List<Class<?>> potentialCandidates = new ArrayList<Class<?>>();

        for (Class<?> key : editors.keySet()) {
            // Any registered supertype is a candidate, e.g. a subclass of AbstractHatching matches
            // the AbstractHatching entry.
            if (key.isAssignableFrom(aTypeToken)) {
                tce = editors.get(key);
                potentialCandidates.add(key);
            }
        }

        if (potentialCandidates.size() == 0) {
            // you have not specified a table editor
            // for the mentioned token type
            log4j.debug("Editor not found for " + aTypeToken.getName() +
                    " We'll prepare a default one.");

            // Unknown types get a fresh text-field editor per call, not a pooled one.
            tce = new DefaultCellEditor(new JTextField());
        } else if (potentialCandidates.size() == 1) {
            tce = editors.get(potentialCandidates.get(0));
        } else {
            // you should solve this ambiguity issue by 
            // registering an editor for the particular type of 
            // token!
            log4j.debug("Ooupsie, editors ambiguity for " +
                    potentialCandidates.toString() + "" +
                    " We'll take the first one that fits.");
            // With several candidates the choice follows HashMap iteration order, so it is not
            // stable; an exact registration avoids this.
            tce = editors.get(potentialCandidates.get(0));
        }

        applyValidator(validator, tce);

        return tce;
    }

    /**
     * Adds an editor to the specific type.
     * 
     * @param aTypeToken
     *            the token to be registered within factory
     * @param anEditor the editor to be associated with this token
     */
    public void addEditorFor(Class<?> aTypeToken, TableCellEditor anEditor) {
        if (aTypeToken == null || anEditor == null) {
            return;
        }
        // Replaces any editor already pooled for that type; null arguments are ignored.
        editors.put(aTypeToken, anEditor);
    }
}
