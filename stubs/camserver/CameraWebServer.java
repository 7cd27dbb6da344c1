// Stand-in for the camera's CGI web interface (/cgi-bin/hi3510/param.cgi, sysreset.cgi) and for
// the app's update server (/update/version.xml and the file it names). A device and a server the
// app talks to over HTTP; this one listens on 127.0.0.1 and keeps what it is sent in memory.
// Requests to fixed outside hosts come here as a proxy (http.proxyHost/http.proxyPort): their
// request line holds an absolute URI, whose path and query are used.
//
// java -cp target/classes camserver.CameraWebServer <port> [-uid=UID] [-pwd=PASSWORD]
//      [-version=N -file=PATH]
package camserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CameraWebServer {

	private static final String SET_OK = "[Succeed]set ok.";

	private final String uid;
	private final String password;
	private int updateVersion = -1;
	private File updateFile = null;

	// attribute group (command name without get/set) -> kept name/value pairs, in the order set
	private final Map<String, LinkedHashMap<String, String>> groups = new HashMap<String, LinkedHashMap<String, String>>();

	private HttpServer server;

	/**
	 * @param uid      the camera's P2P UID, answered by getp2pattr (null: none)
	 * @param password the camera's admin password, answered by getp2pattr (null: none)
	 */
	public CameraWebServer(String uid, String password) {
		this.uid = uid;
		this.password = password;
		reset();
	}

	/** Serves /update/version.xml with this version and the given file as the download. */
	public synchronized void setUpdate(int version, File file) {
		this.updateVersion = version;
		this.updateFile = file;
	}

	/** Starts listening on 127.0.0.1:port (0 takes a free port); returns the port. */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** The kept value of an attribute, or null. */
	public synchronized String get(String group, String name) {
		Map<String, String> kept = groups.get(group);
		return kept == null ? null : kept.get(name);
	}

	private synchronized void reset() {
		groups.clear();
		LinkedHashMap<String, String> p2p = new LinkedHashMap<String, String>();
		if (uid != null)
			p2p.put("p2p_uid", uid);
		if (password != null)
			p2p.put("p2p_pwd", password);
		groups.put("p2pattr", p2p);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			URI uri = exchange.getRequestURI();
			String path = uri.getRawPath();
			if (path.equals("/cgi-bin/hi3510/param.cgi")) {
				reply(exchange, 200, "text/plain", param(uri.getRawQuery()).getBytes("UTF-8"));
			} else if (path.equals("/cgi-bin/hi3510/sysreset.cgi")) {
				reset();
				reply(exchange, 200, "text/plain", SET_OK.getBytes("UTF-8"));
			} else if (path.equals("/update/version.xml") && updateFile != null) {
				String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
				String xml = "<update>\r\n<version>" + updateVersion + "</version>\r\n<name>" + updateFile.getName()
						+ "</name>\r\n<url>http://" + host + "/update/" + updateFile.getName() + "</url>\r\n</update>\r\n";
				reply(exchange, 200, "text/xml", xml.getBytes("UTF-8"));
			} else if (updateFile != null && path.equals("/update/" + updateFile.getName())) {
				reply(exchange, 200, "application/octet-stream", Files.readAllBytes(updateFile.toPath()));
			} else {
				reply(exchange, 404, "text/plain", "404 Not Found".getBytes("UTF-8"));
			}
		} finally {
			exchange.close();
		}
	}

	private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Runs each cmd=... of the query with the -name=value pairs that follow it. */
	private synchronized String param(String query) throws UnsupportedEncodingException {
		List<String> cmds = new ArrayList<String>();
		List<LinkedHashMap<String, String>> args = new ArrayList<LinkedHashMap<String, String>>();
		if (query != null) {
			for (String part : query.split("&")) {
				int eq = part.indexOf('=');
				if (eq < 0)
					continue;
				String name = decode(part.substring(0, eq));
				String value = decode(part.substring(eq + 1));
				if (name.equals("cmd")) {
					cmds.add(value);
					args.add(new LinkedHashMap<String, String>());
				} else if (name.startsWith("-") && !name.equals("-usr") && !name.equals("-pwd") && !cmds.isEmpty()) {
					args.get(args.size() - 1).put(name.substring(1), value);
				}
			}
		}
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < cmds.size(); i++) {
			String cmd = cmds.get(i);
			LinkedHashMap<String, String> pairs = args.get(i);
			if (cmd.startsWith("set")) {
				LinkedHashMap<String, String> kept = group(cmd.substring(3), pairs);
				for (Map.Entry<String, String> e : pairs.entrySet()) {
					if (!e.getKey().equals("aname"))
						kept.put(prefix(cmd.substring(3), pairs) + e.getKey(), e.getValue());
				}
				if (!out.contains(SET_OK))
					out.add(SET_OK);
			} else if (cmd.startsWith("get")) {
				for (Map.Entry<String, String> e : group(cmd.substring(3), pairs).entrySet())
					out.add("var " + e.getKey() + "=\"" + e.getValue() + "\";");
			} else if (cmd.equals("testsmtp")) {
				Map<String, String> smtp = groups.get("smtpattr");
				if (smtp != null && smtp.get("ma_server") != null && smtp.get("ma_to") != null)
					out.add(SET_OK);
				else
					out.add("[Error]no smtp server set.");
			} else if (cmd.equals("wifisearch")) {
				// the stand-in has no radio: it sees no access point
				out.add("var ap_number=\"0\";");
			} else {
				out.add("[Error]unknown cmd " + cmd + ".");
			}
		}
		// lines end in CRLF; the last one has no line end, so a lone set answers just "[Succeed]set ok."
		return String.join("\r\n", out);
	}

	// an alarm action (-aname=email) keeps its own values, named md_email_switch for mdalarm
	private LinkedHashMap<String, String> group(String name, Map<String, String> pairs) {
		String key = pairs.containsKey("aname") ? name + "/" + pairs.get("aname") : name;
		LinkedHashMap<String, String> kept = groups.get(key);
		if (kept == null) {
			kept = new LinkedHashMap<String, String>();
			groups.put(key, kept);
		}
		return kept;
	}

	private static String prefix(String name, Map<String, String> pairs) {
		if (!pairs.containsKey("aname"))
			return "";
		return name.replace("alarm", "") + "_" + pairs.get("aname") + "_";
	}

	private static String decode(String s) throws UnsupportedEncodingException {
		return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("usage: CameraWebServer <port> [-uid=UID] [-pwd=PASSWORD] [-version=N -file=PATH]");
			System.exit(2);
		}
		Map<String, String> opts = new HashMap<String, String>();
		for (int i = 1; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			if (eq > 0)
				opts.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		CameraWebServer camera = new CameraWebServer(opts.get("-uid"), opts.get("-pwd"));
		if (opts.containsKey("-version") && opts.containsKey("-file"))
			camera.setUpdate(Integer.parseInt(opts.get("-version")), new File(opts.get("-file")));
		int port = camera.start(Integer.parseInt(args[0]));
		System.out.println("camera web server on 127.0.0.1:" + port);
	}
}
