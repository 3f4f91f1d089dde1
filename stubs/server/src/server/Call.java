// Stand-in of the app's backend, for runs and tests: one incoming request, with its params and uploaded parts.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A request as the handlers see it. Params come from the query string and, for a body, from an
 * application/x-www-form-urlencoded form or the text parts of a multipart/form-data form. The
 * first value of a name wins. Runs of slashes in the path are taken as one.
 */
final class Call {

    /** One part of a multipart form. */
    static final class Part {
        final String fileName;
        final String type;
        final byte[] bytes;

        Part(String fileName, String type, byte[] bytes) {
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    final String method;
    final String path;
    /** This server's base address, for answers that carry urls. */
    final String baseUrl;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, Part> parts = new LinkedHashMap<>();

    private Call(String method, String path, String baseUrl) {
        this.method = method;
        this.path = path;
        this.baseUrl = baseUrl;
    }

    /** The param's value, or null when it was not sent. */
    String param(String name) {
        return params.get(name);
    }

    /** The param's value, or "" when it was not sent. */
    String text(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    Part part(String name) {
        return parts.get(name);
    }

    static Call read(HttpExchange exchange, String baseUrl) throws IOException {
        // Read from the raw target: java.net.URI would take a leading "//host" as an authority.
        String target = exchange.getRequestURI().toString();
        int fragment = target.indexOf('#');
        target = fragment < 0 ? target : target.substring(0, fragment);
        int question = target.indexOf('?');
        String rawPath = question < 0 ? target : target.substring(0, question);
        String path = decode(rawPath.replace("+", "%2B")).replaceAll("/{2,}", "/");
        Call call = new Call(exchange.getRequestMethod().toUpperCase(), path, baseUrl);
        call.readForm(question < 0 ? null : target.substring(question + 1));
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (body.length > 0) {
            String boundary = boundary(exchange.getRequestHeaders().get("Content-Type"));
            if (boundary != null) {
                call.readMultipart(body, boundary);
            } else {
                call.readForm(new String(body, StandardCharsets.UTF_8));
            }
        }
        return call;
    }

    private void readForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.putIfAbsent(name, value);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static final Pattern BOUNDARY = Pattern.compile("(?i)multipart/form-data.*;\\s*boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?im)^content-type:\\s*(.+?)\\s*$");

    private static String boundary(List<String> contentTypes) {
        if (contentTypes != null) {
            for (String type : contentTypes) {
                Matcher m = BOUNDARY.matcher(type);
                if (m.find()) {
                    return m.group(1);
                }
            }
        }
        return null;
    }

    /** Splits the body at each "--boundary"; every part is headers, a blank line, then bytes. */
    private void readMultipart(byte[] body, String boundary) {
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, first, 0);
        if (at < 0) {
            return;
        }
        int start = at + first.length;
        while (start + 1 < body.length && !(body[start] == '-' && body[start + 1] == '-')) {
            int end = indexOf(body, next, start);
            int headersEnd = indexOf(body, blankLine, start);
            if (end < 0 || headersEnd < 0 || headersEnd > end) {
                return;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] bytes = Arrays.copyOfRange(body, headersEnd + blankLine.length, end);
            addPart(headers, bytes);
            start = end + next.length;
        }
    }

    private void addPart(String headers, byte[] bytes) {
        Matcher name = NAME.matcher(headers);
        if (!name.find()) {
            return;
        }
        Matcher fileMatch = FILE_NAME.matcher(headers);
        String fileName = fileMatch.find() ? fileMatch.group(1) : null;
        Matcher type = TYPE.matcher(headers);
        parts.putIfAbsent(name.group(1), new Part(fileName, type.find() ? type.group(1) : null, bytes));
        if (fileName == null) {
            params.putIfAbsent(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
