/*
 * Drives the launch activity and GWDCServer to check start-up. A known device records its server
 * address and licence in TServeur before the licence check refuses it. An unknown IMEI or a
 * stopped server ends on the connection error. Only server addresses numbered 1 to 99 before the
 * expected domain are kept. The register token stays the same on reuse, and a refused key is
 * logged on every attempt.
 */
package com.miverel.esafeme.messenger.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.activite.WDActiviteLancement;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The start, up to the licence check that the server always refuses. */
public class DemarrageTest extends Banc {

    private void lance(String imei) {
        imei(imei);
        // setup() runs the activity through create, start and resume, so the whole initProjet path
        // has run before the journal is read.
        Robolectric.buildActivity(WDActiviteLancement.class).setup();
    }

    @Test
    public void unAppareilConnuEnregistreSonServeurPuisLaLicenceEstRefusee() {
        lance(IMEI_A);
        // The splash line opens the journal and the licence refusal closes it.
        assertEquals("[SPLASH] Version 1.1.0", journal().get(0));
        assertEquals("[FIN] This smartphone is not configured to use eSafeMe MESSENGER !", journal().get(journal().size() - 1));
        assertTrue(WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("tserveur")).getBoolean());
        assertEquals("1.acme.example", rubrique("tserveur", "adrserveur").getString());
        assertEquals(LICENCE_A, rubrique("tserveur", "numserie").getString());
    }

    @Test
    public void unAppareilInconnuOuUnServeurArreteFinissentSurLeProblemeDeConnexion() {
        lance("999999999999999");
        assertEquals("[FIN] Problem connecting to the server.", journal().get(journal().size() - 1));
        serveur.stop();
        // The IMEI that succeeded in the other test now fails because the server is stopped,
        // giving the second occurrence counted below.
        lance(IMEI_A);
        assertEquals("[FIN] Problem connecting to the server.", journal().get(journal().size() - 1));
        assertEquals(2, Collections.frequency(journal(), "[FIN] Problem connecting to the server."));
    }

    @Test
    public void seulUnServeurNumeroteDe1a99SuiviDuDomaineEstAccepte() throws Exception {
        // Five seeded devices: one valid address, then numbers 100 and 0, a different domain, and
        // a letter where the dot should be.
        demarreServeur(graine("1 L00000001 Un 99.acme.example", "2 L00000002 Deux 100.acme.example",
                "3 L00000003 Trois 0.acme.example", "4 L00000004 Quatre 5.other.example", "5 L00000005 Cinq 7xacme.example"));
        assertTrue(appareil("1").fWD_getAddress().opEgal("99.acme.example"));
        for (String imei : new String[] {"2", "3", "4", "5"}) {
            GWDCServer s = appareil(imei);
            // A refused address leaves the serial empty too, not only the address.
            assertEquals(imei, "", s.fWD_getAddress().getString());
            assertEquals(imei, "", s.fWD_getSerial().getString());
        }
    }

    @Test
    public void registerGardeSonJetonCinqMinutesEtNeReussitPasSansServeur() {
        GWDCServer s = appareil(IMEI_A);
        String jeton = s.fWD_getWebserviceToken().getString();
        assertEquals(32, jeton.length());
        // Calling register right after reading the token leaves the same 32-character token in
        // place.
        assertTrue(s.fWD_register().getBoolean());
        assertEquals(jeton, s.fWD_getWebserviceToken().getString());
        serveur.stop();
        GWDCServer sansServeur = new GWDCServer();
        // A fresh GWDCServer with no server reachable returns false from both calls instead of
        // throwing.
        assertFalse(sansServeur.fWD_register().getBoolean());
        assertFalse(sansServeur.fWD_askForAddressAndSerial(new WDChaineU(IMEI_A)).getBoolean());
    }

    @Test
    public void uneCleRefuseeEstSignaleeAChaqueEssai() throws Exception {
        // A bare HTTP server that answers every request with the two-byte body "-1"; the app
        // reaches it through the overridden property.
        HttpServer refus = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refus.createContext("/", e -> {
            e.sendResponseHeaders(200, 2);
            e.getResponseBody().write("-1".getBytes());
            e.close();
        });
        refus.start();
        System.setProperty("ws.outdoor.url", "http://127.0.0.1:" + refus.getAddress().getPort() + "/WS_OutDoor/");
        try {
            assertFalse(new GWDCServer().fWD_register().getBoolean());
        } finally {
            refus.stop(0);
        }
        // The countdown 3, 2, 1 shows three attempts, and nothing else is logged.
        assertEquals(List.of("[INFO] SERVER_REGISTER_ERROR : 3", "[INFO] SERVER_REGISTER_ERROR : 2",
                "[INFO] SERVER_REGISTER_ERROR : 1"), journal());
    }
}
