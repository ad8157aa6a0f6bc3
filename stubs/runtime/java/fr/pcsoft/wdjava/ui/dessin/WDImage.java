// Stand-in for the mobile runtime: an image variable, drawn with the JDK's image classes. It is
// assigned a file path, a buffer (image bytes) or another image.
package fr.pcsoft.wdjava.ui.dessin;

import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

public class WDImage extends WDClasse {
    private BufferedImage image;

    public BufferedImage getImage() { return image; }

    public void setImage(BufferedImage image) { this.image = image; }

    public void setValeur(Object o) {
        if (o instanceof WDInstance) o = ((WDInstance) o).getObjet();
        if (o instanceof WDImage) {
            image = ((WDImage) o).image;
            return;
        }
        try {
            if (o instanceof WDBuffer) image = ImageIO.read(new ByteArrayInputStream(((WDObjet) o).getDonneeBinaire()));
            else image = ImageIO.read(WDAPIFichier.fichier(versChaine(o)));
        } catch (IOException e) {
            image = null;
        }
    }

    public Object valeur() { return null; }
}
