/*
 * Picks an ffmpeg codec and container from the destination's extension, then runs one blocking
 * JAVE2 encode from source to destination. init must run before convert, because convert uses the
 * encoder that init creates.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;

import ws.schild.jave.Encoder;
import ws.schild.jave.EncoderException;
import ws.schild.jave.MultimediaObject;
import ws.schild.jave.encode.AudioAttributes;
import ws.schild.jave.encode.EncodingAttributes;

/**
 * Converts an audio file to the format that the destination's extension names (mp3, aac, wav or
 * m4a), handing the encoding to JAVE2's ffmpeg.
 */
public class AudioConverter {
    private Encoder encoder;

    public void init(Context context) {
        encoder = new Encoder();
    }

    /**
     * Blocks until the destination is written. A source that ffmpeg cannot read is logged and
     * leaves no destination.
     */
    public void convert(Context context, String source, String destination) {
        // Takes everything after the last dot, so "/x/123.m4a" gives "m4a"; a name with no dot
        // gives the whole string, because lastIndexOf returns -1.
        String extension = destination.substring(destination.lastIndexOf('.') + 1);
        AudioAttributes audio = new AudioAttributes();
        // mp3 maps to libmp3lame and wav to 16-bit little-endian PCM; every other extension, aac
        // and m4a included, maps to aac.
        audio.setCodec(extension.equals("mp3") ? "libmp3lame" : extension.equals("wav") ? "pcm_s16le" : "aac");
        EncodingAttributes attributes = new EncodingAttributes();
        // aac is written as a raw ADTS stream and m4a through the ipod muxer, while mp3 and wav
        // use their extension as the format name.
        attributes.setOutputFormat(extension.equals("aac") ? "adts" : extension.equals("m4a") ? "ipod" : extension);
        attributes.setAudioAttributes(audio);
        try {
            encoder.encode(new MultimediaObject(new File(source)), new File(destination), attributes);
        } catch (EncoderException e) {
            Log.e("AudioConverter", "cannot convert " + source, e);
        }
    }
}
