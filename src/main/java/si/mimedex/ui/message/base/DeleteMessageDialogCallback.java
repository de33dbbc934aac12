/*
 * Reports how the user closed a delete-message dialog: accepted, with a forAll flag, or cancelled.
 */
package si.mimedex.ui.message.base;

public interface DeleteMessageDialogCallback {

    void onDeleteAccept(boolean forAll);

    void onDeleteCancel();
}
