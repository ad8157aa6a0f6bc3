// Stand-in for the mobile runtime: a parallel task; other work can be chained after it.
package fr.pcsoft.wdjava.task;

import fr.pcsoft.wdjava.core.poo.WDClasse;
import java.util.ArrayList;
import java.util.List;

public class WDTacheParallele extends WDClasse {
    private boolean terminee;
    private final List<Runnable> suites = new ArrayList<>();

    /** Runs code once the task has ended (at once when it has). */
    public void apres(Runnable suite) {
        synchronized (this) {
            if (!terminee) {
                suites.add(suite);
                return;
            }
        }
        suite.run();
    }

    public void termine() {
        List<Runnable> aLancer;
        synchronized (this) {
            terminee = true;
            aLancer = new ArrayList<>(suites);
        }
        for (Runnable s : aLancer) s.run();
    }
}
