/*
 * Handle to a native record with no exposed fields, addressed by a reference number that go.Seq
 * tracks from construction.
 */
package lanledor;

/**
 * BaseConfig struct
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class BaseConfig implements go.Seq.Proxy {
    static {
        Lanledor.touch();
    } // for loading the native library

    private final int refnum;

    @Override
    public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    BaseConfig(int refnum) {
        this.refnum = refnum;
        go.Seq.trackGoRef(refnum, this);
    }

    public BaseConfig() {
        this.refnum = __New();
        go.Seq.trackGoRef(this.refnum, this);
    }

    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof BaseConfig)) {
            return false;
        }
        BaseConfig that = (BaseConfig) o;
        // With no fields to compare, any two BaseConfig instances are equal.
        return true;
    }

    @Override
    public int hashCode() {
        // The hash of an empty array is 1 for every instance, which matches equals.
        return java.util.Arrays.hashCode(new Object[]{});
    }

    @Override
    public String toString() {
        final StringBuilder b = new StringBuilder();
        b.append("BaseConfig").append("{");
        // Always yields "BaseConfig{}".
        return b.append("}").toString();
    }
}
