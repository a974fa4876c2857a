/*
 * A single shared instance holds the sensor helper. init creates the helper once with the app
 * context and registers it. buildDevice then reads its last values into the report, along with the
 * build, network and channel fields. If init has not run, buildDevice skips the sensor fields. The
 * helper stays registered until stop is called on the object from getSensorManagerHelper.
 */
package com.fennovik.android.xmsport.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.fennovik.android.xmsport.entity.AbnormalDevice;
import com.fennovik.android1.baselib.utils.AppUtils;

/**
 * Abnormal-device watch: records the light and distance sensors' values while the main screen is
 * open, and builds the AbnormalDevice report (model, system, network, emulator, sensors).
 */
public class AbnormalDeviceUtil {

    private static final AbnormalDeviceUtil INSTANCE = new AbnormalDeviceUtil();
    private SensorManagerHelper sensorManagerHelper;

    public static AbnormalDeviceUtil getInstance() {
        return INSTANCE;
    }

    public void init() {
        // Created once; later init calls reuse the same helper and call start again.
        if (sensorManagerHelper == null) {
            sensorManagerHelper = new SensorManagerHelper(AppUtils.getContext());
        }
        sensorManagerHelper.start();
    }

    public SensorManagerHelper getSensorManagerHelper() {
        return sensorManagerHelper;
    }

    public AbnormalDevice buildDevice(int stillness) {
        AbnormalDevice device = new AbnormalDevice();
        device.setModel(Build.MODEL);
        device.setOsVersion(Build.VERSION.RELEASE);
        device.setNetwork(getNetwork(AppUtils.getContext()));
        // A narrower check than SplashVM.isSuspectDevice, which also looks at the model and
        // "ranchu"; 1 means either test matched.
        device.setEmulator(Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish") ? 1 : 0);
        device.setStillness(stillness);
        device.setAgent(AppUtils.getChannel());
        // Null until init has run; the report then carries only the device fields.
        if (sensorManagerHelper != null) {
            device.setSensorType(sensorManagerHelper.sensorType);
            device.setLightSensor(sensorManagerHelper.light);
            device.setDistanceSensor(sensorManagerHelper.distance);
        }
        return device;
    }

    private static String getNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No connectivity service or no active network gives an empty string.
        if (info == null) {
            return "";
        }
        // Wi-Fi gives "Wifi"; any other type gives NetworkInfo's subtype name for that network.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "Wifi" : info.getSubtypeName();
    }

    /** Listens to the light and distance sensors and keeps their last values. */
    public static class SensorManagerHelper implements SensorEventListener {
        private final SensorManager sensorManager;
        /**
         * Empty until start runs; then it labels which of the two sensors exist, or stays empty
         * when neither does.
         */
        private String sensorType = "";
        /**
         * Last reading, 0 until the first event arrives; values[0] is lux for light and distance
         * for proximity, as Android defines them.
         */
        private double light;
        private double distance;

        SensorManagerHelper(Context context) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }

        void start() {
            // With no sensor service, nothing is registered and sensorType keeps its previous
            // value.
            if (sensorManager == null) {
                return;
            }
            Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            Sensor proximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            if (lightSensor != null) {
                sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (proximity != null) {
                sensorManager.registerListener(this, proximity, SensorManager.SENSOR_DELAY_NORMAL);
            }
            // Four cases: both sensors, light only, proximity only, or neither (empty string).
            sensorType = lightSensor != null && proximity != null ? "组合传感器" : lightSensor != null ? "光线传感器" : proximity != null ? "距离传感器" : "";
        }

        public void stop() {
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Each event overwrites the previous value of its type; events of other types change
            // nothing.
            if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                light = event.values[0];
            } else if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                distance = event.values[0];
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
