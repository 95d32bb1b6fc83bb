/*
 * Java handle to a natively held record with three string fields (image URL, text and link),
 * addressed by an integer reference number. Every getter and setter is a native call, so equals,
 * hashCode and toString read the current values rather than cached copies. Both constructors
 * register the reference with go.Seq before the object is used.
 */
package lanledor;

/**
 * Ads struct
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class Ads implements go.Seq.Proxy {
    static {
        Lanledor.touch();
    } // for loading the native library

    // Fixed for the object's lifetime; every native accessor acts on the record this number names.
    private final int refnum;

    @Override
    public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    // Wraps a reference that already exists and only starts tracking it.
    Ads(int refnum) {
        this.refnum = refnum;
        go.Seq.trackGoRef(refnum, this);
    }

    public Ads() {
        // __New allocates a fresh, empty record and returns its number.
        this.refnum = __New();
        go.Seq.trackGoRef(this.refnum, this);
    }

    private static native int __New();

    public native String getImageURL();

    public native void setImageURL(String v);

    public native String getText();

    public native void setText(String v);

    public native String getLink();

    public native void setLink(String v);

    @Override
    public boolean equals(Object o) {
        // Fields are compared in declared order, and a null field matches only null.
        if (o == null || !(o instanceof Ads)) {
            return false;
        }
        Ads that = (Ads) o;
        String v1 = this.getImageURL();
        String v2 = that.getImageURL();
        if (v1 == null) {
            if (v2 != null) {
                return false;
            }
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = this.getText();
        v2 = that.getText();
        if (v1 == null) {
            if (v2 != null) {
                return false;
            }
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = this.getLink();
        v2 = that.getLink();
        if (v1 == null) {
            return v2 == null;
        } else return v1.equals(v2);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{getImageURL(), getText(), getLink()});
    }

    @Override
    public String toString() {
        final StringBuilder b = new StringBuilder();
        b.append("Ads").append("{");
        b.append("ImageURL:").append(getImageURL()).append(",");
        b.append("Text:").append(getText()).append(",");
        b.append("Link:").append(getLink()).append(",");
        return b.append("}").toString();
    }
}
