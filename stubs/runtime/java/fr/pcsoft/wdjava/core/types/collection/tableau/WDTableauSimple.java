// Stand-in for the mobile runtime: a one-dimension array of values of one type (8 integer,
// 16 string, else variant), indexed from 1. Assigning an array copies it.
package fr.pcsoft.wdjava.core.types.collection.tableau;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import java.util.ArrayList;
import java.util.List;

public class WDTableauSimple extends WDObjet {
    private final int typeElement;
    private final List<WDObjet> elements = new ArrayList<>();

    public WDTableauSimple(int nbDimensions, int[] dimensions, int options, int typeElement) {
        this.typeElement = typeElement;
        for (int i = 0; i < dimensions[0]; i++) elements.add(WDParametre.nouveau(typeElement));
    }

    public boolean isInstanceLocale() { return false; }

    public List<WDObjet> getElements() { return elements; }

    /** Adds a value at the end, converted to the element type; an instance is added as it is. */
    public void ajoute(Object valeur) {
        if (valeur instanceof WDClasse) {
            elements.add((WDObjet) valeur);
            return;
        }
        WDObjet e = WDParametre.nouveau(typeElement);
        e.setValeur(valeur);
        elements.add(e);
    }

    public Object valeur() { return elements.isEmpty() ? null : elements.get(0).valeur(); }

    protected void affecte(Object v) {
        throw new IllegalStateException("Assign an array to an array");
    }

    public void setValeur(Object o) {
        if (!(o instanceof WDTableauSimple)) {
            super.setValeur(o);
            return;
        }
        elements.clear();
        for (WDObjet e : ((WDTableauSimple) o).elements) ajoute(e);
    }

    public WDObjet copie() {
        WDTableauSimple t = new WDTableauSimple(1, new int[] {0}, 0, typeElement);
        t.setValeur(this);
        return t;
    }

    public WDObjet get(int i) { return elements.get(i - 1); }

    public WDObjet getProp(EWDPropriete p) {
        if (p == EWDPropriete.PROP_OCCURRENCE) return new WDEntier4(elements.size());
        if (p == EWDPropriete.PROP_VIDE) return new WDBooleen(elements.isEmpty());
        return super.getProp(p);
    }
}
