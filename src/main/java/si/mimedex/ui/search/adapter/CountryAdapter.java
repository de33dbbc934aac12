/*
 * Gives CatalogNameAdapter the country's own name, which it uses both as the row text and for
 * matching the filter text.
 */
package si.mimedex.ui.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import si.mimedex.domain.catalog.CatalogCountry;

/**
 * Catalog countries by name, narrowed by getFilter().
 */
public class CountryAdapter extends CatalogNameAdapter<CatalogCountry> {

    public CountryAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    protected String nameOf(CatalogCountry item) {
        return item.getName();
    }
}
