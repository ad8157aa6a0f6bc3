// Stand-in for the mobile runtime: running an internal procedure in a thread.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.application.WDProcedureInterne;
import fr.pcsoft.wdjava.task.WDTaches;

public class WDAPIThread {
    public static void threadExecute(String nom, int mode, WDProcedureInterne procedure) {
        // The name and the mode are ignored, so the thread is not registered under its name,
        // unlike the real runtime, where the name identifies the thread for the other thread
        // functions.
        WDTaches.enFond(procedure::executer_void);
    }
}
