/*
 * Runs the service's built-in HTTP server on the calling thread. It binds a ServerSocket to
 * service.webPort with address reuse, sets webServerRunning, and logs the Wi-Fi URL. It then
 * accepts connections in a loop and starts a new RequestHandler thread for each socket. The loop
 * runs while webServerRunning is true, and more than 10 accept failures in a row clear the flag
 * and close the socket. A setup failure clears the flag, closes the socket and logs the error
 * message.
 */
package com.seldetra.screenshotnowtrial;

import com.seldetra.screenshotnowtrial.webserver.RequestHandler;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Class that starts webserver
 */
final class WebServerStarter implements Runnable
{
	WebServerStarter(serviceAll serviceall)
	{
		service = serviceall;
	}

	@Override
	public final void run()
	{
		try
	{
			service.webServerSocket = new ServerSocket();
			try
	{
				// Set before bind so a restarted server can reuse a port that is still in
				// TIME_WAIT; a platform that refuses the option is ignored.
				service.webServerSocket.setReuseAddress(true);
		}
			catch(Exception exception)
	{
	}
			// If webPort is 0, the system picks a free port; the URL below uses getLocalPort, so
			// it shows the port actually bound.
			service.webServerSocket.bind(new InetSocketAddress(service.webPort));
			try
	{
				Thread.sleep(200L);
	}
			catch(Exception exception2) { }
			service.webServerRunning = true;
			try
	{
			int failures;
			String address = service.getResources().getString(R.string.service_notconnected);
			// Without a Wi-Fi address, the not-connected string is logged in place of a URL.
			if(ImageUtils.getWifiAddress(service) != null)
				address = (new StringBuilder("http://")).append(ImageUtils.getWifiAddress(service).getHostAddress()).append(":").append(service.webServerSocket.getLocalPort()).append("/").toString();
			service.logMessage((new StringBuilder(String.valueOf(service.getResources().getString(R.string.service_webserverrunningon)))).append(" ").append(address).append("...").toString(), "webserver", "update");
			failures = 0;
			while(service.webServerRunning) 
			{
		try
	{
					Socket socket = service.webServerSocket.accept();
					RequestHandler requesthandler = new RequestHandler(socket, service);
					requesthandler.start();
					// A success resets the counter, so only failures in a row count; the 11th
					// consecutive failure stops the server.
					failures = 0;
	}
			catch(Exception exception3)
	{
					failures++;
	}
				if(failures > 10)
	{
					service.webServerRunning = false;
			try
	{
						service.webServerSocket.close();
	}
					catch(Exception exception5) { }
	}
			}
			// A normal end of the loop is also logged at the "error" level.
			service.logMessage((new StringBuilder(String.valueOf(service.getResources().getString(R.string.service_webserverstopped)))).append("...").toString(), "system", "error");
				return;
	}
			catch(Exception exception6)
	{
				service.webServerRunning = false;
			try
	{
					service.webServerSocket.close();
	}
				catch(Exception exception7) { }
				service.logMessage((new StringBuilder(String.valueOf(service.getResources().getString(R.string.service_webservererror)))).append(" ").append(exception6.getMessage()).append("...").toString(), "system", "error");
	}
		}
		catch(Exception e)
	{
			service.webServerRunning = false;
			try
		{
				service.webServerSocket.close();
			}
			catch(Exception exception1) { }
			service.logMessage((new StringBuilder(String.valueOf(service.getResources().getString(R.string.service_webservererror)))).append(" ").append(e.getMessage()).append("...").toString(), "system", "error");
	}
	}

	final serviceAll service;
}
