/*
 * Declares an empty public class with no fields or methods.
 */
package si.mimedex.ui.post.widget;

public class PostDocumentsAdapter {
}
