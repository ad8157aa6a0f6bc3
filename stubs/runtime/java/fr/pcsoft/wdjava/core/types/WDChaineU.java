// Stand-in for the mobile runtime: a Unicode string.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDChaineU extends WDObjet {
    private String valeur = "";

    public WDChaineU() {
    }

    public WDChaineU(String s) {
        valeur = s == null ? "" : s;
    }

    public Object valeur() { return valeur; }

    protected void affecte(Object v) { valeur = versChaine(v); }
}
