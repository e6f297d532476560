/*
 * Stand-in for the survey's data server, which can't be reached here. Run it with
 *   java stubs/DataServer.java PORT DIR
 * and start the program with -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT, so its requests
 * for http://data.example/... arrive here. It answers
 *   .../well_headers_pkg.getXML?sAPI=...   the rows of DIR/wells.csv (api,name) of that API
 *   .../co2_pressure_files_pkg.getXML      the rows of DIR/files.csv (url,name,psi_corr)
 *   any other path                         the file of its last path segment in DIR, else 404
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class DataServer
{
  public static void main(String[] args) throws Exception
  {
    int  iPort = Integer.parseInt(args[0]);
    Path pDir  = Path.of(args[1]);

    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", iPort), 0);
    server.createContext("/", ex -> {
      try { answer(ex, pDir); }
      catch (Exception e) { System.err.println(e); send(ex, 500, "text/plain", new byte[0]); }
    });
    server.start();
    System.out.println("DataServer on 127.0.0.1:" + iPort + " serving " + pDir.toAbsolutePath());
  }

  static void answer(HttpExchange ex, Path pDir) throws Exception
  {
    String sPath = ex.getRequestURI().getPath();
    System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());

    if (sPath.endsWith("well_headers_pkg.getXML"))
    {
      String sAPI = param(ex.getRequestURI().getRawQuery(), "sAPI");
      StringBuilder sb = new StringBuilder("<wells>");
      for (String[] s : rows(pDir.resolve("wells.csv"), 2))
        if (s[0].equals(sAPI))
          sb.append("<well api=\"").append(esc(s[0])).append("\" name=\"").append(esc(s[1])).append("\"/>");
      send(ex, 200, "text/xml", sb.append("</wells>").toString().getBytes(StandardCharsets.UTF_8));
    }
    else if (sPath.endsWith("co2_pressure_files_pkg.getXML"))
    {
      StringBuilder sb = new StringBuilder("<files>");
      for (String[] s : rows(pDir.resolve("files.csv"), 3))
        sb.append("<file url=\"").append(esc(s[0])).append("\" name=\"").append(esc(s[1]))
          .append("\" psi_corr=\"").append(esc(s[2])).append("\"/>");
      send(ex, 200, "text/xml", sb.append("</files>").toString().getBytes(StandardCharsets.UTF_8));
    }
    else
    {
      Path pFile = pDir.resolve(sPath.substring(sPath.lastIndexOf('/') + 1));
      if (sPath.endsWith("/") || !Files.isRegularFile(pFile))
        send(ex, 404, "text/plain", new byte[0]);
      else
        send(ex, 200, "text/plain", Files.readAllBytes(pFile));
    }
  }

  /** The rows of a CSV file after its header line, each split into n fields. */
  static List<String[]> rows(Path pFile, int n) throws Exception
  {
    return Files.readAllLines(pFile).stream().skip(1).filter(s -> !s.isBlank())
             .map(s -> s.trim().split(",", n)).toList();
  }

  /** The decoded value of a query parameter; null when it is absent. */
  static String param(String sQuery, String sName)
  {
    if (sQuery != null)
      for (String s : sQuery.split("&"))
        if (s.startsWith(sName + "="))
          return java.net.URLDecoder.decode(s.substring(sName.length() + 1), StandardCharsets.UTF_8);
    return null;
  }

  static String esc(String s)
  {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  static void send(HttpExchange ex, int iCode, String sType, byte[] b)
  {
    try (OutputStream out = ex.getResponseBody())
    {
      ex.getResponseHeaders().set("Content-Type", sType);
      ex.sendResponseHeaders(iCode, b.length == 0 ? -1 : b.length);
      out.write(b);
    }
    catch (Exception e) { System.err.println(e); }
  }
}
