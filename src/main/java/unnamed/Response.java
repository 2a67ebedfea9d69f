/*
 * Holds one server reply as a code and its data text. GameRepository uses -1 for failed calls.
 */
package unnamed;

public class Response {
	private final int code;
	private final String data;

	public Response(int code, String data) {
		this.code = code;
		this.data = data;
	}

	public int getCode() {
		return code;
	}

	public String getData() {
		return data;
	}
}
