// Stand-in for the mobile runtime: the project. It keeps the windows, globals and settings the
// generated project registers, runs initProjet at launch, and calls procedures given by name:
// "COL_Name.Proc" is the static fWD_proc of class GWDCPCOL_Name (accents dropped), "FEN_X.Proc"
// the fWD_proc of window FEN_X, a bare "Proc" that of the current window.
package fr.pcsoft.wdjava.core.application;

import android.content.Context;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.Normalizer;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class WDProjet {
    private static WDProjet instance;
    private static Context contexte;
    private final Map<String, WDFenetre> fenetres = new LinkedHashMap<>();
    private final Map<String, WDObjet> globales = new LinkedHashMap<>();
    private String nomAnalyse = "";
    private String[] collections = new String[0];

    protected WDProjet() {
        instance = this;
    }

    public static WDProjet getInstance() { return instance; }

    /** The Android application context, given by the runtime's Application. */
    public static Context getContexte() { return contexte; }

    public static void setContexte(Context c) { contexte = c; }

    // ---- what the generated project declares ----
    protected void ajouterFenetre(String nom, WDFenetre fenetre) {
        fenetres.put(nom, fenetre);
        fenetre.setNom(nom);
    }

    protected void ajouterFenetreInterne(String nom) {
    }

    protected void ajouterVariableGlobale(String nom, WDObjet valeur) { globales.put(nom, valeur); }

    protected void ajouterFichierAssocie(String chemin, int idRessource, String options) {
    }

    protected void declarerRessources() {
    }

    public void setLangueProjet(int[] langues, int[] alphabets, int langueDefaut, boolean b) {
    }

    public void setNomAnalyseProjet(String nom) { nomAnalyse = nom; }

    public String getNomAnalyse() { return nomAnalyse; }

    public void setModeGestionFichier(boolean b) {
    }

    public void setCreationAutomatiqueFichierDonnees(boolean b) {
    }

    public void setNomCollectionProcedure(String[] noms) { collections = noms; }

    public void setPaletteCouleurGabarit(int[] couleurs) {
    }

    public void initialiserProjet(String nom, String type, String[] args) {
    }

    public void initProjet() {
    }

    /** Launch: the resources, then the project's initialisation code. */
    public void lancerProjet() {
        declarerRessources();
        initProjet();
    }

    // ---- procedures called by name ----
    public WDObjet appelProcedure(String nom, WDObjet... parametres) {
        int point = nom.lastIndexOf('.');
        String proc = "fWD_" + nom.substring(point + 1);
        if (point < 0) {
            WDFenetre courante = WDFenetre.getFenetreEnCours();
            if (courante != null && trouve(courante.getClass(), proc, parametres.length) != null)
                return appelle(courante, proc, parametres);
            for (String c : collections) {
                Class<?> classe = classe(c);
                if (trouve(classe, proc, parametres.length) != null) return appelle(classe, proc, parametres);
            }
            throw new IllegalArgumentException("Unknown procedure " + nom);
        }
        String prefixe = nom.substring(0, point);
        WDFenetre fenetre = fenetres.get(prefixe);
        if (fenetre != null) return appelle(fenetre, proc, parametres);
        String sansAccent = Normalizer.normalize(prefixe, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return appelle(classe("GWDCP" + sansAccent), proc, parametres);
    }

    private Class<?> classe(String nomCourt) {
        try {
            return Class.forName(getClass().getPackage().getName() + "." + nomCourt);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unknown procedure collection " + nomCourt, e);
        }
    }

    private static Method trouve(Class<?> classe, String nom, int nbParametres) {
        for (Method m : classe.getDeclaredMethods())
            if (m.getName().equalsIgnoreCase(nom) && m.getParameterCount() == nbParametres) return m;
        return null;
    }

    private static WDObjet appelle(Object cible, String nom, WDObjet[] parametres) {
        Class<?> classe = cible instanceof Class ? (Class<?>) cible : cible.getClass();
        Method m = trouve(classe, nom, parametres.length);
        if (m == null) throw new IllegalArgumentException("Unknown procedure " + classe.getSimpleName() + "." + nom);
        m.setAccessible(true);
        try {
            Object r = m.invoke(Modifier.isStatic(m.getModifiers()) ? null : cible, (Object[]) parametres);
            return r instanceof WDObjet ? (WDObjet) r : null;
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
