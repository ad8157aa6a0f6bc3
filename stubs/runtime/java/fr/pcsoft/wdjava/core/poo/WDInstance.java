// Stand-in for the mobile runtime: a reference to an object (class instance). Properties and
// members are those of the object; assigning another instance or object points elsewhere.
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

public class WDInstance extends WDObjet {
    private WDObjet objet;

    public WDInstance(WDObjet objet) {
        this.objet = objet;
    }

    public WDObjet getObjet() { return objet; }

    public <T> T checkType(Class<T> c) { return c.cast(objet); }

    public void setValeur(Object o) {
        if (o instanceof WDInstance) objet = ((WDInstance) o).objet;
        else if (o instanceof WDClasse) objet = (WDObjet) o;
        else objet.setValeur(o);
    }

    public Object valeur() { return objet.valeur(); }

    protected void affecte(Object v) { objet.setValeur(v); }

    public WDObjet getProp(EWDPropriete p) { return objet.getProp(p); }

    public void setProp(EWDPropriete p, Object v) { objet.setProp(p, v); }

    public WDObjet get(String nom) { return objet.get(nom); }
}
