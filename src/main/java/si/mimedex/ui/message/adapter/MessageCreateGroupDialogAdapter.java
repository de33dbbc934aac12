package si.mimedex.ui.message.adapter;

/**
 * Friends picked for a new group dialog. The dialog has no creator yet, so no row is marked, and
 * the rows are read-only: the picked set is owned by the screen.
 */
public class MessageCreateGroupDialogAdapter extends MessageInfoGroupDialogAdapter {

    public MessageCreateGroupDialogAdapter() {
        super(null);
    }
}
