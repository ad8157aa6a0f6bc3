/*
 * Checks Alice's synchronisation with the server once she is behind the licence check. It covers
 * the first full sync of contacts and threads, the per-thread message sync, the errors when the
 * server or the network is missing, and sendData's event upload. Data is set up by posting from
 * Bob's device or as Alice through serveurApp, then read back from the local HF files.
 */
package com.miverel.esafeme.messenger.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIPersist;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVariant;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import org.junit.Test;

/** The first synchronisation and the event upload, behind the licence check. */
public class SynchroTest extends Banc {

    /**
     * Searches a local file by a key, as an integer when valeur is an Integer and otherwise as a
     * string; any other type fails on the cast.
     */
    private static boolean trouve(String fichier, String cle, Object valeur) {
        return WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent(fichier), WDAPIHF.getRubriqueSansCasseNiAccent(cle),
                valeur instanceof Integer ? new WDEntier4((Integer) valeur) : new WDChaineU((String) valeur)).getBoolean();
    }

    @Test
    public void laPremiereSynchronisationRemplitContactsFilsEtParticipants() {
        GWDCServer b = appareil(IMEI_B);
        int avecA = fil(b, IMEI_B, LICENCE_B + "," + LICENCE_A, "Pour Alice");
        String premier = texte(b, IMEI_B, avecA, "un");
        String dernier = texte(b, IMEI_B, avecA, "deux");
        int sansA = fil(b, IMEI_B, LICENCE_B + "," + LICENCE_C, "Sans Alice");
        derriereLeControle(IMEI_A);
        // PremiereSynchro reads true when it was never saved, because true is passed as the
        // default.
        assertTrue(WDAPIPersist.chargeParametre("PremiereSynchro", new WDBooleen(true).getString()).getBoolean());
        assertTrue(GWDCPCOL_ProceduresGlobales.fWD_synchroniserContacts().getBoolean()
                && GWDCPCOL_ProceduresGlobales.fWD_synchroniserFils().getBoolean());
        // Saving false ends the first-sync phase, which is then read back as false even with true
        // as the default.
        WDAPIPersist.sauveParametre("PremiereSynchro", new WDBooleen(false).getString());
        assertFalse(WDAPIPersist.chargeParametre("PremiereSynchro", new WDBooleen(true).getString()).getBoolean());

        assertEquals(LICENCE_A, GWDPeSafeMe_MESSENGER.vWD_gsMaLicence.getString());
        // Three contact records, Bob's among them, with name Bob and not marked as the owner.
        assertEquals(3, WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent("tcontact")).getInt());
        assertTrue(trouve("tcontact", "licence", LICENCE_B));
        assertEquals("Bob", rubrique("tcontact", "nom").getString());
        assertFalse(rubrique("tcontact", "proprietaire").getBoolean());
        assertTrue(trouve("tfil", "idfil", avecA));
        assertEquals("Pour Alice", rubrique("tfil", "titre").getString());
        // The first and last message times are the strings texte returned when Bob posted 'un' and
        // 'deux'.
        assertEquals(premier, rubrique("tfil", "tpsenregistrementpremiermessage").getString());
        assertEquals(dernier, rubrique("tfil", "tpsenregistrementderniermessage").getString());
        assertEquals(2, rubrique("tfil", "nbmessages").getInt());
        // The thread without Alice's licence is never stored, and only the first thread's two
        // participants go into tfilcontact.
        assertFalse(trouve("tfil", "idfil", sansA));
        assertEquals(2, WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent("tfilcontact")).getInt());
    }

    @Test
    public void uneLicenceQuiNaPasNeufCaracteresNestPasUnContact() throws Exception {
        // The second field of each seed line is the licence. Only AAA000001 has nine characters,
        // while BB2 has 3 and CCCC000003 has 10, so one contact remains.
        demarreServeur(graine("1 AAA000001 Alice 1.acme.example", "2 BB2 Court 1.acme.example", "3 CCCC000003 Long 1.acme.example"));
        derriereLeControle("1");
        assertTrue(GWDCPCOL_ProceduresGlobales.fWD_synchroniserContacts().getBoolean());
        assertEquals(1, WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent("tcontact")).getInt());
    }

    @Test
    public void sansServeurLaSynchronisationAfficheLErreurDeConnexionEtEchoue() {
        derriereLeControle(IMEI_A);
        serveur.stop();
        assertFalse(GWDCPCOL_ProceduresGlobales.fWD_synchroniserContacts().getBoolean());
        assertEquals("[ERREUR] Your current connection is too weak to load the data, or the server is temporarily unavailable. Please retry later.",
                journal().get(journal().size() - 1));
        // With both the server and the network gone, the no-internet message wins, so the network
        // is checked before the server is called.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(GWDCPCOL_ProceduresGlobales.fWD_synchroniserFils().getBoolean());
        assertEquals("[ERREUR] No internet connection. Please retry later.", journal().get(journal().size() - 1));
    }

    @Test
    public void synchroniserFilDataAjouteLesNouvellesLignesEtCompteCellesDesAutres() {
        GWDCServer b = appareil(IMEI_B);
        int id = fil(b, IMEI_B, LICENCE_B + "," + LICENCE_A, "Fil");
        texte(b, IMEI_B, id, "de Bob");
        derriereLeControle(IMEI_A);
        // Alice's own message, posted as her through serveurApp, is stored but not counted.
        texte(serveurApp(), IMEI_A, id, "d'Alice");
        // Bob's third message gets a 3-byte buffer, attached through the time string that texte
        // returned.
        b.fWD_addMetaDataToFil(new WDChaineU(IMEI_B), new WDEntier4(id), new WDChaineU(texte(b, IMEI_B, id, "photo")),
                new WDBuffer(new byte[] {1, 2, 3}));
        // The result 2 counts only Bob's two rows, while all three rows are stored.
        assertEquals(2, GWDCPCOL_ProceduresGlobales.fWD_synchroniserFilData(new WDEntier4(id)).getInt());
        assertEquals(3, WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent("tfildialogue")).getInt());
        assertTrue(WDAPIHF.hLitRechercheDernier(WDAPIHF.getFichierSansCasseNiAccent("tfildialogue"),
                WDAPIHF.getRubriqueSansCasseNiAccent("idfil"), new WDEntier4(id)).getBoolean());
        assertEquals(3, rubrique("tfildialogue", "compteurdia").getInt());
        // Times are 17-character strings, the same form as 19700101010101000 in the event test.
        assertEquals(17, rubrique("tfildialogue", "tpsenregistrement").getString().length());
        assertEquals("[1, 2, 3]", Arrays.toString(rubrique("tfildialogue", "data_buffer").getDonneeBinaire()));
        // only the rows after the last one stored are asked again
        texte(b, IMEI_B, id, "encore");
        // Only 'encore' is new, so the call returns 1 and the file grows to 4 rows.
        assertEquals(1, GWDCPCOL_ProceduresGlobales.fWD_synchroniserFilData(new WDEntier4(id)).getInt());
        assertEquals(4, WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent("tfildialogue")).getInt());
    }

    /**
     * Writes the text to a temp file, has sendData upload it by path, and parses the last event
     * the server recorded as JSON.
     */
    private WDVariant evenementEnvoye(String texte) throws Exception {
        Path f = Files.createTempFile("evenement", ".txt");
        Files.write(f, texte.getBytes(StandardCharsets.UTF_8));
        assertTrue(serveurApp().fWD_sendData(new WDChaineU(f.toString())).getBoolean());
        List<String> evenements = serveur.events();
        return WDVariant.depuisJSON(evenements.get(evenements.size() - 1));
    }

    @Test
    public void sendDataEnvoieLEvenementAvecOuSansPositionGps() throws Exception {
        derriereLeControle(IMEI_A);
        WDVariant e = evenementEnvoye("alerte é");
        assertEquals(LICENCE_A, e.get("sSerial").getString());
        assertEquals(48, e.get("nType").getInt());
        // The file content travels base64-encoded; decoding it as UTF-8 gives the é back
        // unchanged.
        assertEquals("alerte é", new String(Base64.getDecoder().decode(e.get("sMetaData").getString()), StandardCharsets.UTF_8));
        // Without a position the GPS fields keep their defaults: not valid, latitude 0, and the
        // date 19700101010101000.
        assertFalse(e.get("bGPSValide").getBoolean());
        assertEquals(0, e.get("moLatitude").getDouble(), 0);
        assertEquals("19700101010101000", e.get("dhDateHeureGPS").getString());
        // The five values map in order to latitude, longitude, altitude, speed and heading, as the
        // assertions below read them.
        System.setProperty("gps.position", "45.5,4.25,310,12,90");
        try {
            e = evenementEnvoye("position");
        } finally {
            System.clearProperty("gps.position");
        }
        assertTrue(e.get("bGPSValide").getBoolean());
        assertEquals(45.5, e.get("moLatitude").getDouble(), 0);
        assertEquals(4.25, e.get("moLongitude").getDouble(), 0);
        assertEquals(310, e.get("nAltitude").getInt());
        assertEquals(12, e.get("nVitesse").getInt());
        assertEquals(90, e.get("nCap").getInt());
    }
}
