// Stand-in for gomobile's go.Seq, which is not served: the Java side of gomobile's reference
// tracking. Here it only counts, per Go reference number, how many Java holds are tracked.
package go;

import java.util.HashMap;
import java.util.Map;

public class Seq {
    /** A Java proxy of a Go object. */
    public interface Proxy {
        int incRefnum();
    }

    private static final Map<Integer, Integer> sGoRefCounts = new HashMap<>();

    private Seq() {
    }

    /** Records that a Java proxy now holds the Go object refnum. */
    public static synchronized void trackGoRef(int refnum, Proxy obj) {
        Integer count = sGoRefCounts.get(refnum);
        sGoRefCounts.put(refnum, count == null ? 1 : count + 1);
    }

    /** Adds a hold on the Go object refnum, which a tracked proxy must already hold. */
    public static synchronized void incGoRef(int refnum, Proxy obj) {
        Integer count = sGoRefCounts.get(refnum);
        if (count == null) {
            throw new IllegalStateException("incGoRef of an untracked Go reference: " + refnum);
        }
        sGoRefCounts.put(refnum, count + 1);
    }
}
