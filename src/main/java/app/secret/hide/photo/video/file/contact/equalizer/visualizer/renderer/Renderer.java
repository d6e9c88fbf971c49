package app.secret.hide.photo.video.file.contact.equalizer.visualizer.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws what VisualizerView captures. A renderer overrides the kind of data it draws: the
 * waveform (unsigned 8-bit samples) or the FFT (Visualizer.getFft layout).
 */
public abstract class Renderer {

    private float hue;

    public void renderWaveform(Canvas canvas, byte[] waveform, Rect rect) {
    }

    public void renderFft(Canvas canvas, byte[] fft, Rect rect) {
    }

    /**
     * Moves the paint's colour a step round the colour wheel, keeping its alpha.
     */
    protected void cycleColor(Paint paint) {
        hue = (hue + 1) % 360;
        paint.setColor(Color.HSVToColor(paint.getAlpha(), new float[]{hue, 0.6f, 0.9f}));
    }
}
