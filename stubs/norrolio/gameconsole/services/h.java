package norrolio.gameconsole.services;

/** Stand-in (stubs/): the exception of the outside sign-in/social service {@link g}, which can't be had here. */
public class h extends Exception {

	public h(String message) {
		super(message);
	}
}
