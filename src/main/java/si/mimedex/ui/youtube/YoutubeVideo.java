package si.mimedex.ui.youtube;

import android.support.annotation.Nullable;

import java.io.Serializable;

/**
 * One YouTube search result, as scraped by YoutubeApiHelper. It travels between screens inside an
 * ArrayList extra, so it must stay Serializable.
 */
public class YoutubeVideo implements Serializable {

    private static final long serialVersionUID = 1L;

    @Nullable
    private final String id;
    @Nullable
    private final String url;
    @Nullable
    private final String name;
    @Nullable
    private final String imgUrl;
    @Nullable
    private final String duration;
    @Nullable
    private final String description;

    /**
     * Any value may be null when the page did not contain it; isConsistent tells whether the item
     * is usable.
     */
    public YoutubeVideo(@Nullable String id,
                        @Nullable String url,
                        @Nullable String name,
                        @Nullable String imgUrl,
                        @Nullable String duration,
                        @Nullable String description) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.imgUrl = imgUrl;
        this.duration = duration;
        this.description = description;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getImgUrl() {
        return imgUrl;
    }

    @Nullable
    public String getDuration() {
        return duration;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    /**
     * A video can be shown and attached only when it has an id, a link and a name. Duration,
     * picture and description are optional.
     */
    public boolean isConsistent() {
        return id != null && !id.isEmpty()
                && url != null && !url.isEmpty()
                && name != null && !name.isEmpty();
    }

    /**
     * Two results are the same video when their ids match, so a video found again on a later page
     * is recognised by the pickers' checked lists. Without an id, only the same object is equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        YoutubeVideo that = (YoutubeVideo) o;
        return id != null && id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }

    @Override
    public String toString() {
        return "YoutubeVideo{id='" + id + "', name='" + name + "', url='" + url + "'}";
    }
}
