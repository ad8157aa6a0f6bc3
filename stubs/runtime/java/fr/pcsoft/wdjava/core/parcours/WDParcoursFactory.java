// Stand-in for the mobile runtime: FOR EACH element of an array.
package fr.pcsoft.wdjava.core.parcours;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import java.util.ArrayList;

public class WDParcoursFactory {
    public static WDObjet creerVariableParcours(WDObjet tableau) {
        return new WDVariant();
    }

    public static IWDParcours pourTout(WDObjet tableau, WDObjet variable, Object indice, Object a, Object b,
                                       int options, int sens) {
        return new WDParcoursListe(new ArrayList<>(((WDTableauSimple) tableau).getElements()), variable);
    }
}
