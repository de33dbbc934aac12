/*
 * Callbacks a fragment implements to react to search being enabled, to text input, and to search
 * being disabled.
 */
package si.mimedex.ui.base;

public interface SearchableFragment {
    void onSearchEnabled();

    void onSearchTextInput(String text);

    void onSearchDisabled();
}
