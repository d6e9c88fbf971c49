package app.secret.hide.photo.video.file.contact.equalizer.activity.objectmanager;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * The player's sensor listener. The player creates it beside its SensorManager but neither
 * registers it nor asks it for anything, so it reacts to no event.
 */
public class Eq_ShakeEventListener implements SensorEventListener {

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
