package com.talriro.browser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HelpManagerClientTest {

  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  /**
   * Runs the client in its own JVM, whose PATH holds stubs/bin: the client starts "java.exe" and
   * sends nothing when that fails. Arguments: port, help properties file. It closes the connection
   * when its standard input ends.
   */
  public static void main( final String[] args ) throws Exception {
    final HelpManagerClient client = new HelpManagerClient(args[1]);
    client.setHostname("127.0.0.1");
    client.setPortno(Integer.parseInt(args[0]));
    if (client.initConnection()) {
      client.displayHelpFor("Help Topic");
      // Blocks until the test closes this process's standard input.
      System.in.read();
      client.closeConnection();
    }
  }

  @Test
  public void serverViewerShowsThePageTheClientAsksFor() throws Exception {
    final int port;
    // Port 0 gives a free port. The probe is closed so the server can bind that port.
    try (ServerSocket probe = new ServerSocket(0)) {
      port = probe.getLocalPort();
    }
    final JozillaServer server = new JozillaServer(port);
    server.start();
    final File props = new File(dir.getRoot(), "help.properties");
    // The topic "Help Topic" is looked up with an underscore in place of the space.
    Files.write(props.toPath(), "Help_Topic=about.html\n".getBytes("ISO-8859-1"));
    final File log = new File(dir.getRoot(), "client.log");
    final ProcessBuilder pb = new ProcessBuilder(
        new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
        System.getProperty("java.class.path"), HelpManagerClientTest.class.getName(),
        Integer.toString(port), props.getPath());
    // The stubs come first on PATH, so the client's start of "java.exe" runs the stub.
    pb.environment().put("PATH", new File("stubs/bin").getAbsolutePath() + File.pathSeparator
        + System.getenv("PATH"));
    // Output goes to a file, so a full pipe cannot block the client, and the log is shown in
    // failure messages.
    pb.redirectErrorStream(true).redirectOutput(log);
    final Process client = pb.start();
    try {
      // the client looks up its pages in html/ beside its class
      final URL page = HelpManagerClient.class.getResource("html/about.html");
      final Jozilla joz = HelpManagerTest.waitForViewer(page, "About this help");
      assertNotNull(new String(Files.readAllBytes(log.toPath())), joz);
      // Closing stdin ends the client's System.in.read(), after which it closes the connection.
      client.getOutputStream().close();
      assertTrue("client did not end:\n" + new String(Files.readAllBytes(log.toPath())),
          client.waitFor(60, TimeUnit.SECONDS));
      // the client's EXIT ends the server and disposes its viewer
      server.join(5000);
      assertFalse(server.isAlive());
      assertFalse(joz.isDisplayable());
    }
    finally {
      // Kills the child JVM even when an assertion failed before it ended.
      client.destroyForcibly();
    }
  }
}
