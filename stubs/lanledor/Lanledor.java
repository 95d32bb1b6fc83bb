// Stand-in for the gomobile binding of the Go core library "lanledor", which is not served: the
// same package functions written in Java (HTTP through HttpURLConnection, which honours the JVM
// proxy properties http.proxyHost/http.proxyPort).
package lanledor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public abstract class Lanledor {
    private static final int CONNECT_TIMEOUT_MS = 10_000;
    private static final int READ_TIMEOUT_MS = 15_000;
    /** Key of the symmetric cipher of pushed configs. */
    private static final String KEY = "lanledor-magic-tunnel";

    private Lanledor() {
    }

    /**
     * In gomobile this only triggers the class's static initializer, which loads the native
     * library; there is no native library here, so loading needs nothing more.
     */
    public static void touch() {
    }

    /** Body of a GET of url, as UTF-8 text; throws when the status is not 2xx. */
    public static String downloadConfigs(String url) throws Exception {
        HttpURLConnection connection = open(url);
        try {
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    /** Whether a GET of url gets a 2xx status; throws when the connection fails. */
    public static boolean getPage(String url) throws Exception {
        HttpURLConnection connection = open(url);
        try {
            int status = connection.getResponseCode();
            return status >= 200 && status <= 299;
        } finally {
            connection.disconnect();
        }
    }

    /** XOR of each character with the key, so applying it twice gives the text back. */
    public static String encryptDecrypt(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= KEY.charAt(i % KEY.length());
        }
        return new String(chars);
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        return connection;
    }
}
