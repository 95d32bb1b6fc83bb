/*
 * Handle to a native update record with URL, version and description strings, identified by a
 * reference number kept for the object's life. Reads and writes go straight through native
 * accessors. Two handles compare equal when all three current values match, not when their numbers
 * match. Both constructors register the number with go.Seq.
 */
package lanledor;

/**
 * Update struct
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class Update implements go.Seq.Proxy {
    static {
        // Runs once, before any native method of the class can be called.
        Lanledor.touch();
    } // for loading the native library

    private final int refnum;

    @Override
    public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    // Used for a record that already exists; no new record is made.
    Update(int refnum) {
        this.refnum = refnum;
        go.Seq.trackGoRef(refnum, this);
    }

    public Update() {
        this.refnum = __New();
        go.Seq.trackGoRef(this.refnum, this);
    }

    private static native int __New();

    /**
     * URL of the update
     */
    public native String getURL();

    public native void setURL(String v);

    /**
     * Version of the update
     */
    public native String getVersion();

    public native void setVersion(String v);

    /**
     * Description of the update
     */
    public native String getDescription();

    public native void setDescription(String v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Update)) {
            return false;
        }
        Update that = (Update) o;
        String v1 = this.getURL();
        String v2 = that.getURL();
        if (v1 == null) {
            if (v2 != null) {
                return false;
            }
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = this.getVersion();
        v2 = that.getVersion();
        // Version is checked only after the URLs have matched.
        if (v1 == null) {
            if (v2 != null) {
                return false;
            }
        } else if (!v1.equals(v2)) {
            return false;
        }
        v1 = this.getDescription();
        v2 = that.getDescription();
        if (v1 == null) {
            return v2 == null;
        } else return v1.equals(v2);
    }

    @Override
    public int hashCode() {
        // The hash follows the same three fields as equals, so equal handles hash alike.
        return java.util.Arrays.hashCode(new Object[]{getURL(), getVersion(), getDescription()});
    }

    @Override
    public String toString() {
        final StringBuilder b = new StringBuilder();
        b.append("Update").append("{");
        b.append("URL:").append(getURL()).append(",");
        b.append("Version:").append(getVersion()).append(",");
        b.append("Description:").append(getDescription()).append(",");
        // A null field prints as null, e.g. Update{URL:u,Version:null,Description:d,}.
        return b.append("}").toString();
    }
}
