package livedata;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;

import androidx.lifecycle.LiveData;

import app.location.RotationData;

/**
 * Azimuth, pitch and roll (radians) from the rotation-vector sensor, in the frame of the current
 * display rotation, while observed (the GPS page itself keeps its texts to one update every 100 ms).
 */
public final class RotationSource extends LiveData<RotationData> implements SensorEventListener {
    private final SensorManager sensorManager;
    private final float[] rotationMatrix = new float[9];
    private final float[] remappedMatrix = new float[9];
    private final float[] orientation = new float[3];
    private int displayRotation;

    public RotationSource(Context context, int displayRotation) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.displayRotation = displayRotation;
    }

    // Takes a Surface.ROTATION_* constant (the display's rotation).
    public final void setDisplayRotation(int displayRotation) {
        this.displayRotation = displayRotation;
    }

    @Override
    protected void onActive() {
        // Without a rotation-vector sensor no value comes.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onInactive() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        // The device axes are turned to the screen's axes for the current display rotation.
        int axisX;
        int axisY;
        switch (displayRotation) {
            case Surface.ROTATION_90:
                axisX = SensorManager.AXIS_Y;
                axisY = SensorManager.AXIS_MINUS_X;
                break;
            case Surface.ROTATION_180:
                axisX = SensorManager.AXIS_MINUS_X;
                axisY = SensorManager.AXIS_MINUS_Y;
                break;
            case Surface.ROTATION_270:
                axisX = SensorManager.AXIS_MINUS_Y;
                axisY = SensorManager.AXIS_X;
                break;
            default:
                axisX = SensorManager.AXIS_X;
                axisY = SensorManager.AXIS_Y;
                break;
        }
        SensorManager.remapCoordinateSystem(rotationMatrix, axisX, axisY, remappedMatrix);
        SensorManager.getOrientation(remappedMatrix, orientation);
        setValue(new RotationData(orientation[0], orientation[1], orientation[2], event.accuracy));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
