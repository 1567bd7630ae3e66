package com.seldetra.screenshotnowtrial.webserver;

import com.seldetra.screenshotnowtrial.FileUtils;
import com.seldetra.screenshotnowtrial.R;
import com.seldetra.screenshotnowtrial.serviceAll;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.FutureTask;

/**
 * Answers one connection of the web server trigger: a browser request takes a fresh screenshot
 * and gets it back as the image, or the error as text.
 */
public class RequestHandler extends Thread {
	Socket socket;
	serviceAll service;

	public RequestHandler(Socket socket, serviceAll service) {
		this.socket = socket;
		this.service = service;
	}

	@Override
	public void run() {
		try {
			String request = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
			OutputStream out = socket.getOutputStream();
			if (request == null || request.contains("/favicon.ico")) {
				out.write("HTTP/1.0 404 Not Found\r\n\r\n".getBytes());
			} else {
				// A screenshot in progress is waited for. The capture then starts on the UI
				// thread like every trigger's: it counts down, and startCapture refuses it past
				// the trial limit, leaving capturing false.
				while (service.capturing) {
					Thread.sleep(200L);
				}
				service.currentTrigger = "webserver";
				FutureTask<Object> start = new FutureTask<Object>(service.takeRunnable, null);
				service.handler.post(start);
				start.get();
				boolean started = service.capturing;
				while (service.capturing) {
					Thread.sleep(200L);
				}
				String path = service.saveFolder + service.fileName;
				byte[] image = FileUtils.readFileBytes(path);
				if (started && service.lastMessage.equals("") && image != null) {
					out.write(("HTTP/1.0 200 OK\r\nContent-Type: image/" + (path.endsWith(".jpg") ? "jpeg" : "png") + "\r\nContent-Length: " + image.length + "\r\n\r\n").getBytes());
					out.write(image);
					if (!service.settings.getBoolean("key_triggermethodspecificsettings_webserver_savess", false)) {
						new File(path).delete();
					}
				} else {
					String message = started ? service.lastMessage : service.getResources().getString(R.string.popup_screenshottakingdisabled1);
					out.write(("HTTP/1.0 500 Internal Server Error\r\nContent-Type: text/plain; charset=utf-8\r\n\r\n" + message).getBytes("UTF-8"));
				}
			}
			out.flush();
		} catch (Exception e) {
		}
		try {
			socket.close();
		} catch (Exception e) {
		}
	}
}
