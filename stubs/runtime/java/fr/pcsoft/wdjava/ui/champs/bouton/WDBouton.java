// Stand-in for the mobile runtime: a Bouton control; its caption is its value.
package fr.pcsoft.wdjava.ui.champs.bouton;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDBouton extends WDChamp {
    protected boolean isLibelleValeur() { return true; }
}
