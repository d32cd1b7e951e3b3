// Stand-in for the snare SDK's FileEntry (not served): a crash file looked up by its key.
package com.meituan.snare;

import java.io.File;

class FileEntry {
    final String key;
    File file;

    FileEntry(String key) {
        this.key = key;
    }

    void setFile(File file) {
        this.file = file;
    }
}
