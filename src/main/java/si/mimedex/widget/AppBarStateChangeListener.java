package si.mimedex.widget;

import android.support.design.widget.AppBarLayout;

/**
 * Turns AppBarLayout offsets into three states and reports only the changes between them.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * IDLE until the first offset arrives, so the first report has IDLE as its previous state.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        final State newState;
        if (verticalOffset == 0) {
            newState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            newState = State.COLLAPSED;
        } else {
            newState = State.IDLE;
        }

        if (newState != mCurrentState) {
            final State previousState = mCurrentState;
            mCurrentState = newState;
            onStateChanged(appBarLayout, previousState, newState);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State previousState, State currentState);
}
