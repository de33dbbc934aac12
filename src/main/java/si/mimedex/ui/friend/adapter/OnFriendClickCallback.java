/*
 * Lets a friends screen react to messaging a friend or opening their profile.
 */
package si.mimedex.ui.friend.adapter;

public interface OnFriendClickCallback {
  void onSendMessageToFriend(String receiverUserId);
  void onOpenFriendProfile(String friend);
}
