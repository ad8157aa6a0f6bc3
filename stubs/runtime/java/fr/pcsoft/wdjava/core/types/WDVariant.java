// Stand-in for the mobile runtime: a variant. It holds a plain value, an object of named members
// (v.get("Name"), created when first written) or an array (v.get(i), from 1); it is read from and
// written to JSON.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WDVariant extends WDObjet {
    private Object valeur;

    public WDVariant() {
    }

    public WDVariant(Object v) {
        setValeur(v);
    }

    public Object valeur() {
        return valeur instanceof Map || valeur instanceof List ? versJSON() : valeur;
    }

    protected void affecte(Object v) { valeur = v; }

    public void setValeur(Object o) {
        if (o instanceof WDVariant) valeur = copieStructure(((WDVariant) o).valeur);
        else if (o instanceof WDObjet) valeur = ((WDObjet) o).valeur();
        else valeur = o instanceof Integer ? Long.valueOf((Integer) o) : o;
    }

    @SuppressWarnings("unchecked")
    private static Object copieStructure(Object v) {
        if (v instanceof Map) {
            Map<String, WDVariant> m = new LinkedHashMap<>();
            for (Map.Entry<String, WDVariant> e : ((Map<String, WDVariant>) v).entrySet())
                m.put(e.getKey(), new WDVariant(e.getValue()));
            return m;
        }
        if (v instanceof List) {
            List<WDVariant> l = new ArrayList<>();
            for (WDVariant e : (List<WDVariant>) v) l.add(new WDVariant(e));
            return l;
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    public WDObjet get(String nom) {
        if (!(valeur instanceof Map)) valeur = new LinkedHashMap<String, WDVariant>();
        Map<String, WDVariant> m = (Map<String, WDVariant>) valeur;
        for (Map.Entry<String, WDVariant> e : m.entrySet())
            if (e.getKey().equalsIgnoreCase(nom)) return e.getValue();
        WDVariant membre = new WDVariant();
        m.put(nom, membre);
        return membre;
    }

    @SuppressWarnings("unchecked")
    public WDObjet get(int i) {
        if (!(valeur instanceof List)) valeur = new ArrayList<WDVariant>();
        List<WDVariant> l = (List<WDVariant>) valeur;
        while (l.size() < i) l.add(new WDVariant());
        return l.get(i - 1);
    }

    public WDObjet getProp(EWDPropriete p) {
        if (p == EWDPropriete.PROP_OCCURRENCE) {
            if (valeur instanceof Map) return new WDEntier4(((Map<?, ?>) valeur).size());
            if (valeur instanceof List) return new WDEntier4(((List<?>) valeur).size());
            return new WDEntier4(valeur == null ? 0 : 1);
        }
        return super.getProp(p);
    }

    // ---- JSON ----
    public String versJSON() {
        StringBuilder b = new StringBuilder();
        ecrit(b, valeur);
        return b.toString();
    }

    @SuppressWarnings("unchecked")
    private static void ecrit(StringBuilder b, Object v) {
        if (v instanceof Map) {
            b.append('{');
            String sep = "";
            for (Map.Entry<String, WDVariant> e : ((Map<String, WDVariant>) v).entrySet()) {
                b.append(sep);
                ecritChaine(b, e.getKey());
                b.append(':');
                ecrit(b, e.getValue().valeur);
                sep = ",";
            }
            b.append('}');
        } else if (v instanceof List) {
            b.append('[');
            String sep = "";
            for (WDVariant e : (List<WDVariant>) v) {
                b.append(sep);
                ecrit(b, e.valeur);
                sep = ",";
            }
            b.append(']');
        } else if (v == null) {
            b.append("null");
        } else if (v instanceof Number || v instanceof Boolean) {
            b.append(v instanceof Boolean ? v.toString() : versChaine(v));
        } else if (v instanceof byte[]) {
            ecritChaine(b, Base64.getEncoder().encodeToString((byte[]) v));
        } else {
            ecritChaine(b, versChaine(v));
        }
    }

    private static void ecritChaine(StringBuilder b, String s) {
        b.append('"');
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                default:
                    if (c < 0x20) b.append(String.format("\\u%04x", (int) c)); else b.append(c);
            }
        }
        b.append('"');
    }

    public static WDVariant depuisJSON(String json) {
        int[] pos = {0};
        WDVariant v = new WDVariant();
        v.valeur = lit(json, pos);
        return v;
    }

    private static void blancs(String s, int[] p) {
        while (p[0] < s.length() && Character.isWhitespace(s.charAt(p[0]))) p[0]++;
    }

    private static Object lit(String s, int[] p) {
        blancs(s, p);
        if (p[0] >= s.length()) throw new IllegalArgumentException("JSON: end of text");
        char c = s.charAt(p[0]);
        if (c == '{') {
            Map<String, WDVariant> m = new LinkedHashMap<>();
            p[0]++;
            blancs(s, p);
            if (s.charAt(p[0]) == '}') { p[0]++; return m; }
            while (true) {
                blancs(s, p);
                String cle = (String) lit(s, p);
                blancs(s, p);
                p[0]++; // ':'
                WDVariant e = new WDVariant();
                e.valeur = lit(s, p);
                m.put(cle, e);
                blancs(s, p);
                if (s.charAt(p[0]++) == '}') return m;
            }
        }
        if (c == '[') {
            List<WDVariant> l = new ArrayList<>();
            p[0]++;
            blancs(s, p);
            if (s.charAt(p[0]) == ']') { p[0]++; return l; }
            while (true) {
                WDVariant e = new WDVariant();
                e.valeur = lit(s, p);
                l.add(e);
                blancs(s, p);
                if (s.charAt(p[0]++) == ']') return l;
            }
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            p[0]++;
            while (true) {
                char d = s.charAt(p[0]++);
                if (d == '"') return b.toString();
                if (d != '\\') { b.append(d); continue; }
                char e = s.charAt(p[0]++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 'r': b.append('\r'); break;
                    case 't': b.append('\t'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(p[0], p[0] + 4), 16)); p[0] += 4; break;
                    default: b.append(e);
                }
            }
        }
        int debut = p[0];
        while (p[0] < s.length() && ",]} \t\r\n".indexOf(s.charAt(p[0])) < 0) p[0]++;
        String mot = s.substring(debut, p[0]);
        if (mot.equals("true") || mot.equals("false")) return Boolean.valueOf(mot);
        if (mot.equals("null")) return null;
        if (mot.matches("-?\\d+")) return Long.valueOf(mot);
        return Double.valueOf(mot);
    }
}
