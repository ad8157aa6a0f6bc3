// Stand-in for the mobile runtime: control frames; the look is not drawn here.
package fr.pcsoft.wdjava.ui.cadre;

public class WDCadreFactory {
    public static Object creerCadre_GEN(Object... description) { return null; }
}
