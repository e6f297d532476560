package psi.io;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JOptionPane;

import util.BrowserControl;
import util.utilFileIO;
import util.utilImageIO;

/**
 * IO routines for reading and writing files
 * @see utilFileIO
 * @see utilImageIO */

public class psiIO_Files
{

    /**
     * Get the user's home directory
     * @return <code>String</code> */

    public static String getHomeDir()
    {
        File fFile;
        String sMessage,sHomeDir="";

        try
        {
            fFile=new File(System.getProperty("user.home"));
            // getCanonicalPath resolves relative parts and links, and may throw IOException.
            sHomeDir=new String(fFile.getCanonicalPath());
        }
        catch (Exception e) {
            e.printStackTrace();
            sMessage=new String("psiIO_Files.getHomeDir()\n "+e.toString());
            // On any failure the error is shown in a dialog rather than thrown, and the caller
            // receives an empty string.
            JOptionPane.showMessageDialog(null, sMessage, "ERROR",
                    JOptionPane.ERROR_MESSAGE);
        }
        return sHomeDir;
    }

    /**
     * Write a BufferedImage to an image file.
     * @param sPath <code>String</code>
     * @param sFileName <code>String</code>
     * @param bImage <code>BufferedImage</code>
     * @see utilImageIO */

    public static void createImage(String sPath, String sFileName,
        BufferedImage bImage)
    {
        String sFile=new String("");
        utilImageIO uio;

        // The path is always built as sPath + "/" + sFileName + ".png", so sFileName must come
        // without an extension. For example, "out" and "plot" give "out/plot.png".
        sFile=sPath+"/"+sFileName+".png";
        uio=new utilImageIO(bImage);
        uio.save(sFile);
        uio=null;
    }

    /**
     * Open a file for writing creates a HTML file to display an image.
     * @param sPath <code>String</code>
     * @param sFileName <code>String</code>
     * @see utilFileIO */

    public static void createHTML(String sPath, String sFileName)
    {
        String s1,sHTMLFileName=new String("");
        utilFileIO out;

        sHTMLFileName=sFileName+".html";
        s1=new String("");
        s1=new String(s1+"<html>\n");
        s1=new String(s1+"  <head>\n");
        s1=new String(s1+"    <title>Production Plot</title>\n");
        s1=new String(s1+"  </head>\n");
        s1=new String(s1+"  <body>\n");
        s1=new String(s1+"    <a href=\"http://www.survey.example/PRS/Ozark/"+
            "TYPE_LOG/PDF.html\"> "+
            "Create a PDF Document of this PNG Image</a>\n");
        s1=new String(s1+"    <p>\n");
        // The image source is a bare relative name, so the browser looks for the PNG beside the
        // HTML file. Calling createImage with the same sPath and sFileName puts it there.
        s1=new String(s1+"    <img src=\""+sFileName+".png\">\n");
        s1=new String(s1+"  </body>\n");
        s1=new String(s1+"</html>\n");

        // Open the file for writing
        out=new utilFileIO();
        out.Open(1,1,sPath,sHTMLFileName);
        out.Write(s1);
        // The file is closed before the browser is launched, so the page is fully written when the
        // browser reads it.
        out.Close();

        out.delete(); out=null;
        BrowserControl.displayURL(sPath+"/"+sHTMLFileName);
        s1=null;
    }

    /**
     * Open a file for writing creates a HTML file to display an image.
     * @param sPath <code>String</code>
     * @param sFileName <code>String</code>
     * @see utilFileIO */

    public static void createHTMLSimple(String sPath, String sFileName)
    {
        String s1,sHTMLFileName=new String("");
        utilFileIO out;

        sHTMLFileName=sFileName+".html";
        s1=new String("");
        s1=new String(s1+"<html>\n");
        s1=new String(s1+"  <head>\n");
        s1=new String(s1+"    <title>Production Plot</title>\n");
        s1=new String(s1+"  </head>\n");
        s1=new String(s1+"  <body>\n");
        // This is the same page as createHTML but without the link line.
        s1=new String(s1+"    <img src=\""+sFileName+".png\">\n");
        s1=new String(s1+"  </body>\n");
        s1=new String(s1+"</html>\n");

        // Open the file for writing
        out=new utilFileIO();
        out.Open(1,1,sPath,sHTMLFileName);
        out.Write(s1);
        out.Close();

        out.delete(); out=null;
        BrowserControl.displayURL(sPath+"/"+sHTMLFileName);
        s1=null;
    }
}
