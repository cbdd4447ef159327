/*
 * Shows HTML pages in a read-only editor pane inside a frame with a toolbar, a scroll pane and a
 * status bar, and keeps a fixed-size history of visited URLs. Toolbar clicks reach actionPerformed
 * and activated links reach handleURL, and both end in gotoURL, which loads the page, sets
 * currentURL and, when asked, records it at historyPos. Links ending in .pdf or .doc are handed to
 * an external program instead. In standalone mode closing exits the JVM; otherwise close only
 * hides the frame, and the next gotoURL makes it visible again.
 */
package com.talriro.browser;

import com.talriro.jfc.utility.JStatusBar;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

import org.apache.log4j.Logger;

/**
 * 'Jozilla', a simple Java HTML Viewer.
 */

public final class Jozilla extends JFrame implements ActionListener, HyperlinkListener {


  private static final long serialVersionUID = 0;
  private static Logger log4j = Logger.getLogger(Jozilla.class);

  //
  // ui components
  //
  private JButton btBack;
  private ImageIcon iconBack;
  private JButton btForward;
  private ImageIcon iconForward;
  private JButton btHome;
  private ImageIcon iconHome;
  private JButton btClose;
  private ImageIcon iconClose;
  private JButton btAbout;
  private ImageIcon iconAbout;
  private JButton btHistory;
  private JEditorPane viewer;

  /**
   * Visited URLs in order; historyPos is the slot after the newest recorded entry, and gotoURL
   * nulls that slot after each insert.
   */
  private URL history[];
  private int historyPos;
  private JButton btOpen;
  private ImageIcon iconOpen;
  private URL currentURL;

  //
  // data
  //
  private boolean standaloneApplication = true;
  /**
   * Read when the toolbar is built, so the Open and History buttons start hidden and disabled;
   * enableUserInput later changes only the Open button.
   */
  private boolean enableUserInput = false;
  private JStatusBar statusBar = new JStatusBar();


  /**                                          
   * Creates a Jozilla browser object.                        
   */
  public Jozilla( final String title, final URL url, final boolean isStandaloneApplication ) {

    super(title);

    //
    // set the Look&Feel
    //
    this.standaloneApplication = isStandaloneApplication;
    // Runs before any component is created, so the toolbar and viewer are built with the system
    // look and feel.
    setLookAndFeel();

    //
    // get our button icons
    //
    loadIcons();

    //
    // save the mode of operation (if this is a std alone application)
    //
    this.standaloneApplication = isStandaloneApplication;

    //
    // create our browser history
    //
    this.history = new URL[50];

    //
    // determine our layout & content
    //
    getContentPane().setLayout(new BorderLayout());

    //
    // create some buttons
    //
    JPanel buttons = new JPanel();
    // In the North region of a BorderLayout only the height of 48 is honoured; the panel is
    // stretched to the frame width.
    buttons.setPreferredSize(new Dimension(10, 48));
    buttons.setBorder(new BevelBorder(BevelBorder.LOWERED));

    btOpen = new JButton("Open", iconOpen);
    btOpen.setMnemonic('P');
    btOpen.addActionListener(this);
    btOpen.setVisible(enableUserInput);
    btOpen.setEnabled(enableUserInput);
    buttons.add(btOpen);

    btBack = new JButton("Back", iconBack);
    btBack.setMnemonic('B');
    btBack.addActionListener(this);
    buttons.add(btBack);

    btForward = new JButton("Forward", iconForward);
    btForward.setMnemonic('F');
    btForward.addActionListener(this);
    buttons.add(btForward);

    btHome = new JButton("Contents", iconHome);
    btHome.setMnemonic('O');
    btHome.addActionListener(this);
    buttons.add(btHome);

    btHistory = new JButton("History", iconHome);
    btHistory.setMnemonic('H');
    btHistory.addActionListener(this);
    btHistory.setVisible(enableUserInput);
    btHistory.setEnabled(enableUserInput);
    buttons.add(btHistory);

    btClose = new JButton("Close", iconClose);
    btClose.setMnemonic('C');
    btClose.addActionListener(this);
    buttons.add(btClose);

    btAbout = new JButton("About", iconAbout);
    btAbout.setMnemonic('A');
    btAbout.addActionListener(this);
    buttons.add(btAbout);

    getContentPane().add("North", buttons);

    //
    // create the viewer
    //
    viewer = new JEditorPane();
    viewer.setEditable(false);
    viewer.setPreferredSize(new Dimension(800, 600));
    JScrollPane scrollpane = new JScrollPane(viewer);
    scrollpane.setBorder(new BevelBorder(BevelBorder.LOWERED));
    getContentPane().add("Center", scrollpane);

    //
    // add the close Operation for the internal window
    //
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);


    //
    // create a status bar
    //
    statusBar.setMaximumSize(new Dimension(1028, 20));
    statusBar.setPreferredSize(new Dimension(100, 20));
    statusBar.setMinimumSize(new Dimension(100, 20));
    getContentPane().add("South", statusBar);

    //
    // load the initial content
    //
    if (url != null) {
      // Passing true makes the start page the first history entry, which Back returns to.
      gotoURL(url, true);
    }
    statusBar.displayMessage("URL: " + url);
    // Routes the window's close box through close(), so a standalone frame also ends the JVM.
    addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing( WindowEvent e ) {
        close();
      }
    });

    viewer.addHyperlinkListener(new LinkHandler());
    validate();
    pack();
  }


  /**
   * This inner class handles hyperlink events.
   */
  class LinkHandler implements HyperlinkListener {
    /**
     * ACTIVATED frame links are loaded into their target frame by the HTMLDocument; other
     * activated links go through handleURL and are recorded in history. ENTERED switches to a hand
     * cursor and shows the link target, and EXITED restores the cursor and shows currentURL again.
     */
    public void hyperlinkUpdate( final HyperlinkEvent evt ) {
      if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
        if (evt instanceof HTMLFrameHyperlinkEvent) {
          ((HTMLDocument) viewer.getDocument()).processHTMLFrameHyperlinkEvent(
                  (HTMLFrameHyperlinkEvent) evt);
        }
        else {
          final URL url = evt.getURL();
          if (url != null) {
            handleURL(url, true);
          }
        }
      }
      else if (evt.getEventType() == HyperlinkEvent.EventType.ENTERED) {
        viewer.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        final URL url = evt.getURL();
        if (url != null) {
          statusBar.displayMessage(" URL: " + url);
        }
      }
      else if (evt.getEventType() == HyperlinkEvent.EventType.EXITED) {
        viewer.setCursor(Cursor.getDefaultCursor());
        statusBar.displayMessage(" URL: " + currentURL);
      }
    }
  }


  /**
   * This method must be invoked to handle the actions of all buttons on the toolbar.
   */
  public void actionPerformed( final ActionEvent evt ) {
    final Object source = evt.getSource();
    if (source == btBack) {
      // With historyPos at 1 only the current page is recorded, so there is nothing to go back to.
      if (historyPos <= 1) {
        getToolkit().beep();
      }
      else {
        // Pre-decrement, then index one lower. After visiting A, B and C, history is [A, B, C,
        // null] with historyPos 3; Back sets historyPos to 2 and loads history[1], B. The page is
        // not recorded again.
        currentURL = history[--historyPos - 1];
        gotoURL(currentURL, false);
      }
    }
    else if (source == btForward) {
      if ((history.length - historyPos) <= 1) {
        getToolkit().beep();
      }
      else {
        // history[historyPos] is the page that Back stepped away from. In the example above it is
        // C at index 2, and historyPos returns to 3. After a new page is recorded, that slot is
        // null, so Forward beeps.
        currentURL = history[historyPos];
        if (currentURL == null) {
          getToolkit().beep();
        }
        else {
          historyPos++;
          gotoURL(currentURL, false);
        }
      }
    }
    else if (source == btHome) {
      // A relative resource name resolves against this class's package, so the page is bundled
      // with the class.
      currentURL = this.getClass().getResource("doc/index.html");
      gotoURL(currentURL, true);
    }
    else if (source == btAbout) {
      currentURL = this.getClass().getResource("doc/about.html");
      gotoURL(currentURL, true);
    }
    else if (source == btClose) {
      close();
    }
    else if (source == btOpen) {

      Object retval = null;
      // The typed URL is loaded without being recorded in history; a malformed entry is only
      // logged and the current page stays.
      retval = JOptionPane.showInputDialog(
              "Please enter an valid URL (incl. http://)                                        ");

      try {
        currentURL = new URL((String) retval);
        gotoURL(currentURL, false);
      }
      catch (MalformedURLException ex) {
        log4j.info("MalformedURLException", ex);
      }

    }
    else if (source == btHistory) {

      Object retval = null;
      // Offers the history array as the choices; the chosen URL is shown without being added to
      // history again.
      retval = JOptionPane.showInputDialog(this,
              "Choose an URL:                                                \n                ",
              "URL History", JOptionPane.QUESTION_MESSAGE, null, history, history[historyPos]);

      currentURL = (URL) retval;
      gotoURL(currentURL, false);
    }
  }


  /**
   * Handles hyperlink events.
   *
   * @param evt The html hyperlink object
   */
  public void hyperlinkUpdate( final HyperlinkEvent evt ) {
    // Handles only ACTIVATED events: frame links are passed to the document, and any other link is
    // shown in the status bar, then loaded through handleURL with history recording.
    if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      if (evt instanceof HTMLFrameHyperlinkEvent) {
        ((HTMLDocument) viewer.getDocument()).processHTMLFrameHyperlinkEvent(
                (HTMLFrameHyperlinkEvent) evt);
      }
      else {
        statusBar.displayMessage(" URL: " + evt.getURL());
        handleURL(evt.getURL(), true);
      }
    }
  }


  /**
   * Handles standard, pdf and doc URLs.
   * Standard URLs are displayed in the viewer, pdf and doc files are
   * opened in an external application.
   */
  private void handleURL( final URL url, final boolean addToHistory ) {
    int urlType = 0; // 0-std.URL,1-pdf,2-doc

    // handle .pdf files
    if (url.toString().endsWith(".pdf")) {
      urlType = 1;
    }
    // handle .doc files
    if (url.toString().endsWith(".doc")) {
      urlType = 2;
    }

    switch (urlType) {
      case 0:
        gotoURL(url, addToHistory);
        break;
      case 1:
        runApplication("AcroEx32.exe", url);
        break;
      case 2:
        runApplication("winword", url);
        break;
      default:
        gotoURL(url, addToHistory);
        break;
    }
  }


  /**
   * Jumps to the specified URL.
   * This methods gets called on initial loading and if somebody pushes a navigation button
   * or a hyperlink.                                                  
   * @param addToHistory true:url gets added to history list
   */
  public void gotoURL( final URL url, final boolean addToHistory ) {

    // currentURL changes before loading, so after a failed load it still names the page that was
    // requested.
    currentURL = url;
    busy(true);
    // When embedded, the frame may be hidden after close(), so each navigation makes it visible
    // again.
    if (!standaloneApplication) {
      setVisible(true);
    }
    try {
      viewer.setPage(url);
      statusBar.displayMessage(" URL: " + url);
      if (addToHistory) {
        // Once the increment reaches 50 the array is full: the oldest entry is shifted out and
        // historyPos drops back to 49. Because the slot at historyPos is then nulled, at most 49
        // URLs are kept.
        history[historyPos++] = url;
        if (history.length == historyPos) {
          // history is full: drop the oldest entry
          System.arraycopy(history, 1, history, 0, history.length - 1);
          historyPos--;
        }
        history[historyPos] = null;
      }
      // The wait cursor is cleared on both the success and the IOException path; a failed page is
      // not recorded in history.
      busy(false);
    }
    catch (IOException io) {
      busy(false);
      log4j.info("IOException", io);
    }
  }


  /**
   * Runs an internal/external Application with the specified URL.
   * @param anApplication Path to a  program which should be started
   * @param url The URL which should be opened
   */
  private void runApplication( final String anApplication, final URL url ) {

    // A file: URL is cut to the text after its first '/', and '|' becomes ':'. For example,
    // "file:/C|/docs/a.pdf" becomes "C:/docs/a.pdf".
    String myFile = url.toString();
    if (myFile.startsWith("file:")) {
      myFile = myFile.substring(myFile.indexOf('/') + 1, myFile.length());
      myFile = myFile.replace('|', ':');
    }
    try {
      // The array form passes the file as one argument with no shell splitting; a launch failure
      // is reported in the status bar.
      Runtime.getRuntime().exec(new String[] { anApplication, myFile });
    }
    catch (IOException ioe) {
      statusBar.displayError("Exception: " + ioe.getMessage());
    }

  }


  /**
   * Sets the System LooK&Feel
   */
  private void setLookAndFeel() {

    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception e) {
      // On failure the current look and feel stays in use.
      log4j.info("L&F could not be set", e);
    }
  }


  /**
   * Loads the button icons.
   */
  private void loadIcons() {
    // Icons are loaded from an images folder next to this class; loadIcons must run before the
    // buttons that use them are created.
    URL tmpURL = null;
    tmpURL = this.getClass().getResource("images/back.gif");
    iconBack = new ImageIcon(tmpURL);

    tmpURL = this.getClass().getResource("images/forward.gif");
    iconForward = new ImageIcon(tmpURL);

    tmpURL = this.getClass().getResource("images/home.gif");
    iconHome = new ImageIcon(tmpURL);

    tmpURL = this.getClass().getResource("images/close.gif");
    iconClose = new ImageIcon(tmpURL);

    tmpURL = this.getClass().getResource("images/about.gif");
    iconAbout = new ImageIcon(tmpURL);

    tmpURL = this.getClass().getResource("images/openurl.gif");
    iconOpen = new ImageIcon(tmpURL);
  }


  /**
   * Hides the window and exits if running as a standalone application.
   */
  public void close() {
    // When embedded, the frame is only hidden, so a later gotoURL can show it again.
    setVisible(false);
    if (standaloneApplication) {
      System.exit(0);
    }
  }


  /**
   * Stores the flag and shows or hides only the Open button; the History button keeps its state
   * from construction.
   */
  public void enableUserInput( final boolean mode ) {
    this.enableUserInput = mode;
    btOpen.setVisible(mode);
    btOpen.setEnabled(mode);
  }


  /**
   * Sizes the viewer rather than the frame, then packs the frame around it.
   */
  @Override
  public void setPreferredSize( final Dimension aDimension ) {
    viewer.setPreferredSize(aDimension);
    validate();
    pack();
  }

  private void busy( final boolean mode ) {
    if (mode) {
      viewer.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
    else {
      viewer.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
  }


  /**
   * Main starts the browser.
   * The 'hack' switch enables the Open button.
   */
  public static void main( final String[] args ) {
    // Logs the usage text when fewer than two arguments are given, then goes on.
    if ((args.length >= 0) && (args.length < 2)) {
      log4j
              .info("Usage: Jozilla [hack] <URL> \n\n e.g. Jozilla hack http://www.browser.example");
    }
    try {
      Jozilla joz;
      // "hack" as the first argument enables the Open button and takes the URL from the second
      // argument; otherwise the first argument is the URL.
      if (args[0].equals("hack")) {
        joz = new Jozilla("Jozilla - (c) 1999 Acme Software", null, true);
        joz.enableUserInput(true);
        joz.gotoURL(new URL(args[1]), true);
      }
      else {
        joz = new Jozilla("Jozilla - (c) 1999 Acme Software", null, true);
        joz.gotoURL(new URL(args[0]), true);
      }
      joz.pack();
      // Replaces the packed size with a fixed 800 by 600 window.
      joz.setSize(800, 600);
      joz.setVisible(true);
    }
    catch (MalformedURLException ex) {
      log4j.info("Exception:  Malformed URL <" + args[0] + ">");
    }
  }
}
