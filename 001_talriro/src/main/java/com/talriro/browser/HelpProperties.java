/*
 * Holds the help settings as a Properties object. The constructor puts two fixed page entries into
 * the defaults table, then loads the named file from a base URL or the local filesystem into that
 * same table, so loaded keys replace the fixed ones. A local file that cannot be read is ignored.
 * Every lookup turns spaces in the key into underscores first.
 */
package com.talriro.browser;

import com.talriro.utility.Utilities;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;

import org.apache.log4j.Logger;

public class HelpProperties extends Properties
{
   private static final long serialVersionUID = 0L;

   private static Logger log4j = Logger.getLogger(HelpProperties.class);

   private String propFileName = "help.properties";
   
   /**
    * @param aFileName
    */
   public HelpProperties(String aFileName)
   {
      this(null, aFileName);
   }

   public HelpProperties(URL aPropertyBaseURL, String aFileName)
   {
      // Must exist before setDefaults writes into it.
      defaults = new Properties();
      setDefaults();
      if(aFileName != null)
         propFileName = aFileName;
      if(aPropertyBaseURL != null)
      { // load from URL-definition
         Utilities.loadClientPropertiesFromURL(defaults, aPropertyBaseURL, propFileName);
      }
      else
      {
         try
         {
            FileInputStream sf = new FileInputStream(propFileName);
            defaults.load(sf);
            sf.close();
            if(log4j.isDebugEnabled()) log4j.debug("Using custom properties from : " + propFileName); //$NON-NLS-1$
         }
         catch (IOException e)
         {
            // Only CONTENTS and ABOUT remain available here.
            if(log4j.isDebugEnabled()) log4j.debug("Using default properties."); //$NON-NLS-1$
         }
      }
   }

   private void setDefaults()
   {
      defaults.put("CONTENTS", "index.html");
      defaults.put("ABOUT", "about.html");
   }

   // spaces in keys are looked up as '_'
   @Override
   public String getProperty(String aKey)
   {
      String key = aKey;
      // "Table of contents" is looked up as "Table_of_contents"; a null key throws
      // NullPointerException.
      if(aKey.indexOf(' ') > -1)
      {
         key = key.replace(' ', '_');
      }
      return super.getProperty(key);
   }
   
   @Override
   public String getProperty(String key, String defaultValue)
   {
      // Delegating to the one-argument form keeps the space-to-underscore rule for defaulted
      // lookups.
      return getProperty(key) == null ? defaultValue : this.getProperty(key);
   }

}
