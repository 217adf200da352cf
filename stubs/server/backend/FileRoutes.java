// Part of the stand-in for the app's backend, which can't be had: image uploads.
package backend;

import com.google.gson.JsonObject;

/**
 * file/upload keeps the multipart part "file" and answers an ImageBean whose "min" is the address
 * the stand-in serves it at; file/original answers the same file as an Image1Bean by upload id
 * (or a seed picture by its file name).
 */
public class FileRoutes {

    public static void register(StubServer server) {
        server.route("file/upload", req -> {
            Request.Part part = req.parts.get("file");
            if (part == null || part.bytes.length == 0) {
                throw Refusal.of("请选择要上传的图片");
            }
            Store.Upload up = req.store.addUpload(part.filename, part.contentType, part.bytes, req.user());
            JsonObject bean = new JsonObject();
            bean.addProperty("id", String.valueOf(up.id));
            bean.addProperty("min", req.store.fileUrl(up.name));
            return bean;
        });
        server.route("file/original", req -> {
            String id = req.need("id", "图片不存在");
            Store.Upload up = req.store.upload(id);
            JsonObject bean = new JsonObject();
            bean.addProperty("id", id);
            if (up != null) {
                bean.addProperty("localPath", req.store.fileUrl(up.name));
            } else if (id.matches("seed-[A-Za-z0-9_-]+\\.png")) {
                bean.addProperty("localPath", req.store.fileUrl(id));
            } else {
                throw Refusal.of("图片不存在");
            }
            return bean;
        });
    }
}
