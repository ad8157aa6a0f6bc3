// Stand-in for the mobile runtime: the typing of procedure and window parameters. A typed
// parameter receives a new value of its type (8 integer, 16 or 19 string, 30 buffer, other
// codes a variant), so the callee never changes the caller's variable.
package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

public class WDParametre {
    public static WDObjet nouveau(int type) {
        switch (type) {
            case 8: return new WDEntier4();
            case 16: return new WDChaineU();
            case 19: return new WDChaineA();
            case 30: return new WDBuffer();
            default: return new WDVariant();
        }
    }

    public static WDObjet traiterParametre(WDObjet valeur, int rang, boolean local, int type) {
        WDObjet p = nouveau(type);
        if (valeur != null && valeur != WDVarNonAllouee.ref) p.setValeur(valeur);
        return p;
    }

    /** An object parameter: the instance itself. */
    public static WDObjet traiterParametreClasse(WDObjet valeur, int rang, boolean local, Class<?> classe, int type) {
        if (valeur instanceof WDInstance) valeur = (WDObjet) ((WDInstance) valeur).getObjet();
        if (!classe.isInstance(valeur)) throw new ClassCastException("Parameter " + rang + " is no " + classe.getSimpleName());
        return valeur;
    }

    /** An array parameter: a copy of the array given (none: an empty array). */
    public static WDObjet traiterParametreTableau(WDObjet valeur, int rang, boolean local, int[] dimensions,
                                                  int typeElement, Object options) {
        WDTableauSimple t = new WDTableauSimple(1, new int[] {0}, 0, typeElement);
        if (valeur instanceof WDTableauSimple) t.setValeur(valeur);
        return t;
    }
}
