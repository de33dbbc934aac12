/*
 * Signals that a file name could not be obtained from a cache path, and carries that path in the
 * message.
 */
package si.mimedex.cache.exception;

public class ObtainFileNameFromPathException extends CacheException {

    public ObtainFileNameFromPathException(String filePath) {
        super("Obtain file name for path:  [" + filePath + "]");
    }

    /**
     * The cause must be non-null, because its message is read.
     */
    public ObtainFileNameFromPathException(String filePath, Exception cause) {
        super("Obtain file name for path:  [" + filePath + "]. Caused by: " + cause.getMessage());
    }
}
