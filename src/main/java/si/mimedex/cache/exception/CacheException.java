package si.mimedex.cache.exception;

/**
 * Parent of the file cache's exceptions.
 */
public class CacheException extends Exception {

    public CacheException(String message) {
        super(message);
    }
}
