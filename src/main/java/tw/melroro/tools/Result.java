package tw.melroro.tools;

import java.util.Map;

/**
 * Outcome of one ConnectionBuilder connection: what was sent, the status and the response, or the
 * error that ended it.
 */
public class Result {
	private String url;
	private String method;
	private Map<String, String> body;
	private int status;
	private String response;
	private Exception error;

	public void setUrl(String url) {
		this.url = url;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setBody(Map<String, String> body) {
		this.body = body;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public void setError(Exception error) {
		this.error = error;
	}
}
