/*
 * Runs one discussion thread as a mobile window. It lists the thread's messages in a looping
 * control, lets the user send text, photos and files, and keeps a local table in step with a
 * server. The window gets the thread id, title and participant licences as parameters. init shows
 * the rows already stored, then runs a background sync followed by AfficherNouveauxMessages. Every
 * send first adds a pending row with counter 0, then starts EnvoyerMessage, EnvoyerPhoto or
 * EnvoyerFichier as a parallel task, which either posts to the server or stores a failed row
 * locally. The shared fields gnCompteurDia and gnCompteurDiaErreur mark the newest row shown, and
 * pull-to-refresh inserts older rows above the first one.
 */
package com.miverel.esafeme.messenger.wdgen;

/**
 * Each control is an inner class whose initialiserObjet sets its layout and style. creerChamps
 * must create all of them before the window's initialiserObjet initialises and registers each one
 * by name; otherwise the mWD_ fields it uses would still be null.
 */
public class GWDFFEN_DISCUSSION extends fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre {
	/**
	 * Background strip behind the input row. At (162,356) with size 98x44 it spans x 162 to 260,
	 * under BTN_Joindre (183 to 210) and BTN_Photo (227 to 250). Its altitude of 1 is the lowest
	 * of the window's controls.
	 */
	class GWDIMG_SansNom3 extends fr.pcsoft.wdjava.ui.champs.image.WDChampImage {
		/**
		 * Registers no listeners, so this image has no event handlers of its own.
		 */
		public void activerEcoute() {}
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_DISCUSSION.this.getWDFenetreThis());
			super.setQuid(3087298513494950495L); 
			super.setChecksum("927832643");
			super.setNom("IMG_SansNom3");
			super.setType(30001);
			super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
			super.setMenuContextuelSysteme();
			super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(162,356);
			super.setTailleInitiale(98,44);
			super.setValeurInitiale(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(5,1000,1000,1000,1000,0);
			super.setTransparence(1);
			super.setParamImage(2097158,0,true,100);
			super.setSymetrie(0);
			super.setZoneClicage(true);
			super.setPCodeMultitouch(false);
			super.setChargementEnTacheDeFond(false);
			super.setOrientationExif(false);
			super.setParamAnimation(1,1,false,300,true,false);
			super.setAnimationInitiale(false);
			super.setTauxParallaxe(0,0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(2236962,this.creerPolice_GEN("Roboto",-8.0,0),-1,0,8421504);
			super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(16777215,new int[]{0,0,1,0,0,1,0,0,1,0,0,1},new int[]{0,0,10,10,10,10,0,0}),0,0,0,0);
			// Listeners are switched on before terminerInitialisation closes the setup, the same
			// order the other controls follow.
			this.activerEcoute();
			super.terminerInitialisation();
		}
	}
	/**
	 * Multi-line text input at (8,356), 179x44, with a hint in both languages. BTN_Envoyer's click
	 * handler reads its value and clears it, so its content is only the draft of the next message.
	 */
	class GWDSAI_Message extends fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieMultiLigne {
		public void modification() {
			super.modification();
			if (fr.pcsoft.wdjava.core.context.WDContexte.getMoiMeme().opDiff("")) {
			}
		}
		/**
		 * Turns on the click and modification listeners for the handlers this class overrides.
		 */
		public void activerEcoute() {
			super.activerEcouteurClic();
			super.activerEcouteurModification();
		}
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_DISCUSSION.this.getWDFenetreThis());
			super.setRectCompPrincipal(1,3,177,38);
			super.setQuid(3058380657484665372L); 
			super.setChecksum("800997727");
			super.setNom("SAI_Message");
			super.setType(20001);
			super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Champ de saisie","Champ de saisie"));
			super.setMenuContextuelSysteme();
			super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
			super.setTaille(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(8,356);
			super.setTailleInitiale(179,44);
			super.setValeurInitiale(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setMotDePasse(false);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("0","0")));
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(9,1000,1000,1000,1000,0);
			super.setEllipse(0);
			super.setIndication(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Taper votre message","Type your message"));
			super.setNumTab(2);
			super.setModeAscenseur(2,2);
			super.setEffacementAutomatique(true);
			super.setFinSaisieAutomatique(false);
			super.setLettreAppel(65535);
			super.setSelectionEnAffichage(true);
			super.setPersistant(false);
			super.setClavierEnSaisie(true);
			super.setMasqueAffichage(new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("","")));
			super.setParamBtnActionClavier(0,fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
			super.setRetraitGauche(2);
			super.setMiseABlancSiZero(true);
			super.setVerifieOrthographe(true);
			super.setTauxParallaxe(0,0);
			super.setBoutonSuppression(0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(2236962,this.creerPolice_GEN("Roboto",-8.0,0),-1,0,8421504);
			super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(27,16777215,8355711,16777215,10,10,1,1),0,0,0,0);
			super.setCadreInterne(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,-1,-1,-1,4,4,1,1));
			super.setStyleSaisie(2236962,this.creerPolice_GEN("Roboto",-8.0,0));
			super.setStyleTexteIndication(14737632,this.creerPolice_GEN("Roboto",-8.0,2),0);
			this.activerEcoute();
			super.terminerInitialisation();
		}
		/**
		 * After the base handling, a press on the input asks for the soft keyboard so typing can
		 * start at once.
		 */
		public void appuiSurBoutonGauche() {
			super.appuiSurBoutonGauche();
			fr.pcsoft.wdjava.api.WDAPIDivers.clavierVisible(true);
		}
	}
	/**
	 * Send button labelled "+", 44x44 at (268,356). IMG_SansNom1 at (282,370), 17x17, sits inside
	 * it, 14 px in from its left and top edges, with a higher altitude (5 against 3).
	 */
	class GWDBTN_Envoyer extends fr.pcsoft.wdjava.ui.champs.bouton.WDBouton {
		public void activerEcoute() {
			super.activerEcouteurClic();
		}
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_DISCUSSION.this.getWDFenetreThis());
			super.setQuid(3058380846468710290L); 
			super.setChecksum("806474719");
			super.setNom("BTN_Envoyer");
			super.setType(4);
			super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("+","+"));
			super.setMenuContextuelSysteme();
			super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(268,356);
			super.setTailleInitiale(44,44);
			super.setPlan(0);
			super.setImageEtat(5);
			super.setImageFondEtat(1);
			super.setTailleMin(0,0);
			super.setTailleMax(134217727,134217727);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(5,1000,1000,1000,1000,0);
			super.setNumTab(3);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(1000,0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(false);
			super.setImage(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""),0,1,5,null,null,null);
			super.setStyleLibelleRepos(16777215,this.creerPolice_GEN("Roboto",-8.0,0),0,8421504);
			super.setStyleLibelleSurvol(16777215,this.creerPolice_GEN("Roboto",-8.0,0),0,8421504);
			super.setStyleLibelleEnfonce(16777215,this.creerPolice_GEN("Roboto",-8.0,0),0,8421504);
			super.setCadreRepos(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(31,-1,-1,36091,4,4,1,1));
			super.setCadreSurvol(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(31,-1,-1,36091,4,4,1,1));
			super.setCadreEnfonce(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(31,-1,-1,8438015,4,4,1,1));
			super.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,8,8);
			super.setImageFond(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""),1,0,1,1);
			this.activerEcoute();
			super.terminerInitialisation();
		}
		/**
		 * Sends the typed text. It validates the text, shows it at once as a pending row, and
		 * leaves the network call to a parallel task so the interface does not wait for the
		 * server.
		 */
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// The input is read into a local string first, because the non-empty branch clears the
			// control before the row and the task are built from this string.
			fr.pcsoft.wdjava.core.WDObjet vWD_sMonMessage=new fr.pcsoft.wdjava.core.types.WDChaineU();
			vWD_sMonMessage.setValeur(mWD_SAI_Message);
			// Only an empty value is refused, with a toast. No row is added and no task is started
			// in that case.
			if(vWD_sMonMessage.opEgal("")) {
				fr.pcsoft.wdjava.api.WDAPIToast.toastAffiche(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Votre message est vide","Your message is empty"));
			}
			else {
				mWD_SAI_Message.setValeur("");
				// Adds a pending row with counter 0 and "Envoi..." in the date slot.
				// fWD_afficherNouveauxMessages later hides rows whose counter field is 0, once the
				// stored copy of the message can be listed.
				fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteFI(mWD_ZR_Messages,(new fr.pcsoft.wdjava.core.types.WDChaineU("FI_MESSAGE_TX")), vWD_nIdFil, (new fr.pcsoft.wdjava.core.types.WDEntier4(0)), vWD_sMonMessage, (new fr.pcsoft.wdjava.core.types.WDChaineU("Envoi...")));
				// Positions the list on the occurrence count, which is the last row, so the new
				// message is in view.
				fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteePosition(mWD_ZR_Messages,fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeOccurrence(mWD_ZR_Messages).getInt());
				// The task is named by string and maps to fWD_envoyerMessage. It gets the text and
				// the current cursor counters, which a failed send writes into its local error
				// row.
				fr.pcsoft.wdjava.api.WDAPITacheParallele.tacheParalleleExecute((new fr.pcsoft.wdjava.core.types.WDChaineU("FEN_DISCUSSION.EnvoyerMessage")), new fr.pcsoft.wdjava.core.WDObjet[]{vWD_sMonMessage, vWD_gnCompteurDia, vWD_gnCompteurDiaErreur});
			}
		}
	}
	/**
	 * Small icon centred in BTN_Photo. The button is at (227,367) and 23x23, and this 13x13 image
	 * at (232,372) leaves 5 px on every side. Its altitude 7 is above the button's 6.
	 */
	class GWDIMG_SansNom2 extends fr.pcsoft.wdjava.ui.champs.image.WDChampImage {
		public void activerEcoute() {}
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_DISCUSSION.this.getWDFenetreThis());
			super.setQuid(3079488931362461922L); 
			super.setChecksum("777515520");
			super.setNom("IMG_SansNom2");
			super.setType(8);
			super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
			super.setMenuContextuelSysteme();
			super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(232,372);
			super.setTailleInitiale(13,13);
			super.setValeurInitiale(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\eSafeMe-MESSENGER\\cercle.png","C:\\Mes Projets Mobile\\eSafeMe-MESSENGER\\cercle.png"));
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(7);
			super.setAncrageInitial(5,1000,1000,1000,1000,0);
			super.setTransparence(1);
			super.setParamImage(2097158,0,true,100);
			super.setSymetrie(0);
			super.setZoneClicage(false);
			super.setPCodeMultitouch(false);
			super.setChargementEnTacheDeFond(false);
			super.setOrientationExif(false);
			super.setParamAnimation(1,1,false,300,true,false);
			super.setAnimationInitiale(false);
			super.setTauxParallaxe(0,0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(2236962,this.creerPolice_GEN("Roboto",-8.0,0),-1,0,8421504);
			super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,4,4,0,1),0,0,0,0);
			this.activerEcoute();
			super.terminerInitialisation();
		}
	}
	/**
	 * Camera button, 23x23 at (227,367). Its click hands over to the camera; the photo it produces
	 * comes back through fWD_traiterPhoto.
	 */
	class GWDBTN_Photo extends fr.pcsoft.wdjava.ui.champs.bouton.WDBouton {
		public void activerEcoute() {
			super.activerEcouteurClic();
		}
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_DISCUSSION.this.getWDFenetreThis());
			super.setQuid(3079483373663001419L); 
			super.setChecksum("765732923");
			super.setNom("BTN_Photo");
			super.setType(4);
			super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
			super.setMenuContextuelSysteme();
			super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(227,367);
			super.setTailleInitiale(23,23);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(6);
			super.setAncrageInitial(5,1000,1000,1000,1000,0);
			super.setNumTab(5);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0,0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""),0,2,1,null,null,null);
			super.setStyleLibelleRepos(16777215,this.creerPolice_GEN("Roboto",-8.0,0),0,8421504);
			super.setStyleLibelleSurvol(16777215,this.creerPolice_GEN("Roboto",-8.0,0),0,8421504);
			super.setStyleLibelleEnfonce(16777215,this.creerPolice_GEN("Roboto",-8.0,0),0,8421504);
			super.setCadreRepos(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(27,-1,-1,12632256,5,5,1,1));
			super.setCadreSurvol(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(27,-1,-1,12632256,5,5,1,1));
			super.setCadreEnfonce(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(27,-1,-1,14737632,5,5,1,1));
			super.setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
			super.setImageFond(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""),1,0,1,1);
			this.activerEcoute();
			super.terminerInitialisation();
		}
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Starts photo capture with TraiterPhoto as the name of the procedure to call back.
			// fWD_traiterPhoto in this window takes the resulting photo path.
			fr.pcsoft.wdjava.api.WDAPICamera.photoLanceAppli((new fr.pcsoft.wdjava.core.types.WDChaineU("TraiterPhoto")));
		}
	}
	/**
	 * Icon drawn on the send button, with altitude 5 against the button's 3. Its click zone is
	 * off.
	 */
	class GWDIMG_SansNom1 extends fr.pcsoft.wdjava.ui.champs.image.WDChampImage {
		public void activerEcoute() {}
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_DISCUSSION.this.getWDFenetreThis());
			super.setQuid(3079213516604039775L); 
			super.setChecksum("796885248");
			super.setNom("IMG_SansNom1");
			super.setType(8);
			super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
			super.setMenuContextuelSysteme();
			super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(282,370);
			super.setTailleInitiale(17,17);
			super.setValeurInitiale(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\eSafeMe-MESSENGER\\envoyer.png","C:\\Mes Projets Mobile\\eSafeMe-MESSENGER\\envoyer.png"));
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(5);
			super.setAncrageInitial(5,1000,1000,1000,1000,0);
			super.setTransparence(1);
			super.setParamImage(2097158,0,true,100);
			super.setSymetrie(0);
			super.setZoneClicage(false);
			super.setPCodeMultitouch(false);
			super.setChargementEnTacheDeFond(false);
			super.setOrientationExif(false);
			super.setParamAnimation(1,1,false,300,true,false);
			super.setAnimationInitiale(false);
			super.setTauxParallaxe(0,0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(2236962,this.creerPolice_GEN("Roboto",-8.0,0),-1,0,8421504);
			super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,14803425,6381921,-1,4,4,0,1),0,0,0,0);
			this.activerEcoute();
			super.terminerInitialisation();
		}
	}
	/**
	 * Message list filling the top 320x348 of the 320x408 window. Each row is one of six internal
	 * windows, FI_MESSAGE, FI_PHOTO or FI_FICHIER, each in a TX or RX form. Rows are added at the
	 * end by the send and new-message procedures and inserted at the top by
	 * fWD_afficherAnciensMessages.
	 */
	class GWDZR_Messages extends fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepeteeAvecFI {
		public void activerEcoute() {
			// Only the long-press listener is on; it feeds gnRep for the context menu.
			super.activerEcouteurLongPress();
		}
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_DISCUSSION.this.getWDFenetreThis());
			super.setRectCompPrincipal(0,0,320,64);
			super.setQuid(3058382293914117224L); 
			super.setChecksum("847915094");
			super.setNom("ZR_Messages");
			super.setType(30);
			super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Zone répétée","Zone répétée"));
			// The context menu object already exists after creerChamps, but the window initialises
			// it only after this control, at the end of its own initialiserObjet.
			super.setMenuContextuel(mWD_MENU_OptionsMessage);
			super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(0,0);
			super.setTailleInitiale(320,348);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(4);
			super.setAncrageInitial(10,1000,1000,1000,1000,0);
			super.setNumTab(1);
			super.setModeAscenseur(1,1);
			super.setModeSelection(5);
			super.setSaisieEnCascade(false);
			super.setLettreAppel(65535);
			super.setEnregistrementSortieLigne(true);
			super.setPersistant(false);
			super.setParamAffichage(0,1,317,64);
			super.setBtnEnrouleDeroule(false);
			super.setScrollRapide(false,null);
			super.setDeplacementParDnd(0);
			super.setSwipe(0,"",false,false,"",false,false);
			super.setRecyclageChamp(true);
			super.setTauxParallaxe(0,0);
			super.setPresenceLibelle(false);
			super.setModeDechargementFenetreInterne(2);
			super.setStyleLibelle(2171169,this.creerPolice_GEN("Roboto",-8.0,0),-1,0,8421504);
			super.setCadreExterieur(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(1,-1,-1,-1,4,4,1,1),0,0,0,0);
			super.setStyleSeparateurVerticaux(false,-1);
			super.setStyleSeparateurHorizontaux(0,-1);
			super.setDessinerLigneVide(false);
			super.setPullToRefresh("",33023);
			super.setCouleurCellule(-1,-1,2171169,11318861);
			super.setImagePlusMoins("C:\\Mes Projets Mobile\\eSafeMe-MESSENGER\\Gabarits\\WM\\210 Material Design Blue Grey\\Material Design Blue Grey_Break_Pict@dpi160.png?E2_");
			this.activerEcoute();
			super.terminerInitialisation();
		}
		/**
		 * Pull-to-refresh shows the indicator, loads up to 10 older rows, then hides it.
		 * fWD_afficherAnciensMessages, and fWD_afficherNouveauxMessages in its fallback, also hide
		 * it themselves, so the indicator ends hidden on every path.
		 */
		public fr.pcsoft.wdjava.core.WDObjet raffraichissementPTR() {
			super.raffraichissementPTR();
			fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeRafraichissementVisible(this,true);
			fWD_afficherAnciensMessages();
			fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeRafraichissementVisible(this,false);
			// The event must return an object, so a void value tagged with the event name is
			// returned.
			return new fr.pcsoft.wdjava.core.types.WDVoid("raffraichissementPTR");
		}
		public void appuiLong() {
			super.appuiLong();
			// Stores the value of MoiMeme for this long press in gnRep. OPT_CopierTexte then uses
			// it as a row subscript into ZR_Messages.
			vWD_gnRep.setValeur(fr.pcsoft.wdjava.core.context.WDContexte.getMoiMeme());
		}
	}
	/**
	 * Context menu of the message list with two options. The constructor creates the option
	 * objects, and initialiserSousObjets initialises and adds them in display order.
	 */
	class GWDMMENU_OptionsMessage extends fr.pcsoft.wdjava.ui.menu.WDMenuContextuel {
		public void initialiserSousObjets() {
			mWD_OPT_CopierTexte.initialiserObjet();
			super.ajouterMenu(mWD_OPT_CopierTexte);
			mWD_OPT_DetailMessage.initialiserObjet();
			super.ajouterMenu(mWD_OPT_DetailMessage);
		}
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_DISCUSSION.this.getWDFenetreThis());
			super.setQuid(3062844369708988419L); 
			super.setNom("MENU_OptionsMessage");
			super.setType(40001);
			super.setTitreMenu(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Menu","Menu"));
			super.setStyleOptionRepos(-16777215,-16777215,GWDFFEN_DISCUSSION.this.creerPolice_GEN("Segoe UI",-12.0,0));
			super.setStyleOptionSurvol(-16777215,-16777215,GWDFFEN_DISCUSSION.this.creerPolice_GEN("Segoe UI",-12.0,0));
			GWDFFEN_DISCUSSION.this.activerEcoute();
			initialiserSousObjets();
		}
		/**
		 * Keeps this menu out of the action bar. OPT_Option in the main menu does ask to be shown
		 * there.
		 */
		public boolean isModeActionBar() {
			return false;
		}
		/**
		 * Copies the text of the row last long-pressed to the clipboard.
		 */
		class GWDMOPT_CopierTexte extends fr.pcsoft.wdjava.ui.menu.WDOptionMenu {
			public void activerEcoute() {
				super.activerEcouteurSelectionMenu();
			}
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_DISCUSSION.this.getWDFenetreThis());
				super.setConteneurMenu(GWDMMENU_OptionsMessage.this);
				super.setQuid(3062844369709053955L); 
				super.setNom("OPT_CopierTexte");
				super.setType(40001);
				super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Copier le texte","Copy text"));
				super.setEtat(0);
				super.setImage("");
				super.setVisible(true);
				super.setCochee(false);
				super.setNumero(2);
				super.setAffichageDansActionBar(false);
				super.setIconePredefinie(-1);
				this.activerEcoute();
			}
			public void selectionOptionMenu() {
				super.selectionOptionMenu();
				// Acts only when gnRep is above 0, so nothing is copied while no row subscript has
				// been stored.
				if(vWD_gnRep.opSup(0)) {
					// Takes the fifth tab-separated field of that row, the value just after the
					// field this window reads as the row counter, and puts it on the clipboard.
					fr.pcsoft.wdjava.api.WDAPIDiversSTD.versPressePapier((fr.pcsoft.wdjava.api.WDAPIChaine.extraitChaine(mWD_ZR_Messages.get(vWD_gnRep),5,(new fr.pcsoft.wdjava.core.types.WDChaineU("\t")))));
				}
			}
			/**
			 * Receives true from the menu constructor.
			 */
			public GWDMOPT_CopierTexte(boolean isActionBar) {
				super(isActionBar);
			}
		}
		/**
		 * Second context option, number 3, with a label in both languages for message details.
		 */
		class GWDMOPT_DetailMessage extends fr.pcsoft.wdjava.ui.menu.WDOptionMenu {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_DISCUSSION.this.getWDFenetreThis());
				super.setConteneurMenu(GWDMMENU_OptionsMessage.this);
				super.setQuid(3062845215818398044L); 
				super.setNom("OPT_DétailMessage");
				super.setType(40001);
				super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Détails du message","Message details"));
				super.setEtat(0);
				super.setImage("");
				super.setVisible(true);
				super.setCochee(false);
				super.setNumero(3);
				super.setAffichageDansActionBar(false);
				super.setIconePredefinie(-1);
				GWDFFEN_DISCUSSION.this.activerEcoute();
			}
			public GWDMOPT_DetailMessage(boolean isActionBar) {
				super(isActionBar);
			}
		}
		/**
		 * Both options are created in the constructor so they exist before initialiserSousObjets
		 * initialises and adds them.
		 */
		public GWDMOPT_CopierTexte mWD_OPT_CopierTexte;
		public GWDMOPT_DetailMessage mWD_OPT_DetailMessage;
		public GWDMMENU_OptionsMessage() {
			super();
			mWD_OPT_CopierTexte=new GWDMOPT_CopierTexte(true);
			mWD_OPT_DetailMessage=new GWDMOPT_DetailMessage(true);
		}
	}
	/**
	 * Main menu with one option, which setAffichageDansActionBar(true) shows in the action bar.
	 */
	class GWDM_Menu extends fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal {
		public void initialiserSousObjets() {
			mWD_OPT_Option.initialiserObjet();
			super.ajouterMenu(mWD_OPT_Option);
		}
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_DISCUSSION.this.getWDFenetreThis());
			super.setQuid(3024189436375393722L); 
			super.setNom("_Menu");
			super.setType(40001);
			super.setStyleOptionRepos(-150994944,-16777215,GWDFFEN_DISCUSSION.this.creerPolice_GEN("Tahoma",-11.0,0));
			super.setStyleOptionSurvol(-150994944,-16777215,GWDFFEN_DISCUSSION.this.creerPolice_GEN("Tahoma",-11.0,0));
			GWDFFEN_DISCUSSION.this.activerEcoute();
			initialiserSousObjets();
		}
		/**
		 * Action-bar option that lists the names of the thread's participants in a dialog.
		 */
		class GWDMOPT_Option extends fr.pcsoft.wdjava.ui.menu.WDOptionMenu {
			public void activerEcoute() {
				super.activerEcouteurSelectionMenu();
			}
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_DISCUSSION.this.getWDFenetreThis());
				super.setConteneurMenu(GWDM_Menu.this);
				super.setQuid(3089177622245888535L); 
				super.setNom("OPT_Option");
				super.setType(40001);
				super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Option","Option"));
				super.setEtat(0);
				super.setImage("C:\\Mes Projets Mobile\\eSafeMe-MESSENGER\\multiple-users.png");
				super.setVisible(true);
				super.setCochee(false);
				super.setNumero(4);
				super.setAffichageDansActionBar(true);
				super.setIconePredefinie(-1);
				this.activerEcoute();
			}
			/**
			 * Builds a header followed by one line per participant licence found in tcontact. It
			 * shows an error dialog if none matched and an info dialog otherwise.
			 */
			public void selectionOptionMenu() {
				super.selectionOptionMenu();
				fr.pcsoft.wdjava.core.WDObjet vWD_s=new fr.pcsoft.wdjava.core.types.WDChaineU();
				// The header is taken in the current language and ends in " :", for example "List
				// of participants :".
				vWD_s.setValeur((new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Liste des participants","List of participants"))).opPlus(" :"));
				// Sets the title of the next window opened, so the dialog below carries the thread
				// title.
				fr.pcsoft.wdjava.api.WDAPIFenetre.titreSuivant(vWD_gsTitre.getString());
				fr.pcsoft.wdjava.core.parcours.IWDParcours parcours = null;
				try {
					fr.pcsoft.wdjava.core.WDObjet vWD_licence = fr.pcsoft.wdjava.core.parcours.WDParcoursFactory.creerVariableParcours(vWD_gtabLicences);
					parcours=fr.pcsoft.wdjava.core.parcours.WDParcoursFactory.pourTout(vWD_gtabLicences,vWD_licence,null,null,null,0,2);
					while (parcours.testParcours()) {
						// Looks up each licence by key in tcontact. Licences with no contact add
						// nothing, so the list can be shorter than gtabLicences.
						if(fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tcontact"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("licence"),parcours.getVariableParcours()).getBoolean()) {
							// Appends a line break and the found contact's name. For example, with
							// licences L1 and L2, where only L1 has a contact named X, the result
							// is "List of participants :\r\nX".
							vWD_s.setValeur((vWD_s).opPlus((new fr.pcsoft.wdjava.core.types.WDChaineU("\r\n").opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tcontact").getRubriqueSansCasseNiAccent("nom")))));
						}
					}
				}finally {
					// Ends the loop over the array in a finally block, so it is closed even if a
					// lookup throws.
					if (parcours != null)
						 parcours.finParcours();
				}
				// No contact found: only the header is there.
				if(vWD_s.opEgal((new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Liste des participants","List of participants"))).opPlus(" :"))) {
					// The header is rebuilt in the same language for the comparison, so the empty
					// case is found whichever language is active.
					fr.pcsoft.wdjava.api.WDAPIDialogue.erreur((new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Pas de participants","No participants"))).opPlus(" !").getString());
				}
				else {
					fr.pcsoft.wdjava.api.WDAPIDialogue.info(vWD_s.getString());
				}
			}
			/**
			 * The flag is passed on from the menu constructor, which gives true.
			 */
			public GWDMOPT_Option(boolean isActionBar) {
				super(isActionBar,true);
			}
		}
		public GWDMOPT_Option mWD_OPT_Option;
		public GWDM_Menu() {
			super();
			mWD_OPT_Option=new GWDMOPT_Option(true);
		}
	}
	/**
	 * Action bar of the window, with the left button on and the right button off.
	 */
	class GWDACTB_ActionBar extends fr.pcsoft.wdjava.ui.actionbar.WDActionBar {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_DISCUSSION.this.getWDFenetreThis());
			super.setNom("ACTB_ActionBar");
			super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
			super.setParamBoutonGauche(true,1,fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""),fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
			super.setParamBoutonDroit(false,0,fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""),fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
			super.setStyleActionBar(16777215,33023,true);
			super.setImageFond(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
			super.terminerInitialisation();
		}
	}
	/**
	 * Attach button, 27x27 at (183,365). It opens a file chooser whose choice is then offered for
	 * sending.
	 */
	class GWDBTN_Joindre extends fr.pcsoft.wdjava.ui.champs.bouton.WDBouton {
		public void activerEcoute() {
			super.activerEcouteurClic();
		}
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_DISCUSSION.this.getWDFenetreThis());
			super.setQuid(3086201042142377675L); 
			super.setChecksum("1093312874");
			super.setNom("BTN_Joindre");
			super.setType(4);
			super.setLibelle(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
			super.setMenuContextuelSysteme();
			super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(183,365);
			super.setTailleInitiale(27,27);
			super.setPlan(0);
			super.setImageEtat(5);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(8);
			super.setAncrageInitial(5,1000,1000,1000,1000,0);
			super.setNumTab(4);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0,0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\eSafeMe-MESSENGER\\trombone.png?E5","C:\\Mes Projets Mobile\\eSafeMe-MESSENGER\\trombone.png?E5"),0,2,5,null,null,null);
			super.setStyleLibelleRepos(16777215,this.creerPolice_GEN("Roboto",-8.0,0),0,8421504);
			super.setStyleLibelleSurvol(16777215,this.creerPolice_GEN("Roboto",-8.0,0),0,8421504);
			super.setStyleLibelleEnfonce(16777215,this.creerPolice_GEN("Roboto",-8.0,0),0,8421504);
			super.setCadreRepos(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(31,-1,-1,-1,4,4,1,1));
			super.setCadreSurvol(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(31,-1,-1,-1,4,4,1,1));
			super.setCadreEnfonce(fr.pcsoft.wdjava.ui.cadre.WDCadreFactory.creerCadre_GEN(31,-1,-1,14737632,4,4,1,1));
			super.setImageFond9Images(new int[]{1,2,1,2,2,2,1,2,1},10,10,10,10);
			super.setImageFond(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""),1,0,1,1);
			this.activerEcoute();
			super.terminerInitialisation();
		}
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Opens the chooser through a Java global procedure. fWD_callbackAttachedFileReceiver
			// opens it again when the user declines the chosen file.
			GWDCPCOL_ProceduresGlobales_Java.showFileChooser();
		}
	}
	/**
	 * Thread id, from window parameter 1. A negative id makes each send procedure create the
	 * thread on the server first and replace this value with the new id. An id of 0 is never
	 * created on the server: sends go straight to a local error row and init loads nothing.
	 */
	public fr.pcsoft.wdjava.core.WDObjet vWD_nIdFil;
	/**
	 * Thread title, from parameter 2. It becomes the window title, is sent to addFil when the
	 * thread is created, and titles the participants dialog.
	 */
	public fr.pcsoft.wdjava.core.WDObjet vWD_gsTitre;
	/**
	 * Licences of the other participants, from parameter 3. If it is empty, init closes the
	 * window. Otherwise the send procedures join it into the addFil list and OPT_Option reads it.
	 */
	public fr.pcsoft.wdjava.core.WDObjet vWD_gtabLicences;
	/**
	 * Row subscript stored by the last long press on ZR_Messages, read by OPT_CopierTexte.
	 */
	public fr.pcsoft.wdjava.core.WDObjet vWD_gnRep;
	/**
	 * CompteurDia of the last row visited by fWD_afficherNouveauxMessages. Together with
	 * gnCompteurDiaErreur it forms the cursor for the next new-message query, and it is saved as
	 * derniermessagelu.
	 */
	public fr.pcsoft.wdjava.core.WDObjet vWD_gnCompteurDia;
	/**
	 * Counter read from the first row of the list by fWD_afficherAnciensMessages, used as the
	 * strict upper bound of its query.
	 */
	public fr.pcsoft.wdjava.core.WDObjet vWD_gnCompteurDiaPremier;
	/**
	 * CompteurDiaErreur of the last row visited. It lets a failed row that shares the cursor's
	 * CompteurDia still be picked up by the next new-message query.
	 */
	public fr.pcsoft.wdjava.core.WDObjet vWD_gnCompteurDiaErreur;
	/**
	 * Controls and menus, created in creerChamps and then initialised in initialiserObjet.
	 */
	public GWDM_Menu mWD__Menu;
	public GWDMMENU_OptionsMessage mWD_MENU_OptionsMessage;
	public GWDIMG_SansNom3 mWD_IMG_SansNom3;
	public GWDSAI_Message mWD_SAI_Message;
	public GWDBTN_Envoyer mWD_BTN_Envoyer;
	public GWDZR_Messages mWD_ZR_Messages;
	public GWDIMG_SansNom1 mWD_IMG_SansNom1;
	public GWDBTN_Photo mWD_BTN_Photo;
	public GWDIMG_SansNom2 mWD_IMG_SansNom2;
	public GWDBTN_Joindre mWD_BTN_Joindre;
	public GWDACTB_ActionBar mWD_ACTB_ActionBar;
	/**
	 * Binds the window parameters by position: 1 to nIdFil, 2 to gsTitre and 3 to gtabLicences. It
	 * then registers the local variables under their names and starts the counters at 0.
	 */
	public void declarerGlobale(fr.pcsoft.wdjava.core.WDObjet[] WD_tabParam) {
		super.declarerGlobale(WD_tabParam);
		int WD_ntabParamLen=0;
		// A null array counts as zero parameters, so each of the three slots below takes its
		// missing branch.
		if (WD_tabParam!=null) {
			 WD_ntabParamLen = WD_tabParam.length;
		}
		// A missing parameter leaves the field null and reports the count received together with
		// the 1-based position expected. With one parameter, positions 2 and 3 are both reported.
		if (WD_ntabParamLen>0) {
			vWD_nIdFil=WD_tabParam[0];
		} else {
			vWD_nIdFil=null;
			erreurPassageParametreFenetre(WD_ntabParamLen,1);
		}
		// Each variable is registered under its source name, so it can be found by name at run
		// time.
		super.ajouterVariableGlobale("nIdFil",vWD_nIdFil);
		if (1<WD_ntabParamLen) {
			vWD_gsTitre=WD_tabParam[1];
		} else {
			vWD_gsTitre=null;
			erreurPassageParametreFenetre(WD_ntabParamLen,2);
		}
		super.ajouterVariableGlobale("gsTitre",vWD_gsTitre);
		if (2<WD_ntabParamLen) {
			vWD_gtabLicences=WD_tabParam[2];
		} else {
			vWD_gtabLicences=null;
			erreurPassageParametreFenetre(WD_ntabParamLen,3);
		}
		super.ajouterVariableGlobale("gtabLicences",vWD_gtabLicences);
		// The raw parameters are then run through traiterParametre with their position and a type
		// code. The array goes through the array variant.
		vWD_nIdFil=fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_nIdFil,1,false,8);
		vWD_gsTitre=fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_gsTitre,2,false,16);
		vWD_gtabLicences=fr.pcsoft.wdjava.core.application.WDParametre.traiterParametreTableau(vWD_gtabLicences,3,false,new int[]{0},16,null);
		vWD_gnRep=new fr.pcsoft.wdjava.core.types.WDEntier4();
		super.ajouterVariableGlobale("gnRep",vWD_gnRep);
		// All three counters start at 0. The first new-message query therefore asks for
		// CompteurDia above 0, or equal to 0 with an error count above 0.
		vWD_gnCompteurDia=new fr.pcsoft.wdjava.core.types.WDEntier4();
		vWD_gnCompteurDia.setValeur(0);
		super.ajouterVariableGlobale("gnCompteurDia",vWD_gnCompteurDia);
		vWD_gnCompteurDiaPremier=new fr.pcsoft.wdjava.core.types.WDEntier4();
		vWD_gnCompteurDiaPremier.setValeur(0);
		super.ajouterVariableGlobale("gnCompteurDiaPremier",vWD_gnCompteurDiaPremier);
		vWD_gnCompteurDiaErreur=new fr.pcsoft.wdjava.core.types.WDEntier4();
		vWD_gnCompteurDiaErreur.setValeur(0);
		super.ajouterVariableGlobale("gnCompteurDiaErreur",vWD_gnCompteurDiaErreur);
	}
	/**
	 * Prepares the window at opening. It closes at once if there are no participants; otherwise it
	 * sets the title and, for a positive thread id, shows stored rows and starts a sync.
	 */
	public void init() {
		super.init();
		// With no licences the window is closed and a toast tells the user the thread cannot be
		// shown.
		if(vWD_gtabLicences.getProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_VIDE).getBoolean()) {
			fr.pcsoft.wdjava.api.WDAPIFenetre.ferme();
			fr.pcsoft.wdjava.api.WDAPIToast.toastAffiche(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Impossible d'afficher les messages de ce fil de discussion !","Can not display messages from this thread !"));
		}
		else {
			fr.pcsoft.wdjava.core.context.WDContexte.getMoiMeme().setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_TITRE, vWD_gsTitre);
			// Only a positive id is loaded or synced. A new thread, with a negative id, starts
			// with an empty list until the first send creates it.
			if(vWD_nIdFil.opSup(0)) {
				// Registers this thread as current on the shared notification object.
				// fermetureFenetre sets it back to 0.
				GWDPeSafeMe_MESSENGER.vWD_gclNotification.checkType(GWDCNotifications.class).fWD_setCurrentIdFil(vWD_nIdFil);
				// If tfildialogue has no row for this thread yet, only the refresh indicator is
				// shown while the sync runs. fWD_afficherNouveauxMessages hides it when the
				// chained display runs.
				if(!fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherchePremier(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("idfil"),vWD_nIdFil,524288L).getBoolean()) {
					fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeRafraichissementVisible(mWD_ZR_Messages,true);
				}
				else {
					// Local rows exist, so they are shown straight away, before the server sync.
					fWD_afficherNouveauxMessages();
				}
				// Synchronize the thread in the background, then refresh the display
				fr.pcsoft.wdjava.core.WDObjet vWD_t=new fr.pcsoft.wdjava.core.poo.WDInstance(new fr.pcsoft.wdjava.task.WDTacheParallele());
				// The sync task gets the thread id. Its handle is kept in vWD_t so the display can
				// be chained after it.
				vWD_t.setValeur(fr.pcsoft.wdjava.api.WDAPITacheParallele.tacheParalleleExecute((new fr.pcsoft.wdjava.core.types.WDChaineU("COL_ProcéduresGlobales.SynchroniserFilData")), new fr.pcsoft.wdjava.core.WDObjet[]{vWD_nIdFil}));
				// tacheParalleleExecuteApres runs AfficherNouveauxMessages once
				// SynchroniserFilData is done, so rows received by the sync are listed without
				// waiting for another event.
				fr.pcsoft.wdjava.api.WDAPITacheParallele.tacheParalleleExecuteApres(vWD_t,(new fr.pcsoft.wdjava.core.types.WDChaineU("FEN_DISCUSSION.AfficherNouveauxMessages")), null, 1);
			}
		}
	}
	/**
	 * On close, the current thread on the notification object is reset to 0 and the main window is
	 * asked to redraw its thread list.
	 */
	public void fermetureFenetre() {
		super.fermetureFenetre();
		GWDPeSafeMe_MESSENGER.vWD_gclNotification.checkType(GWDCNotifications.class).fWD_setCurrentIdFil(new fr.pcsoft.wdjava.core.types.WDEntier4(0));
		GWDPeSafeMe_MESSENGER.ms_Project.getFEN_MAIN().fWD_afficherFils();
	}
	/**
	 * Runs as a parallel task started by BTN_Envoyer. It returns true when the server accepts the
	 * text. It returns false after saving the text locally as a failed row: this happens when the
	 * server does not give back a valid date-time, or when no positive thread id is available.
	 */
	public fr.pcsoft.wdjava.core.WDObjet fWD_envoyerMessage(fr.pcsoft.wdjava.core.WDObjet vWD_sMessage,fr.pcsoft.wdjava.core.WDObjet vWD_nCompteurDia,fr.pcsoft.wdjava.core.WDObjet vWD_nCompteurDiaErreur) {
		initExecProcLocale("EnvoyerMessage");
		try {
			fr.pcsoft.wdjava.core.WDObjet vWD_ch=new fr.pcsoft.wdjava.core.types.WDChaineU();
			fr.pcsoft.wdjava.core.WDObjet vWD_dhDate=new fr.pcsoft.wdjava.core.types.WDDateHeure();
			// Parameters: 1 is the text, 2 and 3 are the cursor counters at the time of sending.
			vWD_sMessage=fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_sMessage,1,false,16);
			vWD_nCompteurDia=fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_nCompteurDia,2,false,8);
			vWD_nCompteurDiaErreur=fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_nCompteurDiaErreur,3,false,8);
			// No thread on the server yet: create it with all participant licences
			if(vWD_nIdFil.opInf(0)) {
				// The list starts with the user's own licence, then adds ",licence" for each
				// participant. With own licence A and participants B and C, it sends "A,B,C".
				fr.pcsoft.wdjava.core.WDObjet vWD_sLicences=new fr.pcsoft.wdjava.core.types.WDChaineU();
				vWD_sLicences.setValeur(GWDPeSafeMe_MESSENGER.vWD_gsMaLicence);
				fr.pcsoft.wdjava.core.parcours.IWDParcours parcours = null;
				try {
					fr.pcsoft.wdjava.core.WDObjet vWD_licence = fr.pcsoft.wdjava.core.parcours.WDParcoursFactory.creerVariableParcours(vWD_gtabLicences);
					parcours=fr.pcsoft.wdjava.core.parcours.WDParcoursFactory.pourTout(vWD_gtabLicences,vWD_licence,null,null,null,0,2);
					while (parcours.testParcours()) {
						vWD_sLicences.setValeur((vWD_sLicences).opPlus((new fr.pcsoft.wdjava.core.types.WDChaineU(",").opPlus(parcours.getVariableParcours()))));
					}
				}finally {
					if (parcours != null)
						 parcours.finParcours();
				}
				// The new id is written into the shared nIdFil field, so later sends, displays and
				// the notification object all use the server's thread.
				vWD_nIdFil.setValeur(GWDPeSafeMe_MESSENGER.vWD_gclServer.checkType(GWDCServer.class).fWD_addFil(GWDPeSafeMe_MESSENGER.vWD_gsIMEI,vWD_sLicences,vWD_gsTitre));
			}
			// An id still at or below 0 after the creation attempt skips the server and falls
			// through to the local error row.
			if(vWD_nIdFil.opSup(0)) {
				// Needed after a creation, so that the notification object gets the newly assigned
				// id.
				GWDPeSafeMe_MESSENGER.vWD_gclNotification.checkType(GWDCNotifications.class).fWD_setCurrentIdFil(vWD_nIdFil);
				fr.pcsoft.wdjava.core.WDObjet vWD_v=new fr.pcsoft.wdjava.core.types.WDVariant();
				vWD_v.get("IdFil").setValeur(vWD_nIdFil);
				vWD_v.get("LicenceEmetteur").setValeur(GWDPeSafeMe_MESSENGER.vWD_gsMaLicence);
				vWD_v.get("Data_Text").setValeur(vWD_sMessage);
				vWD_v.get("Data_Type").setValeur("0");
				vWD_v.get("Data_Nom").setValeur("");
				fr.pcsoft.wdjava.core.WDObjet vWD_s=new fr.pcsoft.wdjava.core.types.WDChaineU();
				// The variant carries IdFil, the sender licence, the text, type "0" and an empty
				// name, and is sent as JSON.
				vWD_s.setValeur(fr.pcsoft.wdjava.api.WDAPIVariant.variantVersJSON(vWD_v));
				// The server reply is a string. The send counts as accepted only if it parses as a
				// valid date-time.
				vWD_ch.setValeur(GWDPeSafeMe_MESSENGER.vWD_gclServer.checkType(GWDCServer.class).fWD_addDataToFil(GWDPeSafeMe_MESSENGER.vWD_gsIMEI,vWD_s));
				if(fr.pcsoft.wdjava.api.WDAPIDate.dateheureValide(vWD_ch).getBoolean()) {
					// The sent row is then read back from the server and shown, and the thread list follows.
					GWDCPCOL_ProceduresGlobales.fWD_callbackSynchroReceiver(vWD_nIdFil);
					// This is the only path that returns true; every other path stores the text
					// locally and returns false.
					return (new fr.pcsoft.wdjava.core.types.WDBooleen(true));
				}
			}
			// Sending failed: keep the message locally as an error entry
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("idfil").setValeur(vWD_nIdFil);
			// vWD_dhDate is never assigned, so the row keeps the initial value of a new date-time.
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("tpsenregistrement").setValeur(vWD_dhDate);
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("licenceemetteur").setValeur(GWDPeSafeMe_MESSENGER.vWD_gsMaLicence);
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("data_type").setValeur("0");
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("data_text").setValeur(vWD_sMessage);
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("data_nom").setValeur("");
			// The row takes the cursor's CompteurDia and its error count plus 1. With cursor
			// (12,0) the row is saved as (12,1), and the new-message query matches it through
			// CompteurDia = 12 AND CompteurDiaErreur > 0, so it is listed as "Échec".
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("compteurdia").setValeur(vWD_nCompteurDia);
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("compteurdiaerreur").setValeur(vWD_nCompteurDiaErreur.opPlus(1));
			fr.pcsoft.wdjava.api.WDAPIHF.hAjoute(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue"));
			// This code runs as a parallel task, so the list is refreshed by running the display
			// procedure on the main thread.
			fr.pcsoft.wdjava.api.WDAPIVM.executeThreadPrincipal((new fr.pcsoft.wdjava.core.types.WDChaineU("FEN_DISCUSSION.AfficherNouveauxMessages")));
			return (new fr.pcsoft.wdjava.core.types.WDBooleen(false));
		}finally {
			// The finally block ends the local procedure context opened by initExecProcLocale on
			// every return path.
			finExecProcLocale();
		}
	}
	/**
	 * Lists up to 10 stored rows that are newer than the cursor. It hides the pending rows, moves
	 * the cursor to the last row visited, scrolls to the end, hides the refresh indicator and
	 * records the cursor as the last message read.
	 */
	public void fWD_afficherNouveauxMessages() {
		initExecProcLocale("AfficherNouveauxMessages");
		try {
			fr.pcsoft.wdjava.core.WDObjet vWD_sDateMsg=new fr.pcsoft.wdjava.core.types.WDChaineU();
			fr.pcsoft.wdjava.core.WDObjet vWD_dhLoc=new fr.pcsoft.wdjava.core.types.WDDateHeure();
			fr.pcsoft.wdjava.core.WDObjet vWD_sNomContact=new fr.pcsoft.wdjava.core.types.WDChaineU();
			fr.pcsoft.wdjava.core.WDObjet vWD_sdReqMessages = new fr.pcsoft.wdjava.core.types.database.WDSourceDonnees();
			fr.pcsoft.wdjava.core.WDObjet vWD_sReq=new fr.pcsoft.wdjava.core.types.WDChaineU();
			((fr.pcsoft.wdjava.core.types.database.WDSourceDonnees)vWD_sdReqMessages).setNomSource("sdReqMessages");
			// %1 is the thread and %2 and %3 are the cursor. A row is newer if its CompteurDia is
			// higher, or if it is equal and its error count is higher. With cursor (5,0), rows
			// (6,0), (7,0) and a failed (5,1) all match. ORDER BY CompteurDia DESC with LIMIT 10
			// keeps the 10 highest counters when more are pending.
			vWD_sReq.setValeur("SELECT \r\nTFilDialogue.Data_Text AS Data_Text,\r\nTFilDialogue.Data_Type AS Data_Type,\r\nTFilDialogue.Data_Buffer AS Data_Buffer,\r\nTFilDialogue.Data_Nom AS Data_Nom,\r\nTFilDialogue.LicenceEmetteur AS LicenceEmetteur,\r\nTFilDialogue.TpsEnregistrement AS TpsEnregistrement,\r\nTFilDialogue.CompteurDia AS CompteurDia,\r\nTFilDialogue.CompteurDiaErreur AS CompteurDiaErreur\r\nFROM \r\nTFilDialogue\r\nWHERE TFilDialogue.IdFil = %1 AND (TFilDialogue.CompteurDia > %2 OR (TFilDialogue.CompteurDia = %2 AND TFilDialogue.CompteurDiaErreur > %3))\r\nORDER BY TFilDialogue.CompteurDia DESC\r\nLIMIT 10");
			// Hide the pending rows (counter 0) before the stored messages are added
			fr.pcsoft.wdjava.core.parcours.IWDParcours parcours = null;
			try {
				fr.pcsoft.wdjava.core.WDObjet vWD_l = new fr.pcsoft.wdjava.core.types.WDEntier4();
				parcours=fr.pcsoft.wdjava.core.parcours.champ.WDParcoursChamp.pourTout(mWD_ZR_Messages,vWD_l,2);
				while (parcours.testParcours()) {
					// Rows whose fourth tab-separated field has the value 0, such as the
					// "Envoi..." placeholders, are hidden rather than deleted, so they stay in the
					// list's occurrence count.
					if(fr.pcsoft.wdjava.api.WDAPIChaine.val(fr.pcsoft.wdjava.api.WDAPIChaine.extraitChaine(mWD_ZR_Messages.get(parcours.getVariableParcours()),4,(new fr.pcsoft.wdjava.core.types.WDChaineU("\t")))).opEgal(0)) {
						mWD_ZR_Messages.get(parcours.getVariableParcours()).setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_VISIBLE, false);
					}
				}
			}finally {
				if (parcours != null)
					 parcours.finParcours();
			}
			// chaineConstruit fills %1 to %3 with the id and the two counters. If the query fails,
			// no row is added, but the indicator is still hidden and the read marker is still
			// written below.
			if(fr.pcsoft.wdjava.api.WDAPIHF.hExecuteRequeteSQL(vWD_sdReqMessages,(new fr.pcsoft.wdjava.core.types.WDEntier4(0)),fr.pcsoft.wdjava.api.WDAPIChaine.chaineConstruit(vWD_sReq,new String[]{vWD_nIdFil.getString(),vWD_gnCompteurDia.getString(),vWD_gnCompteurDiaErreur.getString()})).getBoolean()) {
				fr.pcsoft.wdjava.core.parcours.IWDParcours parcoursFichier = null;
				try {
					parcoursFichier=fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier.pourTout(vWD_sdReqMessages,null,false);
					while (parcoursFichier.testParcours()) {
						// Rows with an error count show "Échec" in place of a time.
						if(vWD_sdReqMessages.get("CompteurDiaErreur").opSup(0)) {
							vWD_sDateMsg.setValeur("Échec");
						}
						else {
							// Times are stored in UTC and converted to local time for display.
							vWD_dhLoc.setValeur(fr.pcsoft.wdjava.api.WDAPIDate.DateHeureUTCVersLocale(vWD_sdReqMessages.get("TpsEnregistrement")));
							// When the local value compares equal to today's date, only "HH:mm" is
							// shown; otherwise the day and month come first, as in "14/03 à
							// 09:05".
							if(vWD_dhLoc.opEgal(fr.pcsoft.wdjava.api.WDAPIDate.dateDuJour())) {
								vWD_sDateMsg.setValeur(fr.pcsoft.wdjava.api.WDAPIDate.dateVersChaine(vWD_dhLoc,"HH:mm"));
							}
							else {
								vWD_sDateMsg.setValeur(fr.pcsoft.wdjava.api.WDAPIDate.dateVersChaine(vWD_dhLoc,"JJ/MM à HH:mm"));
							}
						}
						// The cursor takes the values of each row visited, so after the loop it
						// holds the last row's pair. That pair is the lower bound for the next
						// call.
						vWD_gnCompteurDia.setValeur(vWD_sdReqMessages.get("CompteurDia"));
						vWD_gnCompteurDiaErreur.setValeur(vWD_sdReqMessages.get("CompteurDiaErreur"));
						// Rows sent under the user's own licence use the TX internal windows, with
						// no sender name.
						if(vWD_sdReqMessages.get("LicenceEmetteur").opEgal(GWDPeSafeMe_MESSENGER.vWD_gsMaLicence)) {
							if(vWD_sdReqMessages.get("Data_Type").opEgal(0)) {
								// Data_Type 0 is text, 1 is a photo with its buffer, and 2 is a
								// file shown by name. Any other type adds no row, but it still
								// advanced the cursor above.
								fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteFI(mWD_ZR_Messages,(new fr.pcsoft.wdjava.core.types.WDChaineU("FI_MESSAGE_TX")), vWD_nIdFil, vWD_sdReqMessages.get("CompteurDia"), vWD_sdReqMessages.get("Data_Text"), vWD_sDateMsg);
							}
							else {
								if(vWD_sdReqMessages.get("Data_Type").opEgal(1)) {
									fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteFI(mWD_ZR_Messages,(new fr.pcsoft.wdjava.core.types.WDChaineU("FI_PHOTO_TX")), vWD_nIdFil, vWD_sdReqMessages.get("CompteurDia"), vWD_sdReqMessages.get("Data_Nom"), vWD_sDateMsg, vWD_sdReqMessages.get("Data_Buffer"));
								}
								else {
									if(vWD_sdReqMessages.get("Data_Type").opEgal(2)) {
										fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteFI(mWD_ZR_Messages,(new fr.pcsoft.wdjava.core.types.WDChaineU("FI_FICHIER_TX")), vWD_nIdFil, vWD_sdReqMessages.get("CompteurDia"), vWD_sdReqMessages.get("Data_Nom"), vWD_sDateMsg);
									}
								}
							}
						}
						else {
							// Received rows show "Inconnu" unless the sender's licence is found in
							// tcontact.
							vWD_sNomContact.setValeur("Inconnu");
							if(fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tcontact"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("licence"),vWD_sdReqMessages.get("LicenceEmetteur"),524288L).getBoolean()) {
								vWD_sNomContact.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tcontact").getRubriqueSansCasseNiAccent("nom"));
							}
							if(vWD_sdReqMessages.get("Data_Type").opEgal(0)) {
								fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteFI(mWD_ZR_Messages,(new fr.pcsoft.wdjava.core.types.WDChaineU("FI_MESSAGE_RX")), vWD_nIdFil, vWD_sdReqMessages.get("CompteurDia"), vWD_sdReqMessages.get("Data_Text"), vWD_sNomContact, vWD_sDateMsg);
							}
							else {
								if(vWD_sdReqMessages.get("Data_Type").opEgal(1)) {
									fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteFI(mWD_ZR_Messages,(new fr.pcsoft.wdjava.core.types.WDChaineU("FI_PHOTO_RX")), vWD_nIdFil, vWD_sdReqMessages.get("CompteurDia"), vWD_sdReqMessages.get("Data_Nom"), vWD_sNomContact, vWD_sDateMsg, vWD_sdReqMessages.get("Data_Buffer"));
								}
								else {
									if(vWD_sdReqMessages.get("Data_Type").opEgal(2)) {
										fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteFI(mWD_ZR_Messages,(new fr.pcsoft.wdjava.core.types.WDChaineU("FI_FICHIER_RX")), vWD_nIdFil, vWD_sdReqMessages.get("CompteurDia"), vWD_sdReqMessages.get("Data_Nom"), vWD_sNomContact, vWD_sDateMsg);
									}
								}
							}
						}
					}
				}finally {
					if (parcoursFichier != null)
						 parcoursFichier.finParcours();
				}
				// Scrolls to the last occurrence, where the newest added rows are.
				fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteePosition(mWD_ZR_Messages,fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeOccurrence(mWD_ZR_Messages).getInt());
			}
			// Hides the indicator shown by init or by pull-to-refresh, whether or not the query
			// succeeded.
			fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeRafraichissementVisible(mWD_ZR_Messages,false);
			if(!fr.pcsoft.wdjava.api.WDAPIVM.enModeSimulateur().getBoolean()) {
			}
			// Remember the last message read for this thread
			if(fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfil"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("idfil"),vWD_nIdFil).getBoolean()) {
				// Stores the cursor counter as derniermessagelu, only when tfil has a row for this
				// thread.
				fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfil").getRubriqueSansCasseNiAccent("derniermessagelu").setValeur(vWD_gnCompteurDia);
				fr.pcsoft.wdjava.api.WDAPIHF.hModifie(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfil"));
			}
		}finally {
			finExecProcLocale();
		}
	}
	public void fWD_afficherErreur() {
		initExecProcLocale("AfficherErreur");
		finExecProcLocale();
	}
	/**
	 * Handles a photo path from the camera. It rotates the photo from its EXIF data, resizes it,
	 * re-saves it as a JPEG until it is small enough, shows it as a pending row and starts
	 * EnvoyerPhoto.
	 */
	public void fWD_traiterPhoto(fr.pcsoft.wdjava.core.WDObjet vWD_sCheminPhoto) {
		initExecProcLocale("TraiterPhoto");
		try {
			fr.pcsoft.wdjava.core.WDObjet vWD_nCompr=new fr.pcsoft.wdjava.core.types.WDEntier4();
			fr.pcsoft.wdjava.core.WDObjet vWD_nT=new fr.pcsoft.wdjava.core.types.WDEntier4();
			fr.pcsoft.wdjava.core.WDObjet vWD_nRedimX=new fr.pcsoft.wdjava.core.types.WDEntier4();
			fr.pcsoft.wdjava.core.WDObjet vWD_nRedimY=new fr.pcsoft.wdjava.core.types.WDEntier4();
			fr.pcsoft.wdjava.core.WDObjet vWD_nRot=new fr.pcsoft.wdjava.core.types.WDEntier4();
			vWD_sCheminPhoto=fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_sCheminPhoto,1,false,16);
			// An empty path ends the procedure with nothing shown or sent.
			if(vWD_sCheminPhoto.opEgalSouple("")) {
				return;
			}
			else {
				fr.pcsoft.wdjava.core.WDObjet vWD_sImage=new fr.pcsoft.wdjava.core.poo.WDInstance(new fr.pcsoft.wdjava.ui.dessin.WDImage());
				vWD_sImage.setValeur(vWD_sCheminPhoto);
				vWD_nCompr.setValeur(100);
				vWD_nRedimX.setValeur(800);
				vWD_nRedimY.setValeur(600);
				// The rotation angle read from the file's EXIF data by a Java procedure is applied
				// before the resize.
				vWD_nRot.setValeur(GWDCPCOL_ProceduresGlobales_Java.exifRotation((vWD_sCheminPhoto).getString()));
				fr.pcsoft.wdjava.api.WDAPIDessin.dRotation(vWD_sImage,(vWD_nRot).getDouble());
				// Resizes to 800x600 in mode 5. If that fails, an error dialog is shown and
				// nothing is sent.
				if(fr.pcsoft.wdjava.api.WDAPIDessin.dRedimensionne(vWD_sImage,(vWD_nRedimX).getInt(),(vWD_nRedimY).getInt(),5).getBoolean()) {
					// Lower the JPEG quality until the file is small enough or the quality drops below 10
					do {
						// Each save overwrites the file at the original path. A failed save
						// records error information and leaves the loop.
						if(!fr.pcsoft.wdjava.api.WDAPIDessin.dSauveImageJPEG(vWD_sImage,(vWD_sCheminPhoto).getString(),(vWD_nCompr).getInt()).getBoolean()) {
							fr.pcsoft.wdjava.api.WDAPIVM.erreurInfo(1);
							break;
						}
						vWD_nT.setValeur(fr.pcsoft.wdjava.api.WDAPIFichier.fTaille((vWD_sCheminPhoto).getString()));
						// Above 50000 bytes the quality drops by 5: 100, 95, and so on down to 10.
						// After a save at 10 that is still too large, the quality becomes 5 and
						// the loop condition ends it, so there are at most 19 saves.
						if(vWD_nT.opSup(50000)) {
							vWD_nCompr.setValeur((vWD_nCompr).opMoins(5));
						}
						else {
							break;
						}
					}while(!(vWD_nCompr).opInf(10));
					// The pending row holds counter 0, the shortened file name, "Envoi..." and the
					// saved file's buffer, so the photo shows before the upload finishes.
					fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteFI(mWD_ZR_Messages,(new fr.pcsoft.wdjava.core.types.WDChaineU("FI_PHOTO_TX")), vWD_nIdFil, (new fr.pcsoft.wdjava.core.types.WDEntier4(0)), fr.pcsoft.wdjava.api.WDAPIFichier.fExtraitChemin((vWD_sCheminPhoto).getString(),12), (new fr.pcsoft.wdjava.core.types.WDChaineU("Envoi...")), fr.pcsoft.wdjava.api.WDAPIFichier.fChargeBuffer((vWD_sCheminPhoto).getString()));
					fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteePosition(mWD_ZR_Messages,fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeOccurrence(mWD_ZR_Messages).getInt());
					// The path and the cursor counters go to fWD_envoyerPhoto, which runs as a
					// parallel task.
					fr.pcsoft.wdjava.api.WDAPITacheParallele.tacheParalleleExecute((new fr.pcsoft.wdjava.core.types.WDChaineU("FEN_DISCUSSION.EnvoyerPhoto")), new fr.pcsoft.wdjava.core.WDObjet[]{vWD_sCheminPhoto, vWD_gnCompteurDia, vWD_gnCompteurDiaErreur});
				}
				else {
					fr.pcsoft.wdjava.api.WDAPIDialogue.erreur((new fr.pcsoft.wdjava.core.types.WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Erreur de redimensionnement de la photo","Photo resizing error"))).opPlus("\r\n").opPlus(1).getString());
				}
			}
		}finally {
			finExecProcLocale();
		}
	}
	/**
	 * Same flow as fWD_envoyerMessage, but with type "1" and the file name in place of text. After
	 * the server accepts the entry, the photo bytes are uploaded with addMetaDataToFil and its
	 * result is returned. On failure a local error row keeps the bytes.
	 */
	public fr.pcsoft.wdjava.core.WDObjet fWD_envoyerPhoto(fr.pcsoft.wdjava.core.WDObjet vWD_sPhoto,fr.pcsoft.wdjava.core.WDObjet vWD_nCompteurDia,fr.pcsoft.wdjava.core.WDObjet vWD_nCompteurDiaErreur) {
		initExecProcLocale("EnvoyerPhoto");
		try {
			fr.pcsoft.wdjava.core.WDObjet vWD_ch=new fr.pcsoft.wdjava.core.types.WDChaineU();
			fr.pcsoft.wdjava.core.WDObjet vWD_dhDate=new fr.pcsoft.wdjava.core.types.WDDateHeure();
			vWD_sPhoto=fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_sPhoto,1,false,16);
			vWD_nCompteurDia=fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_nCompteurDia,2,false,8);
			vWD_nCompteurDiaErreur=fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_nCompteurDiaErreur,3,false,8);
			if(vWD_nIdFil.opInf(0)) {
				fr.pcsoft.wdjava.core.WDObjet vWD_sLicences=new fr.pcsoft.wdjava.core.types.WDChaineU();
				vWD_sLicences.setValeur(GWDPeSafeMe_MESSENGER.vWD_gsMaLicence);
				fr.pcsoft.wdjava.core.parcours.IWDParcours parcours = null;
				try {
					fr.pcsoft.wdjava.core.WDObjet vWD_licence = fr.pcsoft.wdjava.core.parcours.WDParcoursFactory.creerVariableParcours(vWD_gtabLicences);
					parcours=fr.pcsoft.wdjava.core.parcours.WDParcoursFactory.pourTout(vWD_gtabLicences,vWD_licence,null,null,null,0,2);
					while (parcours.testParcours()) {
						vWD_sLicences.setValeur((vWD_sLicences).opPlus((new fr.pcsoft.wdjava.core.types.WDChaineU(",").opPlus(parcours.getVariableParcours()))));
					}
				}finally {
					if (parcours != null)
						 parcours.finParcours();
				}
				vWD_nIdFil.setValeur(GWDPeSafeMe_MESSENGER.vWD_gclServer.checkType(GWDCServer.class).fWD_addFil(GWDPeSafeMe_MESSENGER.vWD_gsIMEI,vWD_sLicences,vWD_gsTitre));
			}
			if(vWD_nIdFil.opSup(0)) {
				fr.pcsoft.wdjava.core.WDObjet vWD_v=new fr.pcsoft.wdjava.core.types.WDVariant();
				vWD_v.get("IdFil").setValeur(vWD_nIdFil);
				vWD_v.get("LicenceEmetteur").setValeur(GWDPeSafeMe_MESSENGER.vWD_gsMaLicence);
				// Only the shortened file name goes in the JSON; the content follows separately.
				vWD_v.get("Data_Nom").setValeur(fr.pcsoft.wdjava.api.WDAPIFichier.fExtraitChemin((vWD_sPhoto).getString(),12));
				vWD_v.get("Data_Type").setValeur("1");
				fr.pcsoft.wdjava.core.WDObjet vWD_s=new fr.pcsoft.wdjava.core.types.WDChaineU();
				vWD_s.setValeur(fr.pcsoft.wdjava.api.WDAPIVariant.variantVersJSON(vWD_v));
				vWD_ch.setValeur(GWDPeSafeMe_MESSENGER.vWD_gclServer.checkType(GWDCServer.class).fWD_addDataToFil(GWDPeSafeMe_MESSENGER.vWD_gsIMEI,vWD_s));
				if(fr.pcsoft.wdjava.api.WDAPIDate.dateheureValide(vWD_ch).getBoolean()) {
					try {
						// The date-time string returned by addDataToFil identifies the entry that
						// the uploaded buffer is attached to.
						return GWDPeSafeMe_MESSENGER.vWD_gclServer.checkType(GWDCServer.class).fWD_addMetaDataToFil(GWDPeSafeMe_MESSENGER.vWD_gsIMEI,vWD_nIdFil,vWD_ch,fr.pcsoft.wdjava.api.WDAPIFichier.fChargeBuffer((vWD_sPhoto).getString()));
					} finally {
						// Once the content is attached, the row is read back from the server and shown.
						GWDCPCOL_ProceduresGlobales.fWD_callbackSynchroReceiver(vWD_nIdFil);
					}
				}
			}
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("idfil").setValeur(vWD_nIdFil);
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("tpsenregistrement").setValeur(vWD_dhDate);
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("licenceemetteur").setValeur(GWDPeSafeMe_MESSENGER.vWD_gsMaLicence);
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("data_type").setValeur("1");
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("data_text").setValeur("");
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("data_nom").setValeur("");
			// The failed row stores the photo bytes in data_buffer, which the display procedures
			// pass to the FI_PHOTO windows for type 1.
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("data_buffer").setValeur(fr.pcsoft.wdjava.api.WDAPIFichier.fChargeBuffer((vWD_sPhoto).getString()));
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("compteurdia").setValeur(vWD_nCompteurDia);
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("compteurdiaerreur").setValeur(vWD_nCompteurDiaErreur.opPlus(1));
			fr.pcsoft.wdjava.api.WDAPIHF.hAjoute(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue"));
			fr.pcsoft.wdjava.api.WDAPIVM.executeThreadPrincipal((new fr.pcsoft.wdjava.core.types.WDChaineU("FEN_DISCUSSION.AfficherNouveauxMessages")));
			return (new fr.pcsoft.wdjava.core.types.WDBooleen(false));
		}finally {
			finExecProcLocale();
		}
	}
	/**
	 * Pull-to-refresh loader. It reads the counter of the list's first row and inserts up to 10
	 * rows with lower counters at the top. It does not change the new-message cursor.
	 */
	public void fWD_afficherAnciensMessages() {
		initExecProcLocale("AfficherAnciensMessages");
		try {
			fr.pcsoft.wdjava.core.WDObjet vWD_sDateMsg=new fr.pcsoft.wdjava.core.types.WDChaineU();
			fr.pcsoft.wdjava.core.WDObjet vWD_dhLoc=new fr.pcsoft.wdjava.core.types.WDDateHeure();
			fr.pcsoft.wdjava.core.WDObjet vWD_sNomContact=new fr.pcsoft.wdjava.core.types.WDChaineU();
			fr.pcsoft.wdjava.core.WDObjet vWD_sdReqMessages = new fr.pcsoft.wdjava.core.types.database.WDSourceDonnees();
			fr.pcsoft.wdjava.core.WDObjet vWD_sReq=new fr.pcsoft.wdjava.core.types.WDChaineU();
			((fr.pcsoft.wdjava.core.types.database.WDSourceDonnees)vWD_sdReqMessages).setNomSource("sdReqMessages");
			// With a first-row counter of 20, the query takes counters 19 down to 10 at most, in
			// descending order.
			vWD_sReq.setValeur("SELECT \r\nTFilDialogue.Data_Text AS Data_Text,\r\nTFilDialogue.Data_Type AS Data_Type,\r\nTFilDialogue.Data_Buffer AS Data_Buffer,\r\nTFilDialogue.Data_Nom AS Data_Nom,\r\nTFilDialogue.LicenceEmetteur AS LicenceEmetteur,\r\nTFilDialogue.TpsEnregistrement AS TpsEnregistrement,\r\nTFilDialogue.CompteurDia AS CompteurDia,\r\nTFilDialogue.CompteurDiaErreur AS CompteurDiaErreur\t\r\nFROM \r\nTFilDialogue\r\nWHERE TFilDialogue.IdFil = %1 AND TFilDialogue.CompteurDia < %2\r\nORDER BY TFilDialogue.CompteurDia DESC\r\nLIMIT 10\t");
			// An empty list has no first row to read, so the new-message display runs instead.
			if(mWD_ZR_Messages.getProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_VIDE).getBoolean()) {
				fWD_afficherNouveauxMessages();
				return;
			}
			else {
				if(!mWD_ZR_Messages.getProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_VIDE).getBoolean()) {
					// The first row's fourth tab-separated field is read as its counter and stored
					// as the upper bound.
					vWD_gnCompteurDiaPremier.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.val(fr.pcsoft.wdjava.api.WDAPIChaine.extraitChaine(mWD_ZR_Messages.get(1),4,(new fr.pcsoft.wdjava.core.types.WDChaineU("\t")))));
				}
			}
			if(fr.pcsoft.wdjava.api.WDAPIHF.hExecuteRequeteSQL(vWD_sdReqMessages,(new fr.pcsoft.wdjava.core.types.WDEntier4(0)),fr.pcsoft.wdjava.api.WDAPIChaine.chaineConstruit(vWD_sReq,new String[]{vWD_nIdFil.getString(),vWD_gnCompteurDiaPremier.getString()})).getBoolean()) {
				fr.pcsoft.wdjava.core.parcours.IWDParcours parcours = null;
				try {
					// Each row found is inserted at index 0, so the order in which this traversal
					// visits rows decides their final order at the top.
					parcours=fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier.pourTout(vWD_sdReqMessages,null,true);
					while (parcours.testParcours()) {
						if(vWD_sdReqMessages.get("CompteurDiaErreur").opSup(0)) {
							vWD_sDateMsg.setValeur("Échec");
						}
						else {
							vWD_dhLoc.setValeur(fr.pcsoft.wdjava.api.WDAPIDate.DateHeureUTCVersLocale(vWD_sdReqMessages.get("TpsEnregistrement")));
							if(vWD_dhLoc.opEgal(fr.pcsoft.wdjava.api.WDAPIDate.dateDuJour())) {
								vWD_sDateMsg.setValeur(fr.pcsoft.wdjava.api.WDAPIDate.dateVersChaine(vWD_dhLoc,"HH:mm"));
							}
							else {
								vWD_sDateMsg.setValeur(fr.pcsoft.wdjava.api.WDAPIDate.dateVersChaine(vWD_dhLoc,"JJ/MM à HH:mm"));
							}
						}
						if(vWD_sdReqMessages.get("LicenceEmetteur").opEgal(GWDPeSafeMe_MESSENGER.vWD_gsMaLicence)) {
							if(vWD_sdReqMessages.get("Data_Type").opEgal(0)) {
								fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeInsereFI(mWD_ZR_Messages,0,(new fr.pcsoft.wdjava.core.types.WDChaineU("FI_MESSAGE_TX")), vWD_nIdFil, vWD_sdReqMessages.get("CompteurDia"), vWD_sdReqMessages.get("Data_Text"), vWD_sDateMsg);
							}
							else {
								if(vWD_sdReqMessages.get("Data_Type").opEgal(1)) {
									fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeInsereFI(mWD_ZR_Messages,0,(new fr.pcsoft.wdjava.core.types.WDChaineU("FI_PHOTO_TX")), vWD_nIdFil, vWD_sdReqMessages.get("CompteurDia"), vWD_sdReqMessages.get("Data_Nom"), vWD_sDateMsg, vWD_sdReqMessages.get("Data_Buffer"));
								}
								else {
									if(vWD_sdReqMessages.get("Data_Type").opEgal(2)) {
										fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeInsereFI(mWD_ZR_Messages,0,(new fr.pcsoft.wdjava.core.types.WDChaineU("FI_FICHIER_TX")), vWD_nIdFil, vWD_sdReqMessages.get("CompteurDia"), vWD_sdReqMessages.get("Data_Nom"), vWD_sDateMsg);
									}
								}
							}
						}
						else {
							vWD_sNomContact.setValeur("Inconnu");
							if(fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tcontact"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("licence"),vWD_sdReqMessages.get("LicenceEmetteur"),524288L).getBoolean()) {
								vWD_sNomContact.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tcontact").getRubriqueSansCasseNiAccent("nom"));
							}
							if(vWD_sdReqMessages.get("Data_Type").opEgal(0)) {
								fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeInsereFI(mWD_ZR_Messages,0,(new fr.pcsoft.wdjava.core.types.WDChaineU("FI_MESSAGE_RX")), vWD_nIdFil, vWD_sdReqMessages.get("CompteurDia"), vWD_sdReqMessages.get("Data_Text"), vWD_sNomContact, vWD_sDateMsg);
							}
							else {
								if(vWD_sdReqMessages.get("Data_Type").opEgal(1)) {
									fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeInsereFI(mWD_ZR_Messages,0,(new fr.pcsoft.wdjava.core.types.WDChaineU("FI_PHOTO_RX")), vWD_nIdFil, vWD_sdReqMessages.get("CompteurDia"), vWD_sdReqMessages.get("Data_Nom"), vWD_sNomContact, vWD_sDateMsg, vWD_sdReqMessages.get("Data_Buffer"));
								}
								else {
									if(vWD_sdReqMessages.get("Data_Type").opEgal(2)) {
										fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeInsereFI(mWD_ZR_Messages,0,(new fr.pcsoft.wdjava.core.types.WDChaineU("FI_FICHIER_RX")), vWD_nIdFil, vWD_sdReqMessages.get("CompteurDia"), vWD_sdReqMessages.get("Data_Nom"), vWD_sNomContact, vWD_sDateMsg);
									}
								}
							}
						}
					}
				}finally {
					if (parcours != null)
						 parcours.finParcours();
				}
				// Positions the list at the subscript equal to the number of rows loaded. With 10
				// inserted, position 10 is the last inserted row, just above where the list used
				// to start.
				fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteePosition(mWD_ZR_Messages,fr.pcsoft.wdjava.api.WDAPIHF.hNbEnr(vWD_sdReqMessages).getInt());
			}
			// Hides the indicator shown by raffraichissementPTR.
			fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeRafraichissementVisible(mWD_ZR_Messages,false);
		}finally {
			finExecProcLocale();
		}
	}
	/**
	 * Same flow as fWD_envoyerPhoto, with type "2". A failed row keeps the file name in data_nom
	 * but no buffer, so FI_FICHIER shows it by name.
	 */
	public fr.pcsoft.wdjava.core.WDObjet fWD_envoyerFichier(fr.pcsoft.wdjava.core.WDObjet vWD_sFichier,fr.pcsoft.wdjava.core.WDObjet vWD_nCompteurDia,fr.pcsoft.wdjava.core.WDObjet vWD_nCompteurDiaErreur) {
		initExecProcLocale("EnvoyerFichier");
		try {
			fr.pcsoft.wdjava.core.WDObjet vWD_ch=new fr.pcsoft.wdjava.core.types.WDChaineU();
			fr.pcsoft.wdjava.core.WDObjet vWD_dhDate=new fr.pcsoft.wdjava.core.types.WDDateHeure();
			vWD_sFichier=fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_sFichier,1,false,16);
			vWD_nCompteurDia=fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_nCompteurDia,2,false,8);
			vWD_nCompteurDiaErreur=fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_nCompteurDiaErreur,3,false,8);
			if(vWD_nIdFil.opInf(0)) {
				fr.pcsoft.wdjava.core.WDObjet vWD_sLicences=new fr.pcsoft.wdjava.core.types.WDChaineU();
				vWD_sLicences.setValeur(GWDPeSafeMe_MESSENGER.vWD_gsMaLicence);
				fr.pcsoft.wdjava.core.parcours.IWDParcours parcours = null;
				try {
					fr.pcsoft.wdjava.core.WDObjet vWD_licence = fr.pcsoft.wdjava.core.parcours.WDParcoursFactory.creerVariableParcours(vWD_gtabLicences);
					parcours=fr.pcsoft.wdjava.core.parcours.WDParcoursFactory.pourTout(vWD_gtabLicences,vWD_licence,null,null,null,0,2);
					while (parcours.testParcours()) {
						vWD_sLicences.setValeur((vWD_sLicences).opPlus((new fr.pcsoft.wdjava.core.types.WDChaineU(",").opPlus(parcours.getVariableParcours()))));
					}
				}finally {
					if (parcours != null)
						 parcours.finParcours();
				}
				vWD_nIdFil.setValeur(GWDPeSafeMe_MESSENGER.vWD_gclServer.checkType(GWDCServer.class).fWD_addFil(GWDPeSafeMe_MESSENGER.vWD_gsIMEI,vWD_sLicences,vWD_gsTitre));
			}
			if(vWD_nIdFil.opSup(0)) {
				fr.pcsoft.wdjava.core.WDObjet vWD_v=new fr.pcsoft.wdjava.core.types.WDVariant();
				vWD_v.get("IdFil").setValeur(vWD_nIdFil);
				vWD_v.get("LicenceEmetteur").setValeur(GWDPeSafeMe_MESSENGER.vWD_gsMaLicence);
				vWD_v.get("Data_Nom").setValeur(fr.pcsoft.wdjava.api.WDAPIFichier.fExtraitChemin((vWD_sFichier).getString(),12));
				vWD_v.get("Data_Type").setValeur("2");
				fr.pcsoft.wdjava.core.WDObjet vWD_s=new fr.pcsoft.wdjava.core.types.WDChaineU();
				vWD_s.setValeur(fr.pcsoft.wdjava.api.WDAPIVariant.variantVersJSON(vWD_v));
				vWD_ch.setValeur(GWDPeSafeMe_MESSENGER.vWD_gclServer.checkType(GWDCServer.class).fWD_addDataToFil(GWDPeSafeMe_MESSENGER.vWD_gsIMEI,vWD_s));
				if(fr.pcsoft.wdjava.api.WDAPIDate.dateheureValide(vWD_ch).getBoolean()) {
					try {
						return GWDPeSafeMe_MESSENGER.vWD_gclServer.checkType(GWDCServer.class).fWD_addMetaDataToFil(GWDPeSafeMe_MESSENGER.vWD_gsIMEI,vWD_nIdFil,vWD_ch,fr.pcsoft.wdjava.api.WDAPIFichier.fChargeBuffer((vWD_sFichier).getString()));
					} finally {
						// Once the content is attached, the row is read back from the server and shown.
						GWDCPCOL_ProceduresGlobales.fWD_callbackSynchroReceiver(vWD_nIdFil);
					}
				}
			}
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("idfil").setValeur(vWD_nIdFil);
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("tpsenregistrement").setValeur(vWD_dhDate);
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("licenceemetteur").setValeur(GWDPeSafeMe_MESSENGER.vWD_gsMaLicence);
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("data_type").setValeur("2");
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("data_text").setValeur("");
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("data_nom").setValeur(fr.pcsoft.wdjava.api.WDAPIFichier.fExtraitChemin((vWD_sFichier).getString(),12));
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("compteurdia").setValeur(vWD_nCompteurDia);
			fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue").getRubriqueSansCasseNiAccent("compteurdiaerreur").setValeur(vWD_nCompteurDiaErreur.opPlus(1));
			fr.pcsoft.wdjava.api.WDAPIHF.hAjoute(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("tfildialogue"));
			fr.pcsoft.wdjava.api.WDAPIVM.executeThreadPrincipal((new fr.pcsoft.wdjava.core.types.WDChaineU("FEN_DISCUSSION.AfficherNouveauxMessages")));
			return (new fr.pcsoft.wdjava.core.types.WDBooleen(false));
		}finally {
			finExecProcLocale();
		}
	}
	/**
	 * Called with the path of a file the user picked. It asks for confirmation, then shows a
	 * pending file row and starts EnvoyerFichier.
	 */
	public void fWD_callbackAttachedFileReceiver(fr.pcsoft.wdjava.core.WDObjet vWD_sFichier) {
		initExecProcLocale("CallbackAttachedFileReceiver");
		try {
			vWD_sFichier=fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_sFichier,1,false,16);
			// ouiNon returns 1 for yes. The question shows only the shortened file name.
			if(fr.pcsoft.wdjava.api.WDAPIDialogue.ouiNon((new fr.pcsoft.wdjava.core.types.WDChaineU("Envoyer le fichier ").opPlus(fr.pcsoft.wdjava.api.WDAPIFichier.fExtraitChemin((vWD_sFichier).getString(),12))).opPlus(" ?").getString()).opEgal(1)) {
				// Pending row with counter 0 and "Envoi...", hidden later like the other
				// placeholders.
				fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteFI(mWD_ZR_Messages,(new fr.pcsoft.wdjava.core.types.WDChaineU("FI_FICHIER_TX")), vWD_nIdFil, (new fr.pcsoft.wdjava.core.types.WDEntier4(0)), fr.pcsoft.wdjava.api.WDAPIFichier.fExtraitChemin((vWD_sFichier).getString(),12), (new fr.pcsoft.wdjava.core.types.WDChaineU("Envoi...")));
				fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteePosition(mWD_ZR_Messages,fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeOccurrence(mWD_ZR_Messages).getInt());
				fr.pcsoft.wdjava.api.WDAPITacheParallele.tacheParalleleExecute((new fr.pcsoft.wdjava.core.types.WDChaineU("FEN_DISCUSSION.EnvoyerFichier")), new fr.pcsoft.wdjava.core.WDObjet[]{vWD_sFichier, vWD_gnCompteurDia, vWD_gnCompteurDiaErreur});
			}
			else {
				// On a "no" answer the chooser opens again so another file can be picked.
				GWDCPCOL_ProceduresGlobales_Java.showFileChooser();
			}
		}finally {
			finExecProcLocale();
		}
	}
	/**
	 * Every variable starts as WDVarNonAllouee.ref until declarerGlobale allocates or binds it at
	 * opening.
	 */
	public GWDFFEN_DISCUSSION() {
		super();
		vWD_nIdFil=fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
		vWD_gsTitre=fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
		vWD_gtabLicences=fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
		vWD_gnRep=fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
		vWD_gnCompteurDia=fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
		vWD_gnCompteurDiaPremier=fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
		vWD_gnCompteurDiaErreur=fr.pcsoft.wdjava.core.WDVarNonAllouee.ref;
	}
	/**
	 * Only creates the control objects. Their settings are applied in initialiserObjet, so this
	 * must run first.
	 */
	protected void creerChamps() {
		mWD_IMG_SansNom3=new GWDIMG_SansNom3();
		mWD_SAI_Message=new GWDSAI_Message();
		mWD_BTN_Envoyer=new GWDBTN_Envoyer();
		mWD_ZR_Messages=new GWDZR_Messages();
		mWD_IMG_SansNom1=new GWDIMG_SansNom1();
		mWD_BTN_Photo=new GWDBTN_Photo();
		mWD_IMG_SansNom2=new GWDIMG_SansNom2();
		mWD_BTN_Joindre=new GWDBTN_Joindre();
		mWD_ACTB_ActionBar=new GWDACTB_ActionBar();
		mWD__Menu=new GWDM_Menu();
		mWD_MENU_OptionsMessage=new GWDMMENU_OptionsMessage();
	}
	/**
	 * The window itself listens to nothing. The menus and OPT_DetailMessage call this empty method
	 * from their own setup.
	 */
	public void activerEcoute() {}
	/**
	 * Fixed display settings: light theme, no automatic scroll bar, a title bar, a maximised
	 * window, the action bar in mode 1 without auto-hide, and the template named below.
	 */
	public boolean isThemeDark() {
		return false;
	}
	public boolean isAvecAscenseurAuto() {
		return false;
	}
	public int getModeBarreSysteme() {
		return 1;
	}
	public boolean isAvecBarreDeTitre() {
		return true;
	}
	public boolean isMaximisee() {
		return true;
	}
	public int getModeActionBar() {
		return 1;
	}
	public boolean isMasquageAutomatiqueActionBar() {
		return false;
	}
	public boolean isUniteAffichageLogique() {
		return false;
	}
	public String getNomGabarit() {
		return "210 MATERIAL DESIGN ORANGE#WM";
	}
	/**
	 * Sets the window's own properties, then initialises each control and adds it under its name.
	 * The action bar, main menu and context menu use their own add methods. terminerInitialisation
	 * comes last, after every control is registered.
	 */
	public void initialiserObjet() {
		super.setQuid(3058380210806914590L); 
		super.setChecksum("804236864");
		super.setNom("FEN_DISCUSSION");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("",fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""));
		super.setCouleur(0);
		super.setCouleurFond(8441087);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(320,408);
		super.setTitre(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("DISCUSSION","DISCUSSION"));
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPositionFenetre(3);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("",""),1,0,1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(33023);
		this.activerEcoute();
		mWD_IMG_SansNom3.initialiserObjet();
		super.ajouter("IMG_SansNom3",mWD_IMG_SansNom3);
		mWD_SAI_Message.initialiserObjet();
		super.ajouter("SAI_Message",mWD_SAI_Message);
		mWD_BTN_Envoyer.initialiserObjet();
		super.ajouter("BTN_Envoyer",mWD_BTN_Envoyer);
		mWD_ZR_Messages.initialiserObjet();
		super.ajouter("ZR_Messages",mWD_ZR_Messages);
		mWD_IMG_SansNom1.initialiserObjet();
		super.ajouter("IMG_SansNom1",mWD_IMG_SansNom1);
		mWD_BTN_Photo.initialiserObjet();
		super.ajouter("BTN_Photo",mWD_BTN_Photo);
		mWD_IMG_SansNom2.initialiserObjet();
		super.ajouter("IMG_SansNom2",mWD_IMG_SansNom2);
		mWD_BTN_Joindre.initialiserObjet();
		super.ajouter("BTN_Joindre",mWD_BTN_Joindre);
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		mWD__Menu.initialiserObjet();
		super.ajouterMenuPrincipal(mWD__Menu);
		mWD_MENU_OptionsMessage.initialiserObjet();
		super.ajouterMenuContextuel(mWD_MENU_OptionsMessage);
		super.terminerInitialisation();
	}
	/**
	 * Activity for this window. It hands the platform the project's instance of FEN_DISCUSSION.
	 */
	public static class WDActiviteFenetre extends fr.pcsoft.wdjava.ui.activite.WDActivite {
		protected fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre getFenetre() {
			return GWDPeSafeMe_MESSENGER.ms_Project.mWD_FEN_DISCUSSION;
		}
	}
}
