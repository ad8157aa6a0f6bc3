// Stand-in for the mobile runtime: adding to and searching in an array.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import java.util.List;

public class WDAPICollection {
    public static void ajoute(WDObjet tableau, WDObjet valeur) { ((WDTableauSimple) tableau).ajoute(valeur); }

    /** The index (from 1) of the first element equal to the value, -1 when none. */
    public static WDObjet cherche(WDObjet tableau, int mode, WDObjet[] valeurs) {
        // Here the mode is ignored: always a linear scan for the first value.
        List<WDObjet> e = ((WDTableauSimple) tableau).getElements();
        for (int i = 0; i < e.size(); i++) if (e.get(i).opEgal(valeurs[0])) return new WDEntier4(i + 1);
        return new WDEntier4(-1);
    }
}
