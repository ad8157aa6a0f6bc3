// Stand-in for the mobile runtime: files. Paths may use "\" and start with "\sdcard\", which is
// Android's external storage.
package fr.pcsoft.wdjava.api;

import android.os.Environment;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class WDAPIFichier {
    private static final Map<Integer, OutputStream> OUVERTS = new HashMap<>();
    private static int dernier;

    /** The file a WL path names. */
    public static File fichier(String chemin) {
        String c = chemin.replace('\\', '/');
        if (c.startsWith("/sdcard/")) return new File(Environment.getExternalStorageDirectory(), c.substring(8));
        return new File(c);
    }

    public static WDObjet fConstruitChemin(String repertoire, String nom, String extension) {
        return new WDChaineU(new File(repertoire, nom + (extension.isEmpty() ? "" : "." + extension)).getPath());
    }

    /** Parts of a path: 2 directory, 4 name, 8 extension (12: the file name). */
    public static WDObjet fExtraitChemin(String chemin, int parties) {
        String c = chemin.replace('\\', '/');
        int barre = c.lastIndexOf('/');
        String nomComplet = c.substring(barre + 1);
        int point = nomComplet.lastIndexOf('.');
        StringBuilder b = new StringBuilder();
        if ((parties & 2) != 0 && barre >= 0) b.append(chemin, 0, barre + 1);
        if ((parties & 4) != 0) b.append(point < 0 ? nomComplet : nomComplet.substring(0, point));
        if ((parties & 8) != 0 && point >= 0) b.append(nomComplet.substring(point));
        return new WDChaineU(b.toString());
    }

    public static WDObjet fFichierExiste(String chemin) { return new WDBooleen(fichier(chemin).isFile()); }

    public static WDObjet fTaille(String chemin) {
        File f = fichier(chemin);
        return new WDEntier4(f.isFile() ? f.length() : -1);
    }

    public static WDObjet fChargeBuffer(String chemin) {
        try {
            return new WDBuffer(Files.readAllBytes(fichier(chemin).toPath()));
        } catch (IOException e) {
            WDAPIVM.setErreur(e.toString());
            return new WDBuffer();
        }
    }

    public static WDObjet fChargeTexte(String chemin) {
        return new WDChaineU(new String(fChargeBuffer(chemin).getDonneeBinaire(), StandardCharsets.UTF_8));
    }

    public static WDObjet fSauveBuffer(String chemin, WDObjet contenu) {
        try {
            File f = fichier(chemin);
            f.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(f.toPath(), contenu.getDonneeBinaire());
            return new WDBooleen(true);
        } catch (IOException e) {
            WDAPIVM.setErreur(e.toString());
            return new WDBooleen(false);
        }
    }

    /** Creates (or empties) a file and opens it for writing; its handle, or -1. */
    public static WDObjet fCree(String chemin) {
        try {
            File f = fichier(chemin);
            f.getAbsoluteFile().getParentFile().mkdirs();
            OutputStream out = new BufferedOutputStream(new FileOutputStream(f));
            synchronized (OUVERTS) {
                OUVERTS.put(++dernier, out);
                return new WDEntier4(dernier);
            }
        } catch (IOException e) {
            WDAPIVM.setErreur(e.toString());
            return new WDEntier4(-1);
        }
    }

    /** Writes a buffer to an open file (kept in its buffer until fFerme); the bytes written, or -1. */
    public static WDObjet fEcrit(int handle, WDObjet contenu) {
        OutputStream out;
        synchronized (OUVERTS) {
            out = OUVERTS.get(handle);
        }
        if (out == null) return new WDEntier4(-1);
        byte[] octets = contenu.getDonneeBinaire();
        try {
            out.write(octets);
            return new WDEntier4(octets.length);
        } catch (IOException e) {
            WDAPIVM.setErreur(e.toString());
            return new WDEntier4(-1);
        }
    }

    /** Closes an open file, writing what its buffer still holds; false when that fails. */
    public static WDObjet fFerme(int handle) {
        OutputStream out;
        synchronized (OUVERTS) {
            out = OUVERTS.remove(handle);
        }
        if (out == null) return new WDBooleen(false);
        try {
            out.close();
            return new WDBooleen(true);
        } catch (IOException e) {
            WDAPIVM.setErreur(e.toString());
            return new WDBooleen(false);
        }
    }

    public static WDObjet fSupprime(String chemin) { return new WDBooleen(fichier(chemin).delete()); }
}
