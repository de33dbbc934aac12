/*
 * Gives empty bodies to every callback of BaseResourceObserver, so a subclass overrides only the
 * callbacks it cares about. Used as is, it receives every emission and does nothing with it.
 */
package si.mimedex.viewmodel.base;

import android.support.annotation.Nullable;

import si.mimedex.repository.util.Resource;

/**
 * Adapter class for {@link BaseResourceObserver}.
 */
public class ResourceObserverImpl<DataType> extends BaseResourceObserver<DataType> {

    @Override
    protected void onRawResource(@Nullable Resource<DataType> rawResource) {

    }

    @Override
    protected void onLoading(@Nullable DataType pendingData) {

    }

    @Override
    protected void onSuccess(@Nullable DataType revievedData) {

    }

    @Override
    protected void onError(Throwable error) {

    }

    @Override
    protected void onNullableResource() {

    }

    @Override
    protected void onEmptyData(Resource<DataType> emptyResource) {

    }

}
