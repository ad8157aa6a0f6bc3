// Stand-in for the mobile runtime: FOR EACH STRING piece of a text cut at a separator (an empty
// text gives no piece).
package fr.pcsoft.wdjava.core.parcours.chaine;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursListe;
import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Pattern;

public class WDParcoursSousChaine {
    public static IWDParcours pourTout(WDObjet variable, Object indice, Object a, WDObjet source, String separateur,
                                       int options) {
        String s = source.getString();
        return new WDParcoursListe(s.isEmpty() ? Collections.emptyList()
                : Arrays.asList(s.split(Pattern.quote(separateur), -1)), variable);
    }
}
