package com.talriro.browser;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * JozillaServer is used to display html pages started over a socket interface.
 * It can be used as a simple Online Help interface.
 */

public final class JozillaServer extends Thread implements IJozillaProtocol {


  private static Logger log4j = Logger.getLogger(JozillaServer.class);

  public int portno = 5555;
  private Jozilla jozilla = null;
  private URL url = null;
  private PrintWriter out;
  private BufferedReader in;
  private JozillaProtocol jp;
  private ServerSocket serverSocket = null;
  private Socket clientSocket = null;


  public JozillaServer( final int aPortno ) {
    portno = aPortno;
    initServerSocket();
  }


  private void initServerSocket() {

    serverSocket = null;
    try {
      log4j.info("...using port : " + portno);
      // A null host makes the socket bind to the loopback address, so only local clients can
      // connect. A backlog of 0 means the default queue length is used.
      serverSocket = new ServerSocket(portno, 0, InetAddress.getByName(null));
    }
    catch (IOException e) {
      log4j.info("Could not listen on port: " + portno);
      System.exit(1);
    }

  }


  private void shutdown() {
    try {
      log4j.info("terminating server process ...");
      jozilla.dispose();
      out.close();
      in.close();
      clientSocket.close();
      serverSocket.close();
    }
    catch (IOException ex) {
      log4j.info("IOException", ex);
    }
  }


  /**   
   * The main task of this thread class.
   * We start a JozillaServer which acts as central communication manager.
   * This server internally uses a socket interface to receive user commands 
   * started in a client application.           
   */
  @Override
  public void run() {

    //
    // wait for the attached client
    //
    try {
      // Exactly one client is accepted. When it disconnects, run() ends without waiting for
      // another.
      clientSocket = serverSocket.accept();
    }
    catch (IOException e) {
      log4j.info("Accept failed.");
      System.exit(1);
    }

    //
    // talk directly to the connected client
    //
    try {
      // create IO interfaces
      out = new PrintWriter(clientSocket.getOutputStream(), true);
      in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));

      // create the protocol handler
      jp = new JozillaProtocol();
      String inputLine, outputLine;
      // A null input in state 0 produces the READY greeting, which is sent before any command is
      // read.
      outputLine = jp.processInput(null);
      out.println(outputLine);
      log4j.info("JozillaServer says: " + outputLine);

      // we have a separated handle for the GUI
      jozilla = new Jozilla("Online Help", null, false);
      jozilla.setPreferredSize(new Dimension(800, 600));

      // A null line means the client closed its side, which ends the loop.
      while ((inputLine = in.readLine()) != null) {
        log4j.info("JozillaServer.Client: " + inputLine);
        outputLine = jp.processInput(inputLine);
        out.println(outputLine);
        log4j.info("JozillaServer.Server: " + outputLine);
        if (outputLine.equals("OPEN_URL")) {
          // The tag is taken as a URL. Loading it through gotoURL() makes the frame visible.
          displayHelpFor(jp.getTag());
        }
        else if (outputLine.equals("CLOSE")) {
          log4j.info("JozillaServer: received CLOSE command ... ");
          // CLOSE only hides the frame, and the connection stays open for further commands.
          jozilla.setVisible(false);
        }
        else if (outputLine.equals("EXIT")) {
          log4j.info("JozillaServer: received EXIT command, terminated ");
          // EXIT disposes the frame and closes both streams and both sockets, then leaves the
          // loop.
          shutdown();
          return;
        }

      }
    }
    catch (Exception e) {
      log4j.info("JozillaServer: exception occurred", e);
    }

  }

  /**
   * Parse our command line options.
   */
  private static int parseArgs( final String[] args ) {

    int portno = 5555;

    // Exactly two arguments are accepted, "-p" followed by the port number. Anything else exits
    // with status -1.
    if (!(args.length == 2)) {
      usage();
      System.exit(-1);
    }

    if (!args[0].equals("-p")) {
      usage();
      System.exit(-1);
    }

    try {
      portno = (new Integer(args[1])).intValue();
    }
    catch (NumberFormatException nfe) {
      log4j.info("ERROR: argument <" + args[1] + "> is not a valid port no !!!");
      usage();
      System.exit(-1);
    }

    return portno;
  }

  /**
   * JozillaServer main.                                          
   */
  public static void main( final String[] args ) {

    //
    // set command line options
    //
    JozillaServer jserver = new JozillaServer(parseArgs(args));

    // start server now.
    jserver.start();
  }


  /**
   * Jumps to the specified page.
   * This methods gets called from the client thread.<br>
   * To ensure the call to gotoURL() is done from the AWT event threat, use: <br>
   * <code>SwingUtilities.invokeLater(Runnable)</code>
   * @param aTag Page to display.
   * @see javax.swing.SwingUtilities#invokeLater
   */
  public void displayHelpFor( final String aTag ) {
    try {
      url = new URL(aTag);
      if (url != null) {
        log4j.info("invoking jozilla.gotoURL...");
        // Swing components must be touched only on the event dispatch thread, so the load is
        // queued there instead of running on this socket thread.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            jozilla.gotoURL(url, true);
          }
        });
      }
    }
    catch (IOException exx) {
      // A malformed tag raises MalformedURLException, which is an IOException, so it is only
      // logged here.
      log4j.info("IOException", exx);
    }
  }


  /**
   * Prints out <code>JozillaServer</code> usage information.
   * <i>JozillaServer usage:<br><br>
   * JozillaServer -p &lt;serverport&gt;<br> </i>
   */
  public static void usage() {
    StringBuffer msg = new StringBuffer();
    msg.append("\n usage: \n");
    msg.append("\n JozillaServer -p <portno> \n ");
    log4j.info(msg.toString());
  }


}
