// Stand-in for the mobile runtime: filling and reading a list box (rows from 1).
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.liste.WDListe;
import java.util.List;

public class WDAPIListe {
    public static void listeSupprimeTout(WDObjet liste) { ((WDListe) liste).supprimeTout(); }

    public static WDObjet listeAjoute(WDObjet liste, String texte) { return new WDEntier4(((WDListe) liste).ajoute(texte)); }

    /** The n-th row selected (from 1), -1 past the last. */
    public static WDObjet listeSelect(WDObjet liste, int rang) {
        List<Integer> s = ((WDListe) liste).getSelection();
        return new WDEntier4(rang >= 1 && rang <= s.size() ? s.get(rang - 1) : -1);
    }
}
