// Part of the stand-in backend for tests and runs: not part of the app.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Renders the search results page that YoutubeApiHelper scrapes. Each result is one line (its
 * regexes do not cross newlines) in the old YouTube markup it looks for: a
 * "yt-lockup-content" block holding a watch?v= link with a title attribute, an
 * "description-id-..." span ending "Duration: m:ss.", and a "yt-lockup-description" div, closed by
 * four divs and an li.
 */
final class YouTubePage {

    private YouTubePage() {
    }

    static String render(String query, int page, List<JsonObject> videos) {
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html>\n<html lang=\"en\"><head><meta charset=\"utf-8\"><title>")
                .append(escape(query == null ? "" : query)).append(" - YouTube</title></head>\n<body>\n")
                .append("<ol id=\"item-section\" class=\"item-section\" data-page=\"").append(page).append("\">\n");
        int n = 0;
        for (JsonObject v : videos) {
            String id = Json.str(v, "Id");
            String title = escape(oneLine(Json.str(v, "Title")));
            String description = escape(oneLine(Json.str(v, "Description")));
            String duration = oneLine(Json.str(v, "Duration"));
            long views = Json.lng(v, "Views", 0);
            n++;
            sb.append("<li><div class=\"yt-lockup yt-lockup-tile yt-lockup-video\" data-context-item-id=\"").append(id).append("\">")
                    .append("<div class=\"yt-lockup-dismissable\">")
                    .append("<div class=\"yt-lockup-thumbnail\"><a href=\"/watch?v=").append(id).append("\" class=\"thumb\">")
                    .append("<img src=\"https://i.ytimg.com/vi/").append(id).append("/hqdefault.jpg\" width=\"196\"></a></div>")
                    .append("<div class=\"yt-lockup-content\">")
                    .append("<h3 class=\"yt-lockup-title \"><a href=\"/watch?v=").append(id)
                    .append("\" class=\"yt-uix-tile-link\" title=\"").append(title).append("\" dir=\"ltr\">").append(title).append("</a>")
                    .append("<span class=\"accessible-description\" id=\"description-id-").append(page * 100 + n)
                    .append("\"> - Duration: ").append(duration).append(".</span></h3>")
                    .append("<div class=\"yt-lockup-meta \"><ul class=\"yt-lockup-meta-info\"><li>")
                    .append(escape(oneLine(Json.str(v, "Age") == null ? "1 year ago" : Json.str(v, "Age"))))
                    .append("</li><li>").append(String.format("%,d", views)).append(" views</li></ul></div>")
                    .append("<div class=\"yt-lockup-description yt-ui-ellipsis yt-ui-ellipsis-2\" dir=\"ltr\">")
                    .append(description).append("</div></div></div></div></li>\n");
        }
        sb.append("</ol>\n</body></html>\n");
        return sb.toString();
    }

    private static String oneLine(String s) {
        return s == null ? "" : s.replaceAll("[\\r\\n]+", " ");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
