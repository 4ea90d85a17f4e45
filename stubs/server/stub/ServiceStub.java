// Stand-in for the app's web services, which can't be had here: the school board's notice and
// exam lists, the office directory, the district and county searches, and the attachment
// downloads. It listens on 127.0.0.1 as the JVM's HTTP proxy, so the app's URLs stay as written,
// and builds each XML answer from the records in data/ beside it.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceStub {

	/** Which records file answers which service, by host and path. */
	static final Map<String, String> SERVICES = Map.of(
			"m.schoolboard.example/xml/notice_xml.jsp", "notice.tsv",
			"m.schoolboard.example/xml/exam_xml.jsp", "exam.tsv",
			"m.directory.example/xml/section_xml.jsp", "staff.tsv",
			"m.district.example/xml/section_xml.jsp", "district.tsv",
			"m.county.example/xml/school_xml.jsp", "school.tsv");

	final File data;
	final HttpServer server;

	ServiceStub(File data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	/** Starts the server on a free port and makes it this JVM's HTTP proxy. */
	public static ServiceStub start() throws IOException {
		ServiceStub stub = new ServiceStub(new File("stubs/server/data"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(stub.server.getAddress().getPort()));
		return stub;
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	void answer(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		Map<String, String> query = query(uri.getRawQuery());
		String file = query.get("downFile");
		String records = SERVICES.get(uri.getHost() + uri.getPath());
		if (file != null) {
			File f = new File(data, "files/" + file);
			if (file.contains("/") || !f.isFile()) {
				send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
			} else {
				send(exchange, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
			}
		} else if (records == null) {
			send(exchange, 404, "text/plain", "no such service".getBytes(StandardCharsets.UTF_8));
		} else if ("".equals(query.get("keyWord"))) {
			send(exchange, 400, "text/plain", "no keyword".getBytes(StandardCharsets.UTF_8));
		} else {
			String xml = items(read(new File(data, records)), query.get("keyDept"), query.get("keyWord"));
			send(exchange, 200, "text/xml; charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The query's fields; keyWord comes percent-encoded in EUC-KR. */
	static Map<String, String> query(String raw) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "EUC-KR"));
			}
		}
		return fields;
	}

	/** Records of a tab-separated file: the first line that is not a # comment names the tags. */
	static List<Map<String, String>> read(File f) throws IOException {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		String[] tags = null;
		for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
			if (line.startsWith("#") || line.isEmpty()) continue;
			String[] cells = line.split("\t", -1);
			if (tags == null) {
				tags = cells;
				continue;
			}
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (int i = 0; i < tags.length; i++) row.put(tags[i], i < cells.length ? cells[i] : "");
			rows.add(row);
		}
		return rows;
	}

	/** The XML list of the records of that department, or those in which the keyword appears. */
	static String items(List<Map<String, String>> rows, String keyDept, String keyWord) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<list>\n");
		for (Map<String, String> row : rows) {
			if (keyDept != null && !keyDept.equals(row.get("keyDept"))) continue;
			if (keyWord != null && !String.join("\t", row.values()).contains(keyWord)) continue;
			xml.append("<item>");
			for (Map.Entry<String, String> cell : row.entrySet()) {
				if (cell.getValue().isEmpty()) continue;
				xml.append('<').append(cell.getKey()).append('>').append(escape(cell.getValue()))
						.append("</").append(cell.getKey()).append('>');
			}
			xml.append("</item>\n");
		}
		return xml.append("</list>\n").toString();
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
