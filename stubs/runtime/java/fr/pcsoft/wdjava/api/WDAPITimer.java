// Stand-in for the mobile runtime: system timers (the project starts none; ending one is a no-op).
package fr.pcsoft.wdjava.api;

public class WDAPITimer {
    public static void finTimerSys(int numero) {
    }
}
