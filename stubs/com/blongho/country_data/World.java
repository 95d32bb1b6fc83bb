// Stand-in for the country-data library's World, which is not served: it knows the ISO 3166
// alpha-2 country codes and answers a flag drawable for them. Instead of per-country flags it has
// one placeholder flag for every known country and a globe for anything else.
package com.blongho.country_data;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class World {
    private static volatile Set<String> sCountryCodes;

    private World() {
    }

    /** Loads the country list; the context is not needed, the JDK knows the codes. */
    public static void init(Context context) {
        sCountryCodes = new HashSet<>(Arrays.asList(Locale.getISOCountries()));
    }

    /** Drawable id of the flag of the country with this alpha-2 code, in any case. */
    public static int getFlagOf(String iso) {
        if (sCountryCodes == null) {
            init(null);
        }
        return iso != null && sCountryCodes.contains(iso.trim().toUpperCase(Locale.ROOT))
                ? R.drawable.flag_placeholder
                : R.drawable.globe_placeholder;
    }
}
