// Stand-in for the mobile runtime: the HF data files on Android's SQLite. The analysis named by
// the project ships as the raw resource <analysis>.sql (its tables, keys as indexes); the data
// lives in the app's database <analysis>.db.
package fr.pcsoft.wdjava.database.hf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import fr.pcsoft.wdjava.core.application.WDProjet;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WDBaseHF {
    private static SQLiteDatabase base;
    private static int generation;

    public static synchronized SQLiteDatabase getBase() {
        if (base == null) {
            Context c = WDProjet.getContexte();
            base = c.openOrCreateDatabase(WDProjet.getInstance().getNomAnalyse() + ".db", Context.MODE_PRIVATE, null);
        }
        return base;
    }

    /** Closes the data files; record buffers made before are dropped. */
    public static synchronized void fermer() {
        if (base != null) base.close();
        base = null;
        generation++;
    }

    static synchronized int getGeneration() { return generation; }

    /** Creates the files of the analysis that do not exist yet. */
    public static void creerSiInexistant() {
        Context c = WDProjet.getContexte();
        String analyse = WDProjet.getInstance().getNomAnalyse();
        int id = c.getResources().getIdentifier(analyse, "raw", c.getPackageName());
        String script;
        try (InputStream in = c.getResources().openRawResource(id)) {
            script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Analysis " + analyse + " unreadable", e);
        }
        for (String instruction : script.replaceAll("--[^\n]*", "").split(";"))
            if (!instruction.trim().isEmpty()) getBase().execSQL(instruction);
    }

    /** The columns of a table (name as declared, case ignored in the lookup) and their declared types. */
    static Map<String, String> colonnes(String table) {
        Map<String, String> c = new LinkedHashMap<>();
        try (Cursor r = getBase().rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (r.moveToNext()) c.put(r.getString(1), r.getString(2).toUpperCase());
        }
        if (c.isEmpty()) throw new IllegalArgumentException("Unknown data file " + table);
        return c;
    }

    /** The columns of a composite key (an index of that name), or none. */
    static List<String> colonnesCle(String nomCle) {
        List<String> c = new ArrayList<>();
        try (Cursor r = getBase().rawQuery("PRAGMA index_info(" + nomCle + ")", null)) {
            while (r.moveToNext()) c.add(r.getString(2));
        }
        return c;
    }

    /** Reads a query's rows, each cell as Long, Double, String, byte[] or null. */
    public static List<Object[]> lignes(Cursor r) {
        List<Object[]> l = new ArrayList<>();
        while (r.moveToNext()) {
            Object[] ligne = new Object[r.getColumnCount()];
            for (int i = 0; i < ligne.length; i++) ligne[i] = cellule(r, i);
            l.add(ligne);
        }
        return l;
    }

    static Object cellule(Cursor r, int i) {
        switch (r.getType(i)) {
            case Cursor.FIELD_TYPE_INTEGER: return r.getLong(i);
            case Cursor.FIELD_TYPE_FLOAT: return r.getDouble(i);
            case Cursor.FIELD_TYPE_BLOB: return r.getBlob(i);
            case Cursor.FIELD_TYPE_NULL: return null;
            default: return r.getString(i);
        }
    }
}
