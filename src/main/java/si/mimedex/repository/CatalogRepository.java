/*
 * Serves the app's catalog lookup lists (relationship statuses, genders, interest types, education
 * types, countries, and cities per country) to observers as LiveData of Resource. Each list method
 * builds an anonymous NetworkBoundResource and returns that object's getAsLiveData. Its hooks read
 * the matching Room DAO, decide from the cached rows whether to fetch, wrap the matching
 * CatalogApi Observable, store the fetched list and log failures. The DAOs and the API are fixed
 * at construction and shared by every call. The single relationship status lookup reads only the
 * database and never touches the network.
 */
package si.mimedex.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;

import si.mimedex.domain.catalog.CatalogCity;
import si.mimedex.domain.catalog.CatalogCountry;
import si.mimedex.domain.catalog.CatalogEducationType;
import si.mimedex.domain.catalog.CatalogGender;
import si.mimedex.domain.catalog.CatalogInterestType;
import si.mimedex.domain.catalog.CatalogRelationshipStatus;
import si.mimedex.network.api.CatalogApi;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.persistence.room.dao.catalog.CatalogCityDao;
import si.mimedex.persistence.room.dao.catalog.CatalogCountryDao;
import si.mimedex.persistence.room.dao.catalog.CatalogEducationTypeDao;
import si.mimedex.persistence.room.dao.catalog.CatalogGenderDao;
import si.mimedex.persistence.room.dao.catalog.CatalogInterestDao;
import si.mimedex.persistence.room.dao.catalog.CatalogRelationshipDao;
import si.mimedex.repository.util.NetworkBoundResource;
import si.mimedex.repository.util.Resource;

public class CatalogRepository {
    private static final String TAG = CatalogRepository.class.getSimpleName();

    /**
     * Source of the Observables returned from each createCall; nothing in this class subscribes to
     * them.
     */
    private CatalogApi catalogApi;

    private CatalogRelationshipDao catalogRelationshipDao;
    private CatalogGenderDao genderDao;
    private CatalogInterestDao interestDao;
    private CatalogEducationTypeDao educationTypeDao;
    private CatalogCountryDao catalogCountryDao;
    private CatalogCityDao catalogCityDao;

    /**
     * Takes each catalog DAO from the database once, so every later call reuses the same DAO
     * instances.
     */
    public CatalogRepository(AppDatabase appDatabase, CatalogApi catalogApi) {
        this.catalogApi = catalogApi;

        catalogRelationshipDao = appDatabase.catalogRelationshipDao();
        genderDao = appDatabase.catalogGenderDao();
        interestDao = appDatabase.catalogInterestDao();
        educationTypeDao = appDatabase.catalogEducationTypeDao();
        catalogCountryDao = appDatabase.catalogCountryDao();
        catalogCityDao = appDatabase.catalogCityDao();
    }

    /**
     * Get relationship status from database by identifier.
     *
     * @param relationStatusId Identifier of relationship status.
     * @return Live data.
     */
    public LiveData<Resource<CatalogRelationshipStatus>> getRelationshipStatus(String relationStatusId) {
        // switchMap re-runs the lambda for each value the DAO query emits and forwards a fresh
        // LiveData holding it. The value is wrapped as success without any check, so callers never
        // see a loading or error state from this method.
        return Transformations.switchMap(catalogRelationshipDao.findByIdAsLiveData(relationStatusId), input -> {
            MutableLiveData<Resource<CatalogRelationshipStatus>> relationshipStatusMutableLiveData = new MutableLiveData<>();
            relationshipStatusMutableLiveData.setValue(Resource.success(input));
            return relationshipStatusMutableLiveData;
        });
    }

    public LiveData<Resource<List<CatalogRelationshipStatus>>> getRelationshipStatus() {
        // Both type arguments are the same list type, so saveCallResult stores the fetched list
        // exactly as the API returned it.
        return new NetworkBoundResource<List<CatalogRelationshipStatus>, List<CatalogRelationshipStatus>>() {
            @Override
            protected void saveCallResult(@NonNull List<CatalogRelationshipStatus> data) {
                catalogRelationshipDao.insertAll(data);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<CatalogRelationshipStatus> data) {
                // Only a null or empty cached list asks for a fetch. Any stored rows, even one,
                // make this return false, so existing statuses are not re-requested on this basis.
                return (data == null || data.size() == 0);
            }

            @NonNull
            @Override
            protected LiveData<List<CatalogRelationshipStatus>> loadFromDb() {
                return catalogRelationshipDao.getAllAsLiveData();
            }

            @NonNull
            @Override
            protected LiveData<Observable<Response<List<CatalogRelationshipStatus>>>> createCall() {
                // The Observable is only built here and handed back inside a LiveData that already
                // holds it. LiveData.setValue must run on the main thread, so createCall has to be
                // called there.
                Observable<Response<List<CatalogRelationshipStatus>>> observable = catalogApi.getRelationshipStatus();
                MutableLiveData<Observable<Response<List<CatalogRelationshipStatus>>>> liveData = new MutableLiveData<>();
                liveData.setValue(observable);
                return liveData;
            }

            @Override
            protected void onFetchFailed(Throwable throwable) {
                // Only logs the message; no retry or fallback happens in this hook.
                Log.wtf(TAG, "onFetchFailed: " + throwable.getMessage());
            }

        }.getAsLiveData();
    }


    public LiveData<Resource<List<CatalogGender>>> getCatalogGender() {
        // Same hook pattern as the relationship status list, using the gender DAO and gender
        // endpoint.
        return new NetworkBoundResource<List<CatalogGender>, List<CatalogGender>>() {
            @Override
            protected void saveCallResult(@NonNull List<CatalogGender> data) {
                genderDao.insertAll(data);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<CatalogGender> data) {
                return (data == null || data.size() == 0);
            }

            @NonNull
            @Override
            protected LiveData<List<CatalogGender>> loadFromDb() {
                return genderDao.getAllAsLiveData();
            }

            @NonNull
            @Override
            protected LiveData<Observable<Response<List<CatalogGender>>>> createCall() {
                Observable<Response<List<CatalogGender>>> observable = catalogApi.getCatalogGender();
                MutableLiveData<Observable<Response<List<CatalogGender>>>> liveData = new MutableLiveData<>();
                liveData.setValue(observable);
                return liveData;
            }

            @Override
            protected void onFetchFailed(Throwable throwable) {
                Log.wtf(TAG, "onFetchFailed: " + throwable.getMessage());
            }
        }.getAsLiveData();
    }

    public LiveData<Resource<List<CatalogInterestType>>> getCatalogInterestType() {
        return new NetworkBoundResource<List<CatalogInterestType>, List<CatalogInterestType>>() {
            @Override
            protected void saveCallResult(@NonNull List<CatalogInterestType> data) {
                // Unlike the other catalogs, every hook here also writes a log line, which shows
                // the order in which NetworkBoundResource invokes them and the cached data
                // shouldFetch received.
                Log.wtf(TAG, "saveCallResult");
                interestDao.insertAll(data);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<CatalogInterestType> data) {
                Log.wtf(TAG, "shouldFetch: " + data);
                // The decision is logged just above, and the rule is the same as for the other
                // catalogs: fetch only on a null or empty cache.
                return (data == null || data.size() == 0);
            }

            @NonNull
            @Override
            protected LiveData<List<CatalogInterestType>> loadFromDb() {
                Log.wtf(TAG, "loadFromDb");
                return interestDao.getAllAsLiveData();
            }

            @NonNull
            @Override
            protected LiveData<Observable<Response<List<CatalogInterestType>>>> createCall() {
                Log.wtf(TAG, "createCall");
                Observable<Response<List<CatalogInterestType>>> observable = catalogApi.getInterestType();
                MutableLiveData<Observable<Response<List<CatalogInterestType>>>> liveData = new MutableLiveData<>();
                liveData.setValue(observable);
                return liveData;
            }

            @Override
            protected void onFetchFailed(Throwable throwable) {
                Log.wtf(TAG, "onFetchFailed: " + throwable.getMessage());

            }
        }.getAsLiveData();
    }

    public LiveData<Resource<List<CatalogEducationType>>> getCatalogEducationType() {
        // Same hook pattern again, with the education type DAO and endpoint.
        return new NetworkBoundResource<List<CatalogEducationType>, List<CatalogEducationType>>() {
            @Override
            protected void saveCallResult(@NonNull List<CatalogEducationType> data) {
                educationTypeDao.insertAll(data);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<CatalogEducationType> data) {
                return (data == null || data.size() == 0);
            }

            @NonNull
            @Override
            protected LiveData<List<CatalogEducationType>> loadFromDb() {
                return educationTypeDao.getAllAsLiveData();
            }

            @NonNull
            @Override
            protected LiveData<Observable<Response<List<CatalogEducationType>>>> createCall() {
                Observable<Response<List<CatalogEducationType>>> observable = catalogApi.getEducationType();
                MutableLiveData<Observable<Response<List<CatalogEducationType>>>> liveData = new MutableLiveData<>();
                liveData.setValue(observable);
                return liveData;
            }

            @Override
            protected void onFetchFailed(Throwable throwable) {
                Log.wtf(TAG, "onFetchFailed: " + throwable.getMessage());
            }
        }.getAsLiveData();
    }

    public LiveData<Resource<List<CatalogCountry>>> getCatalogCountry() {
        // Same hook pattern again, with the country DAO and endpoint.
        return new NetworkBoundResource<List<CatalogCountry>, List<CatalogCountry>>() {
            @Override
            protected void saveCallResult(@NonNull List<CatalogCountry> data) {
                catalogCountryDao.insertAll(data);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<CatalogCountry> data) {
                return (data == null || data.size() == 0);
            }

            @NonNull
            @Override
            protected LiveData<List<CatalogCountry>> loadFromDb() {
                return catalogCountryDao.getAllAsLiveData();
            }

            @NonNull
            @Override
            protected LiveData<Observable<Response<List<CatalogCountry>>>> createCall() {
                Observable<Response<List<CatalogCountry>>> observable = catalogApi.getCountry();
                MutableLiveData<Observable<Response<List<CatalogCountry>>>> liveData = new MutableLiveData<>();
                liveData.setValue(observable);
                return liveData;
            }

            @Override
            protected void onFetchFailed(Throwable throwable) {
                Log.wtf(TAG, "onFetchFailed: " + throwable.getMessage());
            }
        }.getAsLiveData();
    }

    /**
     * forCountryId is captured by both loadFromDb and createCall, so the cache check, the query
     * and the request all concern a single country.
     */
    public LiveData<Resource<List<CatalogCity>>> getCatalogCity(final String forCountryId) {
        return new NetworkBoundResource<List<CatalogCity>, List<CatalogCity>>() {
            @Override
            protected void saveCallResult(@NonNull List<CatalogCity> data) {
                catalogCityDao.insertAll(data);
            }

            @Override
            protected boolean shouldFetch(@Nullable List<CatalogCity> data) {
                // data holds only cities of forCountryId, so a country with no stored cities
                // triggers a request even when other countries' cities are cached.
                return (data == null || data.size() == 0);
            }

            @NonNull
            @Override
            protected LiveData<List<CatalogCity>> loadFromDb() {
                return catalogCityDao.getAllAsLiveDataByCountryId(forCountryId);
            }

            @NonNull
            @Override
            protected LiveData<Observable<Response<List<CatalogCity>>>> createCall() {
                // Requests only the given country's cities; saveCallResult then inserts them into
                // the shared city table.
                Observable<Response<List<CatalogCity>>> observable = catalogApi.getCitiesByCountry(forCountryId);
                MutableLiveData<Observable<Response<List<CatalogCity>>>> liveData = new MutableLiveData<>();
                liveData.setValue(observable);
                return liveData;
            }

            @Override
            protected void onFetchFailed(Throwable throwable) {
                Log.wtf(TAG, "onFetchFailed: " + throwable.getMessage());
            }
        }.getAsLiveData();
    }
}
