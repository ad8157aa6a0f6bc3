// Stand-in for the mobile runtime: the string functions. Positions count from 1.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDMonetaire;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WDAPIChaine {
    private static final Pattern NOMBRE = Pattern.compile("^\\s*([-+]?\\d*(\\.\\d*)?)");

    /** The n-th piece of a text cut at a separator; "" past the last one. */
    public static WDObjet extraitChaine(WDObjet chaine, int rang, WDObjet separateur) {
        String[] morceaux = chaine.getString().split(Pattern.quote(separateur.getString()), -1);
        return new WDChaineU(rang >= 1 && rang <= morceaux.length ? morceaux[rang - 1] : "");
    }

    /** The number at the start of a text (0 when none). */
    public static WDObjet val(WDObjet chaine) {
        Matcher m = NOMBRE.matcher(chaine.getString());
        String n = m.find() ? m.group(1) : "";
        Double d = WDObjet.nombreOuNull(n.endsWith(".") ? n.substring(0, n.length() - 1) : n);
        if (d == null) return new WDEntier4(0);
        if (d == Math.rint(d)) return new WDEntier4(d.longValue());
        WDMonetaire r = new WDMonetaire();
        r.setValeur(d);
        return r;
    }

    public static WDObjet position(WDObjet chaine, WDObjet recherche, int depart, int options) {
        // Here the options argument is ignored, so the search is always case-sensitive; the
        // runtime's Position applies the options it is given.
        return new WDEntier4(chaine.getString().indexOf(recherche.getString(), Math.max(depart - 1, 0)) + 1);
    }

    public static WDObjet gauche(WDObjet chaine, int longueur) {
        String s = chaine.getString();
        return new WDChaineU(s.substring(0, Math.min(Math.max(longueur, 0), s.length())));
    }

    public static WDObjet milieu(WDObjet chaine, int depart) {
        String s = chaine.getString();
        return new WDChaineU(s.substring(Math.min(Math.max(depart - 1, 0), s.length())));
    }

    public static WDObjet taille(WDObjet chaine) { return new WDEntier4(chaine.getString().length()); }

    public static WDObjet chaineCommencePar(WDObjet chaine, WDObjet debut) {
        return new WDBooleen(chaine.getString().startsWith(debut.getString()));
    }

    /** The text with %1, %2... replaced by the values given. */
    public static WDObjet chaineConstruit(WDObjet modele, String[] valeurs) {
        String s = modele.getString();
        for (int i = valeurs.length; i >= 1; i--) s = s.replace("%" + i, valeurs[i - 1]);
        return new WDChaineU(s);
    }
}
