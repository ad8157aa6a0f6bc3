// Stand-in for the mobile runtime: the base of every WL value. Each value holds one Java value
// (String, Long, Double, Boolean, byte[] or null); the operators convert as WL does.
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDMonetaire;
import java.nio.charset.StandardCharsets;

public abstract class WDObjet {

    /** Set by a failed web-service call, cleared by a successful one; one flag per thread. */
    public static final WDObjet ErreurDetectee = new WDObjet() {
        private final ThreadLocal<Boolean> erreur = ThreadLocal.withInitial(() -> false);
        public Object valeur() { return erreur.get(); }
        protected void affecte(Object v) { erreur.set(versBooleen(v)); }
    };

    /** The Java value held. */
    public abstract Object valeur();

    /** Stores a Java value, converted to this type. */
    protected abstract void affecte(Object v);

    public void setValeur(Object o) { affecte(o instanceof WDObjet ? ((WDObjet) o).valeur() : o); }

    public String getString() { return versChaine(valeur()); }
    public int getInt() { return (int) getLong(); }
    public long getLong() { return (long) versNombre(valeur()); }
    public double getDouble() { return versNombre(valeur()); }
    public boolean getBoolean() { return versBooleen(valeur()); }
    public byte[] getDonneeBinaire() { return versOctets(valeur()); }

    @Override public String toString() { return getString(); }

    // ---- conversions ----
    public static Object java(Object o) { return o instanceof WDObjet ? ((WDObjet) o).valeur() : o; }

    public static String versChaine(Object v) {
        v = java(v);
        if (v == null) return "";
        if (v instanceof Boolean) return ((Boolean) v) ? "1" : "0";
        if (v instanceof byte[]) return new String((byte[]) v, StandardCharsets.UTF_8);
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
            return java.math.BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
        }
        return v.toString();
    }

    /** Number held by a value; a text that is not a number counts as 0. */
    public static double versNombre(Object v) {
        v = java(v);
        if (v == null) return 0;
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof Boolean) return ((Boolean) v) ? 1 : 0;
        Double d = nombreOuNull(versChaine(v));
        return d == null ? 0 : d;
    }

    public static Double nombreOuNull(String s) {
        s = s.trim();
        if (s.isEmpty()) return null;
        try { return Double.valueOf(s.replace(',', '.')); } catch (NumberFormatException e) { return null; }
    }

    public static boolean versBooleen(Object v) {
        v = java(v);
        if (v == null) return false;
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof Number) return ((Number) v).doubleValue() != 0;
        String s = versChaine(v).trim();
        Double d = nombreOuNull(s);
        if (d != null) return d != 0;
        return s.equalsIgnoreCase("true") || s.equalsIgnoreCase("vrai");
    }

    public static byte[] versOctets(Object v) {
        v = java(v);
        if (v instanceof byte[]) return (byte[]) v;
        return versChaine(v).getBytes(StandardCharsets.UTF_8);
    }

    private static boolean estNombre(Object v) { return v instanceof Number || v instanceof Boolean; }

    private static boolean estEntier(Object v) {
        return v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Boolean;
    }

    /** Comparison as WL does it: booleans as booleans, a number against a number, else texts. */
    protected int compare(Object o) {
        Object a = valeur(), b = java(o);
        if (estNombre(a) || estNombre(b)) return Double.compare(versNombre(a), versNombre(b));
        return versChaine(a).compareTo(versChaine(b));
    }

    public boolean opEgal(Object o) {
        Object a = valeur(), b = java(o);
        if (a instanceof Boolean || b instanceof Boolean) return versBooleen(a) == versBooleen(b);
        return compare(o) == 0;
    }
    public boolean opDiff(Object o) { return !opEgal(o); }
    public boolean opSup(Object o) { return compare(o) > 0; }
    public boolean opInf(Object o) { return compare(o) < 0; }
    public boolean opSupEgal(Object o) { return compare(o) >= 0; }
    public boolean opInfEgal(Object o) { return compare(o) <= 0; }
    /** Flexible equality: case, accents and surrounding spaces do not count. */
    public boolean opEgalSouple(Object o) {
        return sansCasseNiAccent(getString().trim()).equals(sansCasseNiAccent(versChaine(o).trim()));
    }

    public static String sansCasseNiAccent(String s) {
        return java.text.Normalizer.normalize(s, java.text.Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").toLowerCase(java.util.Locale.ROOT);
    }

    /** A text plus anything concatenates; a number plus a number adds, plus a non-number text concatenates. */
    public WDObjet opPlus(Object o) {
        Object a = valeur(), b = java(o);
        boolean texte = !estNombre(a) || (!estNombre(b) && (b == null || nombreOuNull(versChaine(b)) == null));
        if (texte) return new WDChaineU(versChaine(a) + versChaine(b));
        return nombre(a, b, versNombre(a) + versNombre(b));
    }
    public WDObjet opMoins(Object o) { return nombre(valeur(), java(o), versNombre(valeur()) - versNombre(o)); }
    public WDObjet opMult(Object o) { return nombre(valeur(), java(o), versNombre(valeur()) * versNombre(o)); }
    public void opInc() { setValeur(getLong() + 1); }

    private static WDObjet nombre(Object a, Object b, double r) {
        boolean entiers = estEntier(a) && (estEntier(b) || (b instanceof String && nombreOuNull((String) b) != null
                && Math.rint(versNombre(b)) == versNombre(b)));
        if (entiers) return new WDEntier4((long) r);
        WDMonetaire m = new WDMonetaire();
        m.setValeur(r);
        return m;
    }

    // ---- properties and members ----
    public WDObjet getProp(EWDPropriete p) {
        switch (p) {
            case PROP_TAILLE: return new WDEntier4(getString().length());
            case PROP_VIDE: return new WDBooleen(getString().isEmpty());
            default: throw new IllegalArgumentException(getClass().getSimpleName() + ".." + p);
        }
    }

    public void setProp(EWDPropriete p, Object v) {
        throw new IllegalArgumentException(getClass().getSimpleName() + ".." + p);
    }

    public WDObjet get(int i) { throw new IllegalArgumentException(getClass().getSimpleName() + "[" + i + "]"); }
    public WDObjet get(String nom) { throw new IllegalArgumentException(getClass().getSimpleName() + "." + nom); }
    public WDObjet get(WDObjet i) { return get(i.getInt()); }

    public <T> T checkType(Class<T> c) { return c.cast(this); }

    /** Middle of the text: from position debut (1-based), longueur characters. */
    public WDObjet extrairePartieChaine(int debut, int longueur) {
        String s = getString();
        int d = Math.min(Math.max(debut - 1, 0), s.length());
        return new WDChaineU(s.substring(d, Math.min(s.length(), d + Math.max(longueur, 0))));
    }

    /** A copy holding the same value, for parameters passed by value. */
    public WDObjet copie() {
        WDObjet c;
        try {
            c = getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            c = new WDChaineU();
        }
        c.setValeur(this);
        return c;
    }
}
