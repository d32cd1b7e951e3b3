// Stand-in for the mars location SDK's LogWriterStrategy (missing from the tree): appends log lines to one file per category on external storage.
package com.meituan.mars.android.libmain.utils.log4l;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.EnumMap;
import java.util.Map;

public class LogWriterStrategy {
    public enum Category {
        LOCATOR, COLLECTOR
    }

    private final File dir;
    private final String header;
    private final Map<Category, PrintWriter> writers = new EnumMap<>(Category.class);

    public LogWriterStrategy(String header, String version) throws IOException {
        this.header = header + " v" + version;
        dir = new File(Environment.getExternalStorageDirectory(), "mtlocation/log");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
    }

    private File fileOf(Category type) {
        return new File(dir, type.name().toLowerCase() + ".log");
    }

    public synchronized boolean checkExist(Category type) {
        return writers.get(type) != null && fileOf(type).exists();
    }

    public synchronized void rebuildWriter(Category type) {
        PrintWriter old = writers.remove(type);
        if (old != null) {
            old.close();
        }
        try {
            PrintWriter writer = new PrintWriter(new FileWriter(fileOf(type), true), true);
            writer.println(header);
            writers.put(type, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized void println(String line, Category type) {
        PrintWriter writer = writers.get(type);
        if (writer != null) {
            writer.println(line);
        }
    }
}
