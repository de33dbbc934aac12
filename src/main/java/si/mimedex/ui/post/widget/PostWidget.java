/*
 * A compound view for one post. It shows the author row, message, image pager with dot indicator,
 * video block, music and document lists, and like, comment and repost counts. A second, parallel
 * set of the same views shows a reposted post. Every constructor runs init, which inflates the
 * layout into this view, binds the fields, then gives each image pager and music list its own
 * adapter. The fields are public, or package-private for the music lists, so outside code fills
 * them directly. Each section has its own adapters, so the original and the repost never share
 * data.
 */
package si.mimedex.ui.post.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import si.mimedex.R;

public class PostWidget extends RelativeLayout {

    /**
     * Filled by ButterKnife.bind in init; each bound field is null before binding and after the
     * binding is unbound.
     */
    @BindView(R.id.llDefaultPostContent)
    public ViewGroup llDefaultPostContent;
    @BindView(R.id.viewGroupToolbarInfo)
    public ViewGroup viewGroupToolbarInfo;
    @BindView(R.id.ivAvatar)
    public ImageView ivAvatar;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.ivPopup)
    public ImageView ivPopup;
    @BindView(R.id.tvMessage)
    public TextView tvMessage;
    @BindView(R.id.tvShowMore)
    public TextView tvShowMore;

    @BindView(R.id.viewPagerContainer)
    public ViewGroup viewPagerContainer;
    @BindView(R.id.viewPagerImages)
    public ViewPager viewPagerImages;
    @BindView(R.id.tabLayoutDotIndicator)
    public TabLayout tabLayoutDotIndicator;

    @BindView(R.id.llVideoContainer)
    public LinearLayout llVideoContainer;
    @BindView(R.id.tvVideoUrl)
    public TextView tvVideoUrl;
    @BindView(R.id.tvVideoTitle)
    public TextView tvVideoTitle;
    /**
     * Container that holds the video preview image in the original post's video block.
     */
    @BindView(R.id.rlVideoPreviewContainer)public RelativeLayout rlVideoPreviewContainer;
    @BindView(R.id.ivVideoPreview)
    public ImageView ivVideoPreview;

    /**
     * Package-private, unlike most bound views; other packages fill the music lists through the
     * public adapters below.
     */
    @BindView(R.id.recyclerViewMusic)
    RecyclerView recyclerViewMusic;
    @BindView(R.id.recyclerViewDocuments)
    public RecyclerView recyclerViewDocuments;

    /**
     * From here on the fields mirror the original post's views, one for one, for the reposted
     * post.
     */
    @BindView(R.id.llRePostContent)
    public ViewGroup llRePostContent;
    @BindView(R.id.toolbarRePost)
    public ViewGroup toolbarRePost;
    @BindView(R.id.ivAvatarRePost)
    public ImageView ivAvatarRePost;
    @BindView(R.id.tvNameRePost)
    public TextView tvNameRePost;
    @BindView(R.id.tvDateRePost)
    public TextView tvDateRePost;
    @BindView(R.id.tvMessageRePost)
    public TextView tvMessageRePost;
    @BindView(R.id.tvShowMoreRePost)
    public TextView tvShowMoreRePost;

    @BindView(R.id.viewPagerContainerRePost)
    public ViewGroup viewPagerContainerRePost;
    @BindView(R.id.viewPagerImagesRePost)
    public ViewPager viewPagerImagesRePost;
    @BindView(R.id.tabLayoutDotIndicatorRePost)
    public TabLayout tabLayoutDotIndicatorRePost;

    @BindView(R.id.llVideoContainerRePost)
    public LinearLayout llVideoContainerRePost;
    @BindView(R.id.tvVideoUrlRePost)
    public TextView tvVideoUrlRePost;
    @BindView(R.id.tvVideoTitleRePost)
    public TextView tvVideoTitleRePost;
    @BindView(R.id.rlVideoPreviewContainerRePost)public RelativeLayout rlVideoPreviewContainerRePost;
    @BindView(R.id.ivVideoPreviewRePost)
    public ImageView ivVideoPreviewRePost;

    /**
     * Package-private, like recyclerViewMusic, for the same reason.
     */
    @BindView(R.id.recyclerViewMusicRePost)
    RecyclerView recyclerViewMusicRePost;
    @BindView(R.id.recyclerViewDocumentsRePost)
    public RecyclerView recyclerViewDocumentsRePost;

    /*
    Post adapters
     */
    public PostImageViewPagerAdapter postImageAdapter;
    public PostImageViewPagerAdapter postImageAdapterRePost;
    public PostMusicAdapter postMusicAdapter;
    public PostMusicAdapter postMusicAdapterRePost;

    @BindView(R.id.tvLikeCount)
    public TextView tvLikeCount;
    @BindView(R.id.tvCommentCount)
    public TextView tvCommentCount;
    @BindView(R.id.tvRepostCount)
    public TextView tvRepostCount;

    /**
     * Every constructor ends in init, so inflation and adapter wiring happen exactly once per
     * instance.
     */
    public PostWidget(Context context) {
        super(context);
        init();
    }

    public PostWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PostWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PostWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init() {
        // Inflating with this as parent adds the layout's children straight into this
        // RelativeLayout and returns this.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.widget_post, this);
        // Since inflate returned this, the target and the view searched for ids are the same
        // widget.
        ButterKnife.bind(root, this);

        // Keeps one page on each side of the current one built, so a swipe to a neighbour needs no
        // new inflation.
        viewPagerImages.setOffscreenPageLimit(1);
        postImageAdapter = new PostImageViewPagerAdapter(getContext());
        viewPagerImages.setAdapter(postImageAdapter);
        // The adapter must already be set; with autoRefresh true the tabs are rebuilt whenever the
        // adapter's data changes, giving one dot per page.
        tabLayoutDotIndicator.setupWithViewPager(viewPagerImages, true);

        // The list's own size stays fixed when its item count changes, so item updates need no
        // relayout of the list.
        recyclerViewMusic.setHasFixedSize(true);
        recyclerViewMusic.setLayoutManager(new LinearLayoutManager(getContext()));
        postMusicAdapter = new PostMusicAdapter();
        recyclerViewMusic.setAdapter(postMusicAdapter);

        /*
        RePost
         */
        viewPagerImagesRePost.setOffscreenPageLimit(1);
        postImageAdapterRePost = new PostImageViewPagerAdapter(getContext());
        viewPagerImagesRePost.setAdapter(postImageAdapterRePost);
        tabLayoutDotIndicatorRePost.setupWithViewPager(viewPagerImagesRePost, true);

        recyclerViewMusicRePost.setHasFixedSize(true);
        recyclerViewMusicRePost.setLayoutManager(new LinearLayoutManager(getContext()));
        postMusicAdapterRePost = new PostMusicAdapter();
        recyclerViewMusicRePost.setAdapter(postMusicAdapterRePost);
    }
}
