/*
 * Shared base for the Robolectric tests. Before each test it starts a WSOutDoorServer on loopback,
 * seeded from a device file, and points the app at it through the ws.outdoor.url system property;
 * after the test it stops that server. Helpers set the device IMEI, rebuild the state initProjet
 * reaches before its licence check, and let a test act as another device through its own
 * GWDCServer to create threads and send texts. demarreServeur can be called again during a test to
 * switch seeds, and it stops the running server first.
 */
package com.miverel.esafeme.messenger.wdgen;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDJournal;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Hote;
import stubs.wsoutdoor.WSOutDoorServer;

/** Test bench: the WS_OutDoor replacement on loopback, the host's part, and the state initProjet reaches before the licence check. */
@RunWith(RobolectricTestRunner.class)
public abstract class Banc {
    /**
     * The tests rely on IMEI_A resolving to LICENCE_A in the default seed, as DemarrageTest
     * checks.
     */
    static final String IMEI_A = "350000000000001", IMEI_B = "350000000000002";
    static final String LICENCE_A = "AAA000001", LICENCE_B = "BBB000002", LICENCE_C = "CCC000003";
    protected WSOutDoorServer serveur;
    protected Application app;

    @Before
    public void demarre() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Checked first, because the helpers and windows are all reached through this static
        // project object.
        assertNotNull("the project object exists before any of its code runs", GWDPeSafeMe_MESSENGER.ms_Project);
        // Reading the IMEI through TelephonyManager needs READ_PHONE_STATE.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        demarreServeur(Paths.get("stubs/server/devices.txt"));
    }

    protected void demarreServeur(Path graine) throws IOException {
        if (serveur != null) serveur.stop();
        serveur = new WSOutDoorServer(graine);
        // Port 0 lets the system pick a free port; url() then carries the real port to the app
        // through the property.
        serveur.start(0);
        System.setProperty("ws.outdoor.url", serveur.url());
    }

    /** A seed of devices, one "IMEI licence name server" a line. */
    protected Path graine(String... appareils) throws IOException {
        Path p = Files.createTempFile("devices", ".txt");
        // Spaces become tabs, so each argument becomes one line of tab-separated fields; a name
        // containing a space would be split into two fields.
        Files.write(p, List.of(appareils).stream().map(a -> a.replace(' ', '\t')).toList());
        return p;
    }

    @After
    public void arrete() {
        serveur.stop();
    }

    protected void imei(String imei) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei(imei);
    }

    static GWDCServer serveurApp() { return GWDPeSafeMe_MESSENGER.vWD_gclServer.checkType(GWDCServer.class); }

    /** What initProjet sets up before the licence check, for this device. */
    protected void derriereLeControle(String imei) {
        imei(imei);
        GWDPeSafeMe_MESSENGER.vWD_gsIMEI = new WDChaineU(imei);
        GWDPeSafeMe_MESSENGER.vWD_gsMaLicence = new WDChaineU();
        GWDPeSafeMe_MESSENGER.vWD_gsJeton = new WDChaineU();
        GWDPeSafeMe_MESSENGER.vWD_gclServer = new WDInstance(new GWDCServer());
        GWDPeSafeMe_MESSENGER.vWD_gclNotification = new WDInstance(new GWDCNotifications());
        GWDCPCOL_ProceduresGlobales.fWD_initDatabase();
        serveurApp().fWD_askForAddressAndSerial(GWDPeSafeMe_MESSENGER.vWD_gsIMEI);
        GWDPeSafeMe_MESSENGER.vWD_gsMaLicence.setValeur(serveurApp().fWD_getSerial());
        rubrique("tserveur", "adrserveur").setValeur(serveurApp().fWD_getAddress());
        rubrique("tserveur", "numserie").setValeur(GWDPeSafeMe_MESSENGER.vWD_gsMaLicence);
        WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tserveur"));
    }

    static WDObjet rubrique(String fichier, String nom) {
        return WDAPIHF.getFichierSansCasseNiAccent(fichier).getRubriqueSansCasseNiAccent(nom);
    }

    /** Another device of the seed, working through its own server object. */
    static GWDCServer appareil(String imei) {
        GWDCServer s = new GWDCServer();
        s.fWD_askForAddressAndSerial(new WDChaineU(imei));
        return s;
    }

    /** A thread made on the server by a device; its id. */
    static int fil(GWDCServer s, String imei, String licences, String titre) {
        return s.fWD_addFil(new WDChaineU(imei), new WDChaineU(licences), new WDChaineU(titre)).getInt();
    }

    /** A text sent into a thread by a device; the date-time the server gives it. */
    static String texte(GWDCServer s, String imei, int fil, String texte) {
        // The JSON is built by string concatenation: the sender licence is the device's own
        // serial, Data_Type is "0" and Data_Nom is empty. The text is not escaped, so it must
        // contain no quote or backslash.
        return s.fWD_addDataToFil(new WDChaineU(imei), new WDChaineU("{\"IdFil\":" + fil + ",\"LicenceEmetteur\":\""
                + s.fWD_getSerial().getString() + "\",\"Data_Text\":\"" + texte + "\",\"Data_Type\":\"0\",\"Data_Nom\":\"\"}")).getString();
    }

    static List<String> journal() { return WDJournal.getLignes(); }

    /**
     * Tests call it after a send, before checking what the background work produced.
     */
    static void attendre() { Hote.attendre(); }
}
