package com.renvodor.nuri;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Starts stubs/AppHost.java once for this JVM and points the JVM's HTTP proxy at it, so the app's
 * requests to app-host.example reach it.
 */
final class AppHostProcess {
	private static String port;

	static synchronized void start() throws Exception {
		if (port == null) {
			Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/AppHost.java", "0")
					.redirectErrorStream(true).start();
			Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
			String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
			port = line.substring(line.lastIndexOf(' ') + 1);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
	}
}
