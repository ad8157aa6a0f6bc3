// Stand-in for the mobile runtime: FOR EACH row of a query result; true visits from the first
// row to the last, false from the last to the first. Also FOR EACH record of a data file with a
// key value.
package fr.pcsoft.wdjava.core.parcours.hf;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;
import fr.pcsoft.wdjava.database.hf.WDFichierHF;
import java.util.List;

public class WDParcoursFichier implements IWDParcours {
    private final WDSourceDonnees source;
    private final boolean avant;
    private int etape;

    private WDParcoursFichier(WDSourceDonnees source, boolean avant) {
        this.source = source;
        this.avant = avant;
    }

    public static IWDParcours pourTout(WDObjet source, Object cle, boolean avant) {
        return new WDParcoursFichier((WDSourceDonnees) source, avant);
    }

    /** FOR EACH record of a data file whose key equals a value: each step reads it into the buffer. */
    public static IWDParcours pourTout(WDObjet fichier, WDObjet cle, WDObjet valeur) {
        WDFichierHF f = (WDFichierHF) fichier;
        List<Long> enregistrements = f.enregistrements(cle.getString(), valeur);
        return new IWDParcours() {
            private int suivant;

            public boolean testParcours() {
                return suivant < enregistrements.size() && f.litEnregistrement(enregistrements.get(suivant++));
            }

            public WDObjet getVariableParcours() { return f; }

            public void finParcours() {
                suivant = enregistrements.size();
            }
        };
    }

    public boolean testParcours() {
        int n = source.getNbLignes();
        if (etape >= n) return false;
        source.setLigne(avant ? etape : n - 1 - etape);
        etape++;
        return true;
    }

    public WDObjet getVariableParcours() { return source; }

    public void finParcours() {
        etape = source.getNbLignes();
    }
}
