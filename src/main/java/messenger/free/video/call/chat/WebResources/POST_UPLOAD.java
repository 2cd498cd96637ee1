package messenger.free.video.call.chat.WebResources;

import android.content.Context;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** multipart/form-data: the file as part "file", plus form fields "type" and "id". */
public class POST_UPLOAD extends WebTask {
    private final String filePath;
    private final String fileType;
    private final String id;

    public POST_UPLOAD(Context context, String url, Utils.TYPE type, Result result, String token,
                       String filePath, String fileType, String id) {
        super(context, url, type, result, token);
        this.filePath = filePath;
        this.fileType = fileType;
        this.id = id;
    }

    @Override
    Request.Builder request() {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file))
                .addFormDataPart("type", fileType)
                .addFormDataPart("id", id)
                .build();
        return new Request.Builder().post(body);
    }
}
