/*
 * STAND-IN for the app's backend: NOT the real server. A small in-memory HTTP server on this machine
 * (127.0.0.1) that answers what the app calls through network/BelnenoService.java and
 * network/BelnenoLoginService.java (see Api.java), plus Cloudinary's unsigned upload, whose images
 * it serves back. Starting data: seed.json (class path /seed.json, else stubs/backend/seed.json).
 *
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=backend.BackendServer -Dexec.arguments=8089
 * App settings: -Dbelneno.api.url=http://127.0.0.1:8089 and
 * CLOUDINARY_URL=cloudinary://key:secret@cloud?upload_prefix=http://127.0.0.1:8089 (env or system property).
 * Tests: BackendServer.start(0) (a free port), getUrl(), stop().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {

  static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

  /** A non-JSON answer (an image, a page) or an answer with its own status. */
  record Raw(int status, String contentType, byte[] bytes) {}

  /** Answered as {"errors":[{"fieldName":..,"messages":[..]}]}, the shape NetworkErrorHandler.CustomError reads. */
  static final class HttpError extends RuntimeException {
    final int status;
    final String field;

    HttpError(int status, String field, String message) {
      super(message);
      this.status = status;
      this.field = field;
    }
  }

  interface Handler {
    Object handle(Req r) throws Exception;
  }

  private record Route(String method, String[] segments, boolean auth, Handler handler) {}

  /** A request: path variables, and query plus body parameters (form or JSON: the body is sniffed). */
  static final class Req {
    final String method;
    final String[] segments;
    final Headers headers;
    final byte[] body;
    final Map<String, String> vars = new HashMap<>();
    final Map<String, List<String>> params = new HashMap<>();
    Api.User me;

    Req(HttpExchange ex) throws IOException {
      method = ex.getRequestMethod();
      segments = segments(ex.getRequestURI().getRawPath());
      headers = ex.getRequestHeaders();
      body = ex.getRequestBody().readAllBytes();
      addForm(ex.getRequestURI().getRawQuery());
      String type = headers.getFirst("Content-Type"), text = new String(body, UTF_8).trim();
      if (type != null && type.startsWith("multipart/")) return;
      // The app's interceptor sets Content-Type on every request, so it can't be trusted
      if (!text.startsWith("{")) addForm(text);
      else for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
        if (e.getValue().isJsonPrimitive()) add(e.getKey(), e.getValue().getAsString());
      }
    }

    private void addForm(String form) {
      if (form == null || form.isEmpty()) return;
      for (String pair : form.split("&")) {
        int eq = pair.indexOf('=');
        add(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
      }
    }

    private void add(String k, String v) {
      params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    /** A parameter, or null when absent or sent as the text "null". */
    String p(String k) {
      String v = params.containsKey(k) ? params.get(k).get(0) : null;
      return "null".equals(v) ? null : v;
    }

    String need(String k) {
      String v = p(k);
      if (v == null || v.isEmpty()) throw new HttpError(422, k, "can't be blank");
      return v;
    }

    List<String> all(String k) {
      return params.getOrDefault(k, List.of());
    }

    double dbl(String k) {
      try {
        return p(k) == null || p(k).isEmpty() ? 0 : Double.parseDouble(p(k));
      } catch (NumberFormatException e) {
        throw new HttpError(422, k, "is not a number");
      }
    }

    Long lng(String k) {
      return p(k) == null || p(k).isEmpty() ? null : (long) dbl(k);
    }

    long lng(String k, long fallback) {
      return lng(k) == null ? fallback : lng(k);
    }

    int num(String k, int fallback) {
      return (int) lng(k, fallback);
    }

    boolean bool(String k) {
      return Boolean.parseBoolean(p(k));
    }

    /** A numeric path variable; anything else names nothing there is. */
    long id(String var) {
      try {
        return Long.parseLong(vars.get(var));
      } catch (NumberFormatException e) {
        throw new HttpError(404, var, "not found");
      }
    }

    /** One page: 1-based (0 counts as 1), size from the given key. */
    <T> List<T> page(List<T> all, String perPageKey, int perPage) {
      int per = Math.max(1, num(perPageKey, perPage)), from = Math.min(all.size(), (Math.max(1, num("page", 1)) - 1) * per);
      return all.subList(from, Math.min(all.size(), from + per));
    }
  }

  private final HttpServer mServer;
  private final ExecutorService mExecutor = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "backend-stand-in");
    t.setDaemon(true);
    return t;
  });
  private final List<Route> mRoutes = new ArrayList<>();
  /** Stored images by the path they are served at (uploads and the interest icons). */
  final Map<String, Raw> mImages = new ConcurrentHashMap<>();
  private final Api mApi;

  private BackendServer(int port) throws IOException {
    mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    mServer.createContext("/", this::handle);
    mServer.setExecutor(mExecutor);
    route("POST", "/v1_1/{cloud}/image/upload", false, this::upload);
    mApi = new Api(this);
  }

  // START AND STOP ======================================================

  public static BackendServer start(int port) {
    try {
      BackendServer server = new BackendServer(port);
      server.mServer.start();
      return server;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public int getPort() {
    return mServer.getAddress().getPort();
  }

  public String getUrl() {
    return "http://127.0.0.1:" + getPort();
  }

  public void stop() {
    mServer.stop(0);
    mExecutor.shutdownNow();
  }

  public static void main(String[] args) throws InterruptedException {
    String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).getUrl();
    System.out.println("Backend stand-in at " + url + "\n  app: -Dbelneno.api.url=" + url
        + "\n  CLOUDINARY_URL=cloudinary://key:secret@cloud?upload_prefix=" + url);
    Thread.currentThread().join();
  }

  // ROUTING =============================================================

  void route(String method, String pattern, boolean auth, Handler handler) {
    mRoutes.add(new Route(method, segments(pattern), auth, handler));
  }

  private static String[] segments(String path) {
    return Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).map(s -> URLDecoder.decode(s.replace("+", "%2B"), UTF_8)).toArray(String[]::new);
  }

  private void handle(HttpExchange ex) throws IOException {
    Object out;
    try {
      out = dispatch(new Req(ex));
    } catch (HttpError e) {
      out = json(e.status, errors(e.field, e.getMessage()));
    } catch (Exception e) {
      e.printStackTrace();
      out = json(500, errors(null, String.valueOf(e)));
    }
    Raw raw = out == null || out instanceof Raw ? (Raw) out : json(200, out);
    try {
      if (raw == null) {
        ex.sendResponseHeaders(204, -1);
      } else {
        ex.getResponseHeaders().set("Content-Type", raw.contentType());
        ex.sendResponseHeaders(raw.status(), raw.bytes().length == 0 ? -1 : raw.bytes().length);
        ex.getResponseBody().write(raw.bytes());
      }
    } finally {
      ex.close();
    }
  }

  /** The matching route with the most literal segments wins, so /users/current beats /users/{userId}. */
  private Object dispatch(Req r) throws Exception {
    if (r.method.equals("GET") && r.segments.length > 1 && r.segments[0].equals("res")) {
      Raw image = mImages.get("/" + String.join("/", r.segments));
      if (image == null) throw new HttpError(404, "image", "not found");
      return image;
    }
    Route best = null;
    int bestScore = -1;
    for (Route route : mRoutes) {
      if (!route.method().equals(r.method) || route.segments().length != r.segments.length) continue;
      int score = 0;
      for (int i = 0; i < r.segments.length && score >= 0; i++) {
        String s = route.segments()[i];
        score = s.startsWith("{") ? score : s.equals(r.segments[i]) ? score + 1 : -1;
      }
      if (score > bestScore) {
        best = route;
        bestScore = score;
      }
    }
    if (best == null) throw new HttpError(404, "path", "no route for " + r.method + " /" + String.join("/", r.segments));
    for (int i = 0; i < r.segments.length; i++) {
      String s = best.segments()[i];
      if (s.startsWith("{")) r.vars.put(s.substring(1, s.length() - 1), r.segments[i]);
    }
    synchronized (mApi) {
      if (best.auth()) r.me = mApi.userForToken(r.headers.getFirst("Authorization"));
      return best.handler().handle(r);
    }
  }

  static Raw json(int status, Object value) {
    return new Raw(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(UTF_8));
  }

  static Map<String, Object> errors(String field, String message) {
    return Api.map("errors", List.of(Api.map("fieldName", field, "messages", List.of(String.valueOf(message)))));
  }

  // CLOUDINARY ==========================================================

  /** Cloudinary's unsigned upload (multipart: upload_preset and file), answered as Cloudinary does. */
  private Object upload(Req r) {
    // ISO-8859-1 maps each byte to one char, so the file's bytes come back unchanged
    String body = new String(r.body, ISO_8859_1), type = String.valueOf(r.headers.getFirst("Content-Type"));
    String file = null, fileName = null, fileType = null;
    Map<String, String> fields = new HashMap<>();
    for (String part : body.split(Pattern.quote("--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1")))) {
      int headEnd = part.indexOf("\r\n\r\n");
      if (headEnd < 0 || !part.endsWith("\r\n")) continue;
      String head = part.substring(0, headEnd), data = part.substring(headEnd + 4, part.length() - 2), name = attribute(head, "name");
      if ("file".equals(name) && attribute(head, "filename") != null) {
        file = data;
        fileName = attribute(head, "filename");
        fileType = head.toLowerCase().contains("content-type:") ? head.replaceAll("(?is).*content-type:\\s*([^\\s;]+).*", "$1") : null;
      } else if (name != null) {
        fields.put(name, new String(data.getBytes(ISO_8859_1), UTF_8));
      }
    }
    if (fields.getOrDefault("upload_preset", "").isEmpty()) return cloudinaryError("Upload preset must be specified when using unsigned upload");
    if (file == null || file.isEmpty()) return cloudinaryError("Missing required parameter - file");
    int dot = fileName.lastIndexOf('.');
    String format = dot > 0 ? fileName.substring(dot + 1).toLowerCase() : "jpg";
    if (fileType == null || fileType.equals("application/octet-stream")) fileType = "image/" + (format.equals("jpg") ? "jpeg" : format);
    long version = System.currentTimeMillis() / 1000;
    String publicId = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
    String path = "/res/" + r.vars.get("cloud") + "/image/upload/v" + version + "/" + publicId + "." + format, url = getUrl() + path;
    mImages.put(path, new Raw(200, fileType, file.getBytes(ISO_8859_1)));
    return Api.map("public_id", publicId, "version", version, "signature", "", "format", format, "resource_type", "image",
        "created_at", Api.iso(version * 1000), "bytes", file.length(), "type", "upload", "upload_preset", fields.get("upload_preset"),
        "original_filename", dot > 0 ? fileName.substring(0, dot) : fileName, "url", url, "secure_url", url);
  }

  private static Raw cloudinaryError(String message) {
    return json(400, Api.map("error", Api.map("message", message)));
  }

  private static String attribute(String head, String name) {
    int i = head.indexOf("; " + name + "=\"");
    return i < 0 ? null : head.substring(i + name.length() + 4, head.indexOf('"', i + name.length() + 4));
  }
}
