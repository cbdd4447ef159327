package com.talriro.browser;

import com.talriro.jfc.utility.UtilityLocalization;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public final class HelpManagerClient
{
   private static Logger log4j = Logger.getLogger(HelpManagerClient.class);

   private HelpProperties props = new HelpProperties("help.properties");

   private Class<?> clazz = this.getClass();

   private Socket kkSocket = null;
   private PrintWriter out = null;
   private BufferedReader in = null;
   private String hostname = "";
   private int portno = 5555;

   private boolean connectionInitialized = false;

   private boolean serverRunning = false;
   private Process helpServerProcess;

   /** 
    * HelpManagerClient - Constructor, also starts the help server.
    * @param aFileName name of the help properties file,
    *   "help.properties" if null
    * 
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
    * com.talriro.jfc.application.MainFrame=mainframe.html
    * 
    * </pre>
    */
   public HelpManagerClient(String aFileName)
   {
      if(aFileName != null)
      {
         props = new HelpProperties(aFileName);
      }
      // The server is started from the constructor, before host and port can be changed.
      serverRunning = startServer();
   }

   public void setHostname(String aHostname)
   {
      hostname = aHostname;
   }

   public void setPortno(int aPortno)
   {
      portno = aPortno;
   }

   /**
    * @param anAnchorClass
    * <pre>
    * 
    * The given anchor class will be used as reference with the given identifier
    * for the position of the used html-file, which is looked up
    * in the folder "html/" relative to the anchor class.
    * 
    * </pre>
    */
   public void setAnchorClass(Class<?> anAnchorClass)
   {
      clazz = anAnchorClass;
   }

   public boolean isConnectionInitialized()
   {
      return connectionInitialized;
   }

   /**
    * Asks the help server to display indicated
    * help topic based on class identifier.
    * @param classIdent spaces are replaced by '_' before the property<br>
    *   search is done.
    */
   public void displayHelpFor(String classIdent)
   {
      try
      {
         String urlRef = clazz.getName().substring(0, clazz.getName().lastIndexOf(".")) + ".html."; //$NON-NLS-1$ //$NON-NLS-2$
         urlRef = urlRef.replace('.', '/');
         log4j.info("urlRef = " + urlRef);
         String urlFile = props.getProperty(classIdent);
         if(urlFile == null)
         {
            displayWarningMessage(classIdent);
            return;
         }
         URL refUrl = clazz.getResource("html/");
         URL url = new URL(refUrl, urlFile); //$NON-NLS-1$
         if(log4j.isDebugEnabled())
         {
            log4j.debug("Fetching HTML File relative to package : " + clazz.getName()); //$NON-NLS-1$
            log4j.debug("this.getClass() = " + this.clazz.getClass()); //$NON-NLS-1$
            log4j.debug("props = " + props.getProperty(classIdent)); //$NON-NLS-1$
            log4j.debug("Target URL should be : " + refUrl + props.getProperty(classIdent)); //$NON-NLS-1$
            log4j.debug("HelpManager.refURL = " + refUrl); //$NON-NLS-1$
            log4j.debug("HelpManager.url = " + url); //$NON-NLS-1$
            log4j.debug("HelpManager.url.getRef() = " + url.getRef()); //$NON-NLS-1$
         }
         // The URL is only sent if the server accepted the OPEN command.
         if(sendRequest2Server(IJozillaProtocol.COMMAND_OPEN))
         {
            sendRequest2Server(url.toString());
         }
         else
         {
            displayServerErrorMessage("HelpManager Server down ? \n Cause: no answer\n");
         }
      }
      catch (MalformedURLException exx)
      {
         log4j.info("MalformedURLException", exx); //$NON-NLS-1$
      }
   }

   /**
    * Tries once more to start the server if the first attempt failed, then connects to hostname
    * and portno.
    */
   public boolean initConnection()
   {
      if(!serverRunning)
      {
         serverRunning = startServer();
      }

      try
      {
         kkSocket = new Socket(hostname, portno);
         out = new PrintWriter(kkSocket.getOutputStream(), true);
         in = new BufferedReader(new InputStreamReader(kkSocket.getInputStream()));
         connectionInitialized = true;
      }
      catch (UnknownHostException e)
      {
         connectionInitialized = false;
         displayServerErrorMessage("Don't know about host: <" + hostname + ">\n");
      }
      catch (IOException e)
      {
         StringBuffer msg = new StringBuffer();
         msg.append("Couldn't connect to the HelpManager Server !!!\n");
         msg.append("host: <").append(hostname);
         msg.append(">, port <").append(portno).append(">\n");
         msg.append("\nHelpManager Server NOT running ???");
         displayServerErrorMessage(msg.toString());
         connectionInitialized = false;
      }
      log4j.info("HelpManagerClient.connectionInitialized = " + connectionInitialized); //$NON-NLS-1$
      return connectionInitialized;
   }

   private boolean startServer()
   {
      boolean retval = false;

      try
      {
         StringBuffer command = new StringBuffer();
         command.append("java.exe"); //$NON-NLS-1$
         String classPath = System.getProperty("java.class.path", "."); //$NON-NLS-1$ //$NON-NLS-2$
         command.append(" -cp ").append(classPath); //$NON-NLS-1$
         // The server port is fixed at 5555 whatever setPortno sets, so another port will not
         // reach the started server.
         command.append(" com.talriro.browser.JozillaServer -p 5555"); //$NON-NLS-1$
         helpServerProcess = Runtime.getRuntime().exec(command.toString());
         // Success only means the process could be launched, not that the server is accepting
         // connections.
         retval = true;
         log4j.info("SERVER Started..."); //$NON-NLS-1$
      }
      catch (IOException ex)
      {
         log4j.info("IOException", ex); //$NON-NLS-1$
         retval = false;
      }
      return retval;
   }

   private boolean sendRequest2Server(String aCommand)
   {
      // Returns false without sending when the server process could not be started.
      if(!serverRunning) return serverRunning;

      log4j.info("HelpManagerClient.sendRequest2Server : " + "<" + aCommand + "> "); //$NON-NLS-1$ //$NON-NLS-2$

      try
      {
         String fromServer;
         // Every send first waits for one server line; end of stream counts as success and nothing
         // is sent.
         if((fromServer = in.readLine()) == null)
         {
            return true;
         }
         log4j.info("HelpManagerClient.Server: " + fromServer); //$NON-NLS-1$
         // A server line of "EXIT" refuses the command and returns false.
         if(!fromServer.equals("EXIT"))
         {
            log4j.info("HelpManagerClient.Client: " + aCommand); //$NON-NLS-1$
            out.println(aCommand);
            return true;
         }
         else
         {
            return false;
         }
      }
      catch (IOException exx)
      {
         log4j.info("IOException", exx); //$NON-NLS-1$ 
         // Read errors are reported as success, so callers cannot tell them apart from a sent
         // command.
         return true;
      }
   }

   public void closeConnection()
   {
      try
      {
         // Requires initConnection() to have succeeded; otherwise the streams are null and this
         // throws.
         sendRequest2Server(IJozillaProtocol.COMMAND_EXIT);
         out.close();
         in.close();
         kkSocket.close();
         if(helpServerProcess != null) helpServerProcess.destroy();
      }
      catch (IOException exx)
      {
         log4j.info("IOException", exx); //$NON-NLS-1$
      }
   }

   private void displayWarningMessage(String classIdent)
   {
      StringBuffer warning = new StringBuffer();
      warning.append("URL for class identifier <" + classIdent + "> not found !!!");
      warning.append("\n Check your help.properties file and/or your JAR Archive ");
      warning.append("\n and make sure that the necessary URL exists !!!\n");
      JOptionPane.showMessageDialog(null, warning.toString(), UtilityLocalization.getLocalization()
            .getLabel("help.error"), JOptionPane.WARNING_MESSAGE);
   }

   private void displayServerErrorMessage(String msg)
   {
      StringBuffer warning = new StringBuffer();
      warning.append(msg);
      JOptionPane.showMessageDialog(null, warning.toString(), UtilityLocalization.getLocalization()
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
      HelpManagerClient helpMgr = new HelpManagerClient("help.properties"); //$NON-NLS-1$
      // Waits up to 20 s for the started server to listen: then its port can no longer be bound.
      // (A test connection would be the one client that the server accepts.)
      for(int i = 0; i < 40; i++)
      {
         try
         {
            new ServerSocket(helpMgr.portno).close();
            Thread.sleep(500);
         }
         catch (IOException | InterruptedException e)
         {
            break;
         }
      }
      if(helpMgr.initConnection())
      {
         helpMgr.displayHelpFor("ABOUT");
      }
   }
}
