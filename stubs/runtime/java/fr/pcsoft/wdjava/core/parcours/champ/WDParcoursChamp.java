// Stand-in for the mobile runtime: FOR EACH row of a list control (the row numbers, from 1).
package fr.pcsoft.wdjava.core.parcours.champ;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursListe;
import java.util.ArrayList;
import java.util.List;

public class WDParcoursChamp {
    public static IWDParcours pourTout(WDObjet champ, WDObjet variable, int options) {
        List<Integer> lignes = new ArrayList<>();
        for (int i = 1; i <= champ.getProp(EWDPropriete.PROP_OCCURRENCE).getInt(); i++) lignes.add(i);
        return new WDParcoursListe(lignes, variable);
    }
}
