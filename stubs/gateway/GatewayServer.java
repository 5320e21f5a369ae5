// Plain stand-in for the V5 gateway server (https://sdk-gateway.example/sdk_service/process): a small HTTP
// server on 127.0.0.1 that answers CREATE_USER and CREATE_ORDER. Point the plug-in at it with the system
// property HttpUtils.GATEWAY_URL_PROPERTY.
package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.wx.onekeysdk.proxy.utils.TRANSTYPE;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class GatewayServer implements HttpHandler {
	public static final String PATH = "/sdk_service/process";

	/** 渠道用户id → V5 userId，同一渠道用户保持同一个id */
	private final Map<String, String> userIds = new HashMap<String, String>();
	private int nextId = 1;

	/** 在127.0.0.1的空闲端口上启动；地址为 http://127.0.0.1:端口 + PATH */
	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(PATH, new GatewayServer());
		server.start();
		return server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		JSONObject reply;
		try {
			reply = answer(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8")));
		} catch (JSONException e) {
			reply = new JSONObject();
		}
		byte[] body = reply.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private synchronized JSONObject answer(JSONObject request) throws JSONException {
		String transType = request.optString("transType");
		JSONObject reply = new JSONObject().put("transType", transType);
		if (TRANSTYPE.CREATE_USER.toString().equals(transType)) {
			String token = request.optString("token");
			if (token.length() == 0) {
				return reply.put("responseCode", "1001").put("message", "token不能为空");
			}
			String channelUserId = request.optString("channelUserId");
			String userId = userIds.get(channelUserId);
			if (userId == null) {
				userId = "V5U" + nextId++;
				userIds.put(channelUserId, userId);
			}
			return reply.put("responseCode", "0000").put("message", "登录成功").put("userId", userId)
					.put("channelUserId", channelUserId)
					.put("channelUserName", request.optString("channelUserName"))
					.put("token", token).put("extraParam", request.optString("extraParam"));
		}
		if (TRANSTYPE.CREATE_ORDER.toString().equals(transType)) {
			if (!userIds.containsValue(request.optString("userId"))) {
				return reply.put("responseCode", "2001").put("message", "用户不存在");
			}
			if (request.optInt("amount") <= 0) {
				return reply.put("responseCode", "2002").put("message", "金额必须大于0");
			}
			int orderNo = nextId++;
			return reply.put("responseCode", "0000").put("message", "下单成功")
					.put("v5OrderId", "V5O" + orderNo).put("gameOrderId", "G" + orderNo);
		}
		return reply.put("responseCode", "9999").put("message", "未知的请求类型");
	}
}
