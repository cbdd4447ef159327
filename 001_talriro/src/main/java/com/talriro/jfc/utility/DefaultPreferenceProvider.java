package com.talriro.jfc.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Default preference provider which store the preferences to simple
 * serialization file.
 * <p>
 */
public final class DefaultPreferenceProvider implements IPreferenceProvider {

  private static Logger logger4j = Logger.getLogger(DefaultPreferenceProvider.class);

  private static final String EXT_FILE = ".ser";
  
  private Hashtable<String, Object>  ht = null;
  private String serializationFileName=null;
  
  /**
   * Constructor of the {@link DefaultPreferenceProvider}.
   * <p>
   * Set default values. We take care to not to overwrite loaded preferences with the
   * default values ( {@link #setPreference(String, Object)}!).
   * <p>
   * @param aSerializationFileName The serialization file name, no serialization if <code>==null</code> or length is 0
   * @param flags the table flags used for the default filter preferences
   */
  public DefaultPreferenceProvider(String aSerializationFileName, int flags) {
    
    serializationFileName = aSerializationFileName;

    // Saving is offered only when a file name is given; these values may be replaced by a loaded
    // file.
    if ((serializationFileName == null) || (serializationFileName.length() == 0)) {
      // we do not have serialization file => disable save settings on dispose and save setting now
      setPreference(CTVPPreferences.CtrlKeys.IS_SAVE_SETTINGS_ON_DISPOSE.toString(), Boolean.FALSE);
      setPreference(CTVPPreferences.CtrlKeys.IS_SAVE_SETTINGS_NOW.toString(), Boolean.FALSE);
    } else {
      // we have serialization file => enable save settings on dispose and save setting now
      setPreference(CTVPPreferences.CtrlKeys.IS_SAVE_SETTINGS_ON_DISPOSE.toString(), Boolean.TRUE);
      setPreference(CTVPPreferences.CtrlKeys.IS_SAVE_SETTINGS_NOW.toString(), Boolean.TRUE);
    }
    // loadSettings clears ht, so the two flags above are lost whenever a file is loaded.
    boolean settingsLoaded = loadSettings();
    // Filter defaults are set when loading fails, the file is missing or no file name is given.
    if (!settingsLoaded) {
      // default values
      boolean isFilterEnabled = (flags & CamTableViewPanel.USE_FILTER_ACTIVE) == CamTableViewPanel.USE_FILTER_ACTIVE;
      setPreference(CTVPPreferences.Keys.FILTER_ENABLED.toString(), isFilterEnabled);
      boolean isModeExt = (flags & CamTableViewPanel.FILTER_INITIALLY_EXTERN) != 0;
      setPreference(CTVPPreferences.Keys.FILTER_MODE.toString(), isModeExt);
    }
  }
  
  public String getSerializationFileName(){
	  return this.serializationFileName;
  }

  /**
   * Get preference from the map {@link #ht} with specified key
   * 
   * @param key The key of the preference.
   *  
   * @return The preference of the specified key, <br>
   *          <code>null</code> if {@link #ht} is <code>null</code>, or if the key does not exist 
   */
  @Override
  public Object getPreference(String key) {
    if (ht != null) {
      return ht.get(key);
    }
    return null;
  }
  
  /**
   * Set the preference
   * <p>
   * 
   * @param key The key of the preference
   *  
   * @param o The new preference
   *  
   * @return The old preference for the specified key
   * 
   */
  @Override
  public Object setPreference(String key, Object o) {
    if(ht == null)
      ht = new Hashtable<String, Object>();
    
    return ht.put(key, o);         
  }
  
  /**
   * Save the preferences to serialization file.
   * 
   * @return Return: <br>
   *           <code>true</code> when save preferences was OK <br>
   *           <code>false</code> when no output file is set or when preferences are <code>null</code>
   */
  public boolean saveSettings() {
    String serialFileName = getSerializationFileName();
    // An empty name passes this check, so the write is tried on the file ".ser".
    if ((serialFileName == null) || (ht == null)) {
      return false; // nothing to save
    }
    String name = serialFileName;
    // The ".ser" suffix is added once, so "prefs" and "prefs.ser" name the same file.
    if (!name.endsWith(EXT_FILE)) {
      name = name + EXT_FILE;
    }
    File file  = new File(name);
    ObjectOutputStream ois = null;
    try {
      ois = new ObjectOutputStream(new FileOutputStream(file));
      ois.writeObject(ht);
      // On success the stream is closed here and again in finally; the second close is allowed.
      ois.close();
      return true;
    }
    catch (Exception e) {
      logger4j.error("Problem writing file: " + name + ':'+ e.getLocalizedMessage());
    }
    finally {
      if (ois != null) {
        try {
          ois.close();
        } catch (IOException e) {
          logger4j.error("Problem closing file: " + name + ':'+ e.getLocalizedMessage());
        }
      }
    }
    return false;
  }
  
  /**
   * Delete the serialization file the preferences are saved to.
   * 
   * @return Return: <br>
   *           <code>true</code> when the file was deleted <br>
   *           <code>false</code> when no output file is set or the file could not be deleted
   */
  public boolean deleteSettings() {
    String serialFileName = getSerializationFileName();
    if (serialFileName == null) {
      return false; // nothing to delete
    }
    String name = serialFileName;
    // The same file as saveSettings writes.
    if (!name.endsWith(EXT_FILE)) {
      name = name + EXT_FILE;
    }
    return new File(name).delete();
  }
  
  /**
   * Load the preferences from the serialization file. 
   * <p>
   *
   * @return Return: <br>
   *           <code>true</code> when preferences could be loaded <br>
   *           <code>false</code> when there was an error, there is no file to load or no output file is set
   */
  private boolean loadSettings() {
    String serialFileName = getSerializationFileName();
    if (serialFileName == null || serialFileName.length() == 0) {
      return false; // nothing to load
    }
    String name = serialFileName;
    if (!name.endsWith(EXT_FILE)) {
      name = name + EXT_FILE;
    }
    File file  = new File(name);
    ObjectInputStream ois = null;
    // ht is cleared before reading; a failed read restores the earlier preferences.
    Hashtable<String, Object> previous = ht;
    ht = null; // We reset the properties (in case the caller has already called a setPreference(...)
    try {
      ois = new ObjectInputStream(new FileInputStream(file));
      Object obj = ois.readObject();
      getPropertiesCollection(obj);
      ois.close();
      return true;
    } catch (FileNotFoundException e) {
      logger4j.info("The file: "+name+" could not be found" + ':' + e.getLocalizedMessage());
      // A missing file is a normal first run; nothing is loaded, so the filter defaults are set.
      return false;//no problem
    } catch (IOException e) {
      logger4j.error("The file: "+name+" could not be accessed" + ':' + e.getLocalizedMessage());
    } catch (ClassNotFoundException e) {
      logger4j.error("The file: "+name+" could not be deserialized" + ':' + e.getLocalizedMessage());
    }
    finally {
      if (ht == null) {
        ht = previous;
      }
      if (ois != null) {
        try {
          ois.close();
        } catch (IOException e) {
          logger4j.error("Problem closing file: " + name + ':'+ e.getLocalizedMessage());
        }
      }
    }
    return false;
  }
  
  /**
   * Loads {@link #ht} from obj (has to be a {@link Hashtable})
   * 
   * @param obj Object
   */
  private void getPropertiesCollection(Object obj){
	  // The cast is unchecked: any other stored type only fails later, when ht is used.
	  this.ht = (Hashtable<String, Object>) (obj);
  }

}
