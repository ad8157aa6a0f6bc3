// Stand-in for the mobile runtime: an internal window, here the form of one row of a repeating
// zone (loaded with its parameters by the zone).
package fr.pcsoft.wdjava.ui.champs.fenetreinterne;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class WDFenetreInterne extends WDFenetre {
}
