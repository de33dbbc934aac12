package si.mimedex.ui.post.dialog;

/**
 *Types of users by which options are displayed.
 *
 */
public enum OptionType {
    /**
     * The chosen value decides which options PostCommentOptionDialog shows.
     */
    OWN, //own wall -> own post
    ANOTHER, //another wall -> another post
    ANOTHER_ON_OWN_WALL //own wall -> another`s post
}
