/*
 * Contract through which the profile details screen reports requests to edit single fields and to
 * add, edit or remove entries in its workplace, education and interest lists. The implementer
 * decides how each request is carried out.
 */
package si.mimedex.ui.profile.details;

import si.mimedex.domain.catalog.CatalogEducationType;
import si.mimedex.domain.profile.UserEducation;
import si.mimedex.domain.profile.UserInterest;
import si.mimedex.domain.profile.UserWorkplace;

public interface OnEditProfileListener {
    void onEditName(String name);

    void onEditSurname(String surname);

    void onEditNickname(String nickname);

    /**
     * Birth date and location requests carry no value, so the implementer has to obtain the new
     * value itself.
     */
    void onEditBirthDate();

    void onEditLocation();

    void onEditWorkplace(UserWorkplace userWorkplace);

    /**
     * Education edits and removals pass the catalog education type together with the entry.
     */
    void onEditEducationPlace(CatalogEducationType educationType, UserEducation userEducation);

    void onEditInterest(UserInterest userInterest);

    void onRemoveInterest(UserInterest removedUserInterest);

    void onAddInterest();

    void onAddEducation();

    void onRemoveEducation(CatalogEducationType educationType, UserEducation userEducation);

    void onAddWorkplace();

    void onRemoveWorkplace(UserWorkplace removedUserWorkplace);
}
