/*
 * Declares read-only GET endpoints that fetch reference lists such as genders, countries, cities,
 * phone codes, interest and education types, group categories, stickers, and complaint and
 * moderation catalogs. Every method returns an Observable of the Response wrapping a List. The
 * caller must check isSuccessful() before using the body, since body() is null on an error status.
 */
package si.mimedex.network.api;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import si.mimedex.domain.catalog.CatalogCity;
import si.mimedex.domain.catalog.CatalogComplaintType;
import si.mimedex.domain.catalog.CatalogContentType;
import si.mimedex.domain.catalog.CatalogCountry;
import si.mimedex.domain.catalog.CatalogEducationType;
import si.mimedex.domain.catalog.CatalogGender;
import si.mimedex.domain.catalog.CatalogGroupCategory;
import si.mimedex.domain.catalog.CatalogGroupModeratorAction;
import si.mimedex.domain.catalog.CatalogGroupUserLockReason;
import si.mimedex.domain.catalog.CatalogInterestType;
import si.mimedex.domain.catalog.CatalogPhoneCode;
import si.mimedex.domain.catalog.CatalogRelationshipStatus;
import si.mimedex.domain.sticker.StickerObject;

public interface CatalogApi {

    @GET("apiV2/GetCatalog/GetCatalogGender")
    Observable<Response<List<CatalogGender>>> getCatalogGender();

    @GET("apiV2/GetCatalog/GetRelationshipStatus")
    Observable<Response<List<CatalogRelationshipStatus>>> getRelationshipStatus();

    @GET("apiV2/GetCatalog/GetCountry")
    Observable<Response<List<CatalogCountry>>> getCountry();

    /**
     * This is the only catalog call that takes an argument. countryId is sent in the query string,
     * and a null id removes the parameter, so the request reaches the server with no countryId at
     * all.
     */
    @GET("apiV2/GetCatalog/GetCitiesByCountry")
    Observable<Response<List<CatalogCity>>> getCitiesByCountry(@Query("countryId") String countryId);

    @GET("apiV2/GetCatalog/GetPhoneCode")
    Observable<Response<List<CatalogPhoneCode>>> getPhoneCode();

    @GET("apiV2/GetCatalog/GetInterestType")
    Observable<Response<List<CatalogInterestType>>> getInterestType();

    @GET("apiV2/GetCatalog/GetEducationType")
    Observable<Response<List<CatalogEducationType>>> getEducationType();

    @GET("apiV2/GetCatalog/GetGroupCategory")
    Observable<Response<List<CatalogGroupCategory>>> getGroupCategory();

    /**
     * Unlike its neighbours, this call returns sticker objects from the sticker domain rather than
     * a Catalog type, although it shares the GetCatalog path prefix.
     */
    @GET("apiV2/GetCatalog/GetAllStickers")
    Observable<Response<List<StickerObject>>> getAllStickers();

    @GET("apiV2/GetCatalog/GetComplaintType")
    Observable<Response<List<CatalogComplaintType>>> getComplaintType();

    @GET("apiV2/GetCatalog/GetGroupModeratorAction")
    Observable<Response<List<CatalogGroupModeratorAction>>> getGroupModeratorAction();

    @GET("apiV2/GetCatalog/GetGroupUserLockReason")
    Observable<Response<List<CatalogGroupUserLockReason>>> getGroupUserLockReason();

    @GET("apiV2/GetCatalog/GetContentType")
    Observable<Response<List<CatalogContentType>>> getContentType();
}
