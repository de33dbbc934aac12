package si.mimedex.exception.legacy;

/**
 * The host activity of a fragment does not implement OnFragmentInteractionListener. Unchecked,
 * because it is thrown from onAttach.
 */
public class NonFragmentInteractionListenerImplementException extends RuntimeException {

    public NonFragmentInteractionListenerImplementException(Class<?> fragmentClass) {
        super("Host of " + fragmentClass.getSimpleName()
                + " must implement OnFragmentInteractionListener");
    }
}
