package app.secret.hide.photo.video.file.contact.equalizer.activity.objectmanager;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Accelerometer listener that tells a shake: the force beyond gravity passing SHAKE_THRESHOLD, at
 * most once per SHAKE_INTERVAL. It reports to an OnShakeListener when one is set.
 */
public class Eq_ShakeEventListener implements SensorEventListener {

    private static final float SHAKE_THRESHOLD = 2.5f;
    private static final long SHAKE_INTERVAL = 500;

    private long lastShakeTime;
    private OnShakeListener onShakeListener;

    public interface OnShakeListener {
        void onShake();
    }

    public void setOnShakeListener(OnShakeListener onShakeListener) {
        this.onShakeListener = onShakeListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER)
            return;
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        // 1 g at rest; a shake pushes the total well past it.
        double gForce = Math.sqrt(x * x + y * y + z * z);
        long now = System.currentTimeMillis();
        if (gForce > SHAKE_THRESHOLD && now - lastShakeTime > SHAKE_INTERVAL) {
            lastShakeTime = now;
            if (onShakeListener != null) {
                onShakeListener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
