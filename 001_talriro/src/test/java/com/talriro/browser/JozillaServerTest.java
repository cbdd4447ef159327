/*
 * Starts the command server on a free local port and talks to it over a loopback socket. It sends
 * OPEN and a file URL, waits for a visible browser frame showing that page, then sends EXIT. The
 * test then checks that the server thread ends and the frame is disposed.
 */
package com.talriro.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

import javax.swing.JEditorPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JozillaServerTest {

  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  @Test
  public void opensTheSentUrlInItsViewerAndEndsOnExit() throws Exception {
    final URL page = BrowserTestSupport.writePage(dir.getRoot(), "help.html", "served page");
    final int port;
    // Binding port 0 lets the system pick a free port; the probe socket is closed before the
    // server binds the same number.
    try (ServerSocket probe = new ServerSocket(0)) {
      port = probe.getLocalPort();
    }
    final JozillaServer server = new JozillaServer(port);
    server.start();
    try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
      final BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
      final PrintWriter out = new PrintWriter(s.getOutputStream(), true);
      assertEquals("READY", in.readLine());
      out.println("OPEN");
      // The reply to OPEN is read and dropped; only the reply to the URL is checked.
      in.readLine();
      out.println(page.toString());
      assertEquals("OPEN_URL", in.readLine());

      Jozilla joz = null;
      JEditorPane viewer = null;
      // The browser window shows up only after the reply, so the open frames are polled up to 100
      // times, 50 ms apart (about 5 s), for a visible Jozilla that holds an editor pane.
      for (int i = 0; i < 100 && viewer == null; i++) {
        for (Frame f : Frame.getFrames()) {
          if (f instanceof Jozilla && f.isVisible()) {
            joz = (Jozilla) f;
            viewer = BrowserTestSupport.find(joz.getContentPane(), JEditorPane.class, null);
          }
        }
        Thread.sleep(50);
      }
      assertTrue(BrowserTestSupport.waitForPage(viewer, page, "served page"));

      out.println("EXIT");
      assertEquals("EXIT", in.readLine());
      // After EXIT the server thread must end within 5 s and take its browser window with it.
      server.join(5000);
      assertFalse(server.isAlive());
      assertFalse(joz.isDisplayable());
    }
  }
}
