// Stand-in for the mobile runtime: what the app shows to the user (splash, windows, dialogs,
// toasts, notifications, end of program) is printed, one line each as "[KIND] text", and kept so
// that the host can read it back.
package fr.pcsoft.wdjava.core.application;

import java.util.ArrayList;
import java.util.List;

public class WDJournal {
    private static final List<String> LIGNES = new ArrayList<>();

    public static synchronized void affiche(String genre, String texte) {
        String ligne = "[" + genre + "] " + texte;
        LIGNES.add(ligne);
        System.out.println(ligne);
    }

    public static synchronized List<String> getLignes() { return new ArrayList<>(LIGNES); }

    public static synchronized void vider() { LIGNES.clear(); }
}
