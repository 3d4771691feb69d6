/*
 * Caches web-service responses and a service-updater payload as files in the app's private files
 * directory. Each file is keyed by an MD5 of the serialized request, or of the updater name, plus
 * a weblayer version ID. The raw XML resource client_side_cache_config decides which services are
 * cached, for how many minutes, and which other caches a call clears; it is parsed lazily into
 * cacheServices. Reads run getResponseFromCache → getServiceById → getResponse →
 * getCacheFileFromStorage and delete expired files on the way. Writes run setResponseToCache →
 * saveToCache → saveCacheFileToLocal, and each file holds a Java-serialized CacheFile with request
 * bytes, response bytes and save time.
 */
package com.dratarel.wsmodule.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Xml;

import c.b.a.n;
import c.b.a.p;
import c.b.b_2;

import com.dratarel.wsmodule.R;
import com.dratarel.wsmodule.models.simpletags.TagCacheCleanByService;
import com.dratarel.wsmodule.models.simpletags.TagCacheService;
import com.dratarel.wsmodule.models.simpletags.TagCacheServices;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

@SuppressLint("NewApi")
class CacheLayer {

    private static final String LOG_TAG = "CacheLayer";

    /**
     * The context from the first get call; later contexts are ignored because the instance is
     * reused.
     */
    private Context context;
    private static CacheLayer instance;
    /**
     * Serves both as hash input and as file-name suffix, so the updater file is
     * md5("ServiceUpdater" + versionID) + "_ServiceUpdater.vp".
     */
    private static String SERVICE_UPDATER_REQUEST_NAME = "ServiceUpdater";

    /**
     * Switch checked before every cache read and write; the clear methods do not consult it.
     */
    static boolean CACHING_ACTIVE = true;

    /**
     * Parsed config, loaded by getServiceById or clearCacheByService on first use and then reused
     * by this instance.
     */
    private TagCacheServices cacheServices;

    private CacheLayer(Context ctx) {
        context = ctx;
    }

    /**
     * Creates the shared instance with ctx only when none exists yet; otherwise it returns the
     * existing one.
     */
    static CacheLayer get(Context ctx) {
        if (instance == null) {
            instance = new CacheLayer(ctx);
        }
        return instance;
    }

    /**
     * Returns a cached response or null. When Helper.cacheActive() is false, it only calls
     * Helper.enableCache() and skips the cache for this call. For a configured service it first
     * clears the caches that list this service, then reads its own file; for an unconfigured one
     * it only runs the substring-based clearing on classNameService.
     */
    n getResponseFromCache(String implementedNamespace, String classNameService, String weblayerVersionID, b_2 request) {
        n response = null;
        if (!Helper.cacheActive()) {
            Helper.enableCache();
        } else if (CACHING_ACTIVE) {
            TagCacheService service = getServiceById(implementedNamespace, classNameService);
            if (service != null) {
                // Clearing runs before the lookup. If a service lists its own id in its clean-by
                // list, its own file is deleted here and the read always misses.
                clearCacheByService(service);
                response = getResponse(service, weblayerVersionID, getRequestString(request));
                if (response != null) {
                    Log.i(LOG_TAG, "Web service used response from local Cache !!! -> " + classNameService);
                } else {
                    Log.i(LOG_TAG, "Caching needed but expired timestamp -> " + classNameService);
                }
            } else {
                clearCacheByService(classNameService);
            }
        }
        return response;
    }

    /**
     * Unlike getResponseFromCache, this path does not consult Helper; only CACHING_ACTIVE gates
     * it, and the returned stream wraps cached bytes held in memory.
     */
    InputStream getServiceUpdaterResponseFromCache(String weblayerVersionID) {
        InputStream response = null;
        if (CACHING_ACTIVE) {
            response = getResponse(weblayerVersionID);
            if (response != null) {
                Log.i(LOG_TAG, "Service Updater used response from local Cache !!!  ");
            } else {
                Log.i(LOG_TAG, "Caching needed " + "!!! Service Updater Expired timestamp !! ");
            }
        }
        return response;
    }

    static void clearCacheAtAppStart(Context context) {
        // Removes the files of every configured service whose cleanCacheOnAppStart flag is set.
        clearCacheFiles(context, getAllServicesToCleanAtAppStart(context));
    }

    private static List<String> getAllServicesToCleanAtAppStart(Context context) {
        List<String> allServicesToCleanAtAppStart = new ArrayList<>();
        TagCacheServices cacheServices = getCacheServices(context.getApplicationContext());
        for (TagCacheService tmp : cacheServices.getServices()) {
            if (tmp.isCleanCacheOnAppStart()) {
                // The contains check keeps each id once even when the config repeats it.
                if (!allServicesToCleanAtAppStart.contains(tmp.getId()))
                    allServicesToCleanAtAppStart.add(tmp.getId());
            }
        }
        return allServicesToCleanAtAppStart;
    }

    /**
     * Deletes every regular file in the files directory whose name contains any given id as a
     * substring, so id "ns.A" also matches "x_ns.AB.vp". After a delete the inner loop keeps
     * going, and the exists check makes later matches for the same file skip.
     */
    private static void clearCacheFiles(Context context, List<String> caches) {
        File dir = new File(context.getFilesDir().getAbsolutePath());
        File[] files = dir.listFiles();

        for (int j = 0; j < files.length; j++) {
            if (files[j].isFile()) {
                String fileName = files[j].getName();
                for (int i = 0; i < caches.size(); i++) {
                    if (fileName.contains(caches.get(i))) {
                        if (files[j].exists()) {
                            files[j].delete();
                            Log.i(LOG_TAG, "Cache cleaned for :  " + caches.get(i));
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes every file with extension "vp", whatever its service or version, regardless of
     * CACHING_ACTIVE.
     */
    static void clearAllCacheFiles(Context context) {
        File dir = new File(context.getFilesDir().getAbsolutePath());
        File[] files = dir.listFiles();

        for (int j = 0; j < files.length; j++) {
            if (files[j].isFile() && files[j].exists()) {
                String fileName = files[j].getName();
                String ext = "";
                int i = fileName.lastIndexOf('.');
                // Example: "abc_ns.X.vp" yields "vp". Requiring i > 0 leaves a name like ".vp",
                // whose only dot is first, with an empty extension, so it is kept.
                if (i > 0) {
                    ext = fileName.substring(i + 1);
                }
                if (ext.equals("vp")) {
                    files[j].delete();
                }
            }
        }
    }

    /**
     * Returns the stored response while the file is younger than the service's cacheTimeMinutes;
     * an older file is deleted and null returned.
     */
    private n getResponse(TagCacheService service, String weblayerVersionID, String request) {
        n response = null;
        long now = System.currentTimeMillis();
        CacheFile file = getCacheFileFromStorage(context, service.getId(), weblayerVersionID, request);
        if (file != null) {
            long timeStamp = file.getTimeStamp();
            // Example: cacheTimeMinutes 10 gives 600000 ms, so a file saved 601000 ms ago is
            // deleted. One exactly 600000 ms old is still used, since the test is strictly
            // greater.
            if (now - timeStamp > TimeUnit.MINUTES.toMillis(service.getCacheTimeMinutes())) {
                clearCacheFile(context, service.getId(), weblayerVersionID, request);
            } else {
                response = getSoapObjectFromStorage(file);
            }
        } else {
            Log.e(LOG_TAG, "CacheFile object is null !! Cannot check timestamp.");
        }
        return response;
    }

    /**
     * Same age check for the updater cache, with a fixed 50-minute lifetime of 3000000 ms.
     */
    private InputStream getResponse(String weblayerVersionID) {
        InputStream response = null;
        long now = System.currentTimeMillis();
        CacheFile file = getCacheFileFromStorage(context, SERVICE_UPDATER_REQUEST_NAME, weblayerVersionID, null);
        if (file != null) {
            long timeStamp = file.getTimeStamp();
            if (now - timeStamp > TimeUnit.MINUTES.toMillis(50)) {
                // Expiry here deletes every file whose name contains "ServiceUpdater", so entries
                // for all version IDs go, not just this one.
                clearCacheFile(context, SERVICE_UPDATER_REQUEST_NAME);
            } else {
                response = getInputStreamFromStorage(file);
            }
        } else {
            Log.e(LOG_TAG, "CacheFile object is null !! Cannot check timestamp.");
        }
        return response;
    }

    /**
     * Rebuilds the response from the stored bytes through deserialize; null when parsing fails.
     */
    private static n getSoapObjectFromStorage(CacheFile file) {
        byte[] fileAsBytes = file.getResponse();
        return deserialize(fileAsBytes);
    }

    private static InputStream getInputStreamFromStorage(CacheFile file) {
        byte[] fileAsBytes = file.getResponse();
        return new ByteArrayInputStream(fileAsBytes);
    }

    /**
     * Deletes the single file for this service, version and request. For a service request it
     * rebuilds the name the same way getFilefromStorage does; with a null or empty version ID it
     * only logs.
     */
    private static void clearCacheFile(Context context, String classNameService, String weblayerVersionID, String request) {
        if (weblayerVersionID == null || weblayerVersionID.equals("")) {
            Log.e(LOG_TAG, "Service Updater not started !!!!!!! ");
            return;
        }
        Log.e(LOG_TAG, "Clean Cache File started !!! ->  " + classNameService);
        // With a null request, the hash comes from classNameService + version, the layout
        // saveSUToCache uses for the updater.
        String hash_filename = request == null ? generateMD5Hash(classNameService + weblayerVersionID) : generateMD5Hash(request + weblayerVersionID);
        String file_name = hash_filename + "_" + classNameService + ".vp";
        File file = context.getFileStreamPath(file_name);
        if (file.exists()) {
            file.delete();
            Log.i(LOG_TAG, "CacheManager : cache cleaned for ->  " + classNameService);
        }
    }


    private static void clearCacheFile(Context context, String nameOfCache) {
        File dir = new File(context.getFilesDir().getAbsolutePath());
        File[] files = dir.listFiles();

        for (int j = 0; j < files.length; j++) {
            if (files[j].isFile() && files[j].getName().contains(nameOfCache)) {
                if (files[j].exists()) {
                    files[j].delete();
                    Log.i(LOG_TAG, "Cache cleaned for :  " + nameOfCache);
                }
            }
        }
    }

    /**
     * Loads the file behind the computed name and Java-deserializes it into a CacheFile. It
     * returns null when the file is missing, or when reading fails with IOException or
     * ClassNotFoundException; errors are only logged.
     */
    private static CacheFile getCacheFileFromStorage(Context context, String classNameService, String webLayerVersionID, String request) {
        CacheFile cacheFile = null;
        byte[] cacheFileAsBytes = null;
        ObjectInput in = null;
        File file = getFilefromStorage(context, classNameService, webLayerVersionID, request);
        try {
            cacheFileAsBytes = convertFileToBytes(file);
        } catch (IOException e) {
            Log.e(LOG_TAG, "getCacheFileFromStorage" + e.getMessage());
        }
        if (cacheFileAsBytes != null) {
            ByteArrayInputStream bis = new ByteArrayInputStream(cacheFileAsBytes);
            try {
                in = new ObjectInputStream(bis);
                cacheFile = (CacheFile) in.readObject();
            } catch (ClassNotFoundException e) {
                Log.e(LOG_TAG, "getCacheFileFromStorage" + e.getMessage());
            } catch (IOException e) {
                Log.e(LOG_TAG, "getCacheFileFromStorage" + e.getMessage());
            } finally {
                // Each stream is closed in its own try, so a failure closing one still lets the
                // other close.
                try {
                    bis.close();
                } catch (IOException e) {
                    Log.e(LOG_TAG, "getCacheFileFromStorage" + e.getMessage());
                }
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    Log.e(LOG_TAG, "getCacheFileFromStorage" + e.getMessage());
                }
            }
        }
        return cacheFile;
    }

    /**
     * Reads the whole file into memory. A missing file is caught by the outer handler and gives
     * null, which callers treat as a cache miss; a file of 2^31 bytes or more fails the cast check
     * and throws IOException.
     */
    private static byte[] convertFileToBytes(File file) throws IOException {
        byte[] b = null;
        try {
            RandomAccessFile f = new RandomAccessFile(file, "r");
            try {
                long longlength = f.length();
                // Example: length 2147483648 casts to -2147483648, which differs from the long
                // value, so the size check throws.
                int length = (int) longlength;
                if (length != longlength)
                    throw new IOException("File size >= 2 GB");
                b = new byte[length];
                f.readFully(b);
            } catch (FileNotFoundException e) {
                Log.e(LOG_TAG, "convertFileToBytes" + e.getMessage());
            } finally {
                try {
                    f.close();
                } catch (IOException e) {
                    Log.e(LOG_TAG, "convertFileToBytes" + e.getMessage());
                }
            }
        } catch (FileNotFoundException ex) {
            // no cached file yet
        }
        return b;
    }

    /**
     * Stores the response only for services found in the config; the serialized request forms the
     * file key.
     */
    void setResponseToCache(String implementedNamespace, String classNameService, String weblayerVersionID, b_2 request, n response) {
        if (CACHING_ACTIVE) {
            TagCacheService service = getServiceById(implementedNamespace, classNameService);
            if (service != null) {
                saveToCache(service, weblayerVersionID, getRequestString(request), response);
            } else {
                Log.i(LOG_TAG, "Caching not needed . File not saved -> " + classNameService);
            }
        } else {
            Log.e(LOG_TAG, "Web service file not saved in cache : " + classNameService);
        }
    }

    /**
     * Caches the payload read from is under the fixed updater name for this version ID.
     */
    void setServiceUpdaterToCache(InputStream is, String weblayerVersionID) {
        if (CACHING_ACTIVE) {
            saveSUToCache(context, is, weblayerVersionID);
        } else {
            Log.e(LOG_TAG, "Service updater file not saved in cache. ");
        }
    }

    private void saveToCache(TagCacheService service, String weblayerVersionID, String requestString, n response) {
        // Name is md5(request + version) + "_" + service id + ".vp", so the same request text and
        // version overwrite the earlier entry.
        String hash_filename = generateMD5Hash(requestString + weblayerVersionID);
        String file_name = hash_filename + "_" + service.getId() + ".vp";
        byte[] request = null;
        try {
            // The Charset overload is tried first. If it is missing at runtime, the
            // NoSuchMethodError branch uses the charset-name overload; should that fail too,
            // request stays null and the file is still written.
            request = requestString.getBytes(Charset.forName("UTF-8"));
        } catch (NoSuchMethodError e) {
            try {
                request = requestString.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e1) {
                Log.e(LOG_TAG,
                        "Error -- saveResponseToCache () -- UnsupportedEncodingException -- error getting request bytes when saving to cache!!! ");
            }
        }
        byte[] bytes = serialize(response);
        saveCacheFileToLocal(context, request, bytes, file_name);
    }

    /**
     * Wraps request and response in a CacheFile stamped with the current time, Java-serializes it,
     * and writes it to file_name in private mode, replacing any existing file. Returns false on
     * any exception; the shown callers ignore the result.
     */
    private static boolean saveCacheFileToLocal(Context context, byte[] request, byte[] response, String file_name) {
        CacheFile cf = new CacheFile();
        cf.setRequest(request);
        cf.setResponse(response);
        cf.setTimeStamp(System.currentTimeMillis());
        try {
            byte[] cacheFileAsBytes = null;
            cacheFileAsBytes = convertCacheFileToByteArray(cf);
            FileOutputStream outputStream = context.openFileOutput(file_name, Context.MODE_PRIVATE);
            outputStream.write(cacheFileAsBytes);
            outputStream.close();
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error saving CacheFile to local !!");
            return false;
        }
        return true;
    }

    /**
     * The version ID's bytes fill the stored request field, and the hash uses the updater name
     * plus the version.
     */
    private static void saveSUToCache(Context context, InputStream is, String weblayerVersionID) {
        String hash_filename = generateMD5Hash(SERVICE_UPDATER_REQUEST_NAME + weblayerVersionID);
        String file_name = hash_filename + "_" + SERVICE_UPDATER_REQUEST_NAME + ".vp";

        byte[] isAsBytes = getBytesFromInputStream(is);
        // Nothing is written when the stream was null, reading it failed, or the version ID is
        // null; an empty stream still saves an empty payload.
        if (isAsBytes != null & weblayerVersionID != null) {
            saveCacheFileToLocal(context, weblayerVersionID.getBytes(), isAsBytes, file_name);
        }
    }

    /**
     * Copies the stream into a byte array in 65535-byte chunks. It returns null for a null stream,
     * or for an IOException, discarding what was read; the stream is not closed here.
     */
    private static byte[] getBytesFromInputStream(InputStream is) {
        byte[] result = null;
        try {
            if (is != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[65535];
                int count = 0;
                while ((count = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, count);
                }
                baos.flush();
                result = baos.toByteArray();
            }
        } catch (IOException e) {
        }
        return result;
    }

    /**
     * Java-serializes the CacheFile into memory; returns null if the ObjectOutputStream reports an
     * IOException.
     */
    private static byte[] convertCacheFileToByteArray(CacheFile cf) {
        byte[] bytes = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutput out = null;
        try {
            out = new ObjectOutputStream(bos);
            out.writeObject(cf);
            bytes = bos.toByteArray();
        } catch (IOException e) {
            Log.e(LOG_TAG, "convertCacheFileToByteArray" + e.getMessage());
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                bos.close();
            } catch (IOException ex) {
                Log.e(LOG_TAG, "convertCacheFileToByteArray" + ex.getMessage());
            }
        }
        return bytes;
    }

    /**
     * Writes the response through a p object built with b_2.VER11 into an XmlSerializer as UTF-8
     * and returns the bytes. On an exception it returns whatever was written so far, possibly
     * nothing.
     */
    private static byte[] serialize(n response) {
        p envelope = new p(b_2.VER11);
        envelope.setOutputSoapObject(response);
        XmlSerializer serializer = Xml.newSerializer();
        ByteArrayOutputStream writer = new ByteArrayOutputStream();
        try {
            serializer.setOutput(writer, "UTF-8");
            envelope.write(serializer);
            serializer.flush();
        } catch (Exception e) {
            Log.e(LOG_TAG, " serialize " + e.getMessage());
        }
        return writer.toByteArray();
    }

    /**
     * Reverses serialize: it parses the bytes as UTF-8 with the p object's parse method and casts
     * its bodyIn to n. Any exception gives null.
     */
    private static n deserialize(byte[] response) {
        n result = null;
        p envelope = new p(b_2.VER11);
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(response);
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(inputStream, "UTF-8");
            envelope.parse(xmlPullParser);
            result = (n) envelope.bodyIn;
        } catch (Exception e) {
            Log.e(LOG_TAG, " deserialize " + e.getMessage());
        }
        return result;
    }

    /**
     * Collects the ids of configured entries whose clean-by list holds an entry exactly equal to
     * this service's id, then deletes their files. Example: if entry "ns.Balance" lists
     * "ns.Payment", a lookup for ns.Payment first deletes the cached ns.Balance files.
     */
    private void clearCacheByService(TagCacheService service) {

        List<String> clearCachePaths = new ArrayList<>();
        if (cacheServices == null)
            cacheServices = getCacheServices(context);
        for (TagCacheService cache : cacheServices.getServices()) {
            List<TagCacheCleanByService> tmp = cache.getCleanCacheByServices().getListOfServices();
            // Entries with no clean-by list, or an empty one, are skipped.
            if (tmp != null && tmp.size() > 0) {
                for (TagCacheCleanByService serviceCache : tmp) {
                    if (serviceCache.getText().equals(service.getId())) {
                        clearCachePaths.add(cache.getId());
                    }
                }
            }
        }
        clearCacheFiles(context, clearCachePaths);
    }

    /**
     * Like the overload above, but matches when the entry text contains serviceEnding; used for
     * services missing from the config, where only the class name is known.
     */
    private void clearCacheByService(String serviceEnding) {

        List<String> clearCachePaths = new ArrayList<>();
        if (cacheServices == null)
            cacheServices = getCacheServices(context);
        for (TagCacheService cache : cacheServices.getServices()) {
            List<TagCacheCleanByService> tmp = cache.getCleanCacheByServices().getListOfServices();
            if (tmp != null && tmp.size() > 0) {
                for (TagCacheCleanByService serviceCache : tmp) {
                    if (serviceCache.getText().contains(serviceEnding)) {
                        clearCachePaths.add(cache.getId());
                    }
                }
            }
        }
        clearCacheFiles(context, clearCachePaths);
    }

    /**
     * Finds the first config entry whose id equals namespace + "." + serviceEnding, e.g. "com.app"
     * and "GetBalance" match "com.app.GetBalance"; returns null when none matches.
     */
    private TagCacheService getServiceById(String namespace, String serviceEnding) {
        if (cacheServices == null)
            cacheServices = getCacheServices(context);
        for (TagCacheService service : cacheServices.getServices()) {
            if (service.getId().equals(namespace + "." + serviceEnding)) {
                return service;
            }
        }
        return null;
    }

    /**
     * Builds the cache file handle from the same name layout that saveToCache and saveSUToCache
     * use. For the updater name, request is ignored and the hash comes from name plus version; the
     * file need not exist.
     */
    private static File getFilefromStorage(Context context, String classNameService, String weblayerVersionID, String request) {
        String hash_filename;
        if (request != null && !SERVICE_UPDATER_REQUEST_NAME.equals(classNameService))
            hash_filename = generateMD5Hash(request + weblayerVersionID);
        else
            hash_filename = generateMD5Hash(classNameService + weblayerVersionID);
        String file_name = hash_filename + "_" + classNameService + ".vp";
        Log.i(LOG_TAG, "getFileFromCache : " + file_name);
        return context.getApplicationContext().getFileStreamPath(file_name);
    }

    /**
     * Hex-encodes the MD5 of s's default-charset bytes without zero padding per byte, so 0x0a adds
     * "a" and a hash can be under 32 characters. Returns an empty string if MD5 is unavailable.
     */
    private static String generateMD5Hash(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return "";
    }

    /**
     * Parses client_side_cache_config with Simple XML's Persister into TagCacheServices. It
     * returns null if parsing throws and closes the resource stream in the finally block.
     */
    private static TagCacheServices getCacheServices(Context context) {
        InputStream cacheConfig = getInputStreamFromXml(context);
        Serializer serializer = new Persister();
        TagCacheServices service = null;
        try {
            service = serializer.read(TagCacheServices.class, cacheConfig);
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        } finally {
            try {
                cacheConfig.close();
            } catch (IOException e) {
                Log.e(LOG_TAG, "getCacheServices" + e.getMessage());
            }
        }
        return service;
    }

    private static InputStream getInputStreamFromXml(Context context) {
        return context.getResources().openRawResource(R.raw.client_side_cache_config);
    }

    /**
     * Decodes the request bytes with the platform default charset; this text becomes the hash
     * input for the cache file name.
     */
    private static String getRequestString(b_2 request) {
        return new String(serializeSoapRequest(request));
    }

    /**
     * Serializes the request through a c.c.a.b_2 writer used as XmlSerializer into UTF-8 bytes.
     * The 256 KB size only sets the starting buffer, which grows as needed.
     */
    private static byte[] serializeSoapRequest(b_2 request) {
        ByteArrayOutputStream b = new ByteArrayOutputStream(256 * 1024);
        byte[] array = null;
        try {
            b.write("".getBytes());
            XmlSerializer xw = new c.c.a.b_2();
            xw.setOutput(b, "UTF-8");
            request.write(xw);
            xw.flush();
            // The trailing CR LF becomes part of the hash input, and it is present for both saved
            // and looked-up keys.
            b.write('\r');
            b.write('\n');
            b.flush();
            array = b.toByteArray();
        } catch (IOException e1) {
            Log.e(LOG_TAG, e1.getMessage());
        }
        return array;
    }

}
