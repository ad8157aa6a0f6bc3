/*
 * Checks Alice's push notifications: registering with the push service and storing the token,
 * receiving pushes that trigger thread synchronisation, and the counter that drives the single
 * notification. enregistre puts Alice behind the licence check, syncs contacts and threads, and
 * names the registration procedure, then the callback, before any push is received. Bob's device
 * posts messages on the server, and recoit delivers the pending pushes and waits. titres reads the
 * titles of the notifications held by Robolectric's manager.
 */
package com.miverel.esafeme.messenger.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPINotificationPush;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.notification.WDNotification;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;
import stubs.host.Hote;

/** Push registration, pushes received, notifications. */
public class PushTest extends Banc {

    /** Alice behind the licence check, registered with the push service as initProjet does it. */
    private void enregistre() {
        derriereLeControle(IMEI_A);
        GWDCPCOL_ProceduresGlobales.fWD_synchroniserContacts();
        GWDCPCOL_ProceduresGlobales.fWD_synchroniserFils();
        // attendre below lets the background registration finish before the test reads the token.
        WDAPINotificationPush.notifPushActive(new WDChaineU("COL_ProcéduresGlobales.registerPushNotification"));
        WDAPINotificationPush.notifPushProcedure(new WDChaineU("COL_ProcéduresGlobales.pushCallback"));
        attendre();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private List<String> titres() {
        // An empty list means no notification is shown; one entry means the single notification is
        // up.
        return notifications().getAllNotifications().stream().map(n -> n.extras.getString(Notification.EXTRA_TITLE))
                .collect(Collectors.toList());
    }

    private void recoit(int attendues) throws Exception {
        // recevoir returns how many pushes it delivered, so a push that was never sent or was sent
        // twice fails here.
        assertEquals(attendues, WDAPINotificationPush.recevoir());
        attendre();
    }

    @Test
    public void lEnregistrementEcritLeJetonUneSeuleFois() throws Exception {
        enregistre();
        String jeton = WDAPINotificationPush.getJeton();
        // The same token lands in Token.txt on external storage and in the tokenfirebase field of
        // the tserveur record.
        assertEquals(jeton, new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "Token.txt").toPath())));
        assertTrue(WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("tserveur")).getBoolean());
        assertEquals(jeton, rubrique("tserveur", "tokenfirebase").getString());
        GWDCServer b = appareil(IMEI_B);
        texte(b, IMEI_B, fil(b, IMEI_B, LICENCE_B + "," + LICENCE_A, "Pour Alice"), "coucou");
        // A message from Bob now reaches Alice as one push, so the stored token is the one in use.
        recoit(1);
        serveur.stop();
        // With the server stopped, a call to it would log a connection error, so an unchanged
        // journal shows that the second registration did not send the known token again.
        int avant = journal().size();
        WDAPINotificationPush.notifPushActive(new WDChaineU("COL_ProcéduresGlobales.registerPushNotification"));
        attendre();
        assertEquals(avant, journal().size());
    }

    @Test
    public void unJetonVideAfficheLErreurDuServicePush() {
        // The property makes registration fail with this error code; it is cleared in finally so
        // that other tests register normally.
        System.setProperty("push.erreur", "SERVICE_NOT_AVAILABLE");
        try {
            enregistre();
        } finally {
            System.clearProperty("push.erreur");
        }
        assertEquals("[INFO] Erreur d’enregistrement : SERVICE_NOT_AVAILABLE", journal().get(journal().size() - 1));
    }

    @Test
    public void lesPousseesSynchronisentLesFilsEtComptentLesMessages() throws Exception {
        GWDCServer b = appareil(IMEI_B);
        int connu = fil(b, IMEI_B, LICENCE_B + "," + LICENCE_A, "Connu");
        texte(b, IMEI_B, connu, "un");
        enregistre();
        WDAPIFenetre.ouvreFille(GWDPeSafeMe_MESSENGER.ms_Project.mWD_FEN_MAIN);
        Hote.creerActivites();
        GWDPeSafeMe_MESSENGER.ms_Project.mWD_FEN_MAIN.mWD_LIST_Fils.selectionneLigne(1);
        Hote.creerActivites();
        // A message on the thread open in the discussion adds a row there, giving 2 rows, and
        // posts no notification.
        texte(b, IMEI_B, connu, "deux");
        recoit(1);
        GWDFFEN_DISCUSSION discussion = GWDPeSafeMe_MESSENGER.ms_Project.mWD_FEN_DISCUSSION;
        assertEquals(2, discussion.mWD_ZR_Messages.getLignes().size());
        assertEquals(List.of(), titres());

        // A new thread is synced from the push, listed first, and counted in the notification as 1
        // message.
        int nouveau = fil(b, IMEI_B, LICENCE_B + "," + LICENCE_A, "Nouveau");
        texte(b, IMEI_B, nouveau, "trois");
        recoit(1);
        assertEquals(List.of("1 message reçu"), titres());
        assertTrue(GWDPeSafeMe_MESSENGER.ms_Project.mWD_FEN_MAIN.mWD_LIST_Fils.getLignes().get(0).startsWith("Nouveau\t"));
        Notification n = notifications().getAllNotifications().get(0);
        // The notification is posted as ongoing, so the user cannot swipe it away.
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        discussion.getActivite().onBackPressed();
        // With the discussion closed, a message on the known thread adds to the count, which
        // becomes 2.
        texte(b, IMEI_B, connu, "quatre");
        recoit(1);
        assertEquals(List.of("2 messages reçus"), titres());

        // Opening each thread removes its messages from the count, 2 then 1 then 0, and at 0 the
        // notification goes.
        GWDPeSafeMe_MESSENGER.ms_Project.mWD_FEN_MAIN.mWD_LIST_Fils.selectionneLigne(1);
        Hote.creerActivites();
        assertEquals(List.of("1 message reçu"), titres());
        discussion.getActivite().onBackPressed();
        GWDPeSafeMe_MESSENGER.ms_Project.mWD_FEN_MAIN.mWD_LIST_Fils.selectionneLigne(2);
        Hote.creerActivites();
        assertEquals(List.of(), titres());
    }

    @Test
    public void unTapSurLaNotificationRemetLeCompteurAZeroEtOuvreFenMainEnArrierePlan() throws Exception {
        GWDCServer b = appareil(IMEI_B);
        int id = fil(b, IMEI_B, LICENCE_B + "," + LICENCE_A, "Fil");
        enregistre();
        texte(b, IMEI_B, id, "un");
        recoit(1);
        GWDCNotifications notif = GWDPeSafeMe_MESSENGER.vWD_gclNotification.checkType(GWDCNotifications.class);
        assertEquals(1, notif.mWD_mNbOfMessages.getInt());
        // No window is current before the tap, because registration opened none.
        assertEquals(null, WDFenetre.getFenetreEnCours());
        // Sending the content intent stands for the user's tap; creerActivites then builds
        // FEN_MAIN.
        notifications().getAllNotifications().get(0).contentIntent.send();
        Hote.creerActivites();
        assertEquals(0, notif.mWD_mNbOfMessages.getInt());
        assertEquals(GWDPeSafeMe_MESSENGER.ms_Project.mWD_FEN_MAIN, WDFenetre.getFenetreEnCours());
    }

    @Test
    public void uneAutrePousseeNeFaitRienEtCallbackSynchroReceiverSynchronise() {
        GWDCServer b = appareil(IMEI_B);
        derriereLeControle(IMEI_A);
        int id = fil(b, IMEI_B, LICENCE_B + "," + LICENCE_A, "Fil");
        texte(b, IMEI_B, id, "un");
        WDNotification autre = new WDNotification();
        // The callback does not take this secondary message as a thread announcement, so tfil is
        // still empty after it.
        autre.setProp(EWDPropriete.PROP_MESSAGESECONDAIRE, "AUTRE=" + id);
        GWDCPCOL_ProceduresGlobales.fWD_pushCallback(new WDInstance(autre));
        attendre();
        assertEquals(0, WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent("tfil")).getInt());
        // callbackSynchroReceiver pulls one thread by id: its record with one message and none
        // read, one dialogue row, and the two participants.
        GWDCPCOL_ProceduresGlobales.fWD_callbackSynchroReceiver(new WDEntier4(id));
        attendre();
        assertTrue(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tfil"), WDAPIHF.getRubriqueSansCasseNiAccent("idfil"), new WDEntier4(id)).getBoolean());
        assertEquals("Fil", rubrique("tfil", "titre").getString());
        assertEquals(1, rubrique("tfil", "nbmessages").getInt());
        assertEquals(0, rubrique("tfil", "derniermessagelu").getInt());
        assertEquals(1, WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent("tfildialogue")).getInt());
        assertEquals(2, WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent("tfilcontact")).getInt());

        serveur.stop();
        GWDCPCOL_ProceduresGlobales.fWD_callbackSynchroReceiver(new WDEntier4(id));
        attendre();
        // The weak-connection error appears somewhere in the journal; the whole journal becomes
        // the failure message.
        assertTrue(journal().toString(), journal().stream().anyMatch(l -> l.startsWith("[ERREUR] Your current connection is too weak")));
    }

    @Test
    public void lesReglesDuCompteurDeNotifications() {
        derriereLeControle(IMEI_A);
        GWDCNotifications n = new GWDCNotifications();
        // Messages on threads 3, 3 and 5 count, but the one on thread 0 adds nothing, so the title
        // reads 3 messages.
        n.fWD_add(new WDEntier4(3));
        n.fWD_add(new WDEntier4(3));
        n.fWD_add(new WDEntier4(5));
        n.fWD_add(new WDEntier4(0));
        assertEquals(List.of("3 messages reçus"), titres());
        // Making thread 3 current drops its two messages, leaving 1.
        n.fWD_setCurrentIdFil(new WDEntier4(3));
        assertEquals(List.of("1 message reçu"), titres());
        // A message on the current thread is not counted, so the count stays at 1.
        n.fWD_add(new WDEntier4(3));
        assertEquals(1, n.mWD_mNbOfMessages.getInt());
        // Making thread 5 current clears the last one: the count is 0, the notification is gone
        // and the list of thread ids is empty.
        n.fWD_setCurrentIdFil(new WDEntier4(5));
        assertEquals(List.of(), titres());
        assertEquals(0, n.mWD_mNbOfMessages.getInt());
        assertFalse(n.mWD_mArrayOfIdFil.getProp(EWDPropriete.PROP_OCCURRENCE).getBoolean());
    }
}
