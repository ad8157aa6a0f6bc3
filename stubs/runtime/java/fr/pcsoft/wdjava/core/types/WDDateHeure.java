// Stand-in for the mobile runtime: a date-time, held as "YYYYMMDDHHMMSSmmm". A new one holds the
// current local date-time; a shorter text is completed with zeros, separators are dropped.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class WDDateHeure extends WDObjet {
    public static final String FORMAT = "yyyyMMddHHmmssSSS";
    private String valeur;

    public WDDateHeure() {
        valeur = formate(new Date(), TimeZone.getDefault());
    }

    public WDDateHeure(String s) {
        affecte(s);
    }

    public Object valeur() { return valeur; }

    protected void affecte(Object v) { valeur = normalise(versChaine(v)); }

    /** Digits only, completed with zeros to 17; empty stays empty. */
    public static String normalise(String s) {
        String chiffres = s.replaceAll("[^0-9]", "");
        if (chiffres.isEmpty()) return "";
        StringBuilder b = new StringBuilder(chiffres.length() > 17 ? chiffres.substring(0, 17) : chiffres);
        while (b.length() < 17) b.append('0');
        return b.toString();
    }

    public static String formate(Date d, TimeZone tz) {
        SimpleDateFormat f = new SimpleDateFormat(FORMAT);
        f.setTimeZone(tz);
        return f.format(d);
    }

    /** The instant of a date-time text read in the given zone, or null when it is no valid date-time. */
    public static Date lit(String s, TimeZone tz) {
        String n = normalise(s);
        if (n.isEmpty()) return null;
        SimpleDateFormat f = new SimpleDateFormat(FORMAT);
        f.setTimeZone(tz);
        f.setLenient(false);
        try {
            return f.parse(n);
        } catch (ParseException e) {
            return null;
        }
    }

    protected int compare(Object o) {
        return valeur.compareTo(normalise(versChaine(o)));
    }

    /** Against a date alone (8 digits) only the date part counts. */
    public boolean opEgal(Object o) {
        String autre = versChaine(o).replaceAll("[^0-9]", "");
        if (autre.length() == 8) return valeur.startsWith(autre);
        return compare(o) == 0;
    }

    public WDObjet opMoins(Object o) {
        Date a = lit(valeur, TimeZone.getTimeZone("UTC")), b = lit(versChaine(o), TimeZone.getTimeZone("UTC"));
        return new WDDuree(a == null || b == null ? 0 : a.getTime() - b.getTime());
    }

    public WDObjet getProp(EWDPropriete p) {
        switch (p) {
            case PROP_PARTIEDATE: return new WDChaineU(valeur.length() < 8 ? "" : valeur.substring(0, 8));
            case PROP_PARTIEHEURE: return new WDChaineU(valeur.length() < 8 ? "" : valeur.substring(8));
            default: return super.getProp(p);
        }
    }
}
