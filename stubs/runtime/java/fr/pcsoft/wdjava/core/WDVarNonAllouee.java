// Stand-in for the mobile runtime: the shared "not allocated" reference a variable holds before
// its first assignment. Reading it gives an empty value; writing to it is an error.
package fr.pcsoft.wdjava.core;

public final class WDVarNonAllouee extends WDObjet {
    public static final WDVarNonAllouee ref = new WDVarNonAllouee();

    private WDVarNonAllouee() {
    }

    public Object valeur() { return null; }

    protected void affecte(Object v) {
        throw new IllegalStateException("Variable not allocated");
    }
}
