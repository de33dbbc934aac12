/*
 * A profile header for viewing another user that inflates its own layout and exposes bound child
 * views for others to fill. Compared with the owner variant, it adds common-friend count views
 * plus friend-action and send-message labels. A tap on the drag icon or its container animates the
 * additional-info section closed or open. The direction is chosen by isAdditionalInfoIsShown, and
 * both directions use the one cached height.
 */
package si.mimedex.ui.profile.main.widjet;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import si.mimedex.R;

public class ProfileInfoWidget extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = ProfileInfoWidget.class.getSimpleName();
    /**
     * Pixel height measured from llAdditionalInfoContainer the first time either toggle method
     * runs. A value of -1 means nothing is measured yet. A value of 0 read before layout is kept
     * for later animations.
     */
    int defaultAdditionalInfoHeight = -1;
    @BindView(R.id.rlMainContainer)
    public RelativeLayout rlMainContainer;
    @BindView(R.id.llDragButtonContainer)
    public LinearLayout llDragButtonContainer;
    @BindView(R.id.llFriendCountContainer)
    public ViewGroup llFriendCountContainer;
    @BindView(R.id.tvFriendsCount)
    public TextView tvFriendsCount;
    @BindView(R.id.llSubscriptionCountContainer)
    public ViewGroup llSubscriptionCountContainer;
    @BindView(R.id.tvSubscriptionsCount)
    public TextView tvSubscriptionsCount;
    @BindView(R.id.llCommonFriendsContainer)
    public ViewGroup llCommonFriendsContainer;
    @BindView(R.id.tvCommonFriendsCount)
    public TextView tvCommonFriendsCount;
    @BindView(R.id.llPostCountContainer)
    public ViewGroup llPostCountContainer;
    @BindView(R.id.tvPostCount)
    public TextView tvPostCount;
    @BindView(R.id.ivDrag)
    public ImageButton ivDrag;
    @BindView(R.id.llAdditionalInfoContainer)
    public LinearLayout llAdditionalInfoContainer;
    @BindView(R.id.progressBarRating)
    public ProgressBar progressBarRating;
    @BindView(R.id.ivStatus)
    public ImageView ivStatus;
    @BindView(R.id.tvNetworkStatus)
    public TextView tvNetworkStatus;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvNickname)
    public TextView tvNickname;
    @BindView(R.id.tvAge)
    public TextView tvAge;
    @BindView(R.id.tvLocation)
    public TextView tvLocation;
    /**
     * These two labels take the place of the owner widget's edit label. Nothing in this class
     * gives them a click listener.
     */
    @BindView(R.id.tvFriendAction)
    public TextView tvFriendAction;
    @BindView(R.id.tvSendMessage)
    public TextView tvSendMessage;
    @BindView(R.id.tvRelationStatus)
    public TextView tvRelationStatus;
    @BindView(R.id.tvEducationStatus)
    public TextView tvEducationStatus;
    @BindView(R.id.tvWorkplaceStatus)
    public TextView tvWorkplaceStatus;
    @BindView(R.id.tvMoreInfo)
    public TextView tvMoreInfo;
    /**
     * True at start, so the section is assumed expanded and the first tap hides it.
     */
    private boolean isAdditionalInfoIsShown = true;

    public ProfileInfoWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ProfileInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProfileInfoWidget(Context context) {
        super(context);
        init();
    }

    /**
     * Binding must finish before the listeners are attached, because the fields are still null
     * until then. Because inflate attaches to this, the returned root is this widget.
     */
    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_profile_widget_info, this);
        ButterKnife.bind(root, this);
        llDragButtonContainer.setOnClickListener(this);
        ivDrag.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click from any other view falls through without toggling.
        if (view.getId() == R.id.llDragButtonContainer || view.getId() == R.id.ivDrag) {
            if (isAdditionalInfoIsShown) {
                hideAdditionalInfo();
            } else {
                showAdditional();
            }
        }
        view.getId();
    }

    /**
     * Sets the flag and the down icon first, then grows the container from 0 to the cached height
     * over 250 ms. With 240 cached, the last frame sets the height to 240. Calling it while
     * already shown changes nothing except possibly caching the height.
     */
    public void showAdditional() {
        if (defaultAdditionalInfoHeight < 0) {
            defaultAdditionalInfoHeight = llAdditionalInfoContainer.getHeight();
        }
        if (!isAdditionalInfoIsShown) {
            isAdditionalInfoIsShown = true;
            ivDrag.setBackground(getContext().getDrawable(R.drawable.ic_drag_down));
            ValueAnimator anim = ValueAnimator.ofInt(0, defaultAdditionalInfoHeight);
            // Each frame writes the animated integer into the layout height and reapplies the
            // params to request layout.
            anim.addUpdateListener(valueAnimator -> {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = llAdditionalInfoContainer.getLayoutParams();
                layoutParams.height = val;
                llAdditionalInfoContainer.setLayoutParams(layoutParams);
            });
            anim.setDuration(250);
            anim.start();
        }
    }

    /**
     * Shrinks the container from the cached height to 0, then sets the flag false and the up icon.
     * The flag changes immediately after start, so later calls see the hidden state before the
     * animation ends.
     */
    public void hideAdditionalInfo() {
        if (defaultAdditionalInfoHeight < 0) {
            defaultAdditionalInfoHeight = llAdditionalInfoContainer.getHeight();
        }
        if (isAdditionalInfoIsShown) {

            final ValueAnimator anim = ValueAnimator.ofInt(defaultAdditionalInfoHeight, 0);
            anim.addUpdateListener(valueAnimator -> {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = llAdditionalInfoContainer.getLayoutParams();
                layoutParams.height = val;
                llAdditionalInfoContainer.setLayoutParams(layoutParams);
            });
            // Hiding uses a DecelerateInterpolator with factor 0.9, while showing keeps the
            // animator default.
            anim.setInterpolator(new DecelerateInterpolator(0.9f));
            anim.setDuration(250);
            anim.start();
            isAdditionalInfoIsShown = false;
            ivDrag.setBackground(getContext().getDrawable(R.drawable.ic_drag_up));
        }
    }
}
