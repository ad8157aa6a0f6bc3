// Stand-in for the mobile runtime: the keyboard and the wait window (printed by WDJournal).
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.application.WDJournal;

public class WDAPIDivers {
    /**
     * Empty here; the runtime shows or hides the keyboard.
     */
    public static void clavierVisible(boolean visible) {
    }

    public static void fenAttenteDebut(String message) { WDJournal.affiche("ATTENTE", message); }

    public static void fenAttenteFin() { WDJournal.affiche("ATTENTE", "fin"); }
}
