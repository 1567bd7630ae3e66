/*
 * Listens to the microphone on a worker thread and asks the service for a screenshot when any
 * sample is louder than a threshold taken from the audio sensitivity setting. It reads 16-bit mono
 * PCM at 8000 Hz in blocks and scans each block. On a hit it sets currentTrigger to "audio", posts
 * takeRunnable to the service handler, and then polls service.capturing until the capture is done.
 * The loop runs while service.audioRunning is true. When the loop ends or setup fails, the flag is
 * cleared, the recorder is stopped and released, and the stop is logged.
 */
package com.seldetra.screenshotnowtrial;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.util.Date;

final class AudioTriggerRunnable implements Runnable
{
	AudioTriggerRunnable(serviceAll serviceall)
	{
		service = serviceall;
		return;
	}

	@Override
	public final void run()
	{
		try
{
			// The default sensitivity 180 gives inverseSensitivity = 820 and threshold 820*35+800 = 29500. A
			// sensitivity of 86 or less gives more than 32767, which no 16-bit sample exceeds.
			int inverseSensitivity = 1000 - service.settings.getInt("key_triggermethodspecificsettings_audio_sensitivity", 180);
			int threshold = inverseSensitivity * 35 + 800;
			(new StringBuilder(String.valueOf(threshold))).append("/").append(inverseSensitivity);
			// The platform's minimum buffer size for 8000 Hz mono 16-bit recording; the recorder
			// rejects smaller buffers.
			int bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
		    service.audioRecorder = new AudioRecord(android.media.MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
			// The same bufferSize serves as the recorder buffer and the read length.
			short samples[] = new short[bufferSize];
		    service.audioRecorder.startRecording();
			// The flag is set only after startRecording succeeds; an exception before this goes to
			// the catch block, which clears it again.
			service.audioRunning = true;
			do
{
				if(!service.audioRunning)
					break;
				service.audioRecorder.read(samples, 0, bufferSize);
				for(short sample : samples)
{
					// a loud enough sample triggers a capture, at most once every 6 seconds
					if(Math.abs(sample) > threshold && !service.capturing && (new Date()).getTime() - service.lastAudioTrigger > 6000L)
{
						service.currentTrigger = "audio";
						// The capture runs on the handler's thread, so this thread only waits;
						// sleeping in 1 s steps while capturing is true stops a second trigger
						// during a capture.
						service.handler.post(service.takeRunnable);
						while(service.capturing)
						{
							try
	{
								Thread.sleep(1000L);
	}
							catch(Exception exception) { }
	}
						// The 6 s cooldown counts from the end of the capture, not from the loud
						// sample.
						service.lastAudioTrigger = (new Date()).getTime();
						// Stops scanning the rest of this block once a capture has fired.
						break;
	}
					if(!service.audioRunning)
						break;
	}
				if(!service.audioRunning)
					break;
				try
	{
					// Pauses 50 ms between blocks before the next read.
					Thread.sleep(50L);
	}
				catch(Exception exception) { }
	}
			while(true);
			service.audioRunning = false;
			try
	{
				service.audioRecorder.stop();
	}
			catch(Exception exception1) { }
			try
	{
				service.audioRecorder.release();
	}
			catch(Exception exception2) { }
			// A normal stop, after audioRunning was cleared, is also logged at the "error" level.
			service.logMessage((new StringBuilder(String.valueOf(service.getResources().getString(R.string.service_audiotriggerstopped)))).append("...").toString(), "system", "error");
			return;
	}
		catch(Exception exception3)
{
			// Failures while building or starting the recorder end up here; stop and release are
			// each guarded, so a recorder left half set up does not throw out of run.
			service.logMessage((new StringBuilder(String.valueOf(service.getResources().getString(R.string.service_audiotriggerstopped)))).append(": ").append(exception3.getMessage()).append("...").toString(), "system", "error");
			service.audioRunning = false;
			try
	{
				service.audioRecorder.stop();
	}
			catch(Exception exception4) { }
			try
	{
				service.audioRecorder.release();
	}
			catch(Exception exception5) { }
	}
		return;
	}

	final serviceAll service;
}
