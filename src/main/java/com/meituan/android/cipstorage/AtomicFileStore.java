package com.meituan.android.cipstorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Helper class for performing atomic operations on a file by creating a
 * backup file until a write has successfully completed.
 * <p>
 * <p>Atomic file guarantees file integrity by ensuring that a file has
 * been completely written and sync'd to disk before removing its backup.
 * As long as the backup file exists, the original file is considered
 * to be invalid (left over from a previous attempt to write the file).
 * <p>
 * <p>Atomic file does not confer any file locking semantics.
 * Do not use this class when the file may be accessed or written by
 * other threads or processes.
 * <p>
 * <p>This implementation requires that the contents of the file be rewritten
 * in full each time a write is performed.
 */
class AtomicFileStore {
    /**
     * The directory holding the base file must allow renames, because the backup lives beside the
     * base file with a ".bak" suffix.
     */
    private final File baseFile;
    private final File backupFile;

    AtomicFileStore(File file) {
        baseFile = file;
        backupFile = new File(baseFile.getPath() + ".bak");
    }

    /**
     * Removes both copies without checking whether either deletion succeeded.
     */
    void clear() {
        baseFile.delete();
        backupFile.delete();
    }

    File getBaseFile() {
        return baseFile;
    }

    /*
     * See {@link FileInputStream#FileInputStream(File)}.
     *
     * @return The new FileInputStream.
     * @throws FileNotFoundException if the file can not be opened for reading
     */
    FileInputStream openRead() throws FileNotFoundException {
        // if backupFile exists, that means last writing action was aborted.
        if (backupFile.exists()) {
            // A leftover backup means the base file may be half written, so the backup replaces it
            // before reading.
            baseFile.delete();
            backupFile.renameTo(baseFile);
        }
        return new FileInputStream(baseFile);
    }

    /**
     * A convenience for {@link #openRead()} that also reads all of the
     * file contents into a byte array which is returned.
     */
    byte[] readAll() throws IOException {
        FileInputStream stream = openRead();
        try {
            // The buffer is first sized from available(). An empty file gives a zero-length read,
            // which returns 0, so an empty array comes back.
            byte[] data = new byte[stream.available()];
            int offset = 0;

            while (true) {
                int amt = stream.read(data, offset, data.length - offset);

                if (amt <= 0) {
                    return data;
                }

                offset += amt;

                final int avail = stream.available();

                // The buffer grows to fit whatever is still available. Example: a 100-byte buffer
                // filled with 50 more available becomes 150 bytes.
                if (avail > data.length - offset) {
                    byte[] newData = new byte[avail + offset];

                    System.arraycopy(data, 0, newData, 0, offset);
                    data = newData;
                }
            }
        } finally {
            stream.close();
        }
    }

    /**
     * <p>
     * Start a write to the base file by renaming the current base file.
     * </p>
     *
     * @return The new FileOutputStream.
     * @throws IOException if the base file could not be created.
     */
    FileOutputStream openWrite() throws IOException {
        // If a backup already exists, it is the last complete copy, so the base file is dropped
        // instead of overwriting that backup.
        if (baseFile.exists()) {
            if (!backupFile.exists()) {
                // backup hold the newest version of base file
                baseFile.renameTo(backupFile);
            } else {
                // backup hold the complete version of base file
                baseFile.delete();
            }
        }

        // The first failure is taken to mean a missing parent directory; it is created once and
        // the open is retried.
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(baseFile);
        } catch (FileNotFoundException e) {
            // Try to create the directory, if it had failed.
            if (!baseFile.getParentFile().mkdirs()) {
                throw new IOException("Couldn't create directory " + baseFile);
            }

            try {
                fileOutputStream = new FileOutputStream(baseFile);
            } catch (FileNotFoundException e2) {
                throw new IOException("Couldn't create " + baseFile);
            }
        }

        return fileOutputStream;
    }

    /**
     * Syncs and closes the stream, then deletes the backup file so that
     * the newly written base file is kept.
     *
     * @param str The stream obtained from {@link #openWrite()}.
     */
    void abortWrite(FileOutputStream str) {
        if (str != null) {
            syncStream(str);

            try {
                str.close();
                backupFile.delete();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Syncs and closes the stream, then deletes the base file and restores
     * the backup file in its place.
     *
     * @param str The stream obtained from openWrite()
     */
    void commitWrite(FileOutputStream str) {
        if (str != null) {
            syncStream(str);

            try {
                str.close();
                baseFile.delete();
                backupFile.renameTo(baseFile);
            } catch (IOException e) {
            }
        }
    }

    /**
     * Syncs the stream's data to disk. Returns false if the sync failed.
     */
    static boolean syncStream(FileOutputStream stream) {
        // A null stream counts as a successful sync.
        if (stream != null) {
            try {
                stream.getFD().sync();
            } catch (IOException e) {
                return false;
            }
        }

        return true;
    }
}
