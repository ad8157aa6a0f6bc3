// Stand-in for the mobile runtime: the web-service client. Each operation is an HTTP POST of its
// parameters (p1, p2, ... ; buffers in Base64) to <address>/<operation>; the answer is the reply's
// text, or a buffer when the reply says "X-WS-Type: buffer". The setting (system property)
// ws.outdoor.url, or the environment variable WS_OUTDOOR_URL, gives the address to use whatever
// address the app holds. A failed call sets ErreurDetectee and answers "".
package fr.pcsoft.wdjava.ws;

import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class WDWSManager {
    private static final Map<String, Client> CLIENTS = new HashMap<>();

    public static class Client extends WDObjet {
        private String adresse;

        Client(String adresse) {
            this.adresse = adresse;
        }

        public Object valeur() { return adresse; }

        protected void affecte(Object v) { adresse = versChaine(v); }

        public void setProp(EWDPropriete p, Object v) {
            if (p == EWDPropriete.PROP_ADRESSE) adresse = versChaine(v); else super.setProp(p, v);
        }

        private String base() {
            String reglage = System.getProperty("ws.outdoor.url", System.getenv("WS_OUTDOOR_URL"));
            String b = reglage != null && !reglage.isEmpty() ? reglage : adresse;
            return b.endsWith("/") ? b : b + "/";
        }

        public WDObjet invoquerMethode(String operation, WDObjet... parametres) {
            try {
                WDObjet r = poste(base() + operation, parametres);
                ErreurDetectee.setValeur(false);
                return r;
            } catch (IOException e) {
                ErreurDetectee.setValeur(true);
                return new WDChaineU("");
            }
        }

        /** The texts queued by the push service for a push token (the replacement's /push). */
        public String[] pousseesEnAttente(String jeton) throws IOException {
            String b = base();
            String r = poste(b.substring(0, b.lastIndexOf('/', b.length() - 2) + 1) + "push", new WDChaineU(jeton)).getString();
            return r.isEmpty() ? new String[0] : r.split("\n");
        }
    }

    private static WDObjet poste(String url, WDObjet... parametres) throws IOException {
        StringBuilder corps = new StringBuilder();
        for (int i = 0; i < parametres.length; i++) {
            WDObjet p = parametres[i];
            String texte = p instanceof WDBuffer ? Base64.getEncoder().encodeToString(p.getDonneeBinaire()) : p.getString();
            corps.append(i == 0 ? "" : "&").append("p").append(i + 1).append('=').append(URLEncoder.encode(texte, "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(WDAPIHttp.getTimeout());
        c.setReadTimeout(WDAPIHttp.getTimeout());
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(corps.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) throw new IOException(url + ": HTTP " + c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            String texte = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if ("buffer".equals(c.getHeaderField("X-WS-Type"))) return new WDBuffer(Base64.getDecoder().decode(texte.trim()));
            return new WDChaineU(texte);
        } finally {
            c.disconnect();
        }
    }

    public static synchronized void declarerWebService(String nom, String wsdl) {
        CLIENTS.put(nom, new Client(wsdl.replaceFirst("\\?wsdl$", "")));
    }

    public static synchronized Client getClientWS(String nom, String port) {
        Client c = CLIENTS.get(nom);
        if (c == null) throw new IllegalArgumentException("Web service " + nom + " not declared");
        return c;
    }
}
