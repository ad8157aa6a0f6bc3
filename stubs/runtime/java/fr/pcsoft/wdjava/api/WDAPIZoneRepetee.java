// Stand-in for the mobile runtime: rows of a repeating zone made of internal windows.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepeteeAvecFI;

public class WDAPIZoneRepetee {
    public static WDObjet zoneRepeteeAjouteFI(WDObjet zone, WDObjet nomFI, WDObjet... parametres) {
        return new WDEntier4(((WDZoneRepeteeAvecFI) zone).ajoute(nomFI.getString(), parametres));
    }

    public static WDObjet zoneRepeteeInsereFI(WDObjet zone, int position, WDObjet nomFI, WDObjet... parametres) {
        return new WDEntier4(((WDZoneRepeteeAvecFI) zone).insere(position, nomFI.getString(), parametres));
    }

    public static WDObjet zoneRepeteeOccurrence(WDObjet zone) {
        return new WDEntier4(((WDZoneRepeteeAvecFI) zone).getLignes().size());
    }

    /** Scrolls the zone to a row: there is no view to scroll here. */
    public static void zoneRepeteePosition(WDObjet zone, int ligne) {
    }

    public static void zoneRepeteeRafraichissementVisible(WDObjet zone, boolean visible) {
        ((WDZoneRepeteeAvecFI) zone).setRafraichissementVisible(visible);
    }
}
