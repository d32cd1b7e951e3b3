// Stand-in for the microphone (a device) under the voice print recording page: the recording is the sound file handed to it
// (setSoundFile, or the system property dxs.microphone.sound); without one, recording fails as with no microphone.
package com.meituan.android.yoda.fragment.voiceprint;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class VoiceRecorder {
    /** 系统属性: 录音所用的声音文件 */
    public static final String SOUND_PROPERTY = "dxs.microphone.sound";

    private static String soundFile;

    private File source;

    public static void setSoundFile(String path) {
        soundFile = path;
    }

    /** 开始录音；没有麦克风（声音文件）时返回 false */
    public boolean start() {
        String path = soundFile != null ? soundFile : System.getProperty(SOUND_PROPERTY);
        source = path == null ? null : new File(path);
        return source != null && source.isFile();
    }

    /** 结束录音，录音写到 dir 下；没在录音或写不出时返回 null */
    public File stop(File dir) {
        if (source == null) {
            return null;
        }
        File recording = new File(dir, "yoda_voiceprint.wav");
        try {
            Files.copy(source.toPath(), recording.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return recording;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            source = null;
        }
    }
}
