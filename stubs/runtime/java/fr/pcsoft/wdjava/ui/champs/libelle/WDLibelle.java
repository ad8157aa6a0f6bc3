// Stand-in for the mobile runtime: a Libelle control; its caption is its value.
package fr.pcsoft.wdjava.ui.champs.libelle;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDLibelle extends WDChamp {
    protected boolean isLibelleValeur() { return true; }
}
