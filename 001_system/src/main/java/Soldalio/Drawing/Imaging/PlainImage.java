package Soldalio.Drawing.Imaging;

/**
 * One frame of an image as Java holds it (a BufferedImage); multi-frame images keep their frames
 * in a PlainImageCollection.
 */
public class PlainImage extends system.Object {
    private final java.awt.image.BufferedImage nativeImage;

    /**
     * The given BufferedImage itself is held, so later changes to it show here.
     */
    public PlainImage(java.awt.image.BufferedImage image) {
        nativeImage = image;
    }

}
