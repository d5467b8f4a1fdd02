/*
 * Stands in for the app's server, which can't be had here: the seller API under
 * http://api.shop.example/seller-app/ that StallsServiceImpl posts its forms to, and the picture
 * hosts http://img.example/ and http://cdn.example/ (the uploader's POST to img.example/upload, and
 * the stored bytes served back by key). An HTTP server on loopback that the app reaches through the
 * JVM's proxy setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so requests arrive with
 * absolute URIs and are routed on host and path. Data is kept in memory; see README.md, "The
 * stand-in server", for the seed data.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StubServer implements HttpHandler {

	/** The seeded seller account and the activation code it logs in with. */
	public static final String SEED_ACCOUNT = "13800000000";
	public static final String SEED_CODE = "246810";
	/** The seeded seller's trade password (the app sends its MD5). */
	public static final String SEED_TRADE_PASSWORD = "123456";

	private static final Map<Integer, StubServer> RUNNING = new HashMap<Integer, StubServer>();
	private static final String API = "/seller-app/";
	/** Requests that need no logged-in user; every other API request without a valid token gets 403. */
	private static final List<String> PUBLIC = Arrays.asList("userAccount/sendActiveCode", "userAccount/login",
			"userAccount/saveDeviceInfo", "common/versionCheck", "area/getAllArea", "category/getAllCategory",
			"dictionary/getBankList");
	/** Order status names by status code, as the seller sees them. */
	private static final String[] STATUS_NAMES = { "未付款", "已关闭", "待发货", "待收货", "已完成", "申请退款中", "已退款", "仲裁中", "已关闭" };
	/** Order statuses shown under each list type the app asks for (orderStatus). */
	private static final int[][] STATUS_GROUPS = { {}, { 0, 2, 5, 7 }, { 3 }, { 4 }, { 1, 6, 8 } };
	private static final long DAY = 24L * 3600 * 1000;

	private HttpServer http;
	private final SecureRandom random = new SecureRandom();
	private long seq = 1000;

	private final Map<Long, JSONObject> users = new LinkedHashMap<Long, JSONObject>();
	private final Map<String, Long> accounts = new HashMap<String, Long>();
	private final Map<String, Long> tokens = new HashMap<String, Long>();
	/** Codes sent, keyed "a:account" (activation) and "p:account" (trade password reset). */
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, Integer> codeFails = new HashMap<String, Integer>();
	private final Map<Long, JSONObject> devices = new HashMap<Long, JSONObject>();
	private final Map<Long, JSONObject> stores = new HashMap<Long, JSONObject>();
	private final Map<Long, JSONObject> products = new LinkedHashMap<Long, JSONObject>();
	private final Map<Long, JSONObject> orders = new LinkedHashMap<Long, JSONObject>();
	private final Map<Long, JSONObject> bankCards = new LinkedHashMap<Long, JSONObject>();
	private final List<JSONObject> redBags = new ArrayList<JSONObject>();
	/** When each user claimed each red bag, keyed "userID:hongBaoActiveID". */
	private final Map<String, String> claims = new HashMap<String, String>();
	private final List<JSONObject> areas = new ArrayList<JSONObject>();
	private final List<JSONObject> categories = new ArrayList<JSONObject>();
	private final Map<Integer, JSONArray> attributes = new HashMap<Integer, JSONArray>();
	private final List<JSONObject> banks = new ArrayList<JSONObject>();
	private long areasTime;
	private long categoriesTime;
	private long banksTime;
	private final JSONObject version = new JSONObject();
	private final Map<String, Long> upTokens = new HashMap<String, Long>();
	private final Map<String, byte[]> images = new HashMap<String, byte[]>();

	/** Starts the server on 127.0.0.1:port, or returns the one already running there. */
	public static synchronized StubServer start(int port) {
		StubServer server = RUNNING.get(port);
		if (server == null) {
			server = new StubServer();
			try {
				server.seed();
				server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			} catch (Exception e) {
				throw new IllegalStateException("stand-in server can't start on port " + port, e);
			}
			server.http.createContext("/", server);
			server.http.start();
			RUNNING.put(port, server);
		}
		return server;
	}

	public void stop() {
		synchronized (StubServer.class) {
			http.stop(0);
			RUNNING.values().remove(this);
		}
	}

	/** The activation code last sent to the account (null when none is pending). */
	public synchronized String activationCode(String account) {
		return codes.get("a:" + account);
	}

	/** The trade-password verification code last sent to the account (null when none is pending). */
	public synchronized String verifyCode(String account) {
		return codes.get("p:" + account);
	}

	/** Publishes a new app version; version checks from older apps are then offered it. */
	public synchronized void release(double curVersion) throws JSONException {
		version.put("curVersion", curVersion);
	}

	// ---------------------------------------------------------------- HTTP

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		byte[] out;
		String type = "application/json; charset=utf-8";
		try {
			URI uri = exchange.getRequestURI();
			String host = uri.getHost();
			if (host == null) {
				host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":.*", "");
			}
			String path = uri.getPath();
			byte[] body = exchange.getRequestBody().readAllBytes();
			Map<String, String> params = new HashMap<String, String>();
			form(uri.getRawQuery(), params);
			if ("img.example".equals(host) && "/upload".equals(path) && "POST".equals(exchange.getRequestMethod())) {
				JSONObject reply = upTokens.containsKey(params.get("token")) ? upload(params.get("key"), body)
						: obj("error", "bad token");
				status = !reply.has("error") ? 200 : upTokens.containsKey(params.get("token")) ? 400 : 401;
				out = reply.toString().getBytes(StandardCharsets.UTF_8);
			} else if ("img.example".equals(host) || "cdn.example".equals(host)) {
				out = images.get(path.substring(1));
				if (out == null) {
					status = 404;
					out = new byte[0];
				} else {
					type = out.length > 3 && out[1] == 'P' && out[2] == 'N' && out[3] == 'G' ? "image/png" : "image/jpeg";
				}
			} else if ("api.shop.example".equals(host) && path.startsWith(API)) {
				form(new String(body, StandardCharsets.UTF_8), params);
				String name = path.substring(API.length()).replaceFirst("\\.do$", "");
				String token = params.containsKey("token") ? params.get("token") : exchange.getRequestHeaders().getFirst("token");
				JSONObject me = token == null || !tokens.containsKey(token) ? null : users.get(tokens.get(token));
				JSONObject reply;
				if (me == null && !PUBLIC.contains(name)) {
					status = 403;
					reply = fail(403, "请重新登录");
				} else {
					reply = api(name, params, me);
					if (reply == null) {
						status = 404;
						reply = fail(404, "no such interface: " + name);
					}
				}
				out = reply.toString().getBytes(StandardCharsets.UTF_8);
			} else {
				status = 404;
				out = new byte[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private static void form(String text, Map<String, String> params) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	// ---------------------------------------------------------------- API

	private JSONObject api(String name, Map<String, String> p, JSONObject me) throws Exception {
		JSONObject owner = me == null ? null : owner(me);
		JSONObject store = owner == null ? null : stores.get(owner.getLong("_storeID"));
		switch (name) {
		// accounts
		case "userAccount/sendActiveCode":
			return sendCode("a:", p.get("userAccount"));
		case "userAccount/login":
			return login(p);
		case "userAccount/saveDeviceInfo": {
			long id = ++seq;
			devices.put(id, obj("deviceID", id, "mobileType", p.get("mobileType"), "versionID", p.get("versionID"),
					"channelID", p.get("channelID"), "userID", me == null ? null : me.get("userID")));
			return ok(id);
		}
		case "common/versionCheck": {
			JSONObject data = new JSONObject(version.toString());
			boolean newer = toDouble(p.get("userCurVersion")) < version.getDouble("curVersion");
			data.put("sysTips", newer ? "发现新版本" + version.get("curVersion") : "已是最新版本");
			return ok(data);
		}
		case "user/getUserProfile":
			return ok(profile(me));
		case "user/saveUserProfile":
			copy(p, me, "avatar", "name");
			if (p.containsKey("gender")) {
				me.put("gender", toInt(p.get("gender")));
			}
			if (p.containsKey("lastAppVersionID")) {
				me.put("lastAppVersionID", toInt(p.get("lastAppVersionID")));
			}
			me.put("lastUpdateDT", now());
			return ok(null);
		case "userAccount/bindSubAccountStep1st":
			if (me != owner || accounts.containsKey(p.get("userAccount"))) {
				return fail(100004, "");
			}
			return sendCode("a:", p.get("userAccount"));
		case "userAccount/bindSubAccountStep2nd": {
			String account = p.get("userAccount");
			if (me != owner || accounts.containsKey(account)) {
				return fail(100004, "");
			}
			JSONObject refused = checkCode("a:" + account, p.get("activeCode"));
			if (refused != null) {
				return refused;
			}
			return ok(newUser(account, "", me.getLong("userID"), owner.getLong("_storeID")).getLong("userID"));
		}
		case "userAccount/getSubAccountList": {
			JSONArray list = new JSONArray();
			for (JSONObject user : users.values()) {
				if (user.getLong("parentUserID") == me.getLong("userID")) {
					list.put(obj("userID", user.get("userID"), "userAccount", user.get("userAccount"), "name",
							user.get("name"), "createDT", user.get("createDT")));
				}
			}
			return ok(list);
		}
		case "user/saveSubUserProfile": {
			JSONObject sub = subAccount(me, p.get("userID"));
			if (sub == null) {
				return fail(100005, "");
			}
			sub.put("name", p.get("name"));
			sub.put("lastUpdateDT", now());
			return ok(null);
		}
		case "userAccount/deleteSubAccount": {
			JSONObject sub = subAccount(me, p.get("userID"));
			if (sub == null) {
				return fail(100005, "");
			}
			users.remove(sub.getLong("userID"));
			accounts.remove(sub.getString("userAccount"));
			tokens.values().removeIf(id -> id == sub.optLong("userID"));
			return ok(null);
		}
		// store
		case "store/getStore":
			return ok(storeView(store));
		case "store/updateStoreByStore":
			if (p.containsKey("areaID") && area(toInt(p.get("areaID"))) == null) {
				return fail(1, "地区不存在");
			}
			copy(p, store, "storeTitle", "storeDesc", "address", "logo");
			if (p.containsKey("areaID")) {
				store.put("_areaID", toInt(p.get("areaID")));
			}
			if (p.containsKey("storeCategoryCodes")) {
				store.put("storeCategoryCodes", ids(p.get("storeCategoryCodes")));
			}
			store.put("lastUpdateDT", now());
			return ok(null);
		case "store/modifyStoreContact": {
			JSONArray contacts = new JSONArray();
			for (int i : indexes(p, "storeContactInfos")) {
				contacts.put(obj("contactString", p.get("storeContactInfos[" + i + "].contactString")));
			}
			store.put("storeContactInfos", contacts);
			store.put("lastUpdateDT", now());
			return ok(null);
		}
		case "store/uploadStoreImage": {
			if (toLong(p.get("resourceID")) != store.getLong("storeID")) {
				return fail(1, "店铺不存在");
			}
			JSONArray pictures = store.getJSONArray("pictures");
			long id = ++seq;
			pictures.put(obj("pictureID", id, "url", p.get("url"), "type", 1, "sequence", pictures.length(),
					"resourceID", store.get("storeID"), "title", ""));
			return ok(id);
		}
		case "picture/deletePicture":
			return removePicture(store, toLong(p.get("pictureID"))) ? ok(null) : fail(1, "图片不存在");
		// products
		case "product/saveProduct": {
			if (blank(p.get("productTitle"))) {
				return fail(1, "请填写商品名称");
			}
			long id = ++seq;
			JSONObject product = obj("productID", id, "storeID", store.get("storeID"), "sku", "SKU" + id, "viewCount", 0,
					"favoriteCount", 0, "createDT", now());
			fillProduct(product, p);
			products.put(id, product);
			return ok(product.getString("sku"));
		}
		case "product/updateProduct": {
			JSONObject product = product(store, p.get("sku"));
			if (product == null || product.getLong("productID") != toLong(p.get("productID"))) {
				return fail(1, "商品不存在");
			}
			fillProduct(product, p);
			return ok(product.getString("sku"));
		}
		case "product/listProduct": {
			List<JSONObject> mine = new ArrayList<JSONObject>();
			for (JSONObject product : products.values()) {
				if (product.getLong("storeID") == store.getLong("storeID")) {
					mine.add(0, product);
				}
			}
			return ok(page(mine, p));
		}
		case "product/getProductByProductId": {
			JSONObject product = product(store, p.get("SKU"));
			return product == null ? fail(1, "商品不存在") : ok(product);
		}
		case "product/deleteProduct": {
			JSONObject product = product(store, p.get("sku"));
			if (product == null) {
				return fail(1, "商品不存在");
			}
			products.remove(product.getLong("productID"));
			return ok(null);
		}
		case "productAttribute/getProductAttributeByCategoryId": {
			JSONObject category = category(toInt(p.get("categoryID")));
			while (category != null && !attributes.containsKey(category.getInt("categoryID"))) {
				category = category(category.getInt("parentID"));
			}
			return ok(category == null ? new JSONArray() : attributes.get(category.getInt("categoryID")));
		}
		// orders
		case "order/getOrderList": {
			int group = toInt(p.get("orderStatus"));
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (JSONObject order : orders.values()) {
				if (order.getLong("sellerID") == owner.getLong("userID") && group > 0 && group < STATUS_GROUPS.length
						&& Arrays.stream(STATUS_GROUPS[group]).anyMatch(s -> s == order.optInt("status"))) {
					list.add(0, orderView(order));
				}
			}
			return ok(page(list, p));
		}
		case "order/getOrderDetail": {
			JSONObject order = order(owner, p.get("orderId"));
			return order == null ? fail(1, "订单不存在") : ok(orderView(order));
		}
		case "order/createOrder":
			return createOrder(owner, store, p);
		case "order/modifyOrderPrice": {
			JSONObject order = order(owner, p.get("orderId"));
			if (order == null || order.getInt("status") != 0) {
				return fail(1, "只能修改未付款订单的价格");
			}
			double price = toDouble(p.get("newPrice"));
			if (!(price > 0)) {
				return fail(1, "价格不正确");
			}
			order.put("actualPayment", price);
			return ok(null);
		}
		case "order/delivery": {
			JSONObject order = order(owner, p.get("orderId"));
			if (order == null || order.getInt("status") != 2) {
				return fail(1, "订单不是待发货状态");
			}
			JSONObject logistics = order.getJSONObject("orderLogistics");
			logistics.put("deliveryWay", p.get("deliveryWay")).put("deliveryNo", p.get("deliveryNo")).put("pic", p.get("pic"));
			order.put("deliveryTime", now()).put("_deliveredAt", System.currentTimeMillis());
			setStatus(order, 3);
			return ok(null);
		}
		case "order/agreeRefund": {
			JSONObject order = order(owner, p.get("orderId"));
			if (order == null || order.getInt("status") != 5) {
				return fail(1, "订单没有退款申请");
			}
			order.getJSONObject("refund").put("processDT", now()).put("reviewer", me.optString("name"));
			setStatus(order, 6);
			return ok(null);
		}
		case "order/applicationArbitration": {
			JSONObject order = order(owner, p.get("orderId"));
			if (order == null || order.getInt("status") != 5) {
				return fail(1, "订单没有退款申请");
			}
			JSONArray pictures = new JSONArray();
			JSONArray pics = new JSONArray(p.containsKey("pics") ? p.get("pics") : "[]");
			for (int i = 0; i < pics.length(); i++) {
				pictures.put(obj("pictureID", ++seq, "url", url(pics.getString(i)), "type", 7, "sequence", i));
			}
			order.put("arbitration", obj("arbitrationID", ++seq, "orderID", order.get("orderID"), "applicationUserID",
					me.get("userID"), "reason", p.get("reason"), "reviewer", "", "createDT", now(), "processDT", "",
					"pictures", pictures));
			setStatus(order, 7);
			return ok(null);
		}
		// money
		case "user/getUserBankAccount":
			return ok(obj("userAccountID", owner.get("_userAccountID"), "userID", owner.get("userID"), "balance",
					owner.get("_balance"), "frozeAmount", owner.get("_frozeAmount")));
		case "user/getBankCard": {
			JSONArray list = new JSONArray();
			for (JSONObject card : bankCards.values()) {
				if (card.getLong("userID") == owner.getLong("userID")) {
					list.put(card);
				}
			}
			return ok(list);
		}
		case "user/saveBankCard": {
			JSONObject card = saveCard(owner, p);
			return card == null ? fail(1, "银行卡信息不正确") : ok(card.getLong("id"));
		}
		case "user/deleteBankCard": {
			JSONObject card = bankCards.get(toLong(p.get("id")));
			if (card == null || card.getLong("userID") != owner.getLong("userID")) {
				return fail(1, "银行卡不存在");
			}
			bankCards.remove(card.getLong("id"));
			return ok(null);
		}
		case "userAccount/extractAmount":
			return withdraw(me, owner, p);
		case "userAccount/checkPaymentPWD": {
			JSONObject refused = checkPassword(owner, p.get("paymentPWD"));
			return refused != null ? refused : ok(null);
		}
		case "userAccount/updatePaymentPWD": {
			JSONObject refused = checkPassword(owner, p.get("oldPaymentPWD"));
			if (refused != null) {
				return refused;
			}
			owner.put("_pwd", p.get("paymentPWD"));
			return ok(null);
		}
		case "userAccount/setPaymentPWDStep1st":
			if (!me.getString("userAccount").equals(p.get("account"))) {
				return fail(100005, "");
			}
			return sendCode("p:", p.get("account"));
		case "userAccount/setPaymentPWDStep2nd": {
			JSONObject refused = checkCode("p:" + p.get("account"), p.get("verifyCode"));
			return refused != null ? refused : ok(null);
		}
		case "userAccount/setPaymentPWD": {
			JSONObject refused = checkCode("p:" + p.get("account"), p.get("verifyCode"));
			if (refused != null) {
				return refused;
			}
			if (blank(p.get("paymentPWD"))) {
				return fail(1, "请输入交易密码");
			}
			codes.remove("p:" + p.get("account"));
			owner.put("_pwd", p.get("paymentPWD")).put("_pwdFails", 0);
			return ok(null);
		}
		case "activity/getMyHongBaoActive": {
			JSONArray types = new JSONArray(p.containsKey("hongBaoTypes") ? p.get("hongBaoTypes") : "[]");
			JSONArray list = new JSONArray();
			for (JSONObject redBag : redBags) {
				for (int i = 0; i < types.length(); i++) {
					if (types.getInt(i) == redBag.getInt("hongBaoType")) {
						list.put(redBagView(owner, redBag));
					}
				}
			}
			return ok(list);
		}
		case "activity/getHongBao":
			return claimRedBag(owner, toInt(p.get("hongBaoActiveID")));
		// base data
		case "area/getAllArea":
			return ok(obj("allArea", tree(areas, "areaID", "child", 0), "lastTime", areasTime));
		case "category/getAllCategory":
			return ok(obj("allCategory", toLong(p.get("lastModifyTime")) < categoriesTime
					? tree(categories, "categoryID", "childCategory", 0) : new JSONArray(), "lastTime", categoriesTime));
		case "dictionary/getBankList":
			return ok(obj("bankList", toLong(p.get("lastTime")) < banksTime ? new JSONArray(banks) : new JSONArray(),
					"lastTime", banksTime));
		case "consumer/getMyConsumers":
			return ok(consumers(owner));
		case "consumer/getConsumerDetail":
			return ok(consumerOrders(owner, p.get("recipient"), p.get("contactWay"), p.get("address")));
		// uploads
		case "qiniu/getUpToken": {
			String token = hex(16);
			upTokens.put(token, me.getLong("userID"));
			return ok(token);
		}
		case "qiniu/getPicKey":
			return ok(toInt(p.get("type")) + "/" + me.getLong("userID") + "/" + (++seq) + hex(4) + ".jpg");
		default:
			return null;
		}
	}

	// ---------------------------------------------------------------- accounts

	private JSONObject sendCode(String purpose, String account) throws JSONException {
		if (blank(account)) {
			return fail(1, "请输入手机号");
		}
		if (!codes.containsKey(purpose + account)) {
			codes.put(purpose + account, String.format(Locale.US, "%06d", random.nextInt(1000000)));
		}
		codeFails.remove(purpose + account);
		return ok(null);
	}

	/** Null when the code is the one sent; else the refusal. The third wrong try voids the code. */
	private JSONObject checkCode(String key, String given) throws JSONException {
		String sent = codes.get(key);
		if (sent == null) {
			return fail(100001, "");
		}
		if (sent.equals(given)) {
			codeFails.remove(key);
			return null;
		}
		int fails = codeFails.merge(key, 1, Integer::sum);
		if (fails >= 3) {
			codes.remove(key);
			codeFails.remove(key);
			return fail(100003, "");
		}
		return fail(100002, "");
	}

	private JSONObject login(Map<String, String> p) throws JSONException {
		String account = p.get("userAccount");
		JSONObject refused = checkCode("a:" + account, p.get("activeCode"));
		if (refused != null) {
			return refused;
		}
		Long id = accounts.get(account);
		JSONObject user = id != null ? users.get(id) : newUser(account, "", 0, newStore());
		JSONObject device = devices.get(toLong(p.get("preRegisterID")));
		if (device != null) {
			device.put("userID", user.get("userID"));
		}
		String token = hex(16);
		tokens.put(token, user.getLong("userID"));
		return ok(token);
	}

	private JSONObject newUser(String account, String name, long parentUserID, long storeID) throws JSONException {
		long id = ++seq;
		JSONObject user = obj("userID", id, "parentUserID", parentUserID, "userAccount", account, "gender", -1,
				"lastAppVersionID", -1, "lastUpdateDT", now(), "avatar", "", "name", name, "createDT", now(), "_storeID",
				storeID, "_userAccountID", ++seq, "_balance", 0.0, "_frozeAmount", 0.0, "_pwdFails", 0);
		users.put(id, user);
		accounts.put(account, id);
		if (parentUserID == 0) {
			stores.get(storeID).put("userID", id);
		}
		return user;
	}

	private long newStore() throws JSONException {
		long id = ++seq;
		stores.put(id, obj("id", id, "storeID", id, "userID", 0, "createDT", now(), "lastUpdateDT", now(), "storeTitle", "",
				"logo", "", "address", "", "storeDesc", "", "storeContactInfos", new JSONArray(), "_areaID", 0, "pictures",
				new JSONArray(), "storeCategoryCodes", ""));
		return id;
	}

	/** Sub-accounts share their parent's store, money and bank cards. */
	private JSONObject owner(JSONObject user) throws JSONException {
		long parent = user.getLong("parentUserID");
		return parent > 0 && users.containsKey(parent) ? users.get(parent) : user;
	}

	private JSONObject subAccount(JSONObject me, String userID) throws JSONException {
		JSONObject sub = users.get(toLong(userID));
		return sub != null && sub.getLong("parentUserID") == me.getLong("userID") ? sub : null;
	}

	private JSONObject profile(JSONObject user) throws JSONException {
		JSONObject view = view(user).put("hasPaymentPWD", owner(user).has("_pwd"));
		// An avatar is saved as the uploader's key and given back as the picture's URL.
		return view.put("avatar", url(view.optString("avatar")));
	}

	// ---------------------------------------------------------------- store and products

	private JSONObject storeView(JSONObject store) throws JSONException {
		JSONObject view = view(store);
		JSONObject area = null;
		for (JSONObject a = area(store.getInt("_areaID")); a != null; a = area(a.getInt("parentID"))) {
			JSONObject level = new JSONObject(a.toString());
			if (area == null) {
				area = level;
			} else {
				JSONObject last = area;
				while (last.has("parentArea")) {
					last = last.getJSONObject("parentArea");
				}
				last.put("parentArea", level);
			}
		}
		view.put("area", area == null ? new JSONObject() : area);
		// Pictures are stored by upload key and shown by the app from their URL.
		view.put("logo", url(store.getString("logo")));
		JSONArray pictures = view.getJSONArray("pictures");
		for (int i = 0; i < pictures.length(); i++) {
			pictures.getJSONObject(i).put("url", url(pictures.getJSONObject(i).getString("url")));
		}
		return view;
	}

	/** The URL an uploaded picture's key is served at (a URL is kept as it is). */
	private static String url(String key) {
		return key.isEmpty() || key.startsWith("http") ? key : "http://img.example/" + key;
	}

	private boolean removePicture(JSONObject store, long pictureID) throws JSONException {
		List<JSONArray> lists = new ArrayList<JSONArray>();
		lists.add(store.getJSONArray("pictures"));
		for (JSONObject product : products.values()) {
			if (product.getLong("storeID") == store.getLong("storeID")) {
				lists.add(product.getJSONArray("pictures"));
				lists.add(product.getJSONArray("colors"));
			}
		}
		for (JSONArray list : lists) {
			for (int i = 0; i < list.length(); i++) {
				if (list.getJSONObject(i).getLong("pictureID") == pictureID) {
					list.remove(i);
					return true;
				}
			}
		}
		return false;
	}

	private JSONObject product(JSONObject store, String sku) throws JSONException {
		for (JSONObject product : products.values()) {
			if (product.getString("sku").equals(sku) && product.getLong("storeID") == store.getLong("storeID")) {
				return product;
			}
		}
		return null;
	}

	/** Sets a product's fields from the form saveProduct/updateProduct post (picture keys kept as URLs). */
	private void fillProduct(JSONObject product, Map<String, String> p) throws JSONException {
		JSONArray categorys = new JSONArray();
		for (String id : ids(p.get("categorys")).split(",")) {
			if (!id.isEmpty()) {
				categorys.put(obj("categoryID", Integer.valueOf(id)));
			}
		}
		JSONArray tags = new JSONArray();
		for (int i : indexes(p, "productTags")) {
			tags.put(obj("tag", p.get("productTags[" + i + "].tag")));
		}
		JSONArray quoteds = new JSONArray();
		for (int i : indexes(p, "productQuoteds")) {
			quoteds.put(obj("productQuotedID", ++seq, "beseQuantity", toInt(p.get("productQuoteds[" + i + "].beseQuantity")),
					"qPrice", toDouble(p.get("productQuoteds[" + i + "].qPrice"))));
		}
		JSONArray attrs = new JSONArray();
		for (int i : indexes(p, "productAttributes")) {
			int id = toInt(p.get("productAttributes[" + i + "].productAttributeID"));
			attrs.put(obj("productAttributeID", id, "value", p.get("productAttributes[" + i + "].value"), "title",
					attributeTitle(id)));
		}
		JSONArray pictures = new JSONArray();
		for (int i : indexes(p, "pictures")) {
			pictures.put(obj("pictureID", ++seq, "url", url(p.get("pictures[" + i + "].url")), "title",
					p.get("pictures[" + i + "].title"), "type", 2, "sequence", i, "resourceID", product.get("productID")));
		}
		JSONArray colors = new JSONArray();
		for (int i : indexes(p, "colors")) {
			long id = toLong(p.get("colors[" + i + "].pictureID"));
			colors.put(obj("pictureID", id > 0 ? id : ++seq, "url", url(p.get("colors[" + i + "].url")), "title",
					p.get("colors[" + i + "].title"), "type", 3, "sequence", i, "resourceID", product.get("productID")));
		}
		product.put("catalogID", categorys.length() > 0 ? categorys.getJSONObject(0).getInt("categoryID") : 0);
		product.put("unitPrice", quoteds.length() > 0 ? quoteds.getJSONObject(0).getDouble("qPrice") : 0);
		product.put("stock", toInt(p.get("stock"))).put("isCash", toInt(p.get("isCash")))
				.put("supplyType", toInt(p.get("isCash"))).put("isArchived", toInt(p.get("isArchived")));
		product.put("unit", p.get("unit")).put("productTitle", p.get("productTitle")).put("productDesc", p.get("productDesc"));
		product.put("productCategorys", categorys).put("productTags", tags).put("productQuoteds", quoteds)
				.put("productAttributes", attrs).put("pictures", pictures).put("colors", colors);
		product.put("lastUpdateDT", now());
	}

	private String attributeTitle(int id) throws JSONException {
		for (JSONArray list : attributes.values()) {
			for (int i = 0; i < list.length(); i++) {
				if (list.getJSONObject(i).getInt("productAttributeID") == id) {
					return list.getJSONObject(i).getString("title");
				}
			}
		}
		return "";
	}

	// ---------------------------------------------------------------- orders and consumers

	private JSONObject order(JSONObject owner, String orderId) throws JSONException {
		JSONObject order = orders.get(toLong(orderId));
		return order != null && order.getLong("sellerID") == owner.getLong("userID") ? order : null;
	}

	private JSONObject createOrder(JSONObject owner, JSONObject store, Map<String, String> p) throws JSONException {
		JSONObject product = products.get(toLong(p.get("productId")));
		if (product == null || product.getLong("storeID") != store.getLong("storeID")) {
			return fail(1, "商品不存在");
		}
		int quantity = toInt(p.get("quantity"));
		if (quantity <= 0 || blank(p.get("recipient")) || blank(p.get("contactWay")) || blank(p.get("address"))) {
			return fail(1, "请填写数量和收货信息");
		}
		JSONObject quoted = new JSONObject();
		JSONArray quoteds = product.getJSONArray("productQuoteds");
		for (int i = 0; i < quoteds.length(); i++) {
			if (quoteds.getJSONObject(i).getLong("productQuotedID") == toLong(p.get("productQuotedID"))) {
				quoted = quoteds.getJSONObject(i);
			}
		}
		JSONObject order = newOrder(owner.getLong("userID"), 0, product, quoted, quantity, toDouble(p.get("qPrice")),
				toDouble(p.get("freight")), toLong(p.get("pictureID")), p.get("recipient"), p.get("contactWay"),
				p.get("address"), p.get("memo"));
		order.put("actualPayment", toDouble(p.get("actualPayment")));
		return ok(order.getLong("orderID"));
	}

	private JSONObject newOrder(long sellerID, long buyerID, JSONObject product, JSONObject quoted, int quantity,
			double price, double freight, long pictureID, String recipient, String contactWay, String address, String memo)
			throws JSONException {
		long id = ++seq;
		JSONObject detail = obj("orderDetailID", ++seq, "orderID", id, "productID", product.get("productID"), "quantity",
				quantity, "qPrice", price, "productQuotedID", quoted.optLong("productQuotedID"), "pictureID", pictureID,
				"productQuoted", quoted);
		// The goods' price: the app adds the freight itself.
		double amount = Math.round(price * quantity * 100) / 100.0;
		JSONObject order = obj("orderID", id, "sellerID", sellerID, "buyerID", buyerID, "amount", amount, "actualPayment",
				amount, "orderCode", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + id, "memo",
				memo == null ? "" : memo, "createDT", now(), "payType", 0, "freight", freight, "payTime", "",
				"deliveryTime", "", "orderDetailList", new JSONArray().put(detail), "orderLogistics",
				obj("orderID", id, "sellerID", sellerID, "recipient", recipient, "contactWay", contactWay, "address1", address,
						"address2", "", "deliveryWay", "", "deliveryNo", ""));
		setStatus(order, 0);
		orders.put(id, order);
		return order;
	}

	private static void setStatus(JSONObject order, int status) throws JSONException {
		order.put("status", status).put("statusName", STATUS_NAMES[status]).put("statusDT", now());
	}

	/** The order as the app reads it: products attached, remaining times as "days-hours-minutes". */
	private JSONObject orderView(JSONObject order) throws JSONException {
		JSONObject view = view(order);
		JSONArray details = view.getJSONArray("orderDetailList");
		for (int i = 0; i < details.length(); i++) {
			JSONObject product = products.get(details.getJSONObject(i).getLong("productID"));
			details.getJSONObject(i).put("product", product == null ? new JSONObject() : product);
		}
		int status = order.getInt("status");
		view.put("takeDeliveryTime", status == 3 ? remaining(order.optLong("_deliveredAt") + 10 * DAY) : "");
		view.put("refundmentTime", status == 5 ? remaining(order.optLong("_refundAt") + 7 * DAY) : "");
		return view;
	}

	private static String remaining(long until) {
		long minutes = Math.max(0, until - System.currentTimeMillis()) / 60000;
		return minutes / 1440 + "-" + minutes % 1440 / 60 + "-" + minutes % 60;
	}

	/** Buyers of the owner's orders, one per recipient, contact and address, with their completed orders. */
	private JSONArray consumers(JSONObject owner) throws JSONException {
		Map<String, JSONObject> byBuyer = new LinkedHashMap<String, JSONObject>();
		for (JSONObject order : orders.values()) {
			if (order.getLong("sellerID") == owner.getLong("userID")) {
				JSONObject l = order.getJSONObject("orderLogistics");
				JSONObject consumer = byBuyer.computeIfAbsent(l.optString("recipient") + "\n" + l.optString("contactWay") + "\n"
						+ l.optString("address1"), k -> new JSONObject());
				if (consumer.length() == 0) {
					consumer.put("recipient", l.optString("recipient")).put("contactWay", l.optString("contactWay"))
							.put("address", l.optString("address1")).put("amount", 0.0).put("quantitySuccess", 0);
				}
				if (order.getInt("status") == 4) {
					consumer.put("amount", consumer.getDouble("amount") + order.getDouble("actualPayment"));
					consumer.put("quantitySuccess", consumer.getInt("quantitySuccess") + 1);
				}
			}
		}
		return new JSONArray(byBuyer.values());
	}

	private JSONArray consumerOrders(JSONObject owner, String recipient, String contactWay, String address)
			throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject order : orders.values()) {
			JSONObject l = order.getJSONObject("orderLogistics");
			if (order.getLong("sellerID") == owner.getLong("userID") && l.optString("recipient").equals(recipient)
					&& l.optString("contactWay").equals(contactWay) && l.optString("address1").equals(address)) {
				JSONObject detail = order.getJSONArray("orderDetailList").getJSONObject(0);
				JSONObject product = products.get(detail.getLong("productID"));
				JSONArray pictures = product == null ? new JSONArray() : product.getJSONArray("pictures");
				list.put(obj("orderID", order.get("orderID"), "orderCode", order.get("orderCode"), "productPic",
						pictures.length() > 0 ? pictures.getJSONObject(0).getString("url") : "", "unit",
						product == null ? "" : product.getString("unit"), "actualPayment", order.get("actualPayment"),
						"status", order.get("status"), "quantity", detail.get("quantity")));
			}
		}
		return list;
	}

	// ---------------------------------------------------------------- money

	private JSONObject saveCard(JSONObject owner, Map<String, String> p) throws JSONException {
		JSONObject bank = null;
		for (JSONObject b : banks) {
			if (b.getInt("code") == toInt(p.get("bankType"))) {
				bank = b;
			}
		}
		String cardNo = String.valueOf(p.get("cardNo")).replaceAll("\\s", "");
		if (bank == null || blank(p.get("name")) || !cardNo.matches("\\d{12,19}")) {
			return null;
		}
		JSONObject card = null;
		for (JSONObject c : bankCards.values()) {
			if (c.getLong("userID") == owner.getLong("userID") && c.getString("cardNo").equals(cardNo)) {
				card = c;
			}
		}
		if (card == null) {
			long id = ++seq;
			card = obj("id", id, "userID", owner.get("userID"), "createDT", now());
			bankCards.put(id, card);
		}
		return card.put("bankType", bank.get("code")).put("bankTitle", bank.get("bankTitle"))
				.put("bankLogo", bank.get("bankLogo")).put("name", p.get("name")).put("cardNo", cardNo);
	}

	/** Null when the (MD5) trade password is right; three wrong ones in a row lock it until it is reset. */
	private JSONObject checkPassword(JSONObject owner, String md5) throws JSONException {
		if (owner.getInt("_pwdFails") >= 3) {
			return fail(100008, "");
		}
		if (owner.has("_pwd") && owner.getString("_pwd").equalsIgnoreCase(String.valueOf(md5))) {
			owner.put("_pwdFails", 0);
			return null;
		}
		owner.put("_pwdFails", owner.getInt("_pwdFails") + 1);
		return fail(owner.getInt("_pwdFails") >= 3 ? 100008 : 100007, "");
	}

	private JSONObject withdraw(JSONObject me, JSONObject owner, Map<String, String> p) throws JSONException {
		if (me != owner) {
			return fail(100009, "");
		}
		JSONObject refused = checkPassword(owner, p.get("paymentPWD"));
		if (refused != null) {
			return refused;
		}
		double amount = toDouble(p.get("extractAmount"));
		if (!(amount > 0)) {
			return fail(1, "请输入提现金额");
		}
		if (amount > owner.getDouble("_balance")) {
			return fail(100010, "");
		}
		JSONObject card = bankCards.get(toLong(p.get("bankCardID")));
		if (card == null || card.getLong("userID") != owner.getLong("userID")) {
			card = saveCard(owner, p);
			if (card == null) {
				return fail(1, "银行卡信息不正确");
			}
		}
		owner.put("_balance", Math.round((owner.getDouble("_balance") - amount) * 100) / 100.0);
		String arrival = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + DAY));
		return ok(obj("bankCardID", card.get("id"), "extractAmount", amount, "balance", owner.get("_balance")))
				.put("paymentDateMillis", arrival);
	}

	private JSONObject redBagView(JSONObject owner, JSONObject redBag) throws JSONException {
		String claimed = claims.get(owner.get("userID") + ":" + redBag.get("hongBaoActiveID"));
		return obj("hongBaoActiveID", redBag.get("hongBaoActiveID"), "hongBaoType", redBag.get("hongBaoType"),
				"currentTurnover", turnover(owner), "getStatus", claimed == null ? 0 : 1, "getDT",
				claimed == null ? "" : claimed, "hongBao", redBag.get("hongBao"));
	}

	/** What the owner's completed orders came to. */
	private double turnover(JSONObject owner) throws JSONException {
		double sum = 0;
		for (JSONObject order : orders.values()) {
			if (order.getLong("sellerID") == owner.getLong("userID") && order.getInt("status") == 4) {
				sum += order.getDouble("actualPayment");
			}
		}
		return sum;
	}

	private JSONObject claimRedBag(JSONObject owner, int id) throws JSONException {
		for (JSONObject redBag : redBags) {
			if (redBag.getInt("hongBaoActiveID") == id) {
				JSONObject bag = redBag.getJSONObject("hongBao");
				String key = owner.get("userID") + ":" + id;
				if (claims.containsKey(key)) {
					return fail(1, "红包已领取");
				}
				if (now().compareTo(bag.getString("deadline")) > 0) {
					return fail(1, "活动已结束");
				}
				if (turnover(owner) < bag.getDouble("turnoverCondition")) {
					return fail(1, "交易额未达到领取条件");
				}
				claims.put(key, now());
				owner.put("_balance", owner.getDouble("_balance") + bag.getDouble("money"));
				return ok(bag.getDouble("money"));
			}
		}
		return fail(1, "活动不存在");
	}

	// ---------------------------------------------------------------- uploads

	private JSONObject upload(String key, byte[] bytes) throws Exception {
		if (blank(key) || bytes.length == 0) {
			return obj("error", "key and body are needed");
		}
		images.put(key, bytes);
		return obj("key", key, "hash", hex(MessageDigest.getInstance("MD5").digest(bytes)));
	}

	/** A plain placeholder picture for the seed: one solid colour. */
	private static byte[] placeholder(int rgb) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", out);
		return out.toByteArray();
	}

	// ---------------------------------------------------------------- helpers

	private static JSONObject ok(Object data) throws JSONException {
		JSONObject reply = obj("code", 0, "message", "");
		return data == null ? reply : reply.put("data", data);
	}

	private static JSONObject fail(int code, String message) throws JSONException {
		return obj("code", code, "message", message);
	}

	/** An object from key, value pairs; null values are left out. */
	private static JSONObject obj(Object... keyValues) throws JSONException {
		JSONObject o = new JSONObject();
		for (int i = 0; i < keyValues.length; i += 2) {
			o.put((String) keyValues[i], keyValues[i + 1]);
		}
		return o;
	}

	/** A deep copy without the server's own fields (keys starting with "_"). */
	private static JSONObject view(JSONObject record) throws JSONException {
		JSONObject copy = new JSONObject(record.toString());
		for (Iterator<String> keys = record.keys(); keys.hasNext();) {
			String key = keys.next();
			if (key.startsWith("_")) {
				copy.remove(key);
			}
		}
		return copy;
	}

	/** Nests a flat list by parentID under childKey. */
	private static JSONArray tree(List<JSONObject> flat, String idKey, String childKey, int parentID) throws JSONException {
		JSONArray level = new JSONArray();
		for (JSONObject item : flat) {
			if (item.getInt("parentID") == parentID) {
				JSONObject node = new JSONObject(item.toString());
				JSONArray children = tree(flat, idKey, childKey, item.getInt(idKey));
				if (children.length() > 0) {
					node.put(childKey, children);
				}
				level.put(node);
			}
		}
		return level;
	}

	private static JSONArray page(List<JSONObject> list, Map<String, String> p) {
		int size = Math.max(1, p.containsKey("pageSize") ? toInt(p.get("pageSize")) : 20);
		int from = Math.max(0, toInt(p.get("page")) - 1) * size;
		return new JSONArray(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
	}

	/** The indexes i of the "name[i].field" form fields present. */
	private static TreeSet<Integer> indexes(Map<String, String> p, String name) {
		TreeSet<Integer> found = new TreeSet<Integer>();
		Pattern pattern = Pattern.compile(Pattern.quote(name) + "\\[(\\d+)\\]\\..*");
		for (String key : p.keySet()) {
			Matcher m = pattern.matcher(key);
			if (m.matches()) {
				found.add(Integer.valueOf(m.group(1)));
			}
		}
		return found;
	}

	/** Ids as "1,2,3", from "1,2,3" or "[1,2,3]". */
	private static String ids(String text) {
		StringBuilder out = new StringBuilder();
		Matcher m = Pattern.compile("\\d+").matcher(text == null ? "" : text);
		while (m.find()) {
			out.append(out.length() > 0 ? "," : "").append(m.group());
		}
		return out.toString();
	}

	private static void copy(Map<String, String> p, JSONObject target, String... keys) throws JSONException {
		for (String key : keys) {
			if (p.containsKey(key)) {
				target.put(key, p.get(key));
			}
		}
	}

	private JSONObject area(int id) throws JSONException {
		for (JSONObject area : areas) {
			if (area.getInt("areaID") == id) {
				return area;
			}
		}
		return null;
	}

	private JSONObject category(int id) throws JSONException {
		for (JSONObject category : categories) {
			if (category.getInt("categoryID") == id) {
				return category;
			}
		}
		return null;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
	}

	private String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		return hex(b);
	}

	private static String hex(byte[] bytes) {
		StringBuilder s = new StringBuilder();
		for (byte b : bytes) {
			s.append(String.format("%02x", b));
		}
		return s.toString();
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static int toInt(String s) {
		return (int) toLong(s);
	}

	private static long toLong(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	private static double toDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	// ---------------------------------------------------------------- seed

	private void seed() throws Exception {
		long t = System.currentTimeMillis();
		areasTime = categoriesTime = banksTime = t;
		Object[][] areaRows = { { 440000, 0, "广东省" }, { 440100, 440000, "广州市" }, { 440104, 440100, "越秀区" },
				{ 440106, 440100, "天河区" }, { 440300, 440000, "深圳市" }, { 440304, 440300, "福田区" },
				{ 440305, 440300, "南山区" }, { 330000, 0, "浙江省" }, { 330100, 330000, "杭州市" },
				{ 330102, 330100, "上城区" }, { 330106, 330100, "西湖区" } };
		for (Object[] r : areaRows) {
			areas.add(obj("areaID", r[0], "parentID", r[1], "areaName", r[2]));
		}
		Object[][] categoryRows = { { 1, "01", 0, "服装" }, { 11, "0101", 1, "女装" }, { 12, "0102", 1, "男装" },
				{ 2, "02", 0, "鞋包" }, { 21, "0201", 2, "女鞋" }, { 22, "0202", 2, "箱包" }, { 3, "03", 0, "饰品" },
				// the category screens offer the third level: headings are the first two
				{ 111, "010101", 11, "连衣裙" }, { 112, "010102", 11, "半身裙" }, { 121, "010201", 12, "衬衫" },
				{ 122, "010202", 12, "夹克" }, { 211, "020101", 21, "高跟鞋" }, { 221, "020201", 22, "背包" },
				{ 31, "0301", 3, "首饰" }, { 311, "030101", 31, "耳环" } };
		for (Object[] r : categoryRows) {
			categories.add(obj("categoryID", r[0], "categoryCode", r[1], "parentID", r[2], "categoryName", r[3], "storeId", 0));
		}
		attributes.put(1, new JSONArray().put(obj("productAttributeID", 101, "title", "面料", "note", "如：纯棉"))
				.put(obj("productAttributeID", 102, "title", "尺码", "note", "如：S、M、L")));
		attributes.put(2, new JSONArray().put(obj("productAttributeID", 201, "title", "材质", "note", "如：牛皮")));
		attributes.put(3, new JSONArray().put(obj("productAttributeID", 301, "title", "材质", "note", "如：银")));
		Object[][] bankRows = { { 1, "工商银行", "icbc.png" }, { 2, "建设银行", "ccb.png" }, { 3, "农业银行", "abc.png" },
				{ 4, "中国银行", "boc.png" }, { 5, "招商银行", "cmb.png" } };
		for (Object[] r : bankRows) {
			banks.add(obj("code", r[0], "bankTitle", r[1], "bankLogo", r[2]));
		}
		version.put("curVersion", 1.0).put("downUrl", "http://cdn.example/app/seller.apk");

		long storeID = newStore();
		JSONObject seller = newUser(SEED_ACCOUNT, "陈小铺", 0, storeID);
		seller.put("gender", 1).put("_balance", 1280.5).put("_pwd",
				hex(MessageDigest.getInstance("MD5").digest(SEED_TRADE_PASSWORD.getBytes(StandardCharsets.UTF_8))));
		codes.put("a:" + SEED_ACCOUNT, SEED_CODE);
		stores.get(storeID).put("storeTitle", "小陈服装档口").put("storeDesc", "批发零售女装、男装").put("address", "沙河服装城 A 区 101")
				.put("_areaID", 440106).put("storeCategoryCodes", "111,121")
				.put("storeContactInfos", new JSONArray().put(obj("contactString", SEED_ACCOUNT)));
		Map<String, String> form = new HashMap<String, String>();
		form.put("categorys", "11");
		form.put("stock", "500");
		form.put("unit", "件");
		form.put("productTitle", "纯棉圆领T恤");
		form.put("productDesc", "纯棉面料，多色可选");
		form.put("productQuoteds[0].beseQuantity", "10");
		form.put("productQuoteds[0].qPrice", "28");
		form.put("productAttributes[0].productAttributeID", "101");
		form.put("productAttributes[0].value", "纯棉");
		images.put("seed/tshirt.jpg", placeholder(0x3F7FBF));
		images.put("seed/tshirt-white.jpg", placeholder(0xF0F0F0));
		form.put("pictures[0].url", "http://cdn.example/seed/tshirt.jpg");
		form.put("pictures[0].title", "T01");
		form.put("colors[0].url", "http://cdn.example/seed/tshirt-white.jpg");
		form.put("colors[0].title", "白色");
		JSONObject product = obj("productID", ++seq, "storeID", storeID, "viewCount", 0, "favoriteCount", 0, "createDT", now());
		product.put("sku", "SKU" + product.getLong("productID"));
		fillProduct(product, form);
		products.put(product.getLong("productID"), product);
		JSONObject quoted = product.getJSONArray("productQuoteds").getJSONObject(0);
		String[][] buyers = { { "李四", "13900000001", "广州市天河区体育西路 1 号" }, { "王五", "13900000002", "杭州市西湖区文三路 2 号" } };
		for (int status = 0; status <= 8; status++) {
			String[] b = buyers[status % 2];
			JSONObject order = newOrder(seller.getLong("userID"), 200 + status % 2, product, quoted, 6, 28, 12, 0, b[0], b[1],
					b[2], "");
			setStatus(order, status);
			if (status >= 2) {
				order.put("payTime", now()).put("payType", 1);
			}
			if (status == 3 || status == 4) {
				order.put("deliveryTime", now()).put("_deliveredAt", t);
				order.getJSONObject("orderLogistics").put("deliveryWay", "顺丰").put("deliveryNo", "SF100" + status);
			}
			if (status >= 5) {
				order.put("_refundAt", t).put("refund", obj("refundID", ++seq, "orderID", order.get("orderID"),
						"applicationUserID", order.get("buyerID"), "reason", "尺码不合适", "reviewer", "", "createDT", now(),
						"processDT", status == 5 || status == 7 ? "" : now()));
			}
			if (status >= 7) {
				order.put("arbitration", obj("arbitrationID", ++seq, "orderID", order.get("orderID"), "applicationUserID",
						seller.get("userID"), "reason", "买家已穿着", "reviewer", status == 8 ? "平台" : "", "createDT", now(),
						"processDT", status == 8 ? now() : ""));
			}
		}
		bankCards.put(++seq, obj("id", seq, "userID", seller.get("userID"), "bankType", 1, "bankTitle", "工商银行", "bankLogo",
				"icbc.png", "name", "陈小铺", "cardNo", "6222020000000000001", "createDT", now()));
		String deadline = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(t + 365 * DAY));
		redBags.add(obj("hongBaoActiveID", 1, "hongBaoType", 1, "hongBao", obj("title", "成交满100元红包", "explainDesc",
				"已完成订单累计满100元可领", "deadline", deadline, "money", 10, "level", 1, "turnoverCondition", 100)));
		redBags.add(obj("hongBaoActiveID", 2, "hongBaoType", 1, "hongBao", obj("title", "成交满10000元红包", "explainDesc",
				"已完成订单累计满10000元可领", "deadline", deadline, "money", 200, "level", 2, "turnoverCondition", 10000)));
	}
}
