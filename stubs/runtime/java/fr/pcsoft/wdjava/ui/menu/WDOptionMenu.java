// Stand-in for the mobile runtime: a menu option; the host selects it with selectionner().
package fr.pcsoft.wdjava.ui.menu;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDOptionMenu extends WDChamp {
    public WDOptionMenu(boolean actionBar) {
    }

    public WDOptionMenu(boolean actionBar, boolean visible) {
    }
}
