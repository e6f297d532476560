package util;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Writes an image to a PNG file.
 */
public class utilImageIO
{
  private BufferedImage image = null;   // Image to Write

  public utilImageIO(BufferedImage image) { this.image = image; }

/*==========================================================================================
SAVE THE IMAGE
==========================================================================================*/
  /**
   * Writes the image as PNG to sFile; a failure is printed.
   */
  public void save(String sFile)
  {
    try { ImageIO.write(image, "png", new File(sFile)); }
    catch (Exception e) { System.err.println("utilImageIO.save() " + e); }
  }
}
