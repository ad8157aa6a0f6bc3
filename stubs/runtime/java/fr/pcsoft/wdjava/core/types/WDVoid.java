// Stand-in for the mobile runtime: the empty result of an event procedure.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDVoid extends WDObjet {
    public WDVoid(String nomProcedure) {
    }

    public Object valeur() { return null; }

    protected void affecte(Object v) { }
}
