// Stand-in for the mobile runtime: the base of a WL class. Members are found by their lower-case
// name (getMembreByName) or by index (getMembreByIndex), as the generated classes declare them.
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;
import java.util.ArrayList;
import java.util.List;

public class WDClasse extends WDObjet {

    public static class Membre {
        public WDObjet m_refMembre;
        public String m_strNomMembre;
        public boolean m_bStatique;
        public String m_strNomMembreWL;
        public boolean m_bSerialisable;
        public String m_strNomSerialisation;
    }

    protected WDObjet getMembreByName(String nom) { return null; }

    protected boolean getMembreByIndex(int indice, Membre membre) { return false; }

    protected WDPropriete getProprieteByName(String nom) { return null; }

    protected WDPropriete getProprieteByIndex(int indice) { return null; }

    protected void destructeur() {
    }

    /** The members in declaration order. */
    public List<Membre> getMembres() {
        List<Membre> l = new ArrayList<>();
        for (int i = 0; ; i++) {
            Membre m = new Membre();
            if (!getMembreByIndex(i, m)) return l;
            l.add(m);
        }
    }

    public WDObjet get(String nom) {
        WDObjet m = getMembreByName(nom.toLowerCase());
        if (m == null) throw new IllegalArgumentException("Unknown member " + nom);
        return m;
    }

    public Object valeur() { return null; }

    protected void affecte(Object v) {
        throw new IllegalStateException("Assign an instance through WDInstance");
    }

    protected void initExecConstructeurClasse() {
    }

    protected void finExecConstructeurClasse() {
    }

    protected void initExecMethodeClasse(String nom) {
    }

    protected void finExecMethodeClasse() {
    }

    protected void initRecuperationValeurPropriete(String nom) {
    }

    protected static void finRecuperationValeurPropriete() {
    }
}
