/*
 * Handle to a native record holding a channel URL and text, reached through its reference number.
 * A constructor either wraps an existing number or creates a new record, and both register it with
 * go.Seq. Equality, hashing and printing then read both fields through native getters.
 */
package lanledor;

/**
 * Channel struct
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class Channel implements go.Seq.Proxy {
    static {
        Lanledor.touch();
    } // for loading the native library

    private final int refnum;

    // Raises the go.Seq count for this reference and returns the same number unchanged.
    @Override
    public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    Channel(int refnum) {
        this.refnum = refnum;
        go.Seq.trackGoRef(refnum, this);
    }

    public Channel() {
        this.refnum = __New();
        go.Seq.trackGoRef(this.refnum, this);
    }

    private static native int __New();

    /**
     * channel URL
     */
    public native String getURL();

    public native void setURL(String v);

    /**
     * channel text
     */
    public native String getText();

    public native void setText(String v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Channel)) {
            return false;
        }
        Channel that = (Channel) o;
        String v1 = this.getURL();
        String v2 = that.getURL();
        if (v1 == null) {
            if (v2 != null) {
                return false;
            }
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = this.getText();
        v2 = that.getText();
        // The last field decides the result directly: both null is equal, and one null is not.
        if (v1 == null) {
            return v2 == null;
        } else return v1.equals(v2);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes a null field as 0, so a null URL is handled.
        return java.util.Arrays.hashCode(new Object[]{getURL(), getText()});
    }

    @Override
    public String toString() {
        final StringBuilder b = new StringBuilder();
        b.append("Channel").append("{");
        b.append("URL:").append(getURL()).append(",");
        b.append("Text:").append(getText()).append(",");
        // A trailing comma comes before the brace, e.g. Channel{URL:a,Text:b,}.
        return b.append("}").toString();
    }
}
