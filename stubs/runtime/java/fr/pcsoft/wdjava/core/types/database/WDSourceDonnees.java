// Stand-in for the mobile runtime: a data source holding the rows of an SQL query; get(column)
// reads the current row.
package fr.pcsoft.wdjava.core.types.database;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDVariant;
import java.util.ArrayList;
import java.util.List;

public class WDSourceDonnees extends WDObjet {
    private String nomSource = "";
    private String[] colonnes = new String[0];
    private List<Object[]> lignes = new ArrayList<>();
    private int ligne = -1;

    public void setNomSource(String nom) { nomSource = nom; }

    public void setResultat(String[] colonnes, List<Object[]> lignes) {
        this.colonnes = colonnes;
        this.lignes = lignes;
        ligne = lignes.isEmpty() ? -1 : 0;
    }

    public int getNbLignes() { return lignes.size(); }

    public void setLigne(int i) { ligne = i; }

    public WDObjet get(String colonne) {
        for (int c = 0; c < colonnes.length; c++)
            if (colonnes[c].equalsIgnoreCase(colonne)) return new WDVariant(ligne < 0 ? null : lignes.get(ligne)[c]);
        throw new IllegalArgumentException(nomSource + ": no column " + colonne);
    }

    public Object valeur() { return nomSource; }

    protected void affecte(Object v) {
        throw new IllegalStateException("A data source is filled by a query");
    }
}
