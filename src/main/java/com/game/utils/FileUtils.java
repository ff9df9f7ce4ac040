/*
 * Persists one JSON text as a private file named savefile in the activity's files directory.
 * Static entry points delegate to a lazily created singleton. Reads fall back to "{}" when the
 * file is absent or cannot be read, and each write replaces the whole file.
 */
package com.game.utils;

import android.content.Context;

import com.cocos.service.SDKWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FileUtils {
    private static FileUtils instance;
    private final String filename = "savefile";

    public static String getFile()
    {
        return getInstance().GetFile();
    }
    String GetFile()
    {
        File file = new File(SDKWrapper.shared().getActivity().getFilesDir(), this.filename);
        if (!file.exists())
            return "{}";

        try {
            FileInputStream inputStream = new FileInputStream(file);
            // available() is taken as the file size, and one read fills the buffer; the bytes are
            // decoded as UTF-8 to match SetFile.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "{}";
        }
    }

    public static void writeFile( String json )
    {
        getInstance().SetFile(json);
    }
    void SetFile(String json)
    {
        // MODE_PRIVATE overwrites any existing file, and try-with-resources closes the stream even
        // if write throws.
        try(FileOutputStream fos = SDKWrapper.shared().getActivity().openFileOutput(this.filename, Context.MODE_PRIVATE)) {
            fos.write(json.getBytes(StandardCharsets.UTF_8));
        }
        catch(IOException ex) {
            // Write failures are rethrown unchecked, unlike read failures, which fall back to
            // "{}".
            throw new RuntimeException(ex);
        }
    }


    /**
     * synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized  FileUtils getInstance() {
        if (instance == null)
            instance = new FileUtils();
        return instance;
    }

    private FileUtils() {
        super();
    }
}
