// Stand-in for the mobile runtime: a list box. Its rows are texts; its value is the row selected
// (-1 when none). In multiple selection (setModeSelection(2)) a row is ticked and unticked. The
// host picks a row with selectionneLigne(), which runs the click event.
package fr.pcsoft.wdjava.ui.champs.liste;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class WDListe extends WDChamp {
    private final List<String> lignes = new ArrayList<>();
    private final TreeSet<Integer> selection = new TreeSet<>();
    private boolean multiple;

    public void setModeSelection(Object... mode) { multiple = versNombre(mode[0]) == 2; }

    public int ajoute(String texte) {
        lignes.add(texte);
        return lignes.size();
    }

    public void supprimeTout() {
        lignes.clear();
        selection.clear();
    }

    public List<String> getLignes() { return lignes; }

    /** The rows selected, ascending. */
    public List<Integer> getSelection() { return new ArrayList<>(selection); }

    public Object valeur() { return (long) (selection.isEmpty() ? -1 : selection.first()); }

    public WDObjet get(int i) { return new WDChaineU(lignes.get(i - 1)); }

    public WDObjet getProp(EWDPropriete p) {
        return p == EWDPropriete.PROP_OCCURRENCE ? new WDEntier4(lignes.size()) : super.getProp(p);
    }

    public void selectionneLigne(int ligne) {
        if (!multiple) selection.clear();
        if (!selection.remove(ligne)) selection.add(ligne);
        clic();
    }
}
