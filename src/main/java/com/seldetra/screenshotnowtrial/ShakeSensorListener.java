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
		float f = sensorevent.values[0];
		float f1 = sensorevent.values[1];
		float f2 = sensorevent.values[2];
		// gravityBaseline holds the previous magnitude, so f3 is the change between events.
		// lastShakeX is that change added to 0.9 of the old value.
		service.gravityBaseline = service.lastShakeY;
		service.lastShakeY = FloatMath.sqrt(f * f + f1 * f1 + f2 * f2);
		float f3 = service.lastShakeY - service.gravityBaseline;
		service.lastShakeX = f3 + 0.9F * service.lastShakeX;
		java.util.Calendar calendar = Calendar.getInstance();
		java.util.Calendar calendar1 = Calendar.getInstance();
		calendar.setTime(service.startedDate);
		calendar1.setTime(new Date());
		// Events within 750 ms of startedDate are skipped; the filter still updates, so checks run
		// at most every 750 ms.
		if(calendar1.getTimeInMillis() - calendar.getTimeInMillis() < 750L) {
			return;
		}

		int i = service.settings.getInt("key_triggermethodspecificsettings_shake_sensitivity", 8);
		// The default sensitivity 8 gives threshold 2; 10 or more fires on any positive value.
		if(service.lastShakeX > 10 - i)
			service.startCapture("shake");

		service.startedDate = new Date();
		return;
	}

	final serviceAll service;

	ShakeSensorListener(serviceAll serviceall)
	{
		service = serviceall;
		return;
	}
}
