package si.mimedex.ui.message.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import si.mimedex.domain.friend.Friend;

/**
 * Participants of a group dialog being edited. Every participant but the creator has a remove
 * button, which drops the row from getDataSet(); the screen diffs that list against the dialog's
 * participants when it saves.
 */
public class MessageEditGroupDialogAdapter extends MessageInfoGroupDialogAdapter {

    public MessageEditGroupDialogAdapter(@NonNull Context context, @Nullable List<Friend> participants) {
        super(participants);
    }

    @Override
    protected boolean isRemovable(Friend participant) {
        return !isCreator(participant);
    }
}
