// Stand-in for the mobile runtime: an ANSI string, held here as a Java string like WDChaineU.
package fr.pcsoft.wdjava.core.types;

public class WDChaineA extends WDChaineU {
    public WDChaineA() {
    }

    public WDChaineA(String s) {
        super(s);
    }
}
