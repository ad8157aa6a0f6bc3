// Stand-in for the mobile runtime: a window. ouvreFille asks Android to start the window's own
// activity (its nested WDActiviteFenetre); the activity's onCreate opens it: controls created and
// initialised, parameters received (declarerGlobale), each control's init, then the window's init.
// The open windows form a stack; the current window is the last opened.
package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDJournal;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WDFenetre extends WDChamp {
    private static final List<WDFenetre> OUVERTES = Collections.synchronizedList(new ArrayList<>());
    private static String titreSuivant;
    private final Map<String, WDObjet> globales = new LinkedHashMap<>();
    private WDObjet[] parametres = new WDObjet[0];
    private Activity activite;
    private boolean ouverte;
    private String titre = "";

    public static WDFenetre getFenetreEnCours() {
        synchronized (OUVERTES) {
            return OUVERTES.isEmpty() ? null : OUVERTES.get(OUVERTES.size() - 1);
        }
    }

    /** No window open (a new run). */
    public static void reinitialiser() { OUVERTES.clear(); }

    /** End of program: every window's activity ends, with no closing event. */
    public static void toutFermer() {
        synchronized (OUVERTES) {
            for (WDFenetre f : OUVERTES) {
                f.ouverte = false;
                if (f.activite != null) f.activite.finish();
            }
            OUVERTES.clear();
        }
    }

    /** Title given to the next window opened (a dialog here). */
    public static void setTitreSuivant(String titre) { titreSuivant = titre; }

    public static String prendTitreSuivant() {
        String t = titreSuivant;
        titreSuivant = null;
        return t;
    }

    public Activity getActivite() { return activite; }

    /** ouvreFille: keeps the parameters and starts the window's activity. */
    public void demanderOuverture(WDObjet[] parametres) {
        this.parametres = parametres;
        Context c = WDProjet.getContexte();
        try {
            Class<?> classe = Class.forName(getClass().getName() + "$WDActiviteFenetre");
            c.startActivity(new Intent(c, classe).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("No activity for window " + getNom(), e);
        }
    }

    /** Run by the window's activity when Android creates it. */
    public void ouvrir(Activity activite) {
        this.activite = activite;
        ouverte = true;
        OUVERTES.remove(this);
        OUVERTES.add(this);
        charger(parametres);
        WDJournal.affiche("FENETRE", getNom() + " : " + titre);
        WDContexte.evenement(this, this::init);
    }

    /** Creates the controls, hands the parameters and runs the controls' init. */
    public void charger(WDObjet[] parametres) {
        viderChamps();
        globales.clear();
        creerChamps();
        initialiserObjet();
        declarerGlobale(parametres);
        initialiserChamps();
    }

    /** Closes the window: its closing event runs, then its activity ends. */
    public void fermer() {
        if (!ouverte) return;
        WDContexte.evenement(this, this::fermetureFenetre);
        ouverte = false;
        OUVERTES.remove(this);
        if (activite != null) activite.finish();
        WDJournal.affiche("FERMETURE", getNom());
    }

    public void verifierOuverte() {
        if (!ouverte) throw new IllegalStateException("Window " + getNom() + " is not open");
    }

    protected void creerChamps() {
    }

    public void declarerGlobale(WDObjet[] parametres) {
    }

    public void fermetureFenetre() {
    }

    protected void ajouterVariableGlobale(String nom, WDObjet valeur) { globales.put(nom, valeur); }

    protected void erreurPassageParametreFenetre(int recus, int rang) {
        throw new IllegalArgumentException(getNom() + ": parameter " + rang + " missing (" + recus + " given)");
    }

    protected void initExecProcLocale(String nom) {
    }

    protected void finExecProcLocale() {
    }

    public void ajouterActionBar(WDChamp barre) { ajouterChamp(barre); }

    public void ajouterMenuPrincipal(WDChamp menu) { ajouterChamp(menu); }

    public void ajouterMenuContextuel(WDChamp menu) { ajouterChamp(menu); }

    public void setTitre(String titre) {
        this.titre = titre;
        if (activite != null) activite.runOnUiThread(() -> activite.setTitle(this.titre));
    }

    public String getTitre() { return titre; }

    public WDObjet getProp(EWDPropriete p) {
        return p == EWDPropriete.PROP_TITRE ? new WDChaineU(titre) : super.getProp(p);
    }

    public void setProp(EWDPropriete p, Object v) {
        if (p == EWDPropriete.PROP_TITRE) setTitre(versChaine(v)); else super.setProp(p, v);
    }
}
