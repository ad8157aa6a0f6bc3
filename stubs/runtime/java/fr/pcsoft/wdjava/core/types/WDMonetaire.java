// Stand-in for the mobile runtime: a currency value (held as a double).
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDMonetaire extends WDObjet {
    /**
     * Held as a double here, so decimal sums can drift (0.1 + 0.2 gives 0.30000000000000004),
     * while a WL currency is exact decimal.
     */
    private double valeur;

    public Object valeur() { return valeur; }

    protected void affecte(Object v) { valeur = versNombre(v); }
}
