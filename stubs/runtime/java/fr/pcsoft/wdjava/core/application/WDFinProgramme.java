// Stand-in for the mobile runtime: thrown by finProgramme to stop the running code; the program
// has ended.
package fr.pcsoft.wdjava.core.application;

public class WDFinProgramme extends RuntimeException {
    public WDFinProgramme(String message) {
        super(message);
    }
}
