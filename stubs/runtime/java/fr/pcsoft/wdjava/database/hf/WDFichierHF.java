// Stand-in for the mobile runtime: an HF data file and its record buffer. Each thread has its own
// buffers (HF gives each thread its own context). Items are typed from the analysis: INTEGER
// integer, BOOLEAN boolean, DATETIME date-time, BLOB buffer, REAL currency, else string. Searches
// are exact (a failed one empties the buffer); a key that is no column is a composite key (an
// index of that name).
package fr.pcsoft.wdjava.database.hf;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDMonetaire;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WDFichierHF extends WDObjet {
    private static final ThreadLocal<Map<String, WDFichierHF>> FICHIERS = ThreadLocal.withInitial(HashMap::new);

    private final String table;
    private final int generation;
    private final Map<String, WDObjet> rubriques = new LinkedHashMap<>();
    private long enregistrement = -1;

    private WDFichierHF(String table) {
        this.table = table;
        generation = WDBaseHF.getGeneration();
        for (Map.Entry<String, String> c : WDBaseHF.colonnes(table).entrySet())
            rubriques.put(c.getKey(), nouvelleRubrique(c.getValue()));
    }

    private static WDObjet nouvelleRubrique(String type) {
        switch (type) {
            case "INTEGER": return new WDEntier4();
            case "BOOLEAN": return new WDBooleen();
            case "DATETIME": return new WDDateHeure("");
            case "BLOB": return new WDBuffer();
            case "REAL": return new WDMonetaire();
            default: return new WDChaineU();
        }
    }

    /** This thread's buffer of the file, by name (case and accents ignored). */
    public static WDFichierHF fichier(String nom) {
        String cle = sansCasseNiAccent(nom);
        WDFichierHF f = FICHIERS.get().get(cle);
        if (f == null || f.generation != WDBaseHF.getGeneration()) {
            f = new WDFichierHF(nom);
            FICHIERS.get().put(cle, f);
        }
        return f;
    }

    public WDObjet getRubriqueSansCasseNiAccent(String nom) {
        for (Map.Entry<String, WDObjet> r : rubriques.entrySet())
            if (sansCasseNiAccent(r.getKey()).equals(sansCasseNiAccent(nom))) return r.getValue();
        throw new IllegalArgumentException("No item " + nom + " in " + table);
    }

    public Object valeur() { return table; }

    protected void affecte(Object v) {
        throw new IllegalStateException("A data file is not assigned");
    }

    private String colonne(String nom) {
        for (String c : rubriques.keySet()) if (c.equalsIgnoreCase(nom)) return c;
        return null;
    }

    private boolean lit(String where, String[] args, String ordre) {
        try (Cursor r = WDBaseHF.getBase().rawQuery("SELECT rowid, * FROM " + table + (where == null ? "" : " WHERE " + where)
                + " ORDER BY " + ordre + " LIMIT 1", args)) {
            if (!r.moveToFirst()) {
                // nothing found: the buffer is emptied and there is no current record
                enregistrement = -1;
                for (WDObjet rubrique : rubriques.values()) rubrique.setValeur(null);
                return false;
            }
            enregistrement = r.getLong(0);
            int i = 1;
            for (WDObjet rubrique : rubriques.values()) rubrique.setValeur(WDBaseHF.cellule(r, i++));
            return true;
        }
    }

    public boolean litPremier() { return lit(null, null, "rowid"); }

    /** Reads the first (or last) record whose key equals the value. */
    public boolean litRecherche(String cle, WDObjet valeur, boolean dernier) {
        String[] requete = requete(cle, valeur);
        String ordre = requete[1];
        return lit(requete[0], Arrays.copyOfRange(requete, 2, requete.length),
                dernier ? ordre.replace(",", " DESC,") + " DESC" : ordre);
    }

    /** The records whose key equals the value, in key order. */
    public List<Long> enregistrements(String cle, WDObjet valeur) {
        String[] requete = requete(cle, valeur);
        List<Long> l = new ArrayList<>();
        try (Cursor r = WDBaseHF.getBase().rawQuery("SELECT rowid FROM " + table + " WHERE " + requete[0] + " ORDER BY "
                + requete[1], Arrays.copyOfRange(requete, 2, requete.length))) {
            while (r.moveToNext()) l.add(r.getLong(0));
        }
        return l;
    }

    public boolean litEnregistrement(long numero) { return lit("rowid = ?", new String[] {Long.toString(numero)}, "rowid"); }

    /** The condition, the order, then the values of a search on a key. */
    private String[] requete(String cle, WDObjet valeur) {
        List<String> colonnes = new ArrayList<>();
        List<String> valeurs = new ArrayList<>();
        String c = colonne(cle);
        if (c != null) {
            colonnes.add(c);
            valeurs.add(valeur.getString());
        } else {
            colonnes.addAll(WDBaseHF.colonnesCle(cle));
            if (colonnes.isEmpty()) throw new IllegalArgumentException("No key " + cle + " in " + table);
            for (WDObjet v : ((WDSerie) valeur).getValeurs()) valeurs.add(v.getString());
        }
        StringBuilder where = new StringBuilder();
        for (String col : colonnes) where.append(where.length() == 0 ? "" : " AND ").append(col).append(" = ?");
        valeurs.add(0, String.join(", ", colonnes) + ", rowid");
        valeurs.add(0, where.toString());
        return valeurs.toArray(new String[0]);
    }

    private SQLiteStatement lie(String sql) {
        SQLiteStatement s = WDBaseHF.getBase().compileStatement(sql);
        int i = 1;
        for (WDObjet r : rubriques.values()) {
            if (r instanceof WDBuffer) s.bindBlob(i++, r.getDonneeBinaire());
            else s.bindString(i++, r.getString());
        }
        return s;
    }

    /** Adds the buffer as a new record, which becomes the current one; false when a unique key refuses it. */
    public boolean ajoute() {
        StringBuilder places = new StringBuilder();
        for (int i = 0; i < rubriques.size(); i++) places.append(i == 0 ? "?" : ", ?");
        try (SQLiteStatement s = lie("INSERT INTO " + table + " (" + String.join(", ", rubriques.keySet()) + ") VALUES (" + places + ")")) {
            enregistrement = s.executeInsert();
            return enregistrement != -1;
        } catch (SQLiteException e) {
            return false;
        }
    }

    /** Writes the buffer over the current record. */
    public boolean modifie() {
        if (enregistrement < 0) return false;
        StringBuilder set = new StringBuilder();
        for (String c : rubriques.keySet()) set.append(set.length() == 0 ? "" : ", ").append(c).append(" = ?");
        try (SQLiteStatement s = lie("UPDATE " + table + " SET " + set + " WHERE rowid = " + enregistrement)) {
            return s.executeUpdateDelete() == 1;
        } catch (SQLiteException e) {
            return false;
        }
    }

    public boolean supprimeTout() {
        WDBaseHF.getBase().execSQL("DELETE FROM " + table);
        enregistrement = -1;
        return true;
    }

    public long nbEnr() {
        try (Cursor r = WDBaseHF.getBase().rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            r.moveToFirst();
            return r.getLong(0);
        }
    }
}
