package app.secret.hide.photo.video.file.contact.equalizer.visualizer.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws the FFT as bars standing out from a circle, one bar for every divisions-th frequency.
 */
public class CircleBarRenderer extends Renderer {

    private final Paint paint;
    private final int divisions;
    private final boolean cycleColor;
    private float[] points;

    public CircleBarRenderer(Paint paint, int divisions, boolean cycleColor) {
        this.paint = paint;
        this.divisions = divisions;
        this.cycleColor = cycleColor;
    }

    @Override
    public void renderFft(Canvas canvas, byte[] fft, Rect rect) {
        // fft[0] and fft[1] are the real parts at 0 and at the Nyquist frequency, then come
        // (real, imaginary) pairs for the frequencies between.
        int bins = fft.length / 2;
        int bars = bins / divisions;
        if (bars == 0)
            return;
        if (cycleColor) {
            cycleColor(paint);
        }
        if (points == null || points.length < bars * 4) {
            points = new float[bars * 4];
        }
        float radius = Math.min(rect.width(), rect.height()) / 4f;
        for (int i = 0; i < bars; i++) {
            int k = i * divisions;
            float real = k == 0 ? fft[0] : fft[2 * k];
            float imaginary = k == 0 ? 0 : fft[2 * k + 1];
            float magnitude = real * real + imaginary * imaginary;
            float db = magnitude > 0 ? (float) (10 * Math.log10(magnitude)) : 0;
            // Up to about 42 dB for 8-bit data; the longest bar is as long as the radius.
            float length = radius * db / 42f;
            double angle = 2 * Math.PI * i / bars;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            points[i * 4] = rect.exactCenterX() + radius * cos;
            points[i * 4 + 1] = rect.exactCenterY() + radius * sin;
            points[i * 4 + 2] = rect.exactCenterX() + (radius + length) * cos;
            points[i * 4 + 3] = rect.exactCenterY() + (radius + length) * sin;
        }
        canvas.drawLines(points, 0, bars * 4, paint);
    }
}
