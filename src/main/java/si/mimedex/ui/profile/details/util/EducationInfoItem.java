/*
 * Pairs a catalog education type with the user's education entry in one object, holding both as
 * public mutable fields.
 */
package si.mimedex.ui.profile.details.util;

import si.mimedex.domain.catalog.CatalogEducationType;
import si.mimedex.domain.profile.UserEducation;

public class EducationInfoItem {
    public CatalogEducationType type;
    public UserEducation education;

    public EducationInfoItem(CatalogEducationType type, UserEducation education) {
        this.type = type;
        this.education = education;
    }
}
