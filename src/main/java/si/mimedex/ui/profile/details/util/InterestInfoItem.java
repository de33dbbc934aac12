/*
 * Pairs a catalog interest type with the user's interest entry in one object, holding both as
 * public mutable fields.
 */
package si.mimedex.ui.profile.details.util;

import si.mimedex.domain.catalog.CatalogInterestType;
import si.mimedex.domain.profile.UserInterest;

public class InterestInfoItem {
    public CatalogInterestType type;
    public UserInterest interest;

    public InterestInfoItem(CatalogInterestType type, UserInterest interest) {
        this.type = type;
        this.interest = interest;
    }
}
