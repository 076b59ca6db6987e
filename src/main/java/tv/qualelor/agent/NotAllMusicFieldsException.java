/*
 * Checked exception with an optional message and no extra state.
 */
package tv.qualelor.agent;

public class NotAllMusicFieldsException extends Exception {
    public NotAllMusicFieldsException() {
    }

    public NotAllMusicFieldsException(String message) {
        super(message);
    }
}
