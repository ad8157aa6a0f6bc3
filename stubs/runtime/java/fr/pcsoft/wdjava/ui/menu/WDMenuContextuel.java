// Stand-in for the mobile runtime: a context menu, holding options.
package fr.pcsoft.wdjava.ui.menu;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDMenuContextuel extends WDChamp {
    public boolean isModeActionBar() { return false; }
}
