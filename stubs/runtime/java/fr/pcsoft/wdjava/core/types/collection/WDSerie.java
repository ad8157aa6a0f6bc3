// Stand-in for the mobile runtime: a list of values, as given for a composite key.
package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDSerie extends WDObjet {
    private final WDObjet[] valeurs;

    public WDSerie(WDObjet[] valeurs) {
        this.valeurs = valeurs;
    }

    public WDObjet[] getValeurs() { return valeurs; }

    public Object valeur() { return null; }

    protected void affecte(Object v) {
        throw new IllegalStateException("WDSerie is read-only");
    }
}
