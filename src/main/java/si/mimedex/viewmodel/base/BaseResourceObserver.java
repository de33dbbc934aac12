/*
 * Routes each Resource emitted to this observer into one callback chosen by its status, and passes
 * the raw value to onRawResource first. A null emission goes to onNullableResource. An error
 * status always reaches onError with a non-null Throwable. Subclasses only implement the callbacks
 * and never inspect status themselves.
 */
package si.mimedex.viewmodel.base;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import si.mimedex.repository.util.Resource;
import si.mimedex.repository.util.Status;

public abstract class BaseResourceObserver<DataType> implements Observer<Resource<DataType>> {

    @Override
    public void onChanged(@Nullable final Resource<DataType> resource) {

        // Runs before the null check for every emission, so it receives null resources too. It
        // always runs ahead of the status-specific callback for the same emission.
        onRawResource(resource);

        if(resource == null) {

            onNullableResource();

        } else {

            switch (resource.status) {
                case LOADING:
                    onLoading(resource.data);
                    break;
                case SUCCESS:
                    onSuccess(resource.data);
                    break;
                case ERROR:
                    if(resource.error == null) {
                        // A status of ERROR with no error attached is turned into a new Throwable,
                        // so onError is never handed null.
                        onError(new Throwable("Resource error empty. But status is " + Status.ERROR));
                    } else {
                        onError(resource.error);
                    }
                    break;
                case EMPTY:
                    onEmptyData(resource);
                    break;
                default:
                    // A status outside the four cases is reported through onError with the status
                    // in the message, not dropped silently.
                    onError(new Throwable("Undefined resource status [" + resource.status + "]."));
            }

        }

    }

    /**
     *
     * ==============================================================================================
     * *                            ACTION CALLBACKS
     * ==============================================================================================
     *
     */

    protected abstract void onRawResource(@Nullable final Resource<DataType> rawResource);

    protected abstract void onLoading(@Nullable final DataType pendingData);

    protected abstract void onSuccess(@Nullable final DataType revievedData);

    protected abstract void onError(final Throwable error);

    protected abstract void onNullableResource();

    protected abstract void onEmptyData(final Resource<DataType> emptyResource);

}
