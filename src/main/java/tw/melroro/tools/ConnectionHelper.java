/*
 * Builds and runs a single HTTP request through a chain of setters. post and get create a
 * ConnectionBuilder whose constructor opens a URLConnection. The setters configure that connection
 * and store an optional parameter map, and connect sends the map as a form body, reads the reply
 * and packs the outcome into a Result. Every setter must run before connect, because a
 * URLConnection accepts no new settings once it has connected. connect never throws: I/O failures
 * and non-200 replies are both stored as the Result's error.
 */
package tw.melroro.tools;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

public class ConnectionHelper {

	public static ConnectionBuilder post(String url) {
		return new ConnectionBuilder("POST", url);
	}
	
	public static ConnectionBuilder get(String url) {
		return new ConnectionBuilder("GET", url);
	}

	public static class ConnectionBuilder {
		private URLConnection connection;
		private Map<String, String> body = null;

		/**
		 * Opening the connection does not contact the server yet. A malformed URL or another
		 * IOException is printed and recorded with Firebase Crashlytics rather than thrown.
		 */
		protected ConnectionBuilder(String method, String url) {
			URL resturl;
			try {
				resturl = new URL(url);
				connection = resturl.openConnection();
				((HttpURLConnection) connection).setRequestMethod(method);
				connection.setDoInput(true);
				// Output is enabled for POST only: with output on, a GET is sent as a POST.
				connection.setDoOutput(method.equals("POST"));
			} catch (IOException e) {
				e.printStackTrace();
				FirebaseCrashlytics.getInstance().recordException(e);
			}
		}

		/**
		 * @see java.net.URLConnection#setRequestProperty(java.lang.String, java.lang.String)
		 */
		public ConnectionBuilder setRequestProperty(String field, String newValue) {
			connection.setRequestProperty(field, newValue);
			return this;
		}

		/**
		 * @see java.net.URLConnection#setConnectTimeout(int)
		 */
		public ConnectionBuilder setConnectTimeout(int connectionTimeout) {
			connection.setConnectTimeout(connectionTimeout);
			return this;
		}

		/**
		 * @see java.net.URLConnection#setReadTimeout(int)
		 */
		public ConnectionBuilder setReadTimeout(int readTimeout) {
			connection.setReadTimeout(readTimeout);
			return this;
		}
		
		/**
		 * Only the reference to the map is kept, and the map is encoded when connect runs, so
		 * later changes to it are still sent.
		 */
		public ConnectionBuilder setHttpPostBody(Map<String, String> postParameters) {
			body = postParameters;
			return this;
		}
		
		/**
		 * The value is sent exactly as given; no scheme prefix is added.
		 */
		public ConnectionBuilder setAuthorization(String authorization) {
			setRequestProperty("Authorization", authorization);
			return this;
		}
		
		public ConnectionBuilder setContentType(String contentType) {
			setRequestProperty("Content-Type", contentType);
			return this;
		}

		/**
		 * 執行Http連線並回傳結果<br>
		 * 注意！若 String url 包含中文或空格字元，可能導致非法URI之異常，若有需求可考慮使用 URLEncoder 進行編碼
		 * 
		 * @return Result
		 * @see java.net.URLConnection#connect()
		 * @see java.net.URLEncoder
		 */
		private Result connect() {
			// The status is set before the reply is checked, so a failed request still reports its
			// code.
			Result result = new Result();
			try {
				result.setUrl(connection.getURL().getPath());
				result.setMethod(((HttpURLConnection) connection).getRequestMethod());
				
				if (body != null) {

					StringBuilder bodyBuilder = new StringBuilder();
					// Pairs follow the map's iteration order; an insertion-ordered map {a=1, b=x
					// y} becomes "a=1&b=x+y".
					for (Map.Entry<String, String> entry : body.entrySet()) {
						if (bodyBuilder.length() > 0) {
							bodyBuilder.append("&");
						}
						bodyBuilder.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
								.append("=")
								.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
					}

					// The body must be written before getResponseCode, which sends the request and
					// waits for the reply.
					OutputStream output = ((HttpURLConnection) connection).getOutputStream();
					BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(output));
					writer.write(bodyBuilder.toString());
					writer.flush();
					writer.close();
					output.close();
				}

				result.setBody(body);
				int responseCode = ((HttpURLConnection) connection).getResponseCode();
				result.setStatus(responseCode);
				String responseMessage = ((HttpURLConnection) connection).getResponseMessage();
				if (responseCode == HttpURLConnection.HTTP_OK) {

					InputStream responseInput = connection.getInputStream();
					BufferedReader br = new BufferedReader(new InputStreamReader(responseInput));

					StringBuffer sb = new StringBuffer();
					String inputLine;
					// Lines are joined without their line breaks.
					while ((inputLine = br.readLine()) != null) {
						sb.append(inputLine);
					}

					br.close();
					result.setResponse(sb.toString());

				} else {

					String errorMessage = "";

					// Only the first line of the error stream is kept; when there is no error
					// stream, the message stays empty.
					if (((HttpURLConnection) connection).getErrorStream() != null) {
						BufferedReader brError = new BufferedReader(new InputStreamReader(((HttpURLConnection) connection).getErrorStream()));
						errorMessage = brError.readLine();
						brError.close();
					} else {
						errorMessage = "";
					}

					((HttpURLConnection) connection).disconnect();

					// 組裝錯誤訊息，方便排查問題。
					StringBuilder errorMsg = new StringBuilder();
					String url = connection.getURL().getPath();
					errorMsg.append("URL : ").append(url).append("\n");
					if (body != null) {
						errorMsg.append("Body : ").append(body.toString()).append("\n");
					} else {
						errorMsg.append("Body : ").append("null").append("\n");
					}
					// The ResponseString line is always written empty.
					errorMsg.append("Status : ").append(responseCode).append("\n")
							.append("ResponseString : ").append("").append("\n");

					if (responseMessage == null) {
						errorMsg.append("ResponseMessage : ").append("null").append("\n");
					} else {
						errorMsg.append("ResponseMessage : ").append(responseMessage).append("\n");
					}

					if (errorMessage == null) {
						errorMsg.append("ErrorMessage : ").append("null").append("\n");
					} else {
						errorMsg.append("ErrorMessage : ").append(errorMessage).append("\n");
					}

					// Thrown only to reach the catch below, which stores it on the result just
					// like an I/O failure. For a 404 with no body the text starts "URL :
					// /path\nBody : null\nStatus : 404".
					throw new CHException(errorMsg.toString());
				}

			} catch (IOException e) {
				// The method returns normally either way, so the caller has to check the result's
				// error.
				e.printStackTrace();
				result.setError(e);
			} catch (CHException e) {
				e.printStackTrace();
				result.setError(e);
			}

			return result;
		}

	}
}
