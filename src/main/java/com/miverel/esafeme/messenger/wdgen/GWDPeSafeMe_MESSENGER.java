/*
 * Sets up the application project and its start-up. The constructor registers two windows, six
 * internal windows and a web service with the base project. The static block then sets languages,
 * the analysis name, the procedure collections and the colour palette on the single shared
 * instance ms_Project. WDLanceur.init calls initialiserProjet and WDLanceur.run calls
 * lancerProjet. initProjet fills the global strings and the server and notification objects,
 * checks the server address and licence against the tserveur record, runs a first contact and
 * thread sync, hooks push notifications and may open FEN_MAIN.
 */
package com.miverel.esafeme.messenger.wdgen;

import com.miverel.esafeme.messenger.R;

import fr.pcsoft.wdjava.api.WDAPIExe;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.api.WDAPINotificationPush;
import fr.pcsoft.wdjava.api.WDAPIPersist;
import fr.pcsoft.wdjava.api.WDAPISys;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.EWDInfoPlateforme;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.ws.WDWSManager;

public class GWDPeSafeMe_MESSENGER extends WDProjet
{
	/**
	 * These globals start as the shared unallocated marker, and initProjet is where they get real
	 * objects. Until then, reading one gives that marker. Each replacement is registered with
	 * ajouterVariableGlobale under its name without the vWD_ prefix.
	 */
	public static WDObjet vWD_gsIMEI = WDVarNonAllouee.ref ;
	public static WDObjet vWD_gsMaLicence = WDVarNonAllouee.ref ;
	public static WDObjet vWD_gsJeton = WDVarNonAllouee.ref ;
	public static WDObjet vWD_gclServer = WDVarNonAllouee.ref ;
	public static WDObjet vWD_gclNotification = WDVarNonAllouee.ref ;
	public static WDObjet vWD_sLancementApps = WDVarNonAllouee.ref ;

	/**
	 * The single project instance is used by the static block, the launcher, WDLanceur.run and
	 * initProjet when it opens a window. GWDPeSafeMe_MESSENGER_TermineProjet sets it back to null.
	 */
	public static GWDPeSafeMe_MESSENGER ms_Project = new GWDPeSafeMe_MESSENGER();

	/**
	 * Window objects are built along with the project. The two main windows are registered with
	 * the base project by name. The internal-window objects are used only as fallbacks by the
	 * getFI_ accessors.
	 */
	public GWDFFEN_MAIN mWD_FEN_MAIN = new GWDFFEN_MAIN();
	public GWDFFEN_DISCUSSION mWD_FEN_DISCUSSION = new GWDFFEN_DISCUSSION();
	public GWDFIFI_MESSAGE_TX mWD_FI_MESSAGE_TX = new GWDFIFI_MESSAGE_TX();
	public GWDFIFI_MESSAGE_RX mWD_FI_MESSAGE_RX = new GWDFIFI_MESSAGE_RX();
	public GWDFIFI_PHOTO_TX mWD_FI_PHOTO_TX = new GWDFIFI_PHOTO_TX();
	public GWDFIFI_PHOTO_RX mWD_FI_PHOTO_RX = new GWDFIFI_PHOTO_RX();
	public GWDFIFI_FICHIER_RX mWD_FI_FICHIER_RX = new GWDFIFI_FICHIER_RX();
	public GWDFIFI_FICHIER_TX mWD_FI_FICHIER_TX = new GWDFIFI_FICHIER_TX();

	public GWDPeSafeMe_MESSENGER()
	{
		ajouterFenetre("FEN_MAIN", mWD_FEN_MAIN);
		ajouterFenetre("FEN_DISCUSSION", mWD_FEN_DISCUSSION);
		// Internal windows are registered by name only, without their objects. The getFI_
		// accessors use these same names to look up a live instance.
		ajouterFenetreInterne("FI_MESSAGE_TX");
		ajouterFenetreInterne("FI_MESSAGE_RX");
		ajouterFenetreInterne("FI_PHOTO_TX");
		ajouterFenetreInterne("FI_PHOTO_RX");
		ajouterFenetreInterne("FI_FICHIER_RX");
		ajouterFenetreInterne("FI_FICHIER_TX");
		// Declares the web service under the name WS_OutDoor with its WSDL location. The same WSDL
		// location is also registered as a raw resource in declarerRessources.
		WDWSManager.declarerWebService("WS_OutDoor",
				"https://ws.service.example/WS_OutDoor_WEB/WS_OutDoor.awws?wsdl");
	}

	public GWDFFEN_MAIN getFEN_MAIN()
	{
		// Runs the framework's open check on the window before returning the single field
		// instance.
		mWD_FEN_MAIN.verifierOuverte();
		return mWD_FEN_MAIN;
	}
	public GWDFFEN_DISCUSSION getFEN_DISCUSSION()
	{
		mWD_FEN_DISCUSSION.verifierOuverte();
		return mWD_FEN_DISCUSSION;
	}
	public GWDFIFI_MESSAGE_TX getFI_MESSAGE_TX()
	{
		// Each internal-window getter first gets the current call context, then asks WDContexte
		// for an instance registered under the same name. If none is found, the project-level
		// field is returned instead. For example, when the context holds an FI_PHOTO_RX instance,
		// that instance comes back; when it doesn't, mWD_FI_PHOTO_RX does.
		WDAppelContexte.getContexte();
		GWDFIFI_MESSAGE_TX fiCtx = (GWDFIFI_MESSAGE_TX) WDContexte.getFenetreInterne("FI_MESSAGE_TX");
		return (fiCtx != null) ? fiCtx : mWD_FI_MESSAGE_TX;
	}
	public GWDFIFI_MESSAGE_RX getFI_MESSAGE_RX()
	{
		WDAppelContexte.getContexte();
		GWDFIFI_MESSAGE_RX fiCtx = (GWDFIFI_MESSAGE_RX) WDContexte.getFenetreInterne("FI_MESSAGE_RX");
		return (fiCtx != null) ? fiCtx : mWD_FI_MESSAGE_RX;
	}
	public GWDFIFI_PHOTO_TX getFI_PHOTO_TX()
	{
		WDAppelContexte.getContexte();
		GWDFIFI_PHOTO_TX fiCtx = (GWDFIFI_PHOTO_TX) WDContexte.getFenetreInterne("FI_PHOTO_TX");
		return (fiCtx != null) ? fiCtx : mWD_FI_PHOTO_TX;
	}
	public GWDFIFI_PHOTO_RX getFI_PHOTO_RX()
	{
		WDAppelContexte.getContexte();
		GWDFIFI_PHOTO_RX fiCtx = (GWDFIFI_PHOTO_RX) WDContexte.getFenetreInterne("FI_PHOTO_RX");
		return (fiCtx != null) ? fiCtx : mWD_FI_PHOTO_RX;
	}
	public GWDFIFI_FICHIER_RX getFI_FICHIER_RX()
	{
		WDAppelContexte.getContexte();
		GWDFIFI_FICHIER_RX fiCtx = (GWDFIFI_FICHIER_RX) WDContexte.getFenetreInterne("FI_FICHIER_RX");
		return (fiCtx != null) ? fiCtx : mWD_FI_FICHIER_RX;
	}
	public GWDFIFI_FICHIER_TX getFI_FICHIER_TX()
	{
		WDAppelContexte.getContexte();
		GWDFIFI_FICHIER_TX fiCtx = (GWDFIFI_FICHIER_TX) WDContexte.getFenetreInterne("FI_FICHIER_TX");
		return (fiCtx != null) ? fiCtx : mWD_FI_FICHIER_TX;
	}

	/**
	 * The order of steps matters. The globals are allocated and registered first, then the IMEI is
	 * set. fWD_initDatabase runs before any tserveur field is read or written. The server call
	 * comes before the licence and address checks that read its results.
	 */
	public void initProjet()
	{
		vWD_gsIMEI = new WDChaineU() ;
		super.ajouterVariableGlobale("gsIMEI", vWD_gsIMEI);
		vWD_gsMaLicence = new WDChaineU() ;
		super.ajouterVariableGlobale("gsMaLicence", vWD_gsMaLicence);
		vWD_gsJeton = new WDChaineU() ;
		super.ajouterVariableGlobale("gsJeton", vWD_gsJeton);
		vWD_gclServer = new WDInstance(new GWDCServer());
		super.ajouterVariableGlobale("gclServer", vWD_gclServer);
		vWD_gclNotification = new WDInstance(new GWDCNotifications());
		super.ajouterVariableGlobale("gclNotification", vWD_gclNotification);
		// The simulator has no real IMEI, so a fixed one is used there
		if (WDAPIVM.enModeSimulateurAndroid().getBoolean())
		{
			vWD_gsIMEI.setValeur("350000000000001");
		}
		else
		{
			vWD_gsIMEI.setValeur(WDAPISys.sysIMEI(""));
		}
		GWDCPCOL_ProceduresGlobales.fWD_initDatabase();
		// Called with the IMEI before the fWD_getSerial, fWD_getAddress and fWD_getLicense reads
		// below.
		vWD_gclServer.checkType(GWDCServer.class).fWD_askForAddressAndSerial(vWD_gsIMEI);
		vWD_gsMaLicence.setValeur(vWD_gclServer.checkType(GWDCServer.class).fWD_getSerial());
		// An empty address is treated as a connection problem and ends the program. A non-empty
		// address is written to adrserveur only when it differs from the stored value, so hModifie
		// runs only on a change.
		if (vWD_gclServer.checkType(GWDCServer.class).fWD_getAddress().opDiff(""))
		{
			if (vWD_gclServer.checkType(GWDCServer.class).fWD_getAddress().opDiff(WDAPIHF.getFichierSansCasseNiAccent("tserveur").getRubriqueSansCasseNiAccent("adrserveur")))
			{
				WDAPIHF.getFichierSansCasseNiAccent("tserveur").getRubriqueSansCasseNiAccent("adrserveur").setValeur(vWD_gclServer.checkType(GWDCServer.class).fWD_getAddress());
				WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tserveur"));
			}
		}
		else
		{
			WDAPIVM.finProgramme(new WDObjet[] { new WDChaineU(WDChaineMultilangue.getString("Problème de connexion au serveur.", "Problem connecting to the server.")), new WDBooleen(true) });
		}
		// The serial is stored in numserie only when it is non-empty and different from the stored
		// value. An empty serial therefore never overwrites a saved one.
		if ((vWD_gsMaLicence.opDiff("")) && (vWD_gsMaLicence.opDiff(WDAPIHF.getFichierSansCasseNiAccent("tserveur").getRubriqueSansCasseNiAccent("numserie"))))
		{
			WDAPIHF.getFichierSansCasseNiAccent("tserveur").getRubriqueSansCasseNiAccent("numserie").setValeur(vWD_gsMaLicence);
			WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tserveur"));
		}
		// Any licence status other than mWD_LICENSE_OK ends the program with the not-configured
		// message.
		if (vWD_gclServer.checkType(GWDCServer.class).fWD_getLicense().opDiff(vWD_gclServer.checkType(GWDCServer.class).mWD_LICENSE_OK))
		{
			WDAPIVM.finProgramme(new WDObjet[] { new WDChaineU(WDChaineMultilangue.getString("Ce smartphone n'est pas configuré pour utiliser eSafeMe MESSENGER !", "This smartphone is not configured to use eSafeMe MESSENGER !")), new WDBooleen(true) });
		}
		// The HTTP timeout is set only after the server calls above, so those calls run under
		// whatever timeout was in effect before.
		WDAPIHttp.HTTPTimeout(new WDDuree("0000030000"));
		// PremiereSynchro is read with true as its default, so a launch with no saved value runs
		// the sync. It is saved as false only when both syncs return true; otherwise the program
		// ends and the next launch tries again. Because of &&, if fWD_synchroniserContacts returns
		// false, fWD_synchroniserFils is not called.
		if (WDAPIPersist.chargeParametre("PremiereSynchro", new WDBooleen(true).getString()).getBoolean())
		{
			if ((GWDCPCOL_ProceduresGlobales.fWD_synchroniserContacts().getBoolean()) && (GWDCPCOL_ProceduresGlobales.fWD_synchroniserFils().getBoolean()))
			{
				WDAPIPersist.sauveParametre("PremiereSynchro", new WDBooleen(false).getString());
			}
			else
			{
				WDAPIVM.finProgramme();
			}
		}
		// The push procedures are passed as name strings from the global procedure collection.
		// Renaming those procedures means updating these strings to match.
		WDAPINotificationPush.notifPushActive(new WDChaineU("COL_ProcéduresGlobales.registerPushNotification"));
		WDAPINotificationPush.notifPushProcedure(new WDChaineU("COL_ProcéduresGlobales.pushCallback"));
		// sLancementApps is allocated and registered here rather than with the globals at the top.
		// It keeps the unallocated marker until this point in initProjet.
		vWD_sLancementApps = new WDChaineU() ;
		super.ajouterVariableGlobale("sLancementApps", vWD_sLancementApps);
		vWD_sLancementApps.setValeur(WDAPIExe.exeInfo("LANCEMENT"));
		// FEN_MAIN opens unless notifications are allowed and the launch info is NOTIF_PUSH.
		// Launched from a push with notifications allowed, both sides are false, so no window
		// opens here. Launched normally, opDiff is true and FEN_MAIN opens.
		if (!GWDCPCOL_ProceduresGlobales_Java.isNotificationAllowed() || vWD_sLancementApps.opDiff("NOTIF_PUSH"))
		{
			WDAPIFenetre.ouvreFille(ms_Project.mWD_FEN_MAIN);
		}
	}
	public String getVersionApplication()
	{
		return "1.1.0";
	}
	public String getNomSociete()
	{
		return "";
	}
	public String getNomAPK()
	{
		return "eSafeMe MESSENGER";
	}
	public int getIdNomApplication()
	{
		return R.string.app_name;
	}
	public boolean isModeAnsi()
	{
		return false;
	}
	public boolean isAffectationTableauParCopie()
	{
		return true;
	}
	public boolean isAssistanceAutoHFActive()
	{
		return true;
	}
	public String getPackageRacine()
	{
		return "com.miverel.esafeme.messenger";
	}
	public int getIdIconeApplication()
	{
		return R.drawable.ic_launcher_2;
	}
	/**
	 * Returns fixed screen metrics to the framework. Any code not listed here returns 0, the same
	 * as HAUTEUR_BARRE_BAS.
	 */
	public int getInfoPlateforme(EWDInfoPlateforme code)
	{
		switch (code)
		{
			case LARGEUR_ECRAN					: return 320;
			case HAUTEUR_ECRAN					: return 480;
			case DPI_ECRAN						: return 160;
			case HAUTEUR_ACTION_BAR				: return 48;
			case HAUTEUR_BARRE_SYSTEME			: return 25;
			case HAUTEUR_BARRE_TITRE			: return 25;
			case HAUTEUR_BARRE_BAS				: return 0;
			default								: return 0;
		}
	}
	public boolean isActiveThemeMaterialDesign()
	{
		return true;
	}
	public String getAdresseEmail()
	{
		return "";
	}
	public boolean isIgnoreErreurCertificatHTTPS()
	{
		return false;
	}
	public boolean isUniteAffichageLogique()
	{
		return false;
	}
	/**
	 * Links each source path to its Android resource ID. Where a path has text after '?', that
	 * text is passed as part of the same string.
	 */
	protected void declarerRessources()
	{
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ESAFEME-MESSENGER\\LOGO_MESSENGER.PNG", R.drawable.logo_messenger_22, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ESAFEME-MESSENGER\\GABARITS\\WM\\210 MATERIAL DESIGN ORANGE\\MATERIAL DESIGN ORANGE_TAB_TOP.PNG?E2_Tabs_1NP", R.drawable.material_design_orange_tab_top_21_np1_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ESAFEME-MESSENGER\\GABARITS\\WM\\210 MATERIAL DESIGN ORANGE\\MATERIAL DESIGN ORANGE_ROLLOVER.PNG", R.drawable.material_design_orange_rollover_20, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ESAFEME-MESSENGER\\GABARITS\\WM\\210 MATERIAL DESIGN ORANGE\\MATERIAL DESIGN ORANGE_EDT.PNG?E5_3NP_8_8_8_8", R.drawable.material_design_orange_edt_19_np3_8_8_8_8_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ESAFEME-MESSENGER\\GABARITS\\WM\\210 MATERIAL DESIGN ORANGE\\MATERIAL DESIGN ORANGE_CBOX.PNG?E12_Radio", R.drawable.material_design_orange_cbox_18_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ESAFEME-MESSENGER\\GABARITS\\WM\\210 MATERIAL DESIGN ORANGE\\MATERIAL DESIGN ORANGE_BREAK_PICT.PNG?E2_", R.drawable.material_design_orange_break_pict_17_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ESAFEME-MESSENGER\\GABARITS\\WM\\210 MATERIAL DESIGN ORANGE\\MATERIAL DESIGN ORANGE_BREAK.PNG", R.drawable.material_design_orange_break_16, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ESAFEME-MESSENGER\\FONT-AWESOME_4-7-0_WECHAT_40_0_AAAAAA_NONE.PNG", R.drawable.font_awesome_4_7_0_wechat_40_0_aaaaaa_none_15, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ESAFEME-MESSENGER\\FLOATING_ACTION_SHADOW.PNG", R.drawable.floating_action_shadow_14, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ESAFEME-MESSENGER\\CHECK.PNG", R.drawable.check_13, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ESAFEME-MESSENGER\\MULTIPLE-USERS.PNG", R.drawable.multiple_users_12, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ESAFEME-MESSENGER\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE GREY\\MATERIAL DESIGN BLUE GREY_ROLLOVER.PNG", R.drawable.material_design_blue_grey_rollover_11, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ESAFEME-MESSENGER\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE GREY\\MATERIAL DESIGN BLUE GREY_BREAK_PICT.PNG?E2_", R.drawable.material_design_blue_grey_break_pict_10_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ESAFEME-MESSENGER\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE GREY\\MATERIAL DESIGN BLUE GREY_BREAK.PNG", R.drawable.material_design_blue_grey_break_9, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ESAFEME-MESSENGER\\ENVOYER.PNG", R.drawable.envoyer_8, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ESAFEME-MESSENGER\\CERCLE.PNG", R.drawable.cercle_7, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ESAFEME-MESSENGER\\TROMBONE.PNG?E5", R.drawable.trombone_6_selector, "");
		super.ajouterFichierAssocie("https://ws.service.example/WS_OutDoor_WEB/WS_OutDoor.awws?wsdl", R.raw.ws_outdoor_5, "");
		super.ajouterFichierAssocie("plugins.xml", R.raw.plugins_4, "");
	}
	public String getFichierWDM()
	{
		return null;
	}
	static
	{
		// Static initializers run in the order they are written. ms_Project is declared above, so
		// it is already constructed when this block configures it.
		ms_Project.setLangueProjet(new int[] { 1, 2 }, new int[] { 0, 0 }, 1, false);
		ms_Project.setNomAnalyseProjet("esafeme_messenger");
		ms_Project.setModeGestionFichier(true);
		ms_Project.setCreationAutomatiqueFichierDonnees(true);
		// Gives both procedure collections by class name. The global procedures called in
		// initProjet belong to these classes.
		ms_Project.setNomCollectionProcedure(new String [] { "GWDCPCOL_ProceduresGlobales","GWDCPCOL_ProceduresGlobales_Java" });
		ms_Project.setPaletteCouleurGabarit(new int [] { 3754721,2531578,7191649,8759296,13806676,
		13206059,11099384,12084626,12012126,6639172,
		10855829 });
	}
	/**
	 * init passes the project name, a type label and null arguments to initialiserProjet. run then
	 * starts the same shared instance.
	 */
	public static class WDLanceur extends WDAbstractLanceur
	{
		public void init()
		{
			GWDPeSafeMe_MESSENGER_InitProjet(null);
		}
		public void run()
		{
			ms_Project.lancerProjet();
		}
	}
	static void GWDPeSafeMe_MESSENGER_InitProjet(String[] args)
	{
		ms_Project.initialiserProjet("eSafeMe-MESSENGER", "Application Android", args);
	}
	protected static void GWDPeSafeMe_MESSENGER_TermineProjet()
	{
		// After this, ms_Project is null, so the getters' callers, the launcher's run and the
		// window opening in initProjet no longer reach a project.
		ms_Project = null;
	}
}
