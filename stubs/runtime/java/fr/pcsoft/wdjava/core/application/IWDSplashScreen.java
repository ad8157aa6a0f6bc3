// Stand-in for the mobile runtime: what the splash screen shows (resource ids, 0 for none).
package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;

public interface IWDSplashScreen {
    int getIdImageFond();
    int getModeAffichageImageFond();
    int getIdNomApplication();
    int getIdInfoVersion();
    int getIdLogo();
    boolean isAvecAnimationChargement();
    int getIdMessageChargement();
    int getCouleurLibelle();
    IWDDegrade getFondDegrade();
    int getCouleurFond();
}
