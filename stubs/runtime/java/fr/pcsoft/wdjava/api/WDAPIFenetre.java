// Stand-in for the mobile runtime: opening and closing windows.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class WDAPIFenetre {
    public static void ouvreFille(WDFenetre fenetre, WDObjet... parametres) { fenetre.demanderOuverture(parametres); }

    /** Closes the current window. */
    public static void ferme() {
        WDFenetre f = WDFenetre.getFenetreEnCours();
        if (f != null) f.fermer();
    }

    public static WDObjet fenEnCours() {
        WDFenetre f = WDFenetre.getFenetreEnCours();
        return new WDChaineU(f == null ? "" : f.getNom());
    }

    public static void titreSuivant(String titre) { WDFenetre.setTitreSuivant(titre); }
}
