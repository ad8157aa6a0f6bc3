// Stand-in for the mobile runtime: a repeating zone whose rows are internal windows. Each row is
// loaded with its parameters (by value); read with get(i) it gives its internal window's name,
// "1" or "0" for visible, then its parameters, tab-separated. Its value is the row last pressed.
package fr.pcsoft.wdjava.ui.champs.zr;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import java.util.ArrayList;
import java.util.List;

public class WDZoneRepeteeAvecFI extends WDChamp {

    public static class Ligne extends WDObjet {
        private final String nomFI;
        private final WDObjet[] parametres;
        private final WDFenetreInterne fenetre;
        private boolean visible = true;

        Ligne(String nomFI, WDObjet[] parametres, WDFenetreInterne fenetre) {
            this.nomFI = nomFI;
            this.parametres = parametres;
            this.fenetre = fenetre;
        }

        public String getNomFI() { return nomFI; }

        public WDObjet[] getParametres() { return parametres; }

        public WDFenetreInterne getFenetreInterne() { return fenetre; }

        public boolean isVisible() { return visible; }

        public Object valeur() {
            StringBuilder b = new StringBuilder(nomFI).append('\t').append(visible ? "1" : "0");
            for (WDObjet p : parametres) b.append('\t').append(p.getString());
            return b.toString();
        }

        protected void affecte(Object v) {
            throw new IllegalStateException("A row is changed through its internal window");
        }

        public WDObjet getProp(EWDPropriete p) {
            return p == EWDPropriete.PROP_VISIBLE ? new WDBooleen(visible) : super.getProp(p);
        }

        public void setProp(EWDPropriete p, Object v) {
            if (p == EWDPropriete.PROP_VISIBLE) visible = versBooleen(v); else super.setProp(p, v);
        }
    }

    private final List<Ligne> lignes = new ArrayList<>();
    private int ligneEnCours;
    private boolean rafraichissementVisible;

    private Ligne nouvelleLigne(String nomFI, WDObjet[] parametres) {
        WDObjet[] copies = new WDObjet[parametres.length];
        for (int i = 0; i < parametres.length; i++) copies[i] = parametres[i].copie();
        WDFenetreInterne fi;
        try {
            fi = (WDFenetreInterne) Class.forName(WDProjet.getInstance().getClass().getPackage().getName() + ".GWDFI" + nomFI)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unknown internal window " + nomFI, e);
        }
        fi.charger(copies);
        return new Ligne(nomFI, copies, fi);
    }

    /** Adds a row at the end; returns its number. */
    public int ajoute(String nomFI, WDObjet[] parametres) {
        lignes.add(nouvelleLigne(nomFI, parametres));
        return lignes.size();
    }

    /** Inserts a row at a position (from 1; 0 or 1 puts it first). */
    public int insere(int position, String nomFI, WDObjet[] parametres) {
        int i = Math.min(Math.max(position - 1, 0), lignes.size());
        lignes.add(i, nouvelleLigne(nomFI, parametres));
        return i + 1;
    }

    public List<Ligne> getLignes() { return lignes; }

    public boolean isRafraichissementVisible() { return rafraichissementVisible; }

    public void setRafraichissementVisible(boolean v) { rafraichissementVisible = v; }

    public Object valeur() { return (long) ligneEnCours; }

    public WDObjet get(int i) { return lignes.get(i - 1); }

    public WDObjet getProp(EWDPropriete p) {
        switch (p) {
            case PROP_OCCURRENCE: return new WDEntier4(lignes.size());
            case PROP_VIDE: return new WDBooleen(lignes.isEmpty());
            default: return super.getProp(p);
        }
    }

    // ---- the host's actions ----
    public void appuiLong(int ligne) {
        ligneEnCours = ligne;
        appuiLongSurChamp();
    }

    public void tirerPourRafraichir() {
        raffraichissementPTR();
    }
}
