package com.talriro.browser;

import com.talriro.jfc.utility.UtilityLocalization;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class HelpManager
{

   private static Logger log4j = Logger.getLogger(HelpManager.class);

   public static final String HELPER_MANAGER_KEY = "helperManager";
   private HelpProperties props;

   private Component parent = null;
   private Jozilla jozilla = null;
   private Class<?> clazz = this.getClass();
   private String browser = null;
   private String helpType = null;
   private String pdfexe = null;
   private boolean useExternalBrowser = false;
   private URL propertyBaseURL = null;

   /** 
    * HelpManager - Constructor
    * @param aFileName name of the help properties file,
    *   "help.properties" if null
    * <pre>
    * 
    * Example
    * *********
    * Following is an example of how a potential file
    * would look like.
    * 
    * ** help.properties **
    * #
    * # Help properties
    * #
    * # Jozilla default class identifier
    * CONTENTS=index.html
    * ABOUT=about.html
    * 
    * # HelpManager class identifier entries
    * com.talriro.space.navigator.DataCKC.editor=ckc_editor.html
    * 
    * 
    * </pre>
    */
   public HelpManager(String aFileName)
   {
      this(null, aFileName);
   }
   /** 
    * HelpManager - Constructor
    * @param aPropertyBaseURL
    * @param aFileName
    * <pre>
    * see HelpManager(String fileName) 
    * </pre>
    */
   public HelpManager(URL aPropertyBaseURL, String aFileName)
   {
      propertyBaseURL = aPropertyBaseURL;
      props = new HelpProperties(aPropertyBaseURL, aFileName != null ? aFileName
            : "help.properties");
      browser = props.getProperty("help.browser");
      helpType = props.getProperty("help.type", "html");

   }

   /**
    * Sets the anchor class used as reference for the help lookup.
    * @param anAnchorClass
    */
   public void setAnchorClass(Class<?> anAnchorClass)
   {
      clazz = anAnchorClass;
   }

   /**
    * Set preferred size of the internal 'jozilla' browser.
    * <pre>
    * 
    * Important
    *   The internal browser only exists after
    *   setUseExternalBrowser(false) has been called.
    *   
    * </pre>
    */
   public void setPreferredSize(Dimension aDimension)
   {
      // Throws a NullPointerException unless setUseExternalBrowser(false) ran first.
      jozilla.setPreferredSize(aDimension);
   }

   /**
    * Set flag for external browser use. With true the browser given by the
    * property [help.browser] is invoked for displaying the contextual help,
    * with false an internal Jozilla browser is created instead.
    * <pre>
    * 
    * NOTE: The external browser requires the browser property to be specified
    *   
    * </pre>
    */
   public void setUseExternalBrowser(boolean value)
   {
      if(value)
      {
         useExternalBrowser = true;
         browser = props.getProperty("help.browser");
         // useExternalBrowser stays true even when no browser is configured, so later help
         // requests show the no-browser error again.
         if(browser == null || browser.length() == 0)
         {
            displayNoBrowser();
            return;
         }
      }
      else
      {
         // Each call with false replaces any earlier internal browser with a new one at the
         // default 800x600 size.
         jozilla = new Jozilla("Online Help", null, false);
         jozilla.setPreferredSize(new Dimension(800, 600));
      }
   }

   /**
    * Displays indicated help topic based on class identifier,
    * attaching messages to the first visible frame.
    * @param classIdent spaces are replaced by '_' before the property<br>
    *   search is done.
    */
   public void displayHelpFor(String classIdent)
   {
      int i;
      // Picks the first visible frame as dialog parent; with none visible, dialogs get a null
      // parent.
      for(i = 0; i < Frame.getFrames().length; i++)
      {
         if(Frame.getFrames()[i].isVisible()) break;
      }
      if(i == Frame.getFrames().length)
         displayHelpFor(classIdent, null);
      else
         displayHelpFor(classIdent, Frame.getFrames()[i]);
   }/**
    * Displays indicated help topic based on class identifier.
    * @param classIdent spaces are replaced by '_' before the property<br>
    *   search is done.
    * @param comp Component where message will be attached           
    */
   public void displayHelpFor(String classIdent, Component comp)
   {

      // The component is kept so that later message dialogs from this call are attached to it.
      parent = comp;

      boolean bNode = false;
      boolean bEditor = false;
      boolean bTree = false;

      if((helpType.compareToIgnoreCase("pdf")) == 0)
      {

         // In PDF mode the last dot-separated segment picks the named destination; with no dot,
         // lastIndex is -1 and the whole identifier becomes the segment.
         int lastIndex = classIdent.lastIndexOf(".");
         String end = classIdent.substring(lastIndex + 1);
         if((end.compareToIgnoreCase("node")) == 0)
         {
            end = new String("Node");
            bNode = true;
         }
         else if((end.compareToIgnoreCase("editor")) == 0)
         {
            end = new String("Editor");
            bEditor = true;
         }
         else if((end.compareToIgnoreCase("tree")) == 0)
         {
            end = new String("Tree");
            bTree = true;
         }
         else if((end.compareToIgnoreCase("topics")) == 0)
         {
            end = new String("DataRoot");
         }

         // The class name is the segment before the last one, e.g. "a.b.DataCKC.editor" gives
         // class "DataCKC" and target "Editor", so the destination is "DataCKCEditor".
         int prelastIndex = classIdent.lastIndexOf(".", lastIndex - 1);
         String classnm = lastIndex < 0 ? "" : classIdent.substring(prelastIndex + 1, lastIndex);

         log4j.info("Class [" + classnm + "]" + " Target [" + end + "]");

         StringBuffer destName = new StringBuffer();

         // Editor targets combine class and target, tree and node targets use the class alone, and
         // any other target (including "topics" mapped to "DataRoot") is used on its own.
         if(bEditor)
         {
            destName.append(classnm).append(end);
         }
         else if((bTree) || (bNode))
         {
            destName.append(classnm);
         }
         else
         {
            destName.append(end);
         }

         log4j.info("Destination [" + destName + "]");

         pdfexe = props.getProperty("help.pdfexe");
         String pdffile = props.getProperty("help.pdffile");
         Process helpServerProcess = null;
         try
         {
            StringBuffer command = new StringBuffer();
            // With a base URL the PDF is addressed as a URL with a "#nameddest=" fragment in
            // quotes; otherwise the file path is passed with a "-d" option for the destination.
            if(propertyBaseURL != null)
            {
               pdffile = propertyBaseURL.toExternalForm() + '/' + pdffile;
               command.append(pdfexe).append(" \"").append(pdffile).append("#nameddest=").append(destName).append("\"");
            }
            else
            {
               command.append(pdfexe).append(" ").append(pdffile).append(" -d").append(destName);
            }
            log4j.info(command);
            // The command is one string that exec splits on whitespace, so paths containing spaces
            // are split into separate arguments.
            helpServerProcess = Runtime.getRuntime().exec(command.toString());
            if(helpServerProcess == null) log4j.info("problems creating process " + command.toString());
         }
         catch (IOException ex)
         {
            log4j.info("IOException", ex);
            this.displayErrorInvokingPDF(ex);
         }
         // PDF mode returns here and never reaches the browser or property lookup below.
         return;
      }

      // Both the external and the internal browser path require help.browser to be set; without it
      // only the no-browser error is shown.
      if(browser != null && browser.length() != 0)
      {
         try
         {
            String urlRef = clazz.getName().substring(0, clazz.getName().lastIndexOf(".")) + ".html."; //$NON-NLS-1$ //$NON-NLS-2$
            urlRef = urlRef.replace('.', '/');
            String urlFile = props.getProperty(classIdent);
            if(urlFile == null)
            {
               displayWarningMessage(classIdent);
               return;
            }
            URL url = new URL(new URL(props.getProperty("help.url.base", "file://")), urlFile); //$NON-NLS-1$ //$NON-NLS-2$
            if(log4j.isDebugEnabled())
            {
               log4j.debug("Fetching HTML File relative to package : " + clazz.getName()); //$NON-NLS-1$
               log4j.debug("this.getClass() = " + this.clazz.getClass()); //$NON-NLS-1$
               log4j.debug("props = " + props.getProperty(classIdent)); //$NON-NLS-1$
               log4j.debug("HelpManager.url = " + url); //$NON-NLS-1$
               log4j.debug("HelpManager.url.getRef() = " + url.getRef()); //$NON-NLS-1$
            }
            if(useExternalBrowser)
            {
               invokeBrowser(url.toString());
            }
            else
            {
               // Without an earlier setUseExternalBrowser(false) the internal browser is created
               // here.
               if(jozilla == null)
               {
                  setUseExternalBrowser(false);
               }
               jozilla.gotoURL(url, true);
            }
         }
         catch (MalformedURLException exx)
         {
            log4j.info("MalformedURLException", exx); //$NON-NLS-1$
         }
      }
      else
      {
         displayNoBrowser();
      }
   }

   /**
    * The argument is the resolved URL, not a class identifier; it is written into the template
    * file, and the browser is started on that file.
    */
   public Process invokeBrowser(String classIdent)
   {
      Process helpServerProcess = null;
      StringBuffer command = new StringBuffer();
      try
      {
         // the browser opens the patched index file instead of the URL itself
         String patchclassIdent = this.patchFileTemplate(classIdent);
         command.append(browser).append(" ").append(patchclassIdent);
         log4j.info("Executing " + browser + " with " + patchclassIdent);
         log4j.info("--\n" + command.toString());
         helpServerProcess = Runtime.getRuntime().exec(command.toString());
      }
      catch (IOException ex)
      {
         log4j.info("Exception executing command " + command.toString(), ex);
         displayErrorInvokingBrowser();
      }
      // Returns null when starting the browser failed.
      return helpServerProcess;
   }

   private void displayWarningMessage(String classIdent)
   {
      String warning = UtilityLocalization.getLocalization().getFormattedMessage("help.no_class_ident",
            new Object[] { classIdent });
      JOptionPane.showMessageDialog(parent, warning, UtilityLocalization.getLocalization().getLabel(
            "help.warning"), JOptionPane.WARNING_MESSAGE);
   }

   private void displayNoBrowser()
   {
      String warning = UtilityLocalization.getLocalization().getMessage("help.no_browser");
      JOptionPane.showMessageDialog(parent, warning, UtilityLocalization.getLocalization().getLabel(
            "help.error"), JOptionPane.ERROR_MESSAGE);
   }

   private void displayErrorInvokingBrowser()
   {
      String warning = UtilityLocalization.getLocalization().getMessage("help.ext_browser_error");
      JOptionPane.showMessageDialog(parent, warning, UtilityLocalization.getLocalization().getLabel(
            "help.error"), JOptionPane.ERROR_MESSAGE);
   }

   private void displayErrorInvokingPDF(IOException ex)
   {
      StringBuffer warning = new StringBuffer();
      warning.append(UtilityLocalization.getLocalization().getLabel("help.error.pdf"));
      warning.append("\n\"");
      warning.append(ex.getLocalizedMessage());
      warning.append("\"");
      JOptionPane.showMessageDialog(parent, warning.toString(), UtilityLocalization.getLocalization()
            .getLabel("help.error"), JOptionPane.ERROR_MESSAGE);
   }

   /**
    * main(String argv[])
    * ***************************
    * test
    * 
    */
   public static void main(String argv[])
   {
      HelpManager helpMgr = new HelpManager("help.properties"); //$NON-NLS-1$
      helpMgr.setUseExternalBrowser(false);
      helpMgr.displayHelpFor("com.talriro.space.navigator.DataCKC.editor");
   }
   
   /**
    * Copies the help template to the help input file, replacing each
    * line "&lt;targetfile&gt;" by the given identifier.
    * @return name of the written help input file
    */
   public String patchFileTemplate(String classIdent)
   {
      // Both file names default to paths relative to the working directory.
      String helpTemplate = props.getProperty("help.template", ".\\index.html");
      String helpIndexfile= props.getProperty("help.inputfile", ".\\xindex.html");
      FileWriter fw;
      try
      {
         // The input file is truncated before the template is read, so a missing template leaves
         // it empty; the name is still returned.
         fw = new FileWriter(helpIndexfile);
         PrintWriter pw = new PrintWriter(fw);
         BufferedReader br = new BufferedReader(new FileReader(helpTemplate));
         String line;
         while((line = br.readLine()) != null)
         {
            // Only a line that is exactly "<targetfile>", with no surrounding spaces, is replaced.
            if (line.equals("<targetfile>"))
            {
               pw.println(classIdent);
               log4j.info(classIdent);
            }
            else
            {
               pw.println(line);
               log4j.info(line);
            }
         }        
         br.close();
         pw.close();
      }
      catch (IOException e)
      {
         log4j.info("IOException", e);
      }
      return(helpIndexfile);
   }
   
   public boolean isContextHelpEnabled()
   {
      // Only the exact value "true" enables the menu entry; a missing key counts as false.
      return props.getProperty("menu.help.context", "false").equals("true");
   }

   public boolean isTopicsHelpEnabled()
   {
      return props.getProperty("menu.help.topics", "false").equals("true");
   }

   public boolean isShortcutsHelpEnabled()
   {
      return props.getProperty("menu.help.shortcuts", "false").equals("true");
   }

}
