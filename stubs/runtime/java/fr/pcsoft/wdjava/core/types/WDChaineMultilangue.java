// Stand-in for the mobile runtime: picks the text of the device's language among the project's
// languages (French first, then English; any language other than French reads English).
package fr.pcsoft.wdjava.core.types;

import java.util.Locale;

public class WDChaineMultilangue {
    public static String getString(String... textes) {
        int langue = Locale.getDefault().getLanguage().equals("fr") ? 0 : 1;
        return textes[Math.min(langue, textes.length - 1)];
    }
}
