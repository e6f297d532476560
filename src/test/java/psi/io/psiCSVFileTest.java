package psi.io;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.sql.Timestamp;

import org.junit.Test;

import seismic.seisStruct;

public class psiCSVFileTest
{
  /**
   * Read as psiStartFrame.readPressureData reads a file: the header and the rows whose time or
   * value does not parse are skipped, the extremes lie inside the file, and tsEnd is the last
   * kept row, not the bad one after it.
   */
  @Test
  public void readsRowsAfterHeaderSkippingBadOnes() throws Exception
  {
    byte[] b = ("Time,PSI\n"
      + "2026-03-10 00:00:00,5.5\n"
      + "2026-03-10 00:00:01,9.25\n"
      + "not a time,3.0\n"
      + "2026-03-10 00:00:03,1.125\n"
      + "2026-03-10 00:00:04,7.0\n"
      + "2026-03-10 00:00:05,abc\n").getBytes("UTF-8");
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", ex -> {
      ex.sendResponseHeaders(200, b.length);
      try (OutputStream out = ex.getResponseBody()) { out.write(b); }
    });
    server.start();
    try
    {
      String sURL = "http://127.0.0.1:" + server.getAddress().getPort() + "/p/";
      psiCSVFile pCSV = new psiCSVFile();
      pCSV.Open(0, sURL, "a.csv");
      pCSV.get2Rows();
      pCSV.Close();
      pCSV.Open(0, sURL, "a.csv");
      pCSV.getData(1);
      pCSV.Close();
      seisStruct st = pCSV.getData();

      assertEquals(4, st.iRows);
      assertEquals(Timestamp.valueOf("2026-03-10 00:00:00"), st.tsStart);
      assertEquals(Timestamp.valueOf("2026-03-10 00:00:04"), st.tsEnd);
      assertEquals(Timestamp.valueOf("2026-03-10 00:00:03"), st.ts[2]);
      assertEquals(1.125, st.data[2], 0.0);
      assertEquals(7.0, st.data[3], 0.0);
      assertEquals(1.125, st.dMinimum, 0.0);
      assertEquals(9.25, st.dMaximum, 0.0);
    }
    finally { server.stop(0); }
  }
}
