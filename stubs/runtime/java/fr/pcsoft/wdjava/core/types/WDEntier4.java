// Stand-in for the mobile runtime: a 4-byte integer (held as a long; a real is truncated).
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDEntier4 extends WDObjet {
    /**
     * Held as a long, so values beyond the 4-byte range are kept whole here, which a true 4-byte
     * integer cannot hold.
     */
    private long valeur;

    public WDEntier4() {
    }

    public WDEntier4(long n) {
        valeur = n;
    }

    public WDEntier4(WDObjet o) {
        setValeur(o);
    }

    public Object valeur() { return valeur; }

    protected void affecte(Object v) { valeur = (long) versNombre(v); }
}
