/*
 * Binds photo comments into list rows and turns taps on a row into calls on an
 * OnCommentActionListener. onCreateRecyclerViewHolder inflates a row and binds its views through
 * VH. onBindRecyclerViewHolder resets the row, fills in the author, text, likes and date, then
 * shows extra content chosen by the comment's type id. The list itself is held by the base
 * adapter, and getMostOlderComment reads the creation time of its first item.
 */
package si.mimedex.ui.photo.comment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.comment.CommentPhoto;
import si.mimedex.util.time.DateHelper;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

public class UserPhotoCommentsAdapter extends RecyclerViewBaseAdapter<CommentPhoto, UserPhotoCommentsAdapter.VH> {

    private static final String TAG = UserPhotoCommentsAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Receives every user action raised from the rows.
     */
    private OnCommentActionListener mCallback;

    public UserPhotoCommentsAdapter(@NonNull Context context,
                                    @NonNull OnCommentActionListener callback) {

        super(context);
        // Used for date formatting in onBindRecyclerViewHolder, while image loading calls
        // getContext().
        mContext = context;
        mCallback = callback;
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout parameters are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_single_post_comment_list_item, parent, false);
        return new VH<>(view);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, CommentPhoto comment, int position) {
        // Rows are reused, so every optional part and the image click listener are reset before
        // binding; otherwise a recycled row could keep an image or video block from an earlier
        // comment.
        holder.tvCommentText.setVisibility(View.GONE);
        holder.ivCommentImage.setVisibility(View.GONE);
        holder.ivCommentImage.setOnClickListener(null);
        holder.viewGroupMusicItem.setVisibility(View.GONE);
        holder.viewGroupDocumentItem.setVisibility(View.GONE);
        holder.viewGroupVideoItem.setVisibility(View.GONE);

        //common: option
        holder.viewGroupContent.setOnClickListener(v -> mCallback.onShowCommentOption(comment));

        //common: like comment
        holder.tvLikeCount.setOnClickListener(v -> {
            // isLiked is read at click time, so a tap sends unlike for a liked comment and like
            // otherwise; this handler itself changes neither the icon nor the count.
            if (comment.isLiked()) {
                mCallback.onUnlikeComment(comment);
            } else {
                mCallback.onLikeComment(comment);
            }
        });

        //common: user name and avatar
        holder.ivUserAvatar.setOnClickListener(v -> mCallback.onOpenCommentAuthorProfile(comment.getUserId()));
        // The avatar is cropped to a circle, and the same user placeholder shows while loading and
        // when loading fails.
        GlideApp.with(getContext()).load(comment.getUserAvatar())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.placeholder_userpic)
                .error(R.drawable.placeholder_userpic)
                .into(holder.ivUserAvatar);

        holder.tvUserName.setText(comment.getUserName());

        //common: text content
        if (!TextUtils.isEmpty(comment.getText())) {
            // Shown only for non-empty text; TextUtils.isEmpty also treats null as empty, so a
            // comment with null text keeps the view hidden.
            holder.tvCommentText.setVisibility(View.VISIBLE);
            holder.tvCommentText.setText(comment.getText());
        }

        //common: (un)like feature
        if (comment.isLiked()) {
            // A filled icon marks a comment the user liked, and a mid-gray one marks any other
            // comment.
            holder.tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_filled_16px, 0, 0, 0);
        } else {
            holder.tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_filled_mid_gray_16px, 0, 0, 0);
        }

        // Example: 12 likes show as "12"; the date below comes from DateHelper using the comment's
        // creation time.
        holder.tvLikeCount.setText(String.valueOf(comment.getQuantityLikes()));

        //also common
        holder.tvDate.setText(DateHelper.getPostCommentDateString(mContext, comment.getCreatedOn()));

        //different content depending on attach type
        String typeId = comment.getTypeId().toUpperCase();
        // Type ids are compared upper-cased, so lower-case ids match too. Any id not listed shows
        // no extra content in this row.
        switch (typeId) {
            // Both of these ids show the attached image uncropped via dontTransform, and tapping
            // it passes the attachment location to onOpenImage.
            case "8C4FEE7B-53C2-4598-99B0-88D5643FE77B":
            case "3336AEDB-F469-4AFD-828F-153CA20C8E15":
                holder.ivCommentImage.setVisibility(View.VISIBLE);
                GlideApp.with(getContext()).load(comment.getAttachLocation())
                        .dontTransform()
                        .placeholder(R.drawable.placeholder_picture)
                        .error(R.drawable.placeholder_picture)
                        .into(holder.ivCommentImage);
                holder.ivCommentImage.setOnClickListener(v -> mCallback.onOpenImage(comment.getAttachLocation()));
                break;

            case "35D40AC9-D089-4A48-BEA5-98E88383BAC7":
                // known type without extra content
                break;

            // The video block shows the attachment location as the URL and the attachment name as
            // the title; the preview image is not set here.
            case "B2E9935B-3CD2-4430-A7D8-D47378439F4A":
                holder.viewGroupVideoItem.setVisibility(View.VISIBLE);
                holder.tvVideoUrl.setText(comment.getAttachLocation());
                holder.tvVideoTitle.setText(comment.getAttachName());
                break;
            default:
                // Any unlisted type id keeps its optional parts hidden from the reset above.
                break;
        }
    }

    /**
     *
     * @return  creation time of the first comment in the list, or 0
     * if list is empty
     */
    public Long getMostOlderComment() {
        //first item is taken as the oldest comment

        Long mostOldCommentCreatedOn = 0L;
        // Example: with comments created at 1500 and 2000 in that order, this returns 1500; an
        // empty list or a null first item returns 0.
        if (getDataSet().size() > 0) {
            CommentPhoto oldestCommentPhoto = this.getDataSet().get(0);

            if (oldestCommentPhoto != null) {
                mostOldCommentCreatedOn = oldestCommentPhoto.getCreatedOn().longValue();
            }
        }

        return mostOldCommentCreatedOn;
    }

    /**
     * Holder that looks up all of its row views once, when it is created, so each bind reuses
     * them.
     */
    class VH<T> extends RecyclerViewBaseViewHolder<T> {

        @BindView(R.id.viewGroupContent)        ViewGroup viewGroupContent;
        @BindView(R.id.ivUserAvatar)            ImageView ivUserAvatar;
        @BindView(R.id.tvUserName)              TextView tvUserName;
        @BindView(R.id.tvCommentText)           TextView tvCommentText;
        @BindView(R.id.ivCommentImage)          ImageView ivCommentImage;

        //music item
        @BindView(R.id.viewGroupMusicItem)      ViewGroup viewGroupMusicItem;

        //document item
        @BindView(R.id.viewGroupDocumentItem)   ViewGroup viewGroupDocumentItem;

        //video/video link item
        @BindView(R.id.viewGroupVideoItem)      ViewGroup viewGroupVideoItem;
        @BindView(R.id.tvVideoTitle)            TextView tvVideoTitle;
        @BindView(R.id.tvVideoUrl)              TextView tvVideoUrl;
        @BindView(R.id.ivVideoPreview)          ImageView ivVideoPreview;

        @BindView(R.id.tvLikeCount)             TextView tvLikeCount;
        @BindView(R.id.tvDate)                  TextView tvDate;


        public VH(View itemView) {
            super(itemView);
            // Fills this holder's annotated fields from the row view; it must run here, before
            // onBindRecyclerViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each method matches one tap target in a row: the content area, the like count (like or
     * unlike), the avatar and the attached image.
     */
    public interface OnCommentActionListener {
        void onShowCommentOption(CommentPhoto commentPhoto);
        void onLikeComment(CommentPhoto commentPhoto);
        void onUnlikeComment(CommentPhoto commentPhoto);
        void onOpenCommentAuthorProfile(String userId);
        void onOpenImage(String imageUrl);
    }
}
