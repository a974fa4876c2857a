// Stand-in for VideoProcessor (yellowcath), plain: the builder takes input, output, time range,
// speed and the audio-speed switch, and t() (process) writes the input's bytes to the output; no
// transcoding is done. Obfuscated builder names the app calls: b(ctx) = processor, r(in) = input,
// s(out) = output, v(ms) = startTimeMs, q(ms) = endTimeMs, u(speed) = speed, p(b) =
// changeAudioSpeed, t() = process.
package com.hw.videoprocessor;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class VideoProcessor {

    public static Processor b(Context context) {
        return new Processor();
    }

    public static class Processor {

        private String mInput;
        private String mOutput;
        private int mStartTimeMs;
        private int mEndTimeMs;
        private float mSpeed = 1f;
        private boolean mChangeAudioSpeed;

        public Processor r(String input) {
            mInput = input;
            return this;
        }

        public Processor s(String output) {
            mOutput = output;
            return this;
        }

        public Processor v(int startTimeMs) {
            mStartTimeMs = startTimeMs;
            return this;
        }

        public Processor q(int endTimeMs) {
            mEndTimeMs = endTimeMs;
            return this;
        }

        public Processor u(float speed) {
            mSpeed = speed;
            return this;
        }

        public Processor p(boolean changeAudioSpeed) {
            mChangeAudioSpeed = changeAudioSpeed;
            return this;
        }

        public void t() throws IOException {
            Files.copy(new File(mInput).toPath(), new File(mOutput).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
