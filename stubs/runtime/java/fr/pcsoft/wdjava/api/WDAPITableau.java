// Stand-in for the mobile runtime: deleting an array's elements (index from 1).
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

public class WDAPITableau {
    public static void tableauSupprimeLigne(WDObjet tableau, WDObjet indice) {
        ((WDTableauSimple) tableau).getElements().remove(indice.getInt() - 1);
    }

    public static void tableauSupprimeTout(WDObjet tableau) { ((WDTableauSimple) tableau).getElements().clear(); }
}
