/*
 * Shows a profile's posts in a list, each row a PostWidget that the adapter fills and wires to an
 * OnPostActionListener. Binding a row sets the header, then the message with a show-more check,
 * then either the post's own media or the repost block, then the like, comment and repost
 * counters. Every tap becomes a call on the listener, and the adapter only reads the post through
 * its getters. The device user's id, fixed at construction, picks which of four popup menus a
 * row's menu button opens.
 */
package si.mimedex.ui.profile.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.post.PostContent;
import si.mimedex.domain.post.PostObject;
import si.mimedex.ui.post.widget.PostImageViewPagerAdapter;
import si.mimedex.ui.post.widget.PostWidget;
import si.mimedex.util.time.DateHelper;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

public class ProfilePostAdapter extends RecyclerViewBaseAdapter<PostObject, ProfilePostAdapter.VH> {

    /**
     * Receives every user action a row can raise, since the adapter does no work of its own beyond
     * forwarding taps. The String overload of onOpenPost is used to open a repost's original by
     * its parent record id.
     */
    public interface OnPostActionListener {
        void onOpenPost(PostObject post);

        void onOpenPost(String postObjectId);

        void onUnlikePost(PostObject post);

        void onLikePost(PostObject post);

        void onComplaintPost(PostObject post);

        void onRepost(PostObject post);

        void onEditPost(PostObject post);

        void onOpenPostAuthorProfile(String profileUserId);

        void onDeletePost(PostObject post);

        void onOpenPostImages(HashSet<PostContent> imagesContent);
    }

    private static final String TAG = ProfilePostAdapter.class.getSimpleName();

    /**
     * Compared case-insensitively with a post's author id, and then with its wall owner id, to
     * choose the popup menu for a row.
     */
    @NonNull
    private final String mDeviceUserId;

    @NonNull
    private Context mContext;

    @NonNull
    private OnPostActionListener mCallback;

    public ProfilePostAdapter(@NonNull Context context, @NonNull String deviceUserId,
                              @NonNull OnPostActionListener listener) {
        super(context);
        this.mContext = context;
        this.mDeviceUserId = deviceUserId;
        this.mCallback = listener;
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code rather than inflated, and VH relies on the item view being a
        // PostWidget.
        PostWidget widget = new PostWidget(parent.getContext());
        // Without layout params the list would give the card wrap-content width.
        widget.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        VH result = new VH(widget);
        return result;
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, PostObject post, int position) {
        bindTitleInfo(holder, post);

        // Empty or null text hides both the message and show-more. Otherwise show-more starts
        // visible, and checkIsMoreButtonMustBeShow corrects it once the text has been laid out.
        if (TextUtils.isEmpty(post.getTextContent())) {
            holder.widget.tvMessage.setVisibility(View.GONE);
            holder.widget.tvShowMore.setVisibility(View.GONE);
        }
        else {
            holder.widget.tvMessage.setVisibility(View.VISIBLE);
            holder.widget.tvShowMore.setVisibility(View.VISIBLE);
            holder.widget.tvMessage.setText(post.getTextContent());
            checkIsMoreButtonMustBeShow(holder, post);
        }

        // A null parent record id marks a plain post, whose contents fill the default block.
        // Otherwise the repost block is shown with the reposting user's header and the contents,
        // and the default block is hidden.
        if (post.getParentRecordId() == null) {// main post
            holder.widget.llDefaultPostContent.setVisibility(View.VISIBLE);
            holder.widget.llRePostContent.setVisibility(View.GONE);
            bindContentToMainPost(holder, post);
        }
        else {// repost
            holder.widget.llDefaultPostContent.setVisibility(View.GONE);
            holder.widget.llRePostContent.setVisibility(View.VISIBLE);
            bindRePostTitleInfo(holder, post);
            bindContentToRePost(holder, post);
        }
        // Counters are set last and in the same way for both kinds of row.
        setupReactionBar(holder, post);
    }

    private void bindTitleInfo(VH holder, PostObject post) {
        // Tapping the header opens the post itself, while the avatar below opens its author's
        // profile.
        holder.widget.viewGroupToolbarInfo.setOnClickListener(v -> {
            mCallback.onOpenPost(post);
        });
        // The avatar is cropped to a circle, and the same placeholder is used both while loading
        // and when the load fails.
        GlideApp.with(getContext())
                .load(post.getAuthorAvatar())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.placeholder_userpic)
                .error(R.drawable.placeholder_userpic)
                .into(holder.widget.ivAvatar);
        holder.widget.ivAvatar.setOnClickListener(v -> {
            mCallback.onOpenPostAuthorProfile(post.getAuthorId());
        });
        holder.widget.tvName.setText(post.getAuthorName());
        holder.widget.tvDate.setText(DateHelper.getPostCreatedDate(mContext, post.getCreatedOn()));

        // The menu is chosen at tap time from the ids the post then holds. Example: with device
        // user "u1", author "U1" and a null parent id, the case-insensitive match makes it an own
        // post, so the own-post menu opens. With author "u2" and wall owner "u1", the
        // another-post-on-own-wall menu opens.
        holder.widget.ivPopup.setOnClickListener(v -> {
            boolean isOwnPost = mDeviceUserId.equalsIgnoreCase(post.getAuthorId());
            if (isOwnPost) {// own post on own wall or own post on other wall
                if (post.getParentRecordId() == null) {// own post
                    showOwnPostPopup(v, post);
                }
                else {// repost of own post
                    showOwnRepostPopup(v, post);
                }
            }
            else {// another post
                boolean isAnotherUserPostOnOwnWall = mDeviceUserId.equalsIgnoreCase(post.getUserId());
                if (isAnotherUserPostOnOwnWall) {// another post on own wall
                    showAnotherPostOnOwnWallPopup(v, post);
                }
                else {// another post on another wall
                    showAnotherPostOnAnotherWallPopup(v, post);
                }
            }
        });
    }

    /**
     * Views are recycled, so both media containers, the pager data and the music list are cleared
     * first. Without this, a post with no contents would show the previous row's media. A null
     * contents list leaves everything hidden.
     */
    private void bindContentToMainPost(VH holder, PostObject post) {
        holder.widget.viewPagerContainer.setVisibility(View.GONE);
        holder.widget.llVideoContainer.setVisibility(View.GONE);
        holder.widget.postImageAdapter.setDataSet(new ArrayList<PostContent>());
        holder.widget.postMusicAdapter.setDataSet(new ArrayList<String>());
        List<PostContent> postContents = post.getPostContents();

        if (postContents != null) {
            final ArrayList<PostContent> imagesContent = new ArrayList<>();
            final ArrayList<PostContent> videosContent = new ArrayList<>();
            // One music row a song, by its location.
            final ArrayList<String> musicContent = new ArrayList<>();

            // Sorts the contents into three lists by their upper-cased type id, so the match
            // ignores the id's case. The first case is skipped here, while in a repost it carries
            // the message text.
            for (PostContent content : postContents) {
                String typeId = content.getTypeId().toUpperCase();
                switch (typeId) {
                    case "35D40AC9-D089-4A48-BEA5-98E88383BAC7": {
                        continue;
                    }
                    case "8C4FEE7B-53C2-4598-99B0-88D5643FE77B": {
                        imagesContent.add(content);
                        break;
                    }
                    case "B2E9935B-3CD2-4430-A7D8-D47378439F4A": {
                        videosContent.add(content);
                        break;
                    }
                    case "89A9FDCF-C4CE-4894-B53C-00C358060BD7": {
                        musicContent.add(content.getAttachment());
                        break;
                    }
                    // Any other type id is logged and skipped, so one unknown content type does
                    // not break the whole list.
                    default: {
                        Log.w(TAG, PostContent.class.getSimpleName() + " type " + typeId + " is unsupported now.");
                        continue;
                    }
                }
            }
            holder.widget.postMusicAdapter.setDataSet(musicContent);
            // The pager is used when there is at least one image, or when there are no images and
            // two or more videos, with images first and then videos. Examples: 2 images and 1
            // video give a 3-page pager, and 0 images with 3 videos give a 3-page pager. 0 images
            // and 1 video go to the single video card. No images and no videos leave both hidden,
            // with only the music list filled.
            if (imagesContent.size() > 0 || (imagesContent.size() == 0 && videosContent.size() > 1)) {
                holder.widget.viewPagerContainer.setVisibility(View.VISIBLE);
                ArrayList<PostContent> imageViewPagerContent = new ArrayList<>();
                imageViewPagerContent.addAll(imagesContent);
                imageViewPagerContent.addAll(videosContent);
                holder.widget.postImageAdapter.setDataSet(imageViewPagerContent);
                // Only photo taps reach the listener, and they pass every image of this post as a
                // set rather than just the tapped one.
                holder.widget.postImageAdapter.setCallback(new PostImageViewPagerAdapter.OnOpenContentListener() {
                    @Override
                    public void onOpenPhotoContent(PostContent postContent) {
                        mCallback.onOpenPostImages(new HashSet<>(imagesContent));
                    }

                    @Override
                    public void onOpenVideoContent(PostContent postContent) {
                    }
                });
            }
            else if (videosContent.size() == 1) {
                // A single video with no images gets its own card: the attachment as the shown
                // text, the attachment name as the title, and the cover loaded into the preview.
                holder.widget.llVideoContainer.setVisibility(View.VISIBLE);
                PostContent postContent = videosContent.get(0);
                holder.widget.tvVideoUrl.setText(postContent.getAttachment());
                holder.widget.tvVideoTitle.setText(postContent.getAttachmentName());
                GlideApp.with(mContext)
                        .load(postContent.getAttachmentCover())
                        .placeholder(R.drawable.placeholder_video_miniature)
                        .placeholder(R.drawable.placeholder_video_miniature)
                        .into(holder.widget.ivVideoPreview);
            }
            else {
                holder.widget.viewPagerContainer.setVisibility(View.GONE);
                holder.widget.llVideoContainer.setVisibility(View.GONE);
            }
        }
    }

    private void checkIsMoreButtonMustBeShow(VH holder, PostObject post) {
        // Posted to the view's queue so that it runs after the pending layout pass, when the
        // TextView has a Layout. If the laid-out text differs from the post text, ignoring case,
        // the text is taken to be cut short and show-more stays visible. A null layout hides
        // show-more.
        holder.widget.tvMessage.post(() -> {
            final Layout layout = holder.widget.tvMessage.getLayout();
            boolean isEllipsize = layout != null && !layout.getText().toString().equalsIgnoreCase(post.getTextContent());
            if (isEllipsize) {
                holder.widget.tvShowMore.setVisibility(View.VISIBLE);
            }
            else {
                holder.widget.tvShowMore.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the repost header from the post's repost-user fields. Tapping this avatar opens the
     * reposting user's profile, separately from the author avatar bound in bindTitleInfo.
     */
    private void bindRePostTitleInfo(VH holder, PostObject post) {
        GlideApp.with(getContext())
                .load(post.getRepostUserAvatar())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.placeholder_userpic)
                .error(R.drawable.placeholder_userpic)
                .into(holder.widget.ivAvatarRePost);
        holder.widget.ivAvatarRePost.setOnClickListener(v -> {
            mCallback.onOpenPostAuthorProfile(post.getRepostUserId());
        });
        holder.widget.tvNameRePost.setText(post.getRepostUserFullName());
        holder.widget.tvDateRePost.setText(DateHelper.getPostCreatedDate(mContext, post.getRepostCreatedOn()));
    }

    /**
     * Follows the same reset-then-fill steps as bindContentToMainPost, but on the repost block's
     * views, which also include the repost message and its show-more.
     */
    private void bindContentToRePost(VH holder, PostObject post) {
        holder.widget.viewPagerContainerRePost.setVisibility(View.GONE);
        holder.widget.llVideoContainerRePost.setVisibility(View.GONE);
        holder.widget.tvMessageRePost.setVisibility(View.GONE);
        holder.widget.tvShowMoreRePost.setVisibility(View.GONE);
        holder.widget.postImageAdapterRePost.setDataSet(new ArrayList<PostContent>());
        holder.widget.postMusicAdapterRePost.setDataSet(new ArrayList<String>());
        List<PostContent> postContents = post.getPostContents();

        if (postContents != null) {
            final ArrayList<PostContent> imagesContent = new ArrayList<>();
            final ArrayList<PostContent> videosContent = new ArrayList<>();
            final ArrayList<String> musicContent = new ArrayList<>();

            for (PostContent content : postContents) {
                String typeId = content.getTypeId().toUpperCase();
                switch (typeId) {
                    // Unlike the main-post path, this type id carries text in its attachment,
                    // shown as the repost block's message, and content without text keeps that
                    // message hidden. If several such entries exist, the last one decides what is
                    // shown.
                    case "35D40AC9-D089-4A48-BEA5-98E88383BAC7": {
                        if (TextUtils.isEmpty(content.getAttachment())) {
                            holder.widget.tvMessageRePost.setVisibility(View.GONE);
                            holder.widget.tvShowMoreRePost.setVisibility(View.GONE);
                        }
                        else {
                            holder.widget.tvMessageRePost.setVisibility(View.VISIBLE);
                            holder.widget.tvShowMoreRePost.setVisibility(View.VISIBLE);
                            holder.widget.tvMessageRePost.setText(content.getAttachment());
                            checkIsMoreButtonMustBeShowRePost(holder, content.getAttachment());
                        }
                        continue;
                    }
                    case "8C4FEE7B-53C2-4598-99B0-88D5643FE77B": {
                        imagesContent.add(content);
                        break;
                    }
                    case "B2E9935B-3CD2-4430-A7D8-D47378439F4A": {
                        videosContent.add(content);
                        break;
                    }
                    case "89A9FDCF-C4CE-4894-B53C-00C358060BD7": {
                        musicContent.add(content.getAttachment());
                        break;
                    }
                    default: {
                        Log.w(TAG, PostContent.class.getSimpleName() + " type " + typeId + " is unsupported now.");
                        continue;
                    }
                }
            }
            holder.widget.postMusicAdapterRePost.setDataSet(musicContent);
            // Uses the same layout choice as a plain post: the pager for any images or for several
            // videos, and the video card for exactly one video with no images.
            if (imagesContent.size() > 0 || (imagesContent.size() == 0 && videosContent.size() > 1)) {
                holder.widget.viewPagerContainerRePost.setVisibility(View.VISIBLE);
                ArrayList<PostContent> imageViewPagerContent = new ArrayList<>();
                imageViewPagerContent.addAll(imagesContent);
                imageViewPagerContent.addAll(videosContent);
                holder.widget.postImageAdapterRePost.setDataSet(imageViewPagerContent);
                holder.widget.postImageAdapterRePost.setCallback(new PostImageViewPagerAdapter.OnOpenContentListener() {
                    @Override
                    public void onOpenPhotoContent(PostContent postContent) {
                        mCallback.onOpenPostImages(new HashSet<>(imagesContent));
                    }

                    @Override
                    public void onOpenVideoContent(PostContent postContent) {
                    }
                });
            }
            else if (videosContent.size() == 1) {
                holder.widget.llVideoContainerRePost.setVisibility(View.VISIBLE);
                PostContent postContent = videosContent.get(0);
                holder.widget.tvVideoUrlRePost.setText(postContent.getAttachment());
                holder.widget.tvVideoTitleRePost.setText(postContent.getAttachmentName());
                GlideApp.with(mContext)
                        .load(postContent.getAttachmentCover())
                        .placeholder(R.drawable.placeholder_video_miniature)
                        .placeholder(R.drawable.placeholder_video_miniature)
                        .into(holder.widget.ivVideoPreviewRePost);
            }
            else {
                holder.widget.viewPagerContainerRePost.setVisibility(View.GONE);
                holder.widget.llVideoContainerRePost.setVisibility(View.GONE);
            }
        }
    }

    private void checkIsMoreButtonMustBeShowRePost(VH holder, String text) {
        // Makes the same check as checkIsMoreButtonMustBeShow, but against the repost attachment
        // text passed in rather than the post's text.
        holder.widget.tvMessageRePost.post(() -> {
            final Layout layout = holder.widget.tvMessageRePost.getLayout();
            boolean isEllipsize = false;
            if (layout != null) {
                isEllipsize = !layout.getText().toString().equalsIgnoreCase(text);
            }

            if (isEllipsize) {
                holder.widget.tvShowMoreRePost.setVisibility(View.VISIBLE);
            }
            else {
                holder.widget.tvShowMoreRePost.setVisibility(View.GONE);
            }
        });
    }

    private void setupReactionBar(VH holder, PostObject post) {
        // The icon reflects post.isLiked() as it is when the row is bound.
        holder.widget.tvLikeCount.setText(String.valueOf(post.getQuantityLikes()));
        if (post.isLiked()) {
            holder.widget.tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_filled_16px, 0, 0, 0);
        }
        else {
            holder.widget.tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_outline_16px, 0, 0, 0);
        }
        // isLiked is read again at tap time, so the call matches the post's state at that moment.
        // The listener leaves the icon and count as they are until the row is bound again.
        holder.widget.tvLikeCount.setOnClickListener(v -> {
            if (post.isLiked()) {
                unlikePost(post);
            }
            else {
                likePost(post);
            }
        });
        holder.widget.tvCommentCount.setText(String.valueOf(post.getQuantityComments()));
        // Tapping the comment count opens the post.
        holder.widget.tvCommentCount.setOnClickListener(v -> {
            openPost(post);
        });
        // Tapping the repost counter asks the listener to repost.
        holder.widget.tvRepostCount.setOnClickListener(v -> {
            rePost(post);
        });
    }

    /**
     * For an own post without a parent, edit and delete are handled. The delete title gets a red
     * color span over its whole length before the menu is shown. Any other item returns false,
     * marking the click as not consumed.
     */
    private void showOwnPostPopup(View v, PostObject post) {
        PopupMenu popup = new PopupMenu(mContext, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.widget_post_own_menu, popup.getMenu());
        MenuItem deleteActionItem = popup.getMenu().findItem(R.id.actionDelete);
        SpannableString s = new SpannableString(deleteActionItem.getTitle());
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorRedLabel)), 0, s.length(), 0);
        deleteActionItem.setTitle(s);
        popup.setOnMenuItemClickListener(item -> {
            boolean result;
            switch (item.getItemId()) {
                case R.id.actionEdit:
                    editPost(post);
                    result = true;
                    break;
                case R.id.actionDelete:
                    deletePost(post);
                    result = true;
                    break;
                default:
                    result = false;
                    break;
            }
            return result;
        });
        popup.show();
    }

    /**
     * For an own repost, complaint, opening the original by its parent record id, edit and delete
     * are handled, with delete tinted red as in showOwnPostPopup.
     */
    private void showOwnRepostPopup(View v, PostObject post) {
        PopupMenu popup = new PopupMenu(mContext, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.widget_post_own_repost_menu, popup.getMenu());
        MenuItem deleteActionItem = popup.getMenu().findItem(R.id.actionDelete);
        SpannableString s = new SpannableString(deleteActionItem.getTitle());
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorRedLabel)), 0, s.length(), 0);
        deleteActionItem.setTitle(s);
        popup.setOnMenuItemClickListener(item -> {
            boolean result;
            switch (item.getItemId()) {
                case R.id.actionComplaint:
                    complainPost(post);
                    result = true;
                    break;
                case R.id.actionOpenOriginal:
                    openPost(post.getParentRecordId());
                    result = true;
                    break;
                case R.id.actionEdit:
                    editPost(post);
                    result = true;
                    break;
                case R.id.actionDelete:
                    deletePost(post);
                    result = true;
                    break;
                default:
                    result = false;
                    break;
            }
            return result;
        });
        popup.show();
    }

    /**
     * For another user's post on another user's wall, only the complaint action is handled and
     * nothing is tinted.
     */
    private void showAnotherPostOnAnotherWallPopup(View v, PostObject post) {
        PopupMenu popup = new PopupMenu(mContext, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.widget_post_another_post_on_another_wall_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            boolean result;
            switch (item.getItemId()) {
                case R.id.actionComplaint:
                    complainPost(post);
                    result = true;
                    break;
                default:
                    result = false;
                    break;
            }
            return result;
        });
        popup.show();
    }

    /**
     * For another user's post on the device user's wall, complaint and delete are handled, with
     * delete tinted red.
     */
    private void showAnotherPostOnOwnWallPopup(View v, PostObject post) {
        PopupMenu popup = new PopupMenu(mContext, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.widget_post_another_post_on_own_wall_menu, popup.getMenu());
        MenuItem deleteActionItem = popup.getMenu().findItem(R.id.actionDelete);
        SpannableString s = new SpannableString(deleteActionItem.getTitle());
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorRedLabel)), 0, s.length(), 0);
        deleteActionItem.setTitle(s);
        popup.setOnMenuItemClickListener(item -> {
            boolean result;
            switch (item.getItemId()) {
                case R.id.actionComplaint:
                    complainPost(post);
                    result = true;
                    break;
                case R.id.actionDelete:
                    deletePost(post);
                    result = true;
                    break;
                default:
                    result = false;
                    break;
            }
            return result;
        });
        popup.show();
    }

    /**
     * Each helper from here on only forwards to the matching listener method.
     */
    private void deletePost(PostObject post) {
        mCallback.onDeletePost(post);
    }

    private void editPost(PostObject post) {
        mCallback.onEditPost(post);
    }

    private void rePost(PostObject post) {
        mCallback.onRepost(post);
    }

    private void complainPost(PostObject post) {
        mCallback.onComplaintPost(post);
    }

    private void openPost(PostObject post) {
        mCallback.onOpenPost(post);
    }

    private void openPost(String postObjectId) {
        mCallback.onOpenPost(postObjectId);
    }

    private void likePost(PostObject post) {
        mCallback.onLikePost(post);
    }

    private void unlikePost(PostObject post) {
        mCallback.onUnlikePost(post);
    }

    /**
     * Holds the row's PostWidget, and the cast holds because onCreateRecyclerViewHolder always
     * passes one.
     */
    class VH extends RecyclerViewBaseViewHolder<String> {

        PostWidget widget;

        protected VH(View itemView) {
            super(itemView);
            this.widget = (PostWidget) itemView;
        }
    }
}
