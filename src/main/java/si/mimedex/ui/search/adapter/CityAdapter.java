/*
 * Gives CatalogNameAdapter the city's own name, which it uses both as the row text and for
 * matching the filter text.
 */
package si.mimedex.ui.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import si.mimedex.domain.catalog.CatalogCity;

/**
 * Catalog cities by name, narrowed by getFilter().
 */
public class CityAdapter extends CatalogNameAdapter<CatalogCity> {

    public CityAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    protected String nameOf(CatalogCity item) {
        return item.getName();
    }
}
