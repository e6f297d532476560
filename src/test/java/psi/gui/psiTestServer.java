package psi.gui;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Map;

import javax.swing.AbstractButton;

/**
 * In-test data server, set as the JVM's HTTP proxy, serving each page whose path ends in a key of
 * the map; two pressure files of a well, one a second, the second shifted by psi_corr 10, or none
 * when iRows is 0. Also the lookups the frame tests share.
 */
class psiTestServer
{
  static HttpServer start(int iRows) throws Exception
  {
    final Map<String, String> pages = Map.of(
      "well_headers_pkg.getXML", "<wells><well api=\"15-191-22590\" name=\"Test 1\"/></wells>",
      "co2_pressure_files_pkg.getXML", iRows == 0 ? "<files></files>" : "<files><file url=\"http://data.example/p/\" name=\"a.csv\" psi_corr=\"0\"/>"
        + "<file url=\"http://data.example/p/\" name=\"b.csv\" psi_corr=\"10\"/></files>",
      "/p/a.csv", rows("2026-03-10", 100.0, iRows),
      "/p/b.csv", rows("2026-03-11", 200.0, iRows));

    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", ex -> {
      String sPath = ex.getRequestURI().getPath();
      String sBody = null;
      for (Map.Entry<String, String> e : pages.entrySet())
        if (sPath.endsWith(e.getKey())) sBody = e.getValue();
      byte[] b = (sBody == null ? "" : sBody).getBytes("UTF-8");
      ex.sendResponseHeaders(sBody == null ? 404 : 200, b.length == 0 ? -1 : b.length);
      try (OutputStream out = ex.getResponseBody()) { out.write(b); }
    });
    server.start();
    System.setProperty("http.proxyHost", "localhost");
    System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    return server;
  }

  /** The header and iRows rows from sDay 00:00:00 on, the value dBase + row / 1000. */
  static String rows(String sDay, double dBase, int iRows) throws Exception
  {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    long lStart = new SimpleDateFormat("yyyy-MM-dd").parse(sDay).getTime();
    StringBuilder sb = new StringBuilder("Time,PSI\n");
    for (int i = 0; i < iRows; i++)
      sb.append(sdf.format(new java.util.Date(lStart + 1000L * i))).append(',').append(dBase + i / 1000.0).append('\n');
    return sb.toString();
  }

  static Object field(Object o, String sName)
  {
    try { Field f = o.getClass().getDeclaredField(sName); f.setAccessible(true); return f.get(o); }
    catch (Exception e) { throw new RuntimeException(e); }
  }

  /** The first component of class k under c; for a button, the one reading sText unless null. */
  static <T> T find(Container c, Class<T> k, String sText)
  {
    for (Component x : c.getComponents())
    {
      if (k.isInstance(x) && (sText == null || sText.equals(((AbstractButton) x).getText()))) return k.cast(x);
      T t = x instanceof Container ? find((Container) x, k, sText) : null;
      if (t != null) return t;
    }
    return null;
  }
}
