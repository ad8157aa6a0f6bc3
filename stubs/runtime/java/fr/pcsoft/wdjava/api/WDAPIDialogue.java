// Stand-in for the mobile runtime: the dialogs. Each is printed and kept by WDJournal, and shown
// as an Android dialog over the current window when called on the main thread; a parallel task
// cannot open one (its code stops there). OuiNon takes its answer from the host (setReponses),
// yes when none is given.
package fr.pcsoft.wdjava.api;

import android.app.AlertDialog;
import android.os.Looper;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDJournal;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import java.util.ArrayDeque;
import java.util.Deque;

public class WDAPIDialogue {
    private static final Deque<Integer> REPONSES = new ArrayDeque<>();

    /** The host's answers to the next yes/no questions (1 yes, 0 no). */
    public static synchronized void setReponses(Integer... reponses) {
        REPONSES.clear();
        for (Integer r : reponses) REPONSES.add(r);
    }

    private static String titre() {
        String t = WDFenetre.prendTitreSuivant();
        return t == null ? "" : t + " : ";
    }

    private static void montre(String genre, String texte) {
        if (WDAPITacheParallele.enTache()) throw new IllegalStateException("A parallel task cannot open a dialog: " + texte);
        WDJournal.affiche(genre, texte);
        WDFenetre f = WDFenetre.getFenetreEnCours();
        if (Looper.myLooper() == Looper.getMainLooper() && f != null && f.getActivite() != null)
            new AlertDialog.Builder(f.getActivite()).setMessage(texte).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void erreur(String message) { montre("ERREUR", titre() + message); }

    public static void info(String message) { montre("INFO", titre() + message); }

    public static WDObjet ouiNon(String question) {
        int reponse;
        synchronized (WDAPIDialogue.class) {
            reponse = REPONSES.isEmpty() ? 1 : REPONSES.poll();
        }
        WDJournal.affiche("OUINON", titre() + question + " -> " + (reponse == 1 ? "Oui" : "Non"));
        return new WDEntier4(reponse);
    }
}
