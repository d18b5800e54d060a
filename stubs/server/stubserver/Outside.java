// Stands in for the servers beside the backends: the DDCA device-id server of tech.velreto.cdmerchantrba
// (POST /device), the card-payment servers (refused through Payments), and the files the app downloads:
// pictures and map tiles (images made here), guide audio and documents, and web pages.
package stubserver;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import stubserver.StubServer.Call;
import stubserver.StubServer.Endpoint;
import stubserver.StubServer.Refusal;
import stubserver.StubServer.Reply;

class Outside {
    static void register(StubServer server, Map<String, Endpoint> routes) {
        routes.put("/device", c -> fraudId(server.state, c));
        routes.put("payments", c -> {
            JsonObject answer = server.payments.answer(c.path, c.body.isEmpty() ? null : c.json());
            if (answer != null) return Reply.json(answer);
            JsonObject refused = new JsonObject();
            refused.addProperty("status", 402);
            refused.addProperty("msg", "付款服務未開通：未付款");
            return Reply.json(refused);
        });
        routes.put("/matsu/guideLink/redirect", c -> new Reply(302, "text/plain",
                ("/matsu/upload/guideFile/" + c.p("file")).getBytes(StandardCharsets.UTF_8)));
        routes.put("files", Outside::file);
    }

    /**
     * Checks the request's security code (Base64 HMAC-SHA256 of the body, keyed with the client's salt and
     * package) and answers the device's id: the stored one it sent, else a new one made from the device.
     */
    private static Reply fraudId(State state, Call c) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(("YOUR_SECURITY_SALT" + c.headers.getFirst("h2")).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(c.body.getBytes(StandardCharsets.UTF_8)));
        JsonObject reply = new JsonObject();
        if (!expected.equals(String.valueOf(c.headers.getFirst("security-code")).trim())) {
            reply.addProperty("status", 0);
            reply.addProperty("message", "security-code mismatch");
            return Reply.json(reply);
        }
        JsonObject request = c.json(), extra = request.has("extra") ? request.getAsJsonObject("extra") : new JsonObject();
        String c1 = request.has("c1") ? request.get("c1").getAsString() : "";
        if (!state.fraudIds.containsKey(c1)) {
            c1 = UUID.nameUUIDFromBytes((extra.get("android_id") + "|" + request.get("identifier") + "|" + request.get("model"))
                    .getBytes(StandardCharsets.UTF_8)).toString();
            state.fraudIds.put(c1, String.valueOf(request.get("identifier")));
        }
        reply.addProperty("status", 1);
        reply.addProperty("message", "success");
        reply.addProperty("c1", c1);
        return Reply.json(reply);
    }

    /** A file by its name's ending: a picture or map tile, a guide's audio or document, or a page. */
    private static Reply file(Call c) throws Exception {
        String name = c.path.substring(c.path.lastIndexOf('/') + 1).toLowerCase();
        String type = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "html";
        if (!c.method.equals("GET")) throw new Refusal(404, "no such endpoint: " + c.path);
        switch (type) {
            case "png":
            case "jpg":
            case "jpeg":
                return new Reply(200, "image/" + (type.equals("png") ? "png" : "jpeg"), image(c.path, type.equals("png") ? "png" : "jpg"));
            case "mp3":
            case "m4a":
            case "wav":
                return new Reply(200, "audio/wav", silence());
            case "pdf":
                return new Reply(200, "application/pdf", ("%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                        + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]>>endobj\n"
                        + "trailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.US_ASCII));
            case "html":
            case "htm":
                return new Reply(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                        + "</title></head><body><h1>" + c.host + c.path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            default:
                throw new Refusal(404, "no such file: " + c.path);
        }
    }

    /** A map tile (256 x 256, a light grid square) or a picture (320 x 200, a colour of its own). */
    private static byte[] image(String path, String format) throws Exception {
        boolean tile = path.startsWith("/maps/");
        BufferedImage image = new BufferedImage(tile ? 256 : 320, tile ? 256 : 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(tile ? new Color(0xEEF2E6) : Color.getHSBColor((path.hashCode() & 0xFF) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(tile ? new Color(0xC8D2BE) : Color.WHITE);
        g.drawRect(0, 0, image.getWidth() - 1, image.getHeight() - 1);
        if (!tile) g.fillOval(110, 50, 100, 100);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** Half a second of silence as 8 kHz 8-bit mono WAV. */
    private static byte[] silence() {
        int samples = 4000;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        while (wav.hasRemaining()) wav.put((byte) 0x80);
        return wav.array();
    }
}
