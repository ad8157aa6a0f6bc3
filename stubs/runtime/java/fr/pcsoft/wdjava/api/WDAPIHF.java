// Stand-in for the mobile runtime: the HF functions, on the data files of WDBaseHF.
package fr.pcsoft.wdjava.api;

import android.database.Cursor;
import android.database.SQLException;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;
import fr.pcsoft.wdjava.database.hf.WDBaseHF;
import fr.pcsoft.wdjava.database.hf.WDFichierHF;

public class WDAPIHF {
    public static WDFichierHF getFichierSansCasseNiAccent(String nom) { return WDFichierHF.fichier(nom); }

    /** A key named alone, for the searches. */
    public static WDObjet getRubriqueSansCasseNiAccent(String nom) { return new WDChaineU(nom); }

    /**
     * Changes nothing and always succeeds here, unlike the runtime, which updates the data files'
     * structure.
     */
    public static WDObjet hModifieStructure(WDObjet fichiers) { return new WDBooleen(true); }

    public static WDObjet hCreationSiInexistant(WDObjet fichiers) {
        // The files given are ignored here.
        WDBaseHF.creerSiInexistant();
        return new WDBooleen(true);
    }

    public static WDObjet hLitPremier(WDFichierHF f) { return new WDBooleen(f.litPremier()); }

    public static WDObjet hLitRecherche(WDFichierHF f, WDObjet cle, WDObjet valeur) {
        return new WDBooleen(f.litRecherche(cle.getString(), valeur, false));
    }

    /**
     * The options are ignored here, unlike the runtime's search, which applies them.
     */
    public static WDObjet hLitRecherche(WDFichierHF f, WDObjet cle, WDObjet valeur, long options) {
        return hLitRecherche(f, cle, valeur);
    }

    public static WDObjet hLitRecherchePremier(WDFichierHF f, WDObjet cle, WDObjet valeur, long options) {
        return hLitRecherche(f, cle, valeur);
    }

    public static WDObjet hLitRechercheDernier(WDFichierHF f, WDObjet cle, WDObjet valeur) {
        return new WDBooleen(f.litRecherche(cle.getString(), valeur, true));
    }

    public static WDObjet hAjoute(WDFichierHF f) { return new WDBooleen(f.ajoute()); }

    public static WDObjet hModifie(WDFichierHF f) { return new WDBooleen(f.modifie()); }

    public static WDObjet hSupprimeTout(WDFichierHF f) { return new WDBooleen(f.supprimeTout()); }

    /** Runs an SQL query into a data source; false (and ErreurDetectee) when the query fails. */
    public static WDObjet hExecuteRequeteSQL(WDObjet source, WDObjet connexion, WDObjet requete) {
        try (Cursor r = WDBaseHF.getBase().rawQuery(requete.getString(), null)) {
            ((WDSourceDonnees) source).setResultat(r.getColumnNames(), WDBaseHF.lignes(r));
            WDObjet.ErreurDetectee.setValeur(false);
            return new WDBooleen(true);
        } catch (SQLException e) {
            WDObjet.ErreurDetectee.setValeur(true);
            return new WDBooleen(false);
        }
    }

    public static WDObjet hNbEnr(WDObjet source) {
        if (source instanceof WDFichierHF) return new WDEntier4(((WDFichierHF) source).nbEnr());
        return new WDEntier4(((WDSourceDonnees) source).getNbLignes());
    }
}
