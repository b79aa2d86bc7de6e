// Stand-in for the media library's holder of the audio output.
package output;

import audio.AudioOutput;

public class OutputHolder {
    public final AudioOutput audioOutput;

    public OutputHolder(AudioOutput audioOutput) {
        this.audioOutput = audioOutput;
    }
}
