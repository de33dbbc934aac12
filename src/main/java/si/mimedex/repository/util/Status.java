package si.mimedex.repository.util;

/**
 * State of a Resource. EMPTY is for a finished load that found nothing to show.
 */
public enum Status {
    LOADING,
    SUCCESS,
    ERROR,
    EMPTY
}
