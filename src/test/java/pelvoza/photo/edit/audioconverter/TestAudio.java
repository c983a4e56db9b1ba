/*
 * Builds a short sine-tone WAV on disk and registers its length with Robolectric's shadow
 * MediaPlayer, so the activity under test can prepare and play it. The samples are built in memory
 * first, because the header needs their byte count before the data is written.
 */
package pelvoza.photo.edit.audioconverter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Test audio files. */
final class TestAudio {

    private TestAudio() {
    }

    /** Writes a mono 16-bit WAV of a 440 Hz tone and tells the host's MediaPlayer its length. */
    static File wav(File file, int millis) throws IOException {
        int rate = 8000;
        // For 2000 ms at 8000 Hz this gives 16000 samples, or 32000 bytes of 16-bit mono data.
        int samples = rate * millis / 1000;
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (int i = 0; i < samples; i++) {
            // An amplitude of 8000 keeps every sample well inside the short range.
            short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate));
            // Low byte first, since WAV stores samples little-endian.
            pcm.write(s & 0xff);
            pcm.write(s >> 8 & 0xff);
        }
        file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            // DataOutputStream writes big-endian, so every number is byte-reversed. The RIFF size
            // counts the 36 header bytes after this field plus the data, e.g. 36 + 32000 = 32036.
            out.writeInt(Integer.reverseBytes(36 + pcm.size()));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(rate));
            // Byte rate is rate times 2 bytes per mono 16-bit frame; the block align that follows
            // is those same 2 bytes.
            out.writeInt(Integer.reverseBytes(rate * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(pcm.size()));
            pcm.writeTo(out);
        }
        playable(file.getPath(), millis);
        return file;
    }

    /** Tells the host's MediaPlayer, which plays no real media, how long the file at path is. */
    static void playable(String path, int millis) {
        // The duration is in milliseconds; the 0 is the preparation delay, so prepare completes at
        // once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(millis, 0));
    }
}
