// Stand-in for the mobile runtime: the launcher of a project, run by the launcher activity.
package fr.pcsoft.wdjava.core.application;

public abstract class WDAbstractLanceur {
    public abstract void init();

    public abstract void run();
}
