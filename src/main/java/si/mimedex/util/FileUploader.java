/*
 * Builds OkHttp multipart upload bodies from file or content URIs. For each URI,
 * AndroidFileUriHelper supplies the file name, the MIME type and a File. Each file body is a
 * ProgressRequestBodyObservable, which is returned together with the part or body so callers can
 * watch the progress of the same object OkHttp writes. The single-file path names its form field
 * "file", while the list path numbers its fields file0, file1 and so on in list order. Any
 * exception from the helper reaches the caller unchanged.
 */
package si.mimedex.util;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

import si.mimedex.network.ProgressRequestBodyObservable;

public class FileUploader {
    public static final String TAG = FileUploader.class.getSimpleName();


    public static Pair<MultipartBody.Part, ProgressRequestBodyObservable> prepareUploadImagePart(Context context, Uri fileUri) throws Exception {
        String fullFileName = AndroidFileUriHelper.getFileNameWithExtension(context, fileUri);
        String mimeType = AndroidFileUriHelper.getMimeType(context, fileUri);
        // okhttp3 MediaType.parse returns null instead of throwing when the type string is
        // malformed.
        MediaType mediaType = MediaType.parse(mimeType);

        File file = AndroidFileUriHelper.getFile(context, fileUri, fullFileName);
        ProgressRequestBodyObservable requestFile =
                new ProgressRequestBodyObservable(file, mediaType);


        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fullFileName, requestFile);

        return new Pair<>(part, requestFile);
    }

    public static Pair<MultipartBody.Part, ProgressRequestBodyObservable> prepareUploadImagePart(Context context, String path) throws Exception {

        Uri fileUri = Uri.fromFile(new File(path));

        return prepareUploadImagePart(context, fileUri);
    }


    public static Pair<MultipartBody, ArrayList<ProgressRequestBodyObservable>> prepareUploadImageMultipartBody(Context context, ArrayList<Uri> filesUri) throws Exception {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        String fullFileName;
        ProgressRequestBodyObservable requestFile;
        ArrayList<ProgressRequestBodyObservable> requestFiles = new ArrayList<>();


        for (Uri fileUri : filesUri) {
            fullFileName = AndroidFileUriHelper.getFileNameWithExtension(context, fileUri);
            String mimeType = AndroidFileUriHelper.getMimeType(context, fileUri);
            MediaType mediaType = MediaType.parse(mimeType);

            File file = AndroidFileUriHelper.getFile(context, fileUri, fullFileName);
            requestFile = new ProgressRequestBodyObservable(file, mediaType);

            // requestFiles holds one body per earlier Uri, so its size is this Uri's list position:
            // [a, b, a] gives file0, file1, file2.
            builder.addPart(MultipartBody.Part.createFormData("file" + requestFiles.size(), fullFileName, requestFile));

            // The body is added only after its part is named; adding it first would shift every
            // index up by one.
            requestFiles.add(requestFile);
        }


        MultipartBody multipartBody = builder.build();


        return new Pair<>(multipartBody, requestFiles);

    }

}
