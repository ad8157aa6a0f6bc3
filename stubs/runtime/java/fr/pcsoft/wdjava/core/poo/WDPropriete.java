// Stand-in for the mobile runtime: a class property; reading it runs its getter.
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;

public abstract class WDPropriete extends WDObjet {
    private final String nom;

    public WDPropriete(String nom) {
        this.nom = nom;
    }

    public abstract WDObjet recuperation();

    public int getTypeRetour() { return 0; }

    public Object valeur() { return recuperation().valeur(); }

    protected void affecte(Object v) {
        throw new IllegalStateException("Property " + nom + " has no setter");
    }
}
