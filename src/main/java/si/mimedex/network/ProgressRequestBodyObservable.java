package si.mimedex.network;

import android.support.annotation.NonNull;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * Request body that streams a file and reports the upload progress, in percent (0..100), through
 * one subject. The subject never completes: it only ends with the error RestApiManager sends when
 * the server rejects the upload.
 */
public class ProgressRequestBodyObservable extends RequestBody {
    private static final int BUFFER_SIZE = 2048;

    private final File file;
    private final MediaType mediaType;
    private final PublishSubject<Float> floatPublishSubject = PublishSubject.create();

    public ProgressRequestBodyObservable(File file, MediaType mediaType) {
        this.file = file;
        this.mediaType = mediaType;
    }

    public File getFile() {
        return file;
    }

    public PublishSubject<Float> getFloatPublishSubject() {
        return floatPublishSubject;
    }

    public PublishSubject<Float> getProgressSubject() {
        return getFloatPublishSubject();
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    /**
     * A value is sent each time the whole percent changes. OkHttp may write the body again on a
     * retry, which starts the progress again from 0.
     */
    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        long fileLength = file.length();
        byte[] buffer = new byte[BUFFER_SIZE];
        long uploaded = 0;
        int lastPercent = -1;

        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;

                int percent = fileLength > 0 ? (int) (100 * uploaded / fileLength) : 100;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    floatPublishSubject.onNext((float) percent);
                }
            }
        }

        if (lastPercent != 100) {
            floatPublishSubject.onNext(100f);
        }
    }
}
