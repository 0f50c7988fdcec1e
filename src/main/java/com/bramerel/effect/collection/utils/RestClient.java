package com.bramerel.effect.collection.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET. getResponse() holds the body of an HTTP 200 answer, and stays null on any other
 * status or error, which the tasks read as "no response".
 */
public class RestClient {
	private static final int TIMEOUT_MS = 15000;

	private String response;

	/**
	 * The url given here is ignored; only get's argument is fetched.
	 */
	public RestClient(String url) {
	}

	public void get(String url) {
		// Cleared first so a failed call never leaves the previous body readable.
		response = null;
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestMethod("GET");
			// Any status but 200, other 2xx codes included, leaves response null; the body is
			// always decoded as UTF-8.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
				in.close();
				response = out.toString("UTF-8");
			}
		} catch (Exception e) {
			Logger.e(RestClient.class, "GET failed: " + e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public String getResponse() {
		return response;
	}
}
