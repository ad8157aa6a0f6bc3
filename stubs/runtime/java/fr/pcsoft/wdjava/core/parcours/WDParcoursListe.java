// Stand-in for the mobile runtime: a FOR EACH over a list of values; each step assigns the next
// value to the loop variable.
package fr.pcsoft.wdjava.core.parcours;

import fr.pcsoft.wdjava.core.WDObjet;
import java.util.List;

public class WDParcoursListe implements IWDParcours {
    private final List<?> valeurs;
    private final WDObjet variable;
    private int suivant;

    public WDParcoursListe(List<?> valeurs, WDObjet variable) {
        this.valeurs = valeurs;
        this.variable = variable;
    }

    public boolean testParcours() {
        if (suivant >= valeurs.size()) return false;
        variable.setValeur(valeurs.get(suivant++));
        return true;
    }

    public WDObjet getVariableParcours() { return variable; }

    public void finParcours() {
        suivant = valeurs.size();
    }
}
