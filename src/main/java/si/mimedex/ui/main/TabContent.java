package si.mimedex.ui.main;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * One tab or pager page: its fragment, its title, and the icons shown while it is unselected and
 * selected. Pager tabs that show only a title pass null icons.
 */
public class TabContent {

    private Fragment fragment;
    @Nullable
    private final Drawable icon;
    @Nullable
    private final Drawable activeIcon;
    private final String title;

    /**
     * @param disabledIcon every caller passes null; no tab has a disabled look, so it is not kept
     */
    public TabContent(Fragment fragment,
                      @Nullable Drawable icon,
                      @Nullable Drawable activeIcon,
                      @Nullable Drawable disabledIcon,
                      String title)
    {
        this.fragment = fragment;
        this.icon = icon;
        this.activeIcon = activeIcon;
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Nullable
    public Drawable getIcon() {
        return icon;
    }

    @Nullable
    public Drawable getActiveIcon() {
        return activeIcon;
    }

    public String getTitle() {
        return title;
    }
}
