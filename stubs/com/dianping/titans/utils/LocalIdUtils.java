// Stand-in for Titans' local image id lookup (com.dianping.titans.utils.LocalIdUtils): a local id is a file path here.
package com.dianping.titans.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class LocalIdUtils {

    public static InputStream getInputStream(String localId) {
        if (localId == null) {
            return null;
        }
        File file = new File(localId);
        try {
            return file.isFile() ? new FileInputStream(file) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
