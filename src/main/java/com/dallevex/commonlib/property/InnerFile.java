package com.dallevex.commonlib.property;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A text file in the app's private files directory (or at the given path when it is absolute).
 * save writes to a temporary file first and then renames it, so a reader never sees half a file.
 */
public class InnerFile implements InnerFileAction {

    private static final String UTF_8 = "UTF-8";

    private final File mFile;

    public InnerFile(Context context, String filePath) {
        File file = new File(filePath);
        if (!file.isAbsolute()) {
            file = new File(context.getFilesDir(), filePath);
        }
        mFile = file;
    }

    /**
     * The stored text, or null when the file does not exist.
     */
    @Override
    public String get() throws Exception {
        if (!mFile.exists()) {
            return null;
        }
        InputStream in = new FileInputStream(mFile);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            return bytes.toString(UTF_8);
        } finally {
            in.close();
        }
    }

    /**
     * Replaces the stored text; a null config deletes the file. Returns whether it was stored.
     */
    @Override
    public boolean save(String config) throws Exception {
        if (config == null) {
            return !mFile.exists() || mFile.delete();
        }
        File parent = mFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        File temp = new File(mFile.getPath() + ".tmp");
        OutputStream out = new FileOutputStream(temp);
        try {
            out.write(config.getBytes(UTF_8));
            out.flush();
        } finally {
            out.close();
        }
        if (!temp.renameTo(mFile)) {
            mFile.delete();
            if (!temp.renameTo(mFile)) {
                throw new IOException("cannot write " + mFile);
            }
        }
        return true;
    }
}
