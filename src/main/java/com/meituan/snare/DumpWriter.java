/*
 * A process-wide singleton that periodically checks this process's thread count and, once the
 * count reaches 800, writes a full thread dump to the path FileManager supplies. schedule()
 * registers one repeating check with TaskScheduler using a 20,000 ms value. processFiles() pairs
 * files found on disk with FileEntry keys and deletes the files that no entry matched.
 */
package com.meituan.snare;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

class DumpWriter {

  /**
   * Thread count at or above which a dump is written; the check uses >=, so exactly 800 threads
   * triggers it.
   */
  private static final int DUMP_THRESHOLD = 800;
  private static final int DELAY_MS = 20 * 1000;

  private static final DumpWriter INSTANCE = new DumpWriter();

  private TaskScheduler.RepeatableTask task;

  private DumpWriter() {

  }

  /**
   * FileWriter opens without append, so each dump overwrites the last. I/O failures are ignored,
   * and the writer is closed whenever it was opened.
   */
  private void writeDump() {
    BufferedWriter writer = null;
    try {
      File file = new File(FileManager.getInstance().getDumpFilePath());
      writer = new BufferedWriter(new FileWriter(file));
      writer.write(DeviceUtils.getThreadDump(android.os.Process.myPid()));
      writer.flush();
    } catch (Throwable t) {
    } finally {
      try {
        if (writer != null) {
          writer.close();
        }
      } catch (Throwable t) {
      }
    }
  }


  static DumpWriter getInstance() {
    return INSTANCE;
  }

  void schedule(Context context, SnareConfig config) {
    // The task is created once and reused, so repeated schedule() calls hand the same task object
    // to the scheduler.
    if (task == null) {
      task = new TaskScheduler.RepeatableTask() {
        @Override
        public boolean run() {
          // dump once the process reaches the thread threshold
          if (DeviceUtils.getThreadCount(android.os.Process.myPid()) >= DUMP_THRESHOLD) {
            writeDump();
          }
          return true;
        }
      };
    }
    TaskScheduler.getInstance().scheduleRepeating(DELAY_MS, task);
  }

  /**
   * Does nothing when no files are listed. Each entry takes only its first matching file, and a
   * claimed file is nulled in the local array so later entries skip it. For example, with files
   * [a, b] and two entries that both match b, the first entry takes b and the second finds
   * nothing.
   */
  void processFiles(FileEntry[] entries) {
    File[] allFiles = FileManager.getInstance().listFiles();
    if (allFiles != null && allFiles.length > 0) {
      for (FileEntry entry : entries) {
        for (int i = 0; i < allFiles.length; i++) {
          File file = allFiles[i];
          if (file != null && FileManager.getInstance().matches(entry.key, file.getAbsolutePath())) {
            entry.setFile(file);
            allFiles[i] = null;
            break;
          }
        }
      }

      // remove files that no entry claimed
      for (File file : allFiles) {
        if (file != null) {
          FileManager.getInstance().deleteFile(file.getAbsolutePath());
        }
      }
    }
  }
}
