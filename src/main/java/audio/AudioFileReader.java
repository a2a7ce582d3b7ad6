package audio;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;

/**
 * Decodes a recording into 16-bit PCM and keeps one value a frame of samples: its loudest sample.
 */
public final class AudioFileReader {
    /** Samples of each channel in one frame. */
    public static final int SAMPLES_PER_FRAME = 1024;
    private static final long TIMEOUT_US = 10000;

    public int frameCount;
    public int[] frameValues;

    public static AudioFileReader read(String path) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            MediaFormat format = null;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = trackFormat;
                    break;
                }
            }
            if (format == null) {
                throw new IOException("No audio track in " + path);
            }
            int samplesPerFrame = SAMPLES_PER_FRAME * format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            ArrayList<Integer> values = new ArrayList<>();
            int loudest = 0;
            int inFrame = 0;
            try {
                codec.configure(format, null, null, 0);
                codec.start();
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                boolean inputDone = false;
                boolean outputDone = false;
                while (!outputDone) {
                    if (!inputDone) {
                        int in = codec.dequeueInputBuffer(TIMEOUT_US);
                        if (in >= 0) {
                            int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                            if (size < 0) {
                                codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                inputDone = true;
                            } else {
                                codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                                extractor.advance();
                            }
                        }
                    }
                    int out = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                    if (out < 0) {
                        continue;
                    }
                    ByteBuffer output = codec.getOutputBuffer(out);
                    output.position(info.offset);
                    output.limit(info.offset + info.size);
                    ShortBuffer pcm = output.slice().order(ByteOrder.nativeOrder()).asShortBuffer();
                    while (pcm.hasRemaining()) {
                        loudest = Math.max(loudest, Math.abs(pcm.get()));
                        if (++inFrame == samplesPerFrame) {
                            values.add(loudest);
                            loudest = 0;
                            inFrame = 0;
                        }
                    }
                    codec.releaseOutputBuffer(out, false);
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
                codec.stop();
            } finally {
                codec.release();
            }
            if (inFrame > 0) {
                values.add(loudest);
            }
            AudioFileReader reader = new AudioFileReader();
            reader.frameCount = values.size();
            reader.frameValues = new int[values.size()];
            for (int i = 0; i < values.size(); i++) {
                reader.frameValues[i] = values.get(i);
            }
            return reader;
        } finally {
            extractor.release();
        }
    }
}
