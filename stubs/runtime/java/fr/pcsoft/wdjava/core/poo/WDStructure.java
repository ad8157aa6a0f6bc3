// Stand-in for the mobile runtime: the base of a WL structure (members like a class).
package fr.pcsoft.wdjava.core.poo;

public class WDStructure extends WDClasse {
}
