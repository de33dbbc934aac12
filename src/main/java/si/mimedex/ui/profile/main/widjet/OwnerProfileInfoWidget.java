/*
 * A collapsible profile header view that inflates its layout into itself and has its child views
 * bound into the public fields. Tapping the drag icon or its container switches the
 * additional-info section between expanded and collapsed with a 250 ms height animation. Both
 * directions share the cached expanded height and the shown flag, which starts true. Other code
 * fills the text fields. They stay null until the constructor's init call has bound them.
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

public class OwnerProfileInfoWidget extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = OwnerProfileInfoWidget.class.getSimpleName();
    /**
     * Expanded pixel height of llAdditionalInfoContainer, cached on the first show or hide call,
     * with -1 meaning not measured yet. If that first call comes before layout, getHeight()
     * returns 0. That 0 then stays cached, because only a negative value triggers a new
     * measurement.
     */
    int defaultAdditionalInfoHeight = -1;
    @BindView(R.id.rlMainContainer)
    public RelativeLayout rlMainContainer;
    @BindView(R.id.llDragButtonContainer)
    public LinearLayout llDragButtonContainer;
    @BindView(R.id.ivDrag)
    public ImageButton ivDrag;
    @BindView(R.id.llFriendCountContainer)
    public ViewGroup llFriendCountContainer;
    @BindView(R.id.tvFriendsCount)
    public TextView tvFriendsCount;
    @BindView(R.id.llSubscriptionCountContainer)
    public ViewGroup llSubscriptionCountContainer;
    @BindView(R.id.tvSubscriptionsCount)
    public TextView tvSubscriptionsCount;
    @BindView(R.id.llPostCountContainer)
    public ViewGroup llPostCountContainer;
    @BindView(R.id.tvPostCount)
    public TextView tvPostCount;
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
    @BindView(R.id.tvEditProfile)
    public TextView tvEditProfile;
    @BindView(R.id.tvRelationStatus)
    public TextView tvRelationStatus;
    @BindView(R.id.tvEducationStatus)
    public TextView tvEducationStatus;
    @BindView(R.id.tvWorkplaceStatus)
    public TextView tvWorkplaceStatus;
    @BindView(R.id.tvMoreInfo)
    public TextView tvMoreInfo;
    /**
     * Starts true, so the first tap collapses. It flips when an animation starts rather than when
     * it ends, so a tap during the 250 ms run acts on the new state.
     */
    private boolean isAdditionalInfoIsShown = true;

    public OwnerProfileInfoWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public OwnerProfileInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OwnerProfileInfoWidget(Context context) {
        super(context);
        init();
    }

    /**
     * inflate with this as the attach root returns this widget, so root and this are the same
     * view. The bind call therefore passes the widget to OwnerProfileInfoWidget_ViewBinding as
     * both target and source. Listeners are set after bind because the fields are null before it.
     */
    private void init() {
        View root = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_owner_profile_widget_info, this);
        ButterKnife.bind(root, this);
        llDragButtonContainer.setOnClickListener(this);
        ivDrag.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Either the icon or its container gives exactly one toggle per tap, chosen by the current
        // flag.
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
     * Expands the container from 0 to the cached height and swaps in the down icon, and does
     * nothing if the section is already shown. For example, with 300 cached, frames write heights
     * rising from 0 and ending at 300. No interpolator is set here, so the animator's default
     * curve applies.
     */
    public void showAdditional() {
        if (defaultAdditionalInfoHeight < 0) {
            defaultAdditionalInfoHeight = llAdditionalInfoContainer.getHeight();
        }
        if (!isAdditionalInfoIsShown) {
            isAdditionalInfoIsShown = true;
            ivDrag.setBackground(getContext().getDrawable(R.drawable.ic_drag_down));
            final ValueAnimator anim = ValueAnimator.ofInt(0, defaultAdditionalInfoHeight);
            // The params are reassigned each frame because setLayoutParams triggers the relayout.
            // Afterwards the container keeps an explicit pixel height.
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
     * Collapses the container from the cached height to 0 on a decelerating curve and shows the up
     * icon, and does nothing if already hidden. Caching first matters: once the container is at 0,
     * getHeight() no longer reports the expanded size.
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
            anim.setInterpolator(new DecelerateInterpolator(0.9f));
            anim.setDuration(250);
            anim.start();
            isAdditionalInfoIsShown = false;
            ivDrag.setBackground(getContext().getDrawable(R.drawable.ic_drag_up));
        }
    }
}
