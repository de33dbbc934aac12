/*
 * Shows the comments of a post in a RecyclerView. Each row inflates a comment layout and binds the
 * author avatar, name, text, like count and date, then picks which attachment view to show from
 * the comment's upper-cased type id. Taps are not handled here but forwarded to the
 * OnCommentActionListener given at construction, together with the comment or the value the action
 * needs. Rows are reused, so every bind first hides all optional views and clears the image click
 * listener, then turns on only what the current comment needs.
 */
package si.mimedex.ui.post.adapter;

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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import si.mimedex.R;
import si.mimedex.di.modules.GlideApp;
import si.mimedex.domain.comment.CommentPost;
import si.mimedex.util.time.DateHelper;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseAdapter;
import si.mimedex.widget.recycler_view.adapter.RecyclerViewBaseViewHolder;

public class PostCommentsAdapter extends RecyclerViewBaseAdapter<CommentPost, PostCommentsAdapter.VH> {

    @SuppressWarnings("unused")
    private static final String TAG = PostCommentsAdapter.class.getSimpleName();

    /**
     * Used for the date text and one image load; the other image loads use the base adapter's
     * getContext().
     */
    private Context mContext;
    /**
     * Invoked without null checks from the click lambdas, so it must be non-null, as the
     * constructor annotation asks.
     */
    private OnCommentActionListener mCallback;

    public PostCommentsAdapter(@NonNull Context context, @NonNull OnCommentActionListener callback) {
        super(context);
        mContext = context;
        mCallback = callback;
    }

    @Override
    public VH onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_single_post_comment_list_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindRecyclerViewHolder(VH holder, CommentPost comment, int position) {

        // Every optional view is reset first. A recycled holder still carries the visibility and
        // image click listener from the comment it showed before, and only the matching branch
        // below turns them back on.
        holder.tvCommentText.setVisibility(View.GONE);
        holder.ivCommentImage.setVisibility(View.GONE);
        holder.ivCommentImage.setOnClickListener(null);
        holder.viewGroupMusicItem.setVisibility(View.GONE);
        holder.viewGroupDocumentItem.setVisibility(View.GONE);
        holder.viewGroupVideoItem.setVisibility(View.GONE);

        // The lambdas capture this comment, so a click reports the comment most recently bound to
        // the row.
        holder.viewGroupContent.setOnClickListener(v -> mCallback.onShowCommentOption(comment));
        // Chooses unlike or like from the liked flag at click time. The adapter never changes the
        // flag itself, so the icon and count change only when the data is rebound.
        holder.tvLikeCount.setOnClickListener(v -> {
            if (comment.isLiked()) {
                mCallback.onUnlikeComment(comment);
            } else {
                mCallback.onLikeComment(comment);
            }

        });
        holder.ivUserAvatar.setOnClickListener(v -> mCallback.onOpenCommentAuthorProfile(comment.getUserId()));


        // The avatar is cropped to a circle; the user placeholder shows while loading and stays if
        // the load fails.
        GlideApp.with(getContext())
                .load(comment.getUserAvatar())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.placeholder_userpic)
                .error(R.drawable.placeholder_userpic)
                .into(holder.ivUserAvatar);

        holder.tvUserName.setText(comment.getUserName());

        // The text view stays hidden when the text is null or empty, because TextUtils.isEmpty
        // covers both cases.
        if (!TextUtils.isEmpty(comment.getText())) {
            holder.tvCommentText.setVisibility(View.VISIBLE);
            holder.tvCommentText.setText(comment.getText());
        }

        // Only the icon reflects the liked state, a filled icon or a mid-gray one; the count text
        // is set the same way in both cases.
        if (comment.isLiked()) {
            holder.tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_filled_16px, 0, 0, 0);
        } else {
            holder.tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_filled_mid_gray_16px, 0, 0, 0);
        }
        // The count is shown as a plain number, e.g. 12 likes becomes "12".
        holder.tvLikeCount.setText(String.valueOf(comment.getQuantityLikes()));
        holder.tvDate.setText(DateHelper.getPostCommentDateString(mContext, comment.getCreatedOn()));

        // Upper-casing lets lower-case ids match the upper-case cases below. getTypeId must not
        // return null, or toUpperCase throws.
        String typeId = comment.getTypeId().toUpperCase();

        switch (typeId) {
            // This id shows no attachment beyond the common fields set above.
            case "35D40AC9-D089-4A48-BEA5-98E88383BAC7":{
                break;
            }

            // Shows the attached image untransformed from the attach location, and a tap passes
            // that same location to onOpenImage.
            case "8C4FEE7B-53C2-4598-99B0-88D5643FE77B":{
                holder.ivCommentImage.setVisibility(View.VISIBLE);
                GlideApp.with(getContext())
                        .load(comment.getAttachLocation())
                        .dontTransform()
                        .placeholder(R.drawable.placeholder_picture)
                        .error(R.drawable.placeholder_picture)
                        .into(holder.ivCommentImage);
                holder.ivCommentImage.setOnClickListener(v -> mCallback.onOpenImage(comment.getAttachLocation()));
                break;
            }

            // Fills the video group's url and title texts; ivVideoPreview is left as the layout or
            // a previous bind left it.
            case "B2E9935B-3CD2-4430-A7D8-D47378439F4A":{
                holder.viewGroupVideoItem.setVisibility(View.VISIBLE);
                holder.tvVideoUrl.setText(comment.getAttachLocation());
                holder.tvVideoTitle.setText(comment.getAttachName());
                break;
            }

            // A song shows the row's music item.
            case "89A9FDCF-C4CE-4894-B53C-00C358060BD7":{
                holder.viewGroupMusicItem.setVisibility(View.VISIBLE);
                break;
            }

            // Same display as the earlier image case, but loaded through mContext and with the
            // automatic disk cache strategy set explicitly.
            case "3336AEDB-F469-4AFD-828F-153CA20C8E15" : {
                holder.ivCommentImage.setVisibility(View.VISIBLE);

                GlideApp.with(mContext)
                        .load(comment.getAttachLocation())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .dontTransform()
                        .placeholder(R.drawable.placeholder_picture)
                        .error(R.drawable.placeholder_picture)
                        .into(holder.ivCommentImage);
                holder.ivCommentImage.setOnClickListener(v -> mCallback.onOpenImage(comment.getAttachLocation()));
                break;
            }

            // Any other type id shows no attachment, only the common fields set above.
            default:
                break;
        }

    }

    /**
     * Comment listener for post item callbacks.
     *
     */
    public interface OnCommentActionListener {
        void onShowCommentOption(CommentPost commentInfo);

        void onLikeComment(CommentPost commentInfo);

        void onUnlikeComment(CommentPost commentInfo);

        /**
         * Receives only the author's user id, not the whole comment.
         */
        void onOpenCommentAuthorProfile(String userId);

        /**
         * Receives the attach location of the tapped image.
         */
        void onOpenImage(String imageUrl);
    }

    /**
     * Return creation date of the first comment in the data set.
     *
     * @return creation date, or 0 if there is none
     */
    public Long getMostOlderComment() {
        // Reads only index 0, so the result is the oldest comment only if the data set is ordered
        // oldest first. An empty list or a null first element gives 0.
        long result = 0L;
        CommentPost commentPost;

        if (getDataSet().size() > 0) {
            commentPost = getDataSet().get(0);
            result = commentPost != null ? commentPost.getCreatedOn() : 0L;
        }
        return result;

    }

    /**
     * RecyclerView View Holder.
     *
     */
    class VH<T> extends RecyclerViewBaseViewHolder<T> {

        /**
         * Filled by ButterKnife.bind in the constructor and read on every bind; each id must exist
         * in the row layout.
         */
        @BindView(R.id.viewGroupContent)
        ViewGroup viewGroupContent;
        @BindView(R.id.ivUserAvatar)
        ImageView ivUserAvatar;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvCommentText)
        TextView tvCommentText;
        @BindView(R.id.ivCommentImage)
        ImageView ivCommentImage;
        @BindView(R.id.viewGroupMusicItem)
        ViewGroup viewGroupMusicItem;
        @BindView(R.id.viewGroupDocumentItem)
        ViewGroup viewGroupDocumentItem;
        @BindView(R.id.viewGroupVideoItem)
        ViewGroup viewGroupVideoItem;
        @BindView(R.id.tvVideoTitle)
        TextView tvVideoTitle;
        @BindView(R.id.tvVideoUrl)
        TextView tvVideoUrl;
        @BindView(R.id.ivVideoPreview)
        ImageView ivVideoPreview;
        @BindView(R.id.tvLikeCount)
        TextView tvLikeCount;
        @BindView(R.id.tvDate)
        TextView tvDate;

        public VH(View itemView) {
            super(itemView);
            // Binding in the constructor means each holder looks up its views once, not on every
            // bind.
            ButterKnife.bind(this, itemView);
        }
    }

}
