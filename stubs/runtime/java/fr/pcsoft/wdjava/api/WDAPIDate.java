// Stand-in for the mobile runtime: dates and times. Date-times are "YYYYMMDDHHMMSSmmm" texts;
// local time is the device's time zone.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import java.util.Date;
import java.util.TimeZone;

public class WDAPIDate {
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    public static WDObjet dateHeureSys() { return new WDDateHeure(); }

    /** Today, "YYYYMMDD". */
    public static WDObjet dateDuJour() { return new WDChaineU(new WDDateHeure().getString().substring(0, 8)); }

    private static WDObjet convertit(WDObjet dh, TimeZone de, TimeZone vers) {
        Date d = WDDateHeure.lit(dh.getString(), de);
        return new WDDateHeure(d == null ? "" : WDDateHeure.formate(d, vers));
    }

    public static WDObjet DateHeureLocaleVersUTC(WDObjet dh) { return convertit(dh, TimeZone.getDefault(), UTC); }

    public static WDObjet DateHeureUTCVersLocale(WDObjet dh) { return convertit(dh, UTC, TimeZone.getDefault()); }

    public static WDObjet dateheureValide(WDObjet dh) {
        String chiffres = dh.getString().replaceAll("[^0-9]", "");
        return new WDBooleen(chiffres.length() >= 8 && WDDateHeure.lit(chiffres, UTC) != null);
    }

    /** Formats with a mask: AAAA year, MM month, JJ day, HH hours, mm minutes, SS seconds; the rest as is. */
    public static WDObjet dateVersChaine(WDObjet dh, String masque) {
        String v = WDDateHeure.normalise(dh.getString());
        if (v.isEmpty()) return new WDChaineU("");
        // Only these six tokens exist here, unlike the real runtime: JJJJ gives the day digits
        // twice, not the day's name; MMMM gives the month digits twice, not its name; AA stays
        // literal, not a two-digit year.
        String[][] jetons = {{"AAAA", "0", "4"}, {"MM", "4", "2"}, {"JJ", "6", "2"}, {"HH", "8", "2"}, {"mm", "10", "2"}, {"SS", "12", "2"}};
        StringBuilder b = new StringBuilder();
        int i = 0;
        suivant:
        while (i < masque.length()) {
            for (String[] j : jetons) {
                if (masque.startsWith(j[0], i)) {
                    int debut = Integer.parseInt(j[1]);
                    b.append(v, debut, debut + Integer.parseInt(j[2]));
                    i += j[0].length();
                    continue suivant;
                }
            }
            b.append(masque.charAt(i++));
        }
        return new WDChaineU(b.toString());
    }
}
