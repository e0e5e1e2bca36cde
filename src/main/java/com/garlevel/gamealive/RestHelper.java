/*
 * Wraps the game's backend calls in one Volley request queue. Each public call method picks a base
 * URL, an endpoint path and a state code, and json_object turns that code plus values from
 * ServerConstant, mostly ServerConstant.USER_PROFILE, into the JSON body. executeJson queues the
 * request, adds a PHPSESSID cookie when a session id is known, and parses the reply into a
 * JSONObject with the response headers attached. It then hands the result to a success or failure
 * GameAliveResponce, which is run on a new thread. The constructor is private, so outside code
 * reaches everything through getInst, which also creates the queue.
 */
package com.garlevel.gamealive;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.garlevel.ads.AppOnAdActivity;
import com.garlevel.server.ServerConstant;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestHelper {

	/**
	 * Single instance, created lazily by getInst; the request queue lives on it.
	 */
	private static RestHelper inst;
	private static final String SERVER_URL = "https://backend.example";
	public static byte BACKEND_TYPE = 1;
	private static final String REAL_TIME_SERVER_URL = "https://live.example";
	public static final String REAL_TIME_SERVER_WS_URL = "ws://live.example:8000";

	public static final String GAMEALIVE_SECRET_KEY = "YOUR_SECRET_KEY";
	public static final int GAMEALIVE_APP_ID = 0;

	/**
	 * State codes choose which branch of json_object builds the request body and are never sent
	 * themselves. The gift codes have no case there, so their bodies hold only appId and
	 * secretKey.
	 */
	public static final int WELCOME_STATE = 0;
	public static final int CREATE_PROFILE_STATE = 1;
	public static final int GET_PROFILE_STATE = 2;
	public static final int UPDATE_PROFILE_STATE = 3;
	public static final int DELETE_PROFILE_STATE = 4;
	public static final int GET_CONFIG_STATE = 5;
	public static final int UPDATE_LEADERBOARD_CONFIG_STATE = 6;
	public static final int UPDATE_LEADERBOARD_STATE = 7;
	public static final int UPDATE_AND_GET_LEADERBOARD_STATE = 8;
	public static final int UPDATE_AND_GET_LEADERBOARD_FILTER_STATE = 9;
	public static final int GET_SOCIAL_LEADERBOARD_STATE = 10;
	public static final int GET_COUTNRY_TIME_STATE = 11;
	public static final int SET_ACCESS_TOKEN_STATE = 12;
	public static final int FETCH_FB_FRIEND_STATE = 13;
	public static final int FETCH_STORAGE_LATEST_STATE = 14;
	public static final int SAVE_STORAGE_DATA_STATE = 15;
	public static final int SEND_GIFT_STATE = 16;
	public static final int RECEIVE_GIFT_STATE = 17;
	public static final int CONSUME_GIFT_STATE = 18;
	public static final int REQUEST_GIFT_STATE = 19;

	/**
	 * Endpoint paths are joined to a base URL by plain string concatenation in executeJson, so
	 * each one starts with a slash.
	 */
	public static final String TIME_API_URL = "/util/GetCountry.php";

	public static final String CREATE_PROFILE_API = "/com/garlevel/api/client/profile/CreateProfile.php";
	public static final String WELCOME_PROFILE_API = "/com/garlevel/api/client/profile/WelcomeAPI.php";
	public static final String GET_PROFILE_API = "/com/garlevel/api/client/profile/GetProfile.php";
	public static final String UPDATE_PROFILE_API = "/com/garlevel/api/client/profile/UpdateProfile.php";
	public static final String DELETE_PROFILE_API = "/com/garlevel/api/client/profile/DeleteProfile.php";
	public static final String UPDATE_LEADERBOARED_API = "/com/garlevel/api/client/leaderboard/UpdateLeaderboard.php";
	public static final String UPDATE_AND_GET_LEADERBOARED_API = "/com/garlevel/api/client/leaderboard/UpdateAndGetLeaderboard.php";
	public static final String UPDATE_AND_GET_LEADERBOARED_FILTER_API = "/com/garlevel/api/client/leaderboard/UpdateAndGetLeaderboardWithFilter.php";
	public static final String GET_SOCIAL_LEADERBOARD_API = "/com/garlevel/api/client/leaderboard/GetSocialLeaderboard.php";

	public static final String SEND_GIFT_API = "/com/garlevel/api/client/profile/SendGift.php";
	/**
	 * Same path as SEND_GIFT_API, and json_object builds the same two-field body for both state
	 * codes, so requestGift and sendGift produce identical requests.
	 */
	public static final String REQUEST_GIFT_API = "/com/garlevel/api/client/profile/SendGift.php";
	public static final String RECEIVE_GIFT_API = "/com/garlevel/api/client/profile/ReceiveGifts.php";
	public static final String CONSUME_GIFT_API = "/com/garlevel/api/client/profile/ConsumeGift.php";

	public static final String GAME_CONFIG_API = "/com/garlevel/api/client/config/GetConfig.php";

	public static final String SET_ACCESS_TOKEN_API = "/com/garlevel/api/client/social/SetAccessToken.php";
	public static final String FETCH_FRIEND_PROFILE_API = "/com/garlevel/api/client/social/FetchFriendsProfile.php";

	public static final String FETCH_DATA_API = "/com/garlevel/api/client/storage/FetchData.php";
	public static final String STOREATE_DATA_API = "/com/garlevel/api/client/storage/StoreData.php";
	public static final String TIME_API_JOIN_OR_CREATE = "/com/garlevel/api/client/realtime/JoinOrCreateRoom.php";
	public static final String TIME_API_FETCH_ROOM_DETAILS_FROM_ID = "/com/garlevel/api/client/realtime/FetchRoomsDetailsFromId.php";
	public static final String TIME_API_JOIN_CLOSEST = "/com/garlevel/api/client/realtime/JoinClosest.php";
	public static final String TIME_API_UPDATE_ROOM_DETAILS = "/com/garlevel/api/client/realtime/UpdateRoomDetails.php";
	public static final String TIME_API_LEAVE_ROOM = "/com/garlevel/api/client/realtime/LeaveRoom.php";
	public static final String TIME_API_LEAVE_GAME = "/com/garlevel/api/client/realtime/LeaveGame.php";

	/**
	 * When non-null, every request carries it as a PHPSESSID cookie, added in getHeaders inside
	 * executeJson. Nothing in this class assigns it.
	 */
	public static String backend_sessionID;
	/**
	 * Written by SendGiftToBunch before each send, so it holds the last friend id passed there.
	 */
	public static String REQUEST_FB_ID;

	final Timer timer = new Timer();

	/**
	 * Shared by all requests and created once in initQueue.
	 */
	RequestQueue requestQueue;

	private RestHelper() {

	}

	/**
	 * The first call builds the instance and its queue. Later calls return the same object, so
	 * every request goes through one queue.
	 */
	public static RestHelper getInst() {
		if (inst == null) {

			inst = new RestHelper();
			inst.initQueue();
		}

		return inst;
	}

	private void initQueue() {

		// The queue is bound to whatever context AppOnAdActivity.getAdsActivity() returns at the
		// first getInst call.
		requestQueue = Volley.newRequestQueue(AppOnAdActivity.getAdsActivity());

	}

	public void getCountry(GameAliveResponce handler,
						   GameAliveResponce errorHandler) {

		executeJson(SERVER_URL, Request.Method.GET, null, TIME_API_URL, handler, errorHandler,
				BACKEND_TYPE);

	}

	/**
	 * Builds its body inline rather than through json_object and sends it to the real-time server
	 * instead of the main backend. An exception while building the JSON is printed, nothing is
	 * sent, and errorHandler is not called.
	 */
	public void updateRoomDetails(GameAliveResponce handler,
								  GameAliveResponce errorHandler,
								  boolean isAutoServer, boolean isClosed, String name) {
		System.out.println("Room name: " + name);
		try {
			JSONObject json = new JSONObject("{}");
			json.put("appId", GAMEALIVE_APP_ID);
			json.put("secretKey", GAMEALIVE_SECRET_KEY);
			json.put("auto", isAutoServer);
			json.put("closed", isClosed);
			json.put("name", name);
			System.out.println("RealTime updateRoomDetails: " + json.names());
			executeJson(REAL_TIME_SERVER_URL, Request.Method.POST, json,
					TIME_API_UPDATE_ROOM_DETAILS, handler, errorHandler,
					BACKEND_TYPE);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void JoinOrCreateRoom(GameAliveResponce handler,
								 GameAliveResponce errorHandler, String roomName,
								 int idleTime, int maxPlayerCount) {

	}

	public void fetchRoomDetailsFromId(GameAliveResponce handler,
									   GameAliveResponce errorHandler) {

	}

	public void joinClosest(GameAliveResponce handler,
							GameAliveResponce errorHandler, int idleTime, int maxPlayerCount) {

	}

	public void LeaveRoom(GameAliveResponce handler,
						  GameAliveResponce errorHandler) {

	}

	public void LeaveGame(GameAliveResponce handler,
						  GameAliveResponce errorHandler) {

	}

	/**
	 * The body comes from the WELCOME_STATE branch of json_object. As a side effect, that branch
	 * may rewrite the stored device id to "-1".
	 */
	public void WelcomeProfile(GameAliveResponce handler,
							   GameAliveResponce errorHandler) {

		executeJson(SERVER_URL, Request.Method.POST, json_object(WELCOME_STATE),
				WELCOME_PROFILE_API, handler, errorHandler, BACKEND_TYPE);

	}

	/**
	 * The body carries only empty placeholder fields and no userId.
	 */
	public void createProfile(GameAliveResponce handler,
							  GameAliveResponce errorHandler) {

		executeJson(SERVER_URL, Request.Method.POST, json_object(CREATE_PROFILE_STATE),
				CREATE_PROFILE_API, handler, errorHandler, BACKEND_TYPE);

	}

	public void updateProfile(GameAliveResponce handler,
							  GameAliveResponce errorHandler) {

		executeJson(SERVER_URL, Request.Method.POST, json_object(UPDATE_PROFILE_STATE),
				UPDATE_PROFILE_API, handler, errorHandler, BACKEND_TYPE);

	}

	public void getProfile(GameAliveResponce handler,
						   GameAliveResponce errorHandler) {

		executeJson(SERVER_URL, Request.Method.POST, json_object(GET_PROFILE_STATE),
				GET_PROFILE_API, handler, errorHandler, BACKEND_TYPE);

	}

	/**
	 * Identifies the user by ServerConstant.user_id_found, not by the device id.
	 */
	public void deleteProfile(GameAliveResponce handler,
							  GameAliveResponce errorHandler) {

		executeJson(SERVER_URL, Request.Method.POST, json_object(DELETE_PROFILE_STATE),
				DELETE_PROFILE_API, handler, errorHandler, BACKEND_TYPE);

	}

	public void sendGift(GameAliveResponce handler, GameAliveResponce errorHandler) {

		executeJson(SERVER_URL, Request.Method.POST, json_object(SEND_GIFT_STATE),
				SEND_GIFT_API, handler, errorHandler, BACKEND_TYPE);

	}

	public void requestGift(GameAliveResponce handler,
							GameAliveResponce errorHandler) {

		executeJson(SERVER_URL, Request.Method.POST, json_object(REQUEST_GIFT_STATE),
				REQUEST_GIFT_API, handler, errorHandler, BACKEND_TYPE);

	}

	public void receiveGift(GameAliveResponce handler,
							GameAliveResponce errorHandler) {

		executeJson(SERVER_URL, Request.Method.POST, json_object(RECEIVE_GIFT_STATE),
				RECEIVE_GIFT_API, handler, errorHandler, BACKEND_TYPE);

	}

	public void ConsumeGift(GameAliveResponce handler,
							GameAliveResponce errorHandler) {

		executeJson(SERVER_URL, Request.Method.POST, json_object(CONSUME_GIFT_STATE),
				CONSUME_GIFT_API, handler, errorHandler, BACKEND_TYPE);

	}

	/**
	 * Building and queuing failures are already caught inside json_object and executeJson. Network
	 * errors arrive later at errorHandler, not in this catch.
	 */
	public void updateLeaderboard(GameAliveResponce handler,
								  GameAliveResponce errorHandler) {

		try {
			executeJson(SERVER_URL, Request.Method.POST,
					json_object(UPDATE_LEADERBOARD_STATE),
					UPDATE_LEADERBOARED_API, handler, errorHandler, BACKEND_TYPE);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * json_object returns null for this state when the device id is null. executeJson then reports
	 * a "User ID not Generated" failure and queues nothing.
	 */
	public void updateAndGetLeaderboard(GameAliveResponce handler,
										GameAliveResponce errorHandler) {

		executeJson(SERVER_URL, Request.Method.POST,
				json_object(UPDATE_AND_GET_LEADERBOARD_STATE),
				UPDATE_AND_GET_LEADERBOARED_API, handler, errorHandler,
				BACKEND_TYPE);

	}

	/**
	 * Follows the same null rule as updateAndGetLeaderboard. The body also carries the current
	 * level as a filter and asks for a single entry per user.
	 */
	public void updateAndGetLeaderboardWIthFilter(GameAliveResponce handler,
												  GameAliveResponce errorHandler) {

		executeJson(SERVER_URL, Request.Method.POST,
				json_object(UPDATE_AND_GET_LEADERBOARD_FILTER_STATE),
				UPDATE_AND_GET_LEADERBOARED_FILTER_API, handler, errorHandler,
				BACKEND_TYPE);

	}

	public void getSocialLeaderboard(GameAliveResponce handler,
									 GameAliveResponce errorHandler) {
		try {
			executeJson(SERVER_URL, Request.Method.POST,
					json_object(GET_SOCIAL_LEADERBOARD_STATE),
					GET_SOCIAL_LEADERBOARD_API, handler, errorHandler, BACKEND_TYPE);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * GET_CONFIG_STATE adds nothing, so the body is just appId and secretKey.
	 */
	public void gameConfig(GameAliveResponce handler,
						   GameAliveResponce errorHandler) {

		executeJson(SERVER_URL, Request.Method.POST, json_object(GET_CONFIG_STATE),
				GAME_CONFIG_API, handler, errorHandler, BACKEND_TYPE);

	}

	public void setAccessToken(GameAliveResponce handler,
							   GameAliveResponce errorHandler) {

		executeJson(SERVER_URL, Request.Method.POST, json_object(SET_ACCESS_TOKEN_STATE),
				SET_ACCESS_TOKEN_API, handler, errorHandler, BACKEND_TYPE);

	}

	public void fetchFriendsProfile(GameAliveResponce handler,
									GameAliveResponce errorHandler) {

		executeJson(SERVER_URL, Request.Method.POST, json_object(FETCH_FB_FRIEND_STATE),
				FETCH_FRIEND_PROFILE_API, handler, errorHandler, BACKEND_TYPE);

	}

	public void saveStorageData(GameAliveResponce handler,
								GameAliveResponce errorHandler) {

		executeJson(SERVER_URL, Request.Method.POST, json_object(SAVE_STORAGE_DATA_STATE),
				STOREATE_DATA_API, handler, errorHandler, BACKEND_TYPE);

	}

	public void fetchStroageData(GameAliveResponce handler,
								 GameAliveResponce errorHandler) {

		executeJson(SERVER_URL, Request.Method.POST, json_object(FETCH_STORAGE_LATEST_STATE),
				FETCH_DATA_API, handler, errorHandler, BACKEND_TYPE);

	}

	/**
	 * Results reach a handler in two steps: the value is stored on it with setObject or setError,
	 * then a new Thread is started on it. Handler code therefore runs off Volley's delivery
	 * thread. An exception thrown while building or queuing the request is printed, and in that
	 * case neither handler runs.
	 */
	private void executeJson(String url, int method, JSONObject json_send_obj,
							 String api_url, final GameAliveResponce handlerSuccess,
							 final GameAliveResponce handlerFaid, byte backend_type) {

		try {
			// The system property "honeybunny.server", when set, replaces the base URL (a local stand-in).
			url = System.getProperty("honeybunny.server", url);

			System.out.println("VOLLEY: SERVER_URL + url: "
					+ url + api_url);

			// A null body means json_object could not build one, for example when there is no
			// device id. The failure handler gets a VolleyError, and the request is never queued.
			if (json_send_obj == null) {
				if (handlerFaid != null) {
					handlerFaid.setError(new VolleyError(
							"User ID not Generated"));
					new Thread(handlerFaid).start();
				}
				return;
			}

			// The anonymous subclass replaces header building and response parsing. The two
			// listeners receive whatever parseNetworkResponse returns.
			JsonObjectRequest jsonRequest = new JsonObjectRequest(
					method, url + api_url, json_send_obj,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							// Null handlers are allowed; the result is then dropped.
							if (handlerSuccess != null) {
								handlerSuccess.setObject(response);
								new Thread(handlerSuccess).start();
							}
						}
					}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					if (handlerFaid != null) {
						handlerFaid.setError(error);
						new Thread(handlerFaid).start();
					}
				}

			}) {

				// backend_sessionID is read when Volley asks for the headers, not when the request
				// is created, so the cookie carries the value current at that moment.
				@Override
				public Map<String, String> getHeaders()
						throws AuthFailureError {
					System.out.println("HEADER 5: getHeaders ===== ");
					Map<String, String> params = new HashMap<String, String>();
					params.put("Content-Type",
							"application/json; charset=UTF-8");

					params.put("Access-Control-Allow-Origin", "*");

					if (backend_sessionID != null)
						params.put("Cookie", "PHPSESSID="
								+ backend_sessionID);

					params.put("Access-Control-Allow-Methods", "POST");
					params.put("Access-Control-Max-Age", "3600");
					params.put(
							"Access-Control-Allow-Headers",
							"Content-Type, Access-Control-Allow-Headers, Authorization, X-Requested-With");
					return params;
				}

				@Override
				protected Response<JSONObject> parseNetworkResponse(
						NetworkResponse response) {

					try {
						// The charset comes from the response's Content-Type header, with utf-8
						// used when none is given.
						String jsonString = new String(response.data,
								HttpHeaderParser.parseCharset(
										response.headers, "utf-8"));

						System.out.println("VOLLEY HEADER: "
								+ jsonString);

						// the response headers are attached to the parsed body
						JSONObject res = new JSONObject(jsonString);
						// Example: the body {"ok":1} becomes {"ok":1,"headers":{...}}. A reply
						// that already has its own "headers" key has that key replaced by the
						// response headers.
						res.put("headers", new JSONObject(
								response.headers));

						// The cache entry is derived from the response's cache headers.
						return Response
								.success(res,
										HttpHeaderParser
												.parseCacheHeaders(response));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						return Response.error(new ParseError(e));
					} catch (JSONException e) {
						// Reached when the body is not a JSON object, such as an empty body, an
						// array or an HTML page. The error listener then receives a ParseError.
						e.printStackTrace();
						return Response.error(new ParseError(e));
					} catch (Exception e) {
						e.printStackTrace();
						return Response.error(new ParseError(e));
					}
				}
			};

			// Volley performs the request on its own threads, so this method returns right away.
			requestQueue.add(jsonRequest);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sends a gift request whose callbacks only print the outcome.
	 */
	public void RequestGift() {

		RestHelper.getInst().requestGift(
				new GameAliveResponce() {

					@Override
					public void handleResponce(JSONObject response,
											   VolleyError er) {
						System.out.println("VOLLEY: requestGift onSucess: "
								+ response.toString());

					}
				},

				new GameAliveResponce() {

					@Override
					public void handleResponce(JSONObject response,
											   VolleyError er) {
						System.out.println("VOLLEY: requestGift onError: " + er);

					}
				});

	}

	/**
	 * fid is stored in the static REQUEST_FB_ID before the request is queued. Both callbacks only
	 * print the result.
	 */
	public void SendGiftToBunch(final String fid) {

		REQUEST_FB_ID = fid;

		RestHelper.getInst().sendGift(new GameAliveResponce() {

			@Override
			public void handleResponce(JSONObject response, VolleyError er) {
				System.out.println("VOLLEY: sendGift onSucess: "
						+ response.toString());

			}
		}, new GameAliveResponce() {

			@Override
			public void handleResponce(JSONObject response, VolleyError er) {
				System.out.println("VOLLEY: sendGift Error: " + er);

			}
		});

	}

	public static ArrayList<Integer> giftAutoID = new ArrayList<Integer>();

	/**
	 * The body always starts with appId and secretKey, then gains fields for the given state. Any
	 * exception, such as parseInt on a missing or non-numeric device id, is printed, and the
	 * object built so far is still returned. The two update-and-get leaderboard states are the
	 * only ones that can return null, and only when the device id is null.
	 */
	public JSONObject json_object(int state) {

		JSONObject jsonobj = new JSONObject();

		try {

			jsonobj.put("appId", GAMEALIVE_APP_ID);
			jsonobj.put("secretKey", GAMEALIVE_SECRET_KEY);

			switch (state) {

				case WELCOME_STATE: {

					// a device id that is not numeric is reset to -1
					try {
						// Trace: "42" parses and is kept. "abc" throws and becomes "-1", and so
						// does "  ", because only the length is checked here. null or "" skips the
						// parse and keeps its value.
						if ((ServerConstant.USER_PROFILE.getDeviceid() != null)
								&& (ServerConstant.USER_PROFILE.getDeviceid()
								.length() > 0)) {
							Integer.parseInt(ServerConstant.USER_PROFILE
									.getDeviceid());
						}
					} catch (Exception e) {
						e.printStackTrace();
						ServerConstant.USER_PROFILE.setDeviceid("-1");
					}

					jsonobj.put("mode", "Guest");

					// After that reset, "-1" passes this check, so a bad id is sent as userId -1
					// with only a name in data. Only a null or empty id takes the else branch.
					if ((ServerConstant.USER_PROFILE.getDeviceid() != null)
							&& (ServerConstant.USER_PROFILE.getDeviceid().trim()
							.length() > 0)
							&& (!ServerConstant.USER_PROFILE.getDeviceid()
							.equalsIgnoreCase(""))) {

						jsonobj.put("userId", Integer
								.parseInt(ServerConstant.USER_PROFILE
										.getDeviceid()));

						JSONObject data_obj = new JSONObject();

						if ((ServerConstant.USER_PROFILE.getName() != null)
								&& (ServerConstant.USER_PROFILE.getName().length() > 0)) {
							data_obj.put("name",
									ServerConstant.USER_PROFILE.getName());
						} else {
							data_obj.put("name", "");
						}

						jsonobj.put("data", data_obj);

					} else {

						// Sends userId -1 and a data object that has every profile key present.
						// Most values are empty strings, and the purchase counters are the string
						// "0".
						jsonobj.put("userId", -1);

						JSONObject data_obj = new JSONObject();

						data_obj.put("fb_id", "");
						data_obj.put("g_id", "");

						data_obj.put("picture_url", "");

						if ((ServerConstant.USER_PROFILE.getName() != null)
								&& (ServerConstant.USER_PROFILE.getName().length() > 0)) {
							data_obj.put("name",
									ServerConstant.USER_PROFILE.getName());
						} else {
							data_obj.put("name", "");
						}

						data_obj.put("country", "");

						data_obj.put("accessToken", "");

						data_obj.put("adsId", "");

						data_obj.put("purchaseCount", "0");

						data_obj.put("purchaseWorth", "0");

						jsonobj.put("data", data_obj);

					}

				}
				break;

				case CREATE_PROFILE_STATE: {

					jsonobj.put("mode", "Guest");
					jsonobj.put("picture_url", "");
					jsonobj.put("name", "");
					jsonobj.put("country", "");
				}

				break;

				case GET_PROFILE_STATE: {

					jsonobj.put("mode", "Guest");

					// -1 marks that no server user id is known. Only then is the device id used,
					// with fb_id added when it is non-empty.
					if (ServerConstant.user_id_found != -1) {
						jsonobj.put("userId", ServerConstant.user_id_found);

					} else {
						// parseInt throws on a null or non-numeric device id. The body is then
						// left with only appId, secretKey and mode.
						jsonobj.put("userId",
								Integer.parseInt(ServerConstant.USER_PROFILE
										.getDeviceid()));

						if ((ServerConstant.USER_PROFILE.getFbid() != null)
								&& (ServerConstant.USER_PROFILE.getFbid()
								.length() > 0)) {

							jsonobj.put("fb_id", ServerConstant.USER_PROFILE.getFbid());
						}
					}

				}
				break;

				case UPDATE_PROFILE_STATE: {

					jsonobj.put("mode", "Guest");

					// userId is added only for a non-empty device id. A non-numeric id throws and
					// cuts the body off at this point.
					if ((ServerConstant.USER_PROFILE.getDeviceid() != null)
							&& (ServerConstant.USER_PROFILE.getDeviceid()
							.length() > 0)) {
						jsonobj.put("userId", Integer
								.parseInt(ServerConstant.USER_PROFILE
										.getDeviceid()));
					}

					// The literal text "null" is treated the same as a missing id.
					if ((ServerConstant.USER_PROFILE.getFbid() != null)
							&& (ServerConstant.USER_PROFILE.getFbid().length() > 0)
							&& (!ServerConstant.USER_PROFILE.getFbid()
							.equalsIgnoreCase("null"))) {
						jsonobj.put("fb_id", ServerConstant.USER_PROFILE
								.getFbid());
					}

					// getPicture_url() and getName() are dereferenced without null checks. A null
					// throws, and the rest of the body (Avatar_ID, g_id, country, accessToken) is
					// skipped.
					if (ServerConstant.USER_PROFILE.getPicture_url().length() > 0) {
						jsonobj.put("picture_url",
								ServerConstant.USER_PROFILE.getPicture_url());
					}

					if (ServerConstant.USER_PROFILE.getName().length() > 0) {
						jsonobj.put("name",
								ServerConstant.USER_PROFILE.getName());
					}

					jsonobj.put("Avatar_ID",
							ServerConstant.USER_PROFILE.getAvatarId());

					if ((ServerConstant.USER_PROFILE.getGoogleid() != null)
							&& (ServerConstant.USER_PROFILE.getGoogleid()
							.length() > 0)
							&& (!ServerConstant.USER_PROFILE.getGoogleid()
							.equalsIgnoreCase("null"))) {
						jsonobj.put("g_id", ServerConstant.USER_PROFILE
								.getGoogleid());
					}

					// name is put again unconditionally, so it is sent even when empty and
					// replaces any value set above.
					jsonobj.put("name", ServerConstant.USER_PROFILE.getName());
					jsonobj.put("country", ServerConstant.COUNTRY_NAME);
					jsonobj.put("accessToken",
							ServerConstant.USER_PROFILE.getAccessToken());

				}
				break;

				case DELETE_PROFILE_STATE: {

					jsonobj.put("userId", ServerConstant.user_id_found);

				}
				break;

				case UPDATE_LEADERBOARD_STATE: {

					// This state does not check for a null device id. parseInt throws, and the
					// body keeps only appId and secretKey.
					jsonobj.put("userId", Integer
							.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));

					jsonobj.put("leaderboardId",
							ServerConstant.USER_PROFILE.getLeaderboard_id());

					jsonobj.put("value",
							ServerConstant.USER_PROFILE.getScore());

					jsonobj.put("picture_url",
							ServerConstant.USER_PROFILE.getPicture_url());

					jsonobj.put("saveOrdering", ServerConstant.LB_ORDER);

					jsonobj.put("name", ServerConstant.USER_PROFILE.getName());

				}
				break;

				case UPDATE_AND_GET_LEADERBOARD_STATE: {

					// A null device id makes the whole method return null, which executeJson
					// reports as "User ID not Generated". An empty or non-numeric id still throws
					// in parseInt and yields a partial body.
					if (ServerConstant.USER_PROFILE.getDeviceid() == null) {
						return null;
					}

					jsonobj.put("userId", Integer
							.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));

					jsonobj.put("leaderboardId",
							ServerConstant.USER_PROFILE.getLeaderboard_id());

					// The value sent depends on the board: distance for DISTANCE_LB_ID, and star
					// count for every other board.
					if (ServerConstant.USER_PROFILE.getLeaderboard_id() == ServerConstant.DISTANCE_LB_ID) {
						jsonobj.put("value",
								ServerConstant.USER_PROFILE.getDistance());
					} else {
						jsonobj.put("value",
								ServerConstant.USER_PROFILE.getStarCount());
					}

					jsonobj.put("picture_url",
							ServerConstant.USER_PROFILE.getPicture_url());

					jsonobj.put("name", ServerConstant.USER_PROFILE.getName());

					jsonobj.put("avatar_id",
							ServerConstant.USER_PROFILE.getAvatarId());

					jsonobj.put("saveOrdering", ServerConstant.LB_ORDER);

					jsonobj.put("top", ServerConstant.TOP);

					jsonobj.put("ordering", ServerConstant.ORDER);

					jsonobj.put("higher", ServerConstant.HIGH);

					jsonobj.put("lower", ServerConstant.LOW);

				}
				break;

				case UPDATE_AND_GET_LEADERBOARD_FILTER_STATE: {

					if (ServerConstant.USER_PROFILE.getDeviceid() == null) {
						return null;
					}

					jsonobj.put("userId", Integer
							.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));

					jsonobj.put("leaderboardId",
							ServerConstant.USER_PROFILE.getLeaderboard_id());

					// This board submits the per-level star count, with the current level number
					// added below as the filter.
					jsonobj.put("value",
							ServerConstant.USER_PROFILE.getLevelStarCount());

					jsonobj.put("picture_url",
							ServerConstant.USER_PROFILE.getPicture_url());

					jsonobj.put("name", ServerConstant.USER_PROFILE.getName());

					jsonobj.put("avatar_id",
							ServerConstant.USER_PROFILE.getAvatarId());

					jsonobj.put("saveOrdering", ServerConstant.LB_ORDER);

					jsonobj.put("top", ServerConstant.TOP);

					jsonobj.put("ordering", ServerConstant.ORDER);

					jsonobj.put("higher", ServerConstant.HIGH);

					jsonobj.put("lower", ServerConstant.LOW);

					jsonobj.put("filter",
							ServerConstant.CURRNET_LEVEL_NUMBER);

					jsonobj.put("singleEntryPerUser", true);

				}
				break;

				case GET_SOCIAL_LEADERBOARD_STATE: {

					jsonobj.put("userId", Integer
							.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));

					jsonobj.put("leaderboardId",
							ServerConstant.USER_PROFILE.getLeaderboard_id());

					jsonobj.put("picture_url",
							ServerConstant.USER_PROFILE.getPicture_url());

					jsonobj.put("name", ServerConstant.USER_PROFILE.getName());

					jsonobj.put("value",
							ServerConstant.USER_PROFILE.getScore());

					jsonobj.put("saveOrdering", ServerConstant.LB_ORDER);

					jsonobj.put("ordering", ServerConstant.ORDER);

				}
				break;

				case SET_ACCESS_TOKEN_STATE: {

					jsonobj.put("userId", Integer
							.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));

					// fb_id is optional here. Unlike UPDATE_PROFILE_STATE, the text "null" is not
					// filtered out.
					if ((ServerConstant.USER_PROFILE.getFbid() != null)
							&& (ServerConstant.USER_PROFILE.getFbid().length() > 0)) {
						jsonobj.put("fb_id",
								ServerConstant.USER_PROFILE.getFbid());
					}

					jsonobj.put("accessToken",
							ServerConstant.USER_PROFILE.getAccessToken());

				}
				break;

				case FETCH_FB_FRIEND_STATE: {

					jsonobj.put("userId", Integer
							.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));

				}
				break;

				case FETCH_STORAGE_LATEST_STATE: {

					jsonobj.put("userId", Integer
							.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));

					jsonobj.put("key", ServerConstant.SAVE_STORAGE_KEY);

				}
				break;

				case SAVE_STORAGE_DATA_STATE: {

					jsonobj.put("userId", Integer
							.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));

					// The storage entry is a one-element array holding only the storage key.
					JSONArray data = new JSONArray();
					JSONObject data_obj = new JSONObject();
					data_obj.put("key", ServerConstant.SAVE_STORAGE_KEY);

					data.put(data_obj);

					jsonobj.put("data", data);

				}
				break;

				// Config needs nothing beyond appId and secretKey.
				case GET_CONFIG_STATE: {

				}
				break;

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Prints only the key names, not the values.
		System.out.println("VOLLEY: jsonStr: " + jsonobj.names());

		// Returned even after a caught exception, so callers get a non-null, possibly partial body
		// for every state except the two null returns above.
		return jsonobj;
	}

}
