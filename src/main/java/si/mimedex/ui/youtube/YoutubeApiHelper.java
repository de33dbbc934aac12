/*
 * Fetches a YouTube search results page through YouTubeApi and scrapes video entries out of its
 * HTML with regular expressions. Both loadVideoList overloads read the response body as a string
 * and pass it to getVideosFromPage. That method splits the page into result blocks and pulls the
 * id, title, duration and description from each. It then builds the embed and thumbnail URLs from
 * the id. The helper holds no state besides the injected API.
 */
package si.mimedex.ui.youtube;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import si.mimedex.network.api.YouTubeApi;

public class YoutubeApiHelper {

    /**
     * URL prefixes and file name that getLinkForId and getImageUrlForId combine with a video id.
     */
    public static final String EMBED_PATH = "https://www.youtube.com/embed/";
    public static final String IMAGE_NAME = "sddefault.jpg";
    public static final String IMAGE_PATH = "https://i.ytimg.com/vi/";

    /**
     * Query string appended to every embed link.
     */
    public static final String PARAM_BLOCK_NEXT_VIDEO_AUTOPLAY = "?rel=0";

    private YouTubeApi youTubeApi;


    /**
     * The lookbehind requires the id to follow "watch?v=", "/videos/" or "embed/", and the match
     * runs up to the first '#', '&' or '?'. The IN_DIV variant also stops at a double quote, so in
     * href="/watch?v=abc123" it matches "abc123".
     */
    public static final String YOUTUBE_LINK = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
    public static final String YOUTUBE_LINK_IN_DIV = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?\"]*";
    /**
     * Without DOTALL, '.' does not cross line breaks, so a block is found only when it lies on one
     * line. Group 1, named NAME, holds the title attribute.
     */
    public static final String YOUTUBE_SEARCH_BLOCK = "<div class=\"yt-lockup-content\">.*?title=\"(?<NAME>.*?)\".*?</div></div></div></li>";
    /**
     * Group 1 keeps a leading space: for "Duration: 4:05.<" it captures " 4:05".
     */
    public static final String YOUTUBE_DURATION_IN_DIV = "id=\"description-id-.*?:( .*?).<";
    public static final String YOUTUBE_DESCRIPTION_IN_DIV = "<div class=\"yt-lockup-description yt-ui-ellipsis yt-ui-ellipsis-2\" dir=\"ltr\">(.*)<\\/div><\\/div><\\/div><\\/div><\\/li>";
    public static final String YOUTUBE_VIEW_IN_DIV = "<\\/li><li>(.*)<\\/li><\\/ul>";

    public YoutubeApiHelper(@NonNull YouTubeApi youTubeApi) {
        this.youTubeApi = youTubeApi;
    }

    /**
     * A null body yields an empty Observable, which completes without emitting a list. string()
     * reads the whole body, and an IOException from it reaches subscribers as an error.
     */
    public Observable<List<YoutubeVideo>> loadVideoList(String searchString) {
        return youTubeApi
                .search(searchString)
                .switchMap(responseBodyResponse -> {
                    ResponseBody responseBody = responseBodyResponse.body();
                    if (responseBody == null) {
                        return getVideosFromPage(null);
                    }
                    String body = responseBodyResponse.body().string();
                    return getVideosFromPage(body);
                });
    }

    /**
     * Same flow as the one-argument overload, with the page number passed through to the API.
     */
    public Observable<List<YoutubeVideo>> loadVideoList(String searchString, int page) {
        return youTubeApi
                .search(searchString, page)
                .switchMap(responseBodyResponse -> {
                    ResponseBody responseBody = responseBodyResponse.body();
                    if (responseBody == null) {
                        return getVideosFromPage(null);
                    }
                    String body = responseBodyResponse.body().string();
                    return getVideosFromPage(body);
                });
    }


    /**
     * Emits one list, possibly empty, holding only entries whose isConsistent() is true. A null
     * body gives no emission at all.
     */
    public Observable<ArrayList<YoutubeVideo>> getVideosFromPage(String body) {
        if (body == null) {
            return Observable.empty();
        } else {
            Pattern patternBlock = Pattern.compile(YOUTUBE_SEARCH_BLOCK);
            Pattern patternLink = Pattern.compile(YOUTUBE_LINK_IN_DIV);
            Pattern patternDuration = Pattern.compile(YOUTUBE_DURATION_IN_DIV);
            Pattern patternDescription = Pattern.compile(YOUTUBE_DESCRIPTION_IN_DIV);

            ArrayList<YoutubeVideo> result = new ArrayList<>();

            Matcher matcherBlock = patternBlock.matcher(body);
            while (matcherBlock.find()) {
                String block = matcherBlock.group();
                Matcher matcherLink = patternLink.matcher(block);
                Matcher matcherDuration = patternDuration.matcher(block);
                Matcher matcherDescription = patternDescription.matcher(block);

                // Id, link and image stay null when the block contains no link.
                String id = null;
                if (matcherLink.find()) {
                    id = matcherLink.group();
                }
                String link = getLinkForId(id);
                String img = getImageUrlForId(id);

                String duration = null;
                if (matcherDuration.find()) {
                    duration = matcherDuration.group(1);
                }

                // group(1) is the NAME group of the block pattern, its first capturing group.
                String name = matcherBlock.group(1);
                String description = null;
                if (matcherDescription.find()) {
                    description = matcherDescription.group(1);
                }

                YoutubeVideo youtubeVideo = new YoutubeVideo(id, link, name, img, duration, description);
                if (youtubeVideo.isConsistent()) {
                    result.add(youtubeVideo);
                }
            }

            return Observable.just(result);
        }
    }

    public String getLinkForId(String id) {
        // For id "abc" this gives EMBED_PATH + "abc?rel=0", and a null id gives null.
        return (id == null) ? null : (EMBED_PATH + id + PARAM_BLOCK_NEXT_VIDEO_AUTOPLAY);
    }

    public String getImageUrlForId(String id) {
        return (id == null) ? null : (IMAGE_PATH + id + "/" + IMAGE_NAME);
    }

}
