// Stand-in for Tencent's MMKV, which is served only as native Android code that cannot load on the
// JVM: key-value stores by id, kept in memory and written to a file per id under filesDir/mmkv
// after each change, read back when a store is first opened. One process only, so the mode is
// not needed.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Keeps one in-memory map of typed values per store id, cached in a static table under the root
 * that initialize sets. After a change, the whole store is rewritten as a Properties file through
 * a temporary file. Each value is tagged with a type letter so that load can rebuild strings, ints
 * and booleans. Decoding a key that holds another type gives the default.
 */
public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final String DEFAULT_ID = "mmkv.default";
    private static File sRootDir;
    private static final Map<String, MMKV> sStores = new HashMap<>();

    private final File mFile;
    private final Map<String, Object> mValues = new HashMap<>();

    private MMKV(File file) {
        mFile = file;
        load();
    }

    /** Sets the root dir to filesDir/mmkv; stores opened under another root are forgotten. */
    public static synchronized String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        if (!root.equals(sRootDir)) {
            sStores.clear();
            sRootDir = root;
        }
        return root.getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE);
    }

    /**
     * The mode argument is ignored here, whereas MMKV itself honours MULTI_PROCESS_MODE by sharing
     * a store across processes.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        if (sRootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV store = sStores.get(mmapID);
        if (store == null) {
            store = new MMKV(new File(sRootDir, mmapID));
            sStores.put(mmapID, store);
        }
        return store;
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        Object value = mValues.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        Object value = mValues.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object value = mValues.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public synchronized boolean containsKey(String key) {
        return mValues.containsKey(key);
    }

    public synchronized void removeValueForKey(String key) {
        if (mValues.remove(key) != null) {
            save();
        }
    }

    public synchronized void clearAll() {
        mValues.clear();
        save();
    }

    /** A null value removes the key. */
    private synchronized boolean put(String key, Object value) {
        if (value == null) {
            mValues.remove(key);
        } else {
            mValues.put(key, value);
        }
        return save();
    }

    // On file each value is its type letter, a colon, then the value as text.
    private boolean save() {
        Properties properties = new Properties();
        for (Map.Entry<String, Object> entry : mValues.entrySet()) {
            Object value = entry.getValue();
            char type = value instanceof String ? 'S' : value instanceof Integer ? 'I'
                    : 'B';
            properties.setProperty(entry.getKey(), type + ":" + value);
        }
        File temp = new File(mFile.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            properties.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return temp.renameTo(mFile);
    }

    private void load() {
        if (!mFile.isFile()) {
            return;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(mFile)) {
            properties.load(in);
        } catch (IOException e) {
            return;
        }
        for (String key : properties.stringPropertyNames()) {
            String stored = properties.getProperty(key);
            String text = stored.substring(2);
            switch (stored.charAt(0)) {
                case 'S':
                    mValues.put(key, text);
                    break;
                case 'I':
                    mValues.put(key, Integer.parseInt(text));
                    break;
                case 'B':
                    mValues.put(key, Boolean.parseBoolean(text));
                    break;
            }
        }
    }
}
