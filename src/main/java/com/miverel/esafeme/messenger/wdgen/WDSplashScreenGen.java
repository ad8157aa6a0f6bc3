/*
 * Supplies fixed splash-screen settings to the framework through IWDSplashScreen: a version string
 * and a logo from Android resources, a loading animation, a white label colour and a plain
 * background colour with no gradient. The background image, application name and loading message
 * each return 0.
 */
package com.miverel.esafeme.messenger.wdgen;

import com.miverel.esafeme.messenger.R;

import fr.pcsoft.wdjava.core.application.IWDSplashScreen;
import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;

public class WDSplashScreenGen implements IWDSplashScreen
{

  public int getIdImageFond()
   {
    return 0;
   }

  public int getModeAffichageImageFond()
   {
    return 0;
   }

  public int getIdNomApplication()
   {
    return 0;
   }

  public int getIdInfoVersion()
   {
    return R.string.splashscreen_version;
   }

  public int getIdLogo()
   {
    return R.drawable.logo_83_3;
   }

  public boolean isAvecAnimationChargement()
   {
    return true;
   }

  public int getIdMessageChargement()
   {
    return 0;
   }

  public int getCouleurLibelle()
   {
    return 0xFFFFFF;
   }

  public IWDDegrade getFondDegrade()
   {
    return null;
   }

  public int getCouleurFond()
   {
    return 0x80FF;
   }

 }
