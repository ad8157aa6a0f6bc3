// Stand-in for the mobile runtime: a boolean.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDBooleen extends WDObjet {
    private boolean valeur;

    public WDBooleen() {
    }

    public WDBooleen(boolean b) {
        valeur = b;
    }

    public Object valeur() { return valeur; }

    protected void affecte(Object v) { valeur = versBooleen(v); }
}
