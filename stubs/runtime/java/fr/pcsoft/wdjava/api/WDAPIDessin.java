// Stand-in for the mobile runtime: drawing on images, done with the JDK's image classes.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.ui.dessin.WDImage;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class WDAPIDessin {
    private static WDImage image(WDObjet o) {
        return (WDImage) (o instanceof WDInstance ? ((WDInstance) o).getObjet() : o);
    }

    /** An image from a buffer of image bytes. */
    public static WDObjet dChargeImage(WDObjet buffer) {
        WDImage i = new WDImage();
        i.setValeur(buffer);
        return i;
    }

    /** Turns the image by an angle in degrees, clockwise; the size follows the turned image. */
    public static void dRotation(WDObjet img, double angle) {
        BufferedImage source = image(img).getImage();
        if (source == null || angle % 360 == 0) return;
        double r = Math.toRadians(angle), cos = Math.abs(Math.cos(r)), sin = Math.abs(Math.sin(r));
        int w = source.getWidth(), h = source.getHeight();
        int nw = (int) Math.round(w * cos + h * sin), nh = (int) Math.round(w * sin + h * cos);
        BufferedImage tourne = new BufferedImage(nw, nh, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = tourne.createGraphics();
        AffineTransform t = new AffineTransform();
        t.translate(nw / 2.0, nh / 2.0);
        t.rotate(r);
        t.translate(-w / 2.0, -h / 2.0);
        g.drawImage(source, t, null);
        g.dispose();
        image(img).setImage(tourne);
    }

    /** Resizes the image to fit within width x height, keeping its proportions. */
    public static WDObjet dRedimensionne(WDObjet img, int largeur, int hauteur, int mode) {
        BufferedImage source = image(img).getImage();
        if (source == null) return new WDBooleen(false);
        // Here the mode is ignored and the image always keeps its proportions, whereas the runtime
        // can also stretch it to the exact size.
        double echelle = Math.min((double) largeur / source.getWidth(), (double) hauteur / source.getHeight());
        int w = Math.max(1, (int) Math.round(source.getWidth() * echelle));
        int h = Math.max(1, (int) Math.round(source.getHeight() * echelle));
        BufferedImage redim = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = redim.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(source, 0, 0, w, h, null);
        g.dispose();
        image(img).setImage(redim);
        return new WDBooleen(true);
    }

    /** Saves the image as a JPEG file at a quality from 0 to 100. */
    public static WDObjet dSauveImageJPEG(WDObjet img, String chemin, int qualite) {
        BufferedImage source = image(img).getImage();
        if (source == null) return new WDBooleen(false);
        File f = WDAPIFichier.fichier(chemin);
        ImageWriter w = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam p = w.getDefaultWriteParam();
        p.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        p.setCompressionQuality(Math.max(0, Math.min(100, qualite)) / 100f);
        f.delete();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(f)) {
            w.setOutput(out);
            w.write(null, new IIOImage(source, null, null), p);
            return new WDBooleen(true);
        } catch (IOException e) {
            WDAPIVM.setErreur(e.toString());
            return new WDBooleen(false);
        } finally {
            w.dispose();
        }
    }
}
