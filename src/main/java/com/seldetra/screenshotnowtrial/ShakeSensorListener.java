package com.seldetra.screenshotnowtrial;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.FloatMath;

import java.util.Calendar;
import java.util.Date;

// Shake detector listener
final class ShakeSensorListener implements SensorEventListener {

	@Override
	public void onAccuracyChanged(Sensor sensor, int i)
	{
	}

	@Override
	public void onSensorChanged(SensorEvent sensorevent)
	{
		float x = sensorevent.values[0];
		float y = sensorevent.values[1];
		float z = sensorevent.values[2];
		// previousAcceleration holds the previous magnitude, so delta is the change between events.
		// acceleration is that change added to 0.9 of the old value.
		service.previousAcceleration = service.currentAcceleration;
		service.currentAcceleration = FloatMath.sqrt(x * x + y * y + z * z);
		float delta = service.currentAcceleration - service.previousAcceleration;
		service.acceleration = delta + 0.9F * service.acceleration;
		java.util.Calendar calendar = Calendar.getInstance();
		java.util.Calendar calendar1 = Calendar.getInstance();
		calendar.setTime(service.lastCheckDate);
		calendar1.setTime(new Date());
		// Events within 750 ms of lastCheckDate are skipped; the filter still updates, so checks run
		// at most every 750 ms.
		if(calendar1.getTimeInMillis() - calendar.getTimeInMillis() < 750L) {
			return;
		}

		int sensitivity = service.settings.getInt("key_triggermethodspecificsettings_shake_sensitivity", 8);
		// The default sensitivity 8 gives threshold 2; 10 or more fires on any positive value.
		if(service.acceleration > 10 - sensitivity)
			service.startCapture("shake");

		service.lastCheckDate = new Date();
		return;
	}

	final serviceAll service;

	ShakeSensorListener(serviceAll serviceall)
	{
		service = serviceall;
		return;
	}
}
