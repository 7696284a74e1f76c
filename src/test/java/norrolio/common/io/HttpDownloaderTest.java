/*
 * Runs HttpDownloader against a local HttpServer on a free loopback port, with one context per
 * case: dated text, undated text, base64 inside XML, two base64 elements, no content type, and a
 * 404. download returns the raw HttpEntity and downloadText a String. Both take their timestamp
 * from Last-Modified, and isModified compares that header with a given time.
 */
package norrolio.common.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpDownloaderTest {
  // Wed, 01 Jan 2020 00:00:00 GMT
  private static final long LAST_MODIFIED = 1577836800000L;

  private HttpServer server;
  private String base;

  /**
   * Registers a handler that answers every request with fixed headers and body, sending the
   * Last-Modified header only when asked.
   */
  private void serve(String path, int status, String type, boolean lastModified, String body) {
    server.createContext(path, ex -> {
      byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
      if (type != null) {
        ex.getResponseHeaders().set("Content-Type", type);
      }
      if (lastModified) {
        ex.getResponseHeaders().set("Last-Modified", "Wed, 01 Jan 2020 00:00:00 GMT");
      }
      boolean head = "HEAD".equals(ex.getRequestMethod());
      // A HEAD answer sends headers only: a length of -1 tells HttpServer that no body follows.
      ex.sendResponseHeaders(status, head ? -1 : bytes.length);
      if (!head) {
        ex.getResponseBody().write(bytes);
      }
      ex.close();
    });
  }

  @Before
  public void startServer() throws Exception {
    // Port 0 picks a free port, which is read back into base after start.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // The body is the UTF-8 bytes of héllo, base64-encoded. downloadText must give back the
    // decoded text.
    String xml = "<?xml version=\"1.0\"?><doc><base64Binary>"
        + Base64.getEncoder().encodeToString("h\u00e9llo".getBytes(StandardCharsets.UTF_8))
        + "</base64Binary></doc>";
    serve("/text", 200, "text/plain", true, "hello");
    serve("/plain", 200, "text/plain", false, "no date");
    serve("/xml", 200, "application/xml; charset=utf-8", true, xml);
    serve("/twoxml", 200, "application/xml", true,
        "<doc><base64Binary>YQ==</base64Binary><base64Binary>Yg==</base64Binary></doc>");
    serve("/notype", 200, null, true, "hello");
    serve("/gone", 404, "text/plain", true, "missing");
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort();
  }

  @After
  public void stopServer() {
    server.stop(0);
  }

  @Test
  public void downloadsTextAndBase64Xml() throws Exception {
    DownloadResult raw = HttpDownloader.download(base + "/text", null);
    assertEquals("hello", EntityUtils.toString((HttpEntity) raw.getData()));
    // The header's date is parsed to epoch milliseconds, equal to LAST_MODIFIED.
    assertEquals(LAST_MODIFIED, raw.getTimestamp());

    DownloadResult text = HttpDownloader.downloadText(base + "/text", null);
    assertEquals("hello", text.getData());
    assertEquals(LAST_MODIFIED, text.getTimestamp());

    DownloadResult xml = HttpDownloader.downloadText(base + "/xml", null);
    assertEquals("h\u00e9llo", xml.getData());
    assertEquals(LAST_MODIFIED, xml.getTimestamp());

    // without Last-Modified the local clock gives the time
    long before = System.currentTimeMillis();
    DownloadResult undated = HttpDownloader.downloadText(base + "/plain", null);
    assertEquals("no date", undated.getData());
    // With no header, the timestamp must fall between clock readings taken before and after the
    // call.
    assertTrue(undated.getTimestamp() >= before && undated.getTimestamp() <= System.currentTimeMillis());
  }

  @Test
  public void missingOrBadAnswersGiveNull() throws Exception {
    int closedPort;
    // Binding a socket and closing it gives a port that is then most likely closed, so the
    // connection is refused.
    try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
      closedPort = s.getLocalPort();
    }
    assertNull(HttpDownloader.download("http://127.0.0.1:" + closedPort + "/text", null));
    assertNull(HttpDownloader.download(base + "/gone", null));
    assertNull(HttpDownloader.downloadText(base + "/gone", null));
    // An XML answer with two base64Binary elements gives null, as does an answer with no content
    // type.
    assertNull(HttpDownloader.downloadText(base + "/twoxml", null));
    assertNull(HttpDownloader.downloadText(base + "/notype", null));
  }

  @Test
  public void isModifiedComparesLastModified() {
    // An equal time counts as not modified, while a time one second earlier counts as modified.
    assertFalse(HttpDownloader.isModified(base + "/text", LAST_MODIFIED));
    assertTrue(HttpDownloader.isModified(base + "/text", LAST_MODIFIED - 1000));
    // no date, an error status or no server all count as modified
    assertTrue(HttpDownloader.isModified(base + "/plain", LAST_MODIFIED));
    assertTrue(HttpDownloader.isModified(base + "/gone", LAST_MODIFIED));
  }
}
