/*
 * A checked exception that carries only a message string.
 */
package tw.melroro.tools;

public class CHException extends Exception {

	public CHException(String s) {
		super(s);
	}

}
