// Stand-in for the mobile runtime: the HTTP timeout, used by the web-service client.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.types.WDDuree;

public class WDAPIHttp {
    private static int timeout = 20_000;

    public static int getTimeout() { return timeout; }

    public static void HTTPTimeout(WDDuree duree) {
        timeout = (int) Math.max(1, duree.getMillisecondes());
    }
}
