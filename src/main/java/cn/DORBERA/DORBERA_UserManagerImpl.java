/*
 * Connects a game's generic login, pay, role-report and quit calls to the SDK reached through
 * GPApiFactory, with an app server in between for login checks and order creation. Login runs
 * through doLogin, the SDK user observer, onGotTokenInfo and a server request in
 * WX_XXLoginUserInfoTask. It ends in onGotUserInfo and onGotAuthorizationCode, which hand a WXUser
 * to the user listener. Paying runs through doStartPay, an order request through the same task,
 * startPayAfterGetOrder and buildOrderInfo, and the pay observer reports the result to the game's
 * PayCallBack. The single instance shares state across these steps in mXXUserInfoVo,
 * mUserInfoTask, mPayParams and mProgress. onCreate passes the app id and key that applicationInit
 * reads from the manifest, so applicationInit is expected to run first.
 */
package cn.DORBERA;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.wx.onekeysdk.proxy.PayCallBack;
import com.wx.onekeysdk.proxy.SdkAccountListener;
import com.wx.onekeysdk.proxy.WXExitCallback;
import com.wx.onekeysdk.proxy.WXPayParams;
import com.wx.onekeysdk.proxy.WXUser;
import com.wx.onekeysdk.proxy.WXUtils;
import com.wx.onekeysdk.proxy.WX_PayInfo;
import com.wx.onekeysdk.proxy.WX_UserInfoListener;
import com.wx.onekeysdk.proxy.WX_UserInfoParser;
import com.wx.onekeysdk.proxy.WX_UserInfoVo;
import com.wx.onekeysdk.proxy.WX_UserManagerBase;
import com.wx.onekeysdk.proxy.utils.CallBackResult;
import com.wx.onekeysdk.proxy.utils.DataFromAssets;
import com.wx.onekeysdk.proxy.utils.HttpUtils;
import com.wx.onekeysdk.proxy.utils.IJsonParse;
import com.wx.onekeysdk.proxy.utils.JsonGenerator;
import com.wx.onekeysdk.proxy.utils.MLog;
import com.wx.onekeysdk.proxy.utils.ProgressUtil;
import com.wx.onekeysdk.proxy.utils.ResponseResultVO;
import com.wx.onekeysdk.proxy.utils.TRANSTYPE;
import com.wx.onekeysdk.proxy.utils.ToastUtils;
import com.wx.onekeysdk.proxy.utils.UrlRequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the WX_UserInfoListener that the inner task reports to, so server login replies come
 * back through onGotUserInfo and end in onGotAuthorizationCode.
 */
public class DORBERA_UserManagerImpl extends WX_UserManagerBase implements
		SdkAccountListener, WX_UserInfoListener {
	private static final String TAG = "WX";
	/**
	 * Holds the object the game passed to doLogin or doLogout and hands it back unchanged in every
	 * login success or failure callback.
	 */
	private static Object customParams;
	private static DORBERA_UserManagerImpl instance;

	private DataFromAssets dataFromAssets;
	private Activity mActivity;
	private WXUser localUser;
	/**
	 * Set by doLogout and cleared only after the SDK reports a successful login, so doStartPay
	 * refuses to pay in between.
	 */
	private boolean isLogout = false;
	
	/**
	 * Non-null only while a login request is pending or after one succeeded, and doStartPay treats
	 * that as "logged in".
	 */
	private WX_XXLoginUserInfoTask mUserInfoTask;
	private WX_PayInfo mXXPayInfo;
	WXExitCallback mParamExitCallback;
	private ProgressDialog mProgress;
	protected boolean mIsLandscape;
	protected static boolean isAccessTokenValid = true;
	/**
	 * Keeps the last balance sent by setExtData, so a later call without a usable balance reports
	 * this older value.
	 */
	private int balance = 0;

	/**
	 * 游戏透传信息实体类
	 */
	private XX_GameRole mGameRole;
	
	/**
	 * wx支付参数对象
	 */
	private WXPayParams mPayParams;
	/**
	 * 支付回调对象
	 */
	private PayCallBack mPayCallBack;

	/**
	 * Starts with the SDK login fields, is replaced by the server's user info after login and then
	 * receives the order ids before each purchase; onGotError sets it to null.
	 */
	private WX_UserInfoVo mXXUserInfoVo = new WX_UserInfoVo();

	/**
	 * Created lazily on the first call; every later call returns the same object, so all the
	 * fields below are shared by login and pay.
	 */
	public static DORBERA_UserManagerImpl getInstance() {
		if (instance == null) {
			instance = new DORBERA_UserManagerImpl();
		}
		return instance;
	}

	private DORBERA_UserManagerImpl() {
	}

	@Override
	public void applicationInit(Activity paramActivity) {
		mActivity = paramActivity;
		MLog.isDebug = true;
		MLog.d(TAG,
				"DORBERA_UserManagerImpl-->applicationInit");
		// Loads the assets config and copies the manifest app id and key into DORBERA_SdkConfig
		// before onCreate uses them.
		initSDKData();
	}

    @Override
    public void onCreate(Activity paramActivity) {
        MLog.d(TAG, "DORBERA_UserManagerImpl-->onCreate");
        mActivity = paramActivity;
        // The init result only reaches mGPSDKInitObsv, which logs it; nothing here waits for init
        // before login is allowed.
        GPApiFactory.getGPApi().initSdk(mActivity, DORBERA_SdkConfig.APP_ID, DORBERA_SdkConfig.APP_KEY, mGPSDKInitObsv);
    }

    @Override
	public void doLogin(Activity paramActivity, Object paramObject) {
		MLog.d(TAG, "DORBERA_UserManagerImpl-->doLogin");
		MLog.isDebug = true;
		mActivity = paramActivity;
		customParams = paramObject;
		MLog.d(TAG, "login...");
		// The outcome arrives asynchronously in mUserObsv, which starts the server check on
		// success.
		GPApiFactory.getGPApi().login(mActivity, mUserObsv);
	}

	/**
	 * Runs after the SDK login succeeds: it shows a cancelable progress dialog and sends the SDK
	 * token to the app server to get the app's own user info.
	 */
	protected void onGotTokenInfo(Activity paramActivity) {
		mUserInfoTask = new WX_XXLoginUserInfoTask();

		// Cancelling the dialog drops mUserInfoTask. A login reply that still succeeds sets it
		// back, so a later doStartPay sees the user as logged in.
		mProgress = ProgressUtil.showByString(mActivity, "登录验证信息", "正在登录中...", new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (mUserInfoTask != null) {
					mUserInfoTask = null;
				}
			}
		});
		// The check fails only when the dialog was cancelled before this line runs, and in that
		// case no request is sent.
		if (mUserInfoTask != null) {
			MLog.d(TAG,
					".....请求应用服务器，用AccessToken换取UserInfo");
			mUserInfoTask.startWork(paramActivity,
					mXXUserInfoVo.getToken(), this);
		}
	}

	@Override
	public void doLogout(Activity paramActivity, Object paramObject) {
		MLog.d(TAG, "DORBERA_UserManagerImpl-->logout");
		mActivity = paramActivity;
		customParams = paramObject;
		// Logs out of the SDK, marks the user as logged out and tells the game at once, without
		// waiting for an SDK callback.
		GPApiFactory.getGPApi().logout();
		isLogout = true;
		getUserListener().onLogout(paramObject);
	}

	@Override
	public void onDestroy(Activity paramActivity) {
		MLog.d(TAG, "DORBERA_UserManagerImpl-->onDestroy");
		mActivity = paramActivity;
	}

	/**
	 * A missing or bad config entry is caught here and only shows a toast, so the app id and key
	 * may be left as they were.
	 */
	private void initSDKData() {
		dataFromAssets = new DataFromAssets(mActivity);

		try {
			mIsLandscape = dataFromAssets.ismIsLandscape();

			DORBERA_SdkConfig.APP_ID = WXUtils.getManifestMeta(mActivity, "XXSDK_APPID");
			DORBERA_SdkConfig.APP_KEY = WXUtils.getManifestMeta(mActivity, "XXSDK_APPKEY");

			MLog.d(TAG, "mIsLandscape:" + mIsLandscape + "-->初始化参数获取正常");
			MLog.d(TAG, dataFromAssets.toString());
		} catch (Exception e) {
			ToastUtils.show(mActivity, "初始化参数不能为空");
		}
	}
	@Override
	public void onGotAuthorizationCode(WXUser paramWXUser) {
		MLog.d(TAG, "DORBERA_UserManagerImpl-->onGotAuthorizationCode");
		if (paramWXUser == null)
			MLog.i(TAG, "localUser:null");
		else {
			MLog.i(TAG, "localUser=" + paramWXUser);
			getUserListener().onLoginSuccess(paramWXUser, customParams);
		}
	}

	@Override
	protected void doStartPay(Activity paramActivity, WXPayParams paramPayParams) {
		MLog.d(TAG, "DORBERA_UserManagerImpl-->doStartPay");
		this.mActivity = paramActivity;

		//为自己参赛的支付参数赋值
		mPayParams = paramPayParams;
		// The callback is taken before the login checks, so later server or SDK results can report
		// through it.
		mPayCallBack = mPayParams.getPayCallBack();
		
		// Three checks run in order: logout flag, pending or finished login task, then a server
		// user id. Only when all three pass is the order request sent.
		if(isLogout){
			MLog.d(TAG,"用户已经登出");
			ToastUtils.show(paramActivity, "用户已经登出，请重新登录后再支付");
			return;
		}
		if (mUserInfoTask != null) {
			MLog.d(TAG,".....请求应用服务器，开始pay支付");
				// mXXUserInfoVo becomes null after onGotError, or when the server's user info
				// arrives as null.
				if(mXXUserInfoVo == null){
					MLog.d(TAG,"V5服务器连接失败。。。  ");
					ToastUtils.show(mActivity, "V5服务器连接失败。。。");
				} else if(!TextUtils.isEmpty(mXXUserInfoVo.getUserId())){
					// The empty token makes startWork build an order request instead of a login
					// request.
					mUserInfoTask.startWork(paramActivity, "", this);
				}else{
					MLog.d(TAG,"V5账号登录失败。。。  ");
					ToastUtils.show(mActivity, "V5账号登录失败。。。  ");
				}
			MLog.d(TAG,"已经开始进行支付了。。。。支付前token");
		} else {
			MLog.d(TAG,"用户没有登录，请重新登录后再支付");
			ToastUtils.show(paramActivity, "用户没有登录，请重新登录后再支付");
		}

	}

	private void startPayAfterGetOrder(Activity paramActivity) {
		MLog.d(TAG, "startPayAfterGetOrder");
		MLog.isDebug = true;
        GPSDKGamePayment payOrderInfo = buildOrderInfo();
        // Called only after the server returned a CREATE_ORDER success, so the order id used by
        // buildOrderInfo is already in mXXUserInfoVo.
        GPApiFactory.getGPApi().buy(payOrderInfo, mPayObsv);
	}

	@Override
	protected void doSdkQuit(Activity paramActivity,
			final WXExitCallback paramExitCallback) {
		MLog.d(TAG, "DORBERA_UserManagerImpl-->doSdkQuit");
        GPApiFactory.getGPApi().exit(new IGPExitObsv() {
            @Override
            public void onExitFinish(GPExitResult result) {
                // Only code 1 calls the game's exit callback; code 7 and any other code leave the
                // game running without a callback.
                switch (result.mResultCode) {
                    case 1:{//确认退出
                        MLog.d(TAG, "退出游戏成功");
                        paramExitCallback.onExit();
                        break;
                    }

                    case 7:{//取消退出
                        MLog.d(TAG, "取消退出游戏");
                        break;
                    }

                    default:
                        break;
                }
            }
        });
	}

    /**
     * Handles the SDK login result: on code 0 it copies the SDK uin, account name and token into
     * mXXUserInfoVo and starts the server check. On code 1 it reports a failed login, and it
     * ignores any other code.
     */
    private IGPUserObsv mUserObsv = new IGPUserObsv() {
        @Override
        public void onFinish(GPUserResult result) {
            switch (result.mErrCode) {
                case 0:{//登录成功
                    try {
                        MLog.d(TAG, "onLoginSucces...");
                        // If the SDK reports success but isLogin() is false, nothing happens and
                        // the game gets no callback.
                        if(GPApiFactory.getGPApi().isLogin()){
                            // 启动登录信息验证
                            isLogout = false;
                            mXXUserInfoVo.setChannelUserId(GPApiFactory.getGPApi().getLoginUin());
                            mXXUserInfoVo.setChannelUserName(GPApiFactory.getGPApi().getAccountName());
                            mXXUserInfoVo.setExtraParam("");
                            mXXUserInfoVo.setToken(GPApiFactory.getGPApi().getLoginToken());
                            // The token set just above is the one onGotTokenInfo sends to the
                            // server.
                            onGotTokenInfo(mActivity);
                        }
                    } catch (Exception e) {
                        // Any exception while reading the SDK login data becomes a login failure
                        // that carries the exception text.
                        getUserListener().onLoginFailed("叉叉助手登陆失败：" + e.toString(), customParams);
                        MLog.d(TAG, "叉叉助手登陆失败：" + e.toString());
                    }
                    break;
                }

                case 1:{//登录失败
                    getUserListener().onLoginFailed("叉叉助手客户端登陆失败",customParams);
                    MLog.d(TAG, "onLoginFailed...");
                    break;
                }

                default:
                    break;
            }
        }
    };

	@Override
	public void setWXExitCallback(WXExitCallback mWXExitCallback) {
		MLog.d(TAG, "DORBERA_UserManagerImpl-->setWXExitCallback" + mWXExitCallback);
		mParamExitCallback = mWXExitCallback;
	}
	
	
	@Override
	public void setExtData(Activity activity, final String paramString) {
		
		// Builds a fresh role object on each call, so fields from an earlier call are never
		// carried over, except balance.
		mGameRole = new XX_GameRole();
		MLog.d(TAG, "DORBERA_UserManagerImpl-->setExtData");
		try {
			// If paramString is not valid JSON, the catch below only logs it, and the upload still
			// runs with whatever mGameRole holds.
			JSONObject paramsObj = new JSONObject(paramString);
			
			
			mGameRole.parseJson(paramsObj);
			// A plain number is the balance as it is; a balance wrapped as JSON is unwrapped below.
			balance = paramsObj.optInt("balance", balance);
			
			//跟据渠道对余额参数做不同处理
			if(WXUtils.getV5Channel(mActivity).equals("QH360")){
				try {
					
					// On the QH360 channel the value is parsed as JSON when the balance string
					// contains "balancenum".
					if (mGameRole.balance.contains("balancenum")) {
						// Example: a balance string of {"balancenum":50} sets balance to 50 and
						// rewrites mGameRole.balance to "50".
						balance = (Integer) new JSONObject(
								mGameRole.balance).get("balancenum");
						mGameRole.balance = String
								.valueOf(balance);
					}
				
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				if (mGameRole.balance.contains("balancenum")) {
					try {
						balance = (Integer) new JSONObject(
								mGameRole.balance).get("balancenum");
						mGameRole.balance = String
								.valueOf(balance);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			
			MLog.d(TAG, "Json解析格式success：" + mGameRole.toString());
		} catch (JSONException e) {
			MLog.e(TAG, "Json解析格式fail：" + paramString);
		}

		// Copies the parsed role fields into the SDK's player record one by one.
		GPSDKPlayerInfo gpsdkPlayerInfo = new GPSDKPlayerInfo();

        gpsdkPlayerInfo.mGameLevel = mGameRole.roleLevel;
        gpsdkPlayerInfo.mPlayerId = mGameRole.roleId;
        gpsdkPlayerInfo.mPlayerNickName = mGameRole.roleName;
        gpsdkPlayerInfo.mServerId = mGameRole.zoneId;
        gpsdkPlayerInfo.mServerName = mGameRole.zoneName;
        gpsdkPlayerInfo.mPartyName = mGameRole.partyName;
        gpsdkPlayerInfo.mGameVipLevel = mGameRole.vip;
        // balance is an instance field. When the current data has no numeric or wrapped balance,
        // the value from an earlier call is reported.
        gpsdkPlayerInfo.mBalance = Float.valueOf(balance);
        // 上报事件类型：进入服务器、升级、创建角色
        if (mGameRole._id.equals("enterServer")){
            gpsdkPlayerInfo.mType = 100;
        }
        if (mGameRole._id.equals("levelUp")){
            gpsdkPlayerInfo.mType = 101;
        }
        if (mGameRole._id.equals("createRole")){
            gpsdkPlayerInfo.mType = 102;
        }

		// The upload result is only logged; the game is not told whether it succeeded.
		GPApiFactory.getGPApi().uploadPlayerInfo(gpsdkPlayerInfo, new IGPUploadPlayerInfoObsv() {
			@Override
			public void onUploadFinish(GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
				if (gpUploadPlayerInfoResult.mResultCode == 0) {
					MLog.d(TAG, "上报数据回调:成功");
				} else {
					MLog.d(TAG, "上报数据回调:失败");
				}
			}
		});

	}


    IGPSDKInitObsv mGPSDKInitObsv = new IGPSDKInitObsv() {

        @Override
        public void onInitFinish(GPSDKInitResult initResult) {
            MLog.d(TAG, "onInitFinish...初始化结束");
            // Each init code is only logged, and no state changes for any of them.
            switch (initResult.mInitErrCode) {
                case 0: {
                    MLog.d(TAG, "onInitFinish...初始化成功");
                    break;
                }
                case 1: {
                    MLog.d(TAG, "onInitFinish...网络异常");
                    break;
                }
                case 2: {
                    MLog.d(TAG, "onInitFinish...appID、appKey 问题");
                    break;
                }
                case 3: {
                    MLog.d(TAG, "onInitFinish...需要更新");
                    break;
                }
                default:
                    break;
            }
        }
    };

    private IGPPayObsv mPayObsv = new IGPPayObsv() {
        @Override
        public void onPayFinish(GPPayResult payResult) {
            // A null result reaches no callback. Code 0 reports success with 0, and any other code
            // reports 1 with the SDK code appended, e.g. 3 gives "支付失败：3".
            if (payResult != null) {
                switch (payResult.mErrCode) {
                    case 0:
                        mPayCallBack.onPayCallback(0, "支付成功");
                        break;
                    default: {
                        mPayCallBack.onPayCallback(1, "支付失败："+payResult.mErrCode);
                        break;
                    }
                }
            }
        }
    };


	/**
	 * V5服务器token获取的返回数据处理
	 */
	class WX_XXLoginUserInfoTask implements UrlRequestCallBack {
		private static final String TAG = "WX";
		public boolean isRunning = false;
		private Activity mContext;
		private String access_token;
		private JSONObject paramsJson;
		private HttpUtils mHttpUtils;
		private WX_UserInfoListener userInfo_listener;

		/**
		 * 构造这个辅助类的时候应该调用，并初始化HttpUtils的工作
		 */
		public WX_XXLoginUserInfoTask() {
			mHttpUtils = new HttpUtils();
		}

		/**
		 * 向服务器发送请求：accessToken不为空时发送登录请求，为空时发送创建订单请求
		 * 
		 * @param activity
		 * @param accessToken
		 * @param listener_UserInfo
		 */
		public void startWork(Activity activity, String accessToken,
				WX_UserInfoListener listener_UserInfo) {
			// isRunning is set by the urlRequestStart callback and cleared by urlRequestEnd or
			// urlRequestException; while it is true, a new call only logs.
			if (!isRunning) {
				mContext = activity;
				access_token = accessToken;
				userInfo_listener = listener_UserInfo;

				IJsonParse parser = new WX_UserInfoParser();
				JsonGenerator requestJson;
				// An access token that is not empty builds a login request from mXXUserInfoVo. An
				// empty or null token builds an order request from mPayParams, so mPayParams must
				// already be set by doStartPay.
				if (!TextUtils.isEmpty(access_token)) {						
					requestJson = HttpUtils
							.getLoginInfoRequest(mXXUserInfoVo);
				} else {
					//为自己参赛的支付参数赋值
					requestJson = HttpUtils
							.getPayInfoRequest(mPayParams,mXXUserInfoVo);
				}
				try {
					// The generated request is turned back into a JSONObject for doPost; if that
					// parsing fails, the error is only logged and no callback runs.
					paramsJson = new JSONObject(requestJson.toString());
					mHttpUtils.doPost(mContext,
							"https://sdk-gateway.example/sdk_service/process", paramsJson, this,
							parser);

				} catch (JSONException e) {
					MLog.e(TAG,
							"WX_XXLoginUserInfoTask-->JSONException:" + e.toString());
				}
			} else {
				MLog.e(TAG, "登录重新获取工作正在进行");
			}
		}

		@Override
		public void urlRequestStart(CallBackResult result) {
			// Marks the request as in progress so that startWork rejects overlapping calls.
			isRunning = true;
		}

		@Override
		public void urlRequestEnd(CallBackResult result) {
			// The progress dialog is closed first, before the reply is checked, so it closes even
			// when the reply is empty.
			isRunning = false;
			
			if(mProgress != null){
				ProgressUtil.dismiss(mProgress);
			    mProgress = null;
			}
			
			try {
				// An empty result returns quietly, and the game gets neither a login nor a pay
				// callback.
				if (null == result || null == result.obj) {
					return;
				}
				ResponseResultVO resultVO = (ResponseResultVO) result.obj;
				
				// The reply's transType selects the flow: CREATE_USER is a login reply and
				// CREATE_ORDER an order reply; "0000" is the only response code treated as
				// success.
				if (resultVO.transType.equals(TRANSTYPE.CREATE_USER.toString())) {
					if (resultVO.responseCode.equals("0000")) {
						if (resultVO.obj != null
								&& resultVO.obj instanceof WX_UserInfoVo) {
							MLog.d(TAG, "登录接口返回success："
									+ resultVO.message);
							// fill user info
							mXXUserInfoVo = (WX_UserInfoVo) resultVO.obj;
							// Restores the task reference in case the dialog was cancelled, so
							// doStartPay later sees a login.
							mUserInfoTask = this;

							// The listener is this manager, so the reply goes on to onGotUserInfo
							// and then to the game's onLoginSuccess.
							this.userInfo_listener.onGotUserInfo(mXXUserInfoVo);
						}
					} else {
						MLog.d(TAG, "登录接口返回fail：" + resultVO.message);
						if(mProgress != null){
							ProgressUtil.dismiss(mProgress);
						    mProgress = null;
						}
						getUserListener().onLoginFailed(resultVO.message,customParams);
					}
				} else if (resultVO.transType.equals(TRANSTYPE.CREATE_ORDER
						.toString())) {
					if (resultVO.responseCode.equals("0000")) {
						if (resultVO.obj != null
								&& resultVO.obj instanceof WX_UserInfoVo) {
							MLog.d(TAG, "支付接口返回success："
									+ resultVO.message);
							// Only the two order ids are taken from this reply; empty ids are
							// logged but still copied and used for the purchase.
							WX_UserInfoVo orderInfoVo = (WX_UserInfoVo) resultVO.obj;
							MLog.d(TAG, "v5订单号：" + orderInfoVo.getV5OrderId() + "游戏订单号：" + orderInfoVo.getGameOrderId()+"账号："+mXXUserInfoVo.getChannelUserId());
							
							//启动支付前，需要将创建好的订单号赋值给mXXUserInfoVo
							if(TextUtils.isEmpty(orderInfoVo.getV5OrderId())){
								MLog.d(TAG, "创建订单成功后-->V5服务端返回的游戏订单V5OrderId不成功订单成功，可能为null");
							}
							
							if(TextUtils.isEmpty(orderInfoVo.getGameOrderId())){
								MLog.d(TAG, "创建订单成功后-->V5服务端返回的游戏订单GameOrderId不成功订单成功，可能为null");
							}
							
							//订单们赋值
							mXXUserInfoVo.setV5OrderId(orderInfoVo.getV5OrderId());
							mXXUserInfoVo.setGameOrderId(orderInfoVo.getGameOrderId());
							
							MLog.d(TAG, "创建订单成功后-->mXXUserInfoVo："	+ mXXUserInfoVo.toString());

							// Starts the SDK purchase with the order ids just stored.
							startPayAfterGetOrder(mContext);
						}
						
					} else {
						MLog.d(TAG, "支付接口返回fail：" + resultVO.message);
						if(mProgress != null){
							ProgressUtil.dismiss(mProgress);
						    mProgress = null;
						}
						mPayCallBack.onPayCallback(1, resultVO.message);
						
					}
				}else{
					MLog.d(TAG, "接口传输不对，既不是登录也不是支付：" + resultVO.message);
				}
			} catch (Exception e) {
				MLog.e(TAG,"网络异常，请稍后再试"+e.toString());
				// An empty token means this task was sending an order request, so an error becomes
				// a pay failure; otherwise it becomes a login failure.
				if (TextUtils.isEmpty(access_token)) {
					mPayCallBack.onPayCallback(1, "网络异常，请稍后再试");
				} else {
					getUserListener().onLoginFailed("网络异常，请稍后再试",customParams);
				}
				ToastUtils.show(mActivity, "网络异常，请稍后再试");
			}

		}

		@Override
		public void urlRequestException(CallBackResult result) {
			isRunning = false;
			MLog.e(
					TAG,
					"urlRequestException" + 
							result.url + "," +                      
							result.param + "," +                                                 
							result.backString);
			ToastUtils.show(mActivity, "网络异常，请稍后再试");
			// Same split as in urlRequestEnd: the empty token of an order request gives a pay
			// failure, and a login token gives a login failure.
			if (TextUtils.isEmpty(access_token)) {
				mPayCallBack.onPayCallback(1, "网络异常，请稍后再试");
			} else {
				getUserListener().onLoginFailed("亲，网络异常，请重新登录",customParams);
			}
			
			// On a request error the dialog is closed, and the game gets a failed pay callback for an
			// order request or a failed login for a login request.
			if(mProgress != null){
				ProgressUtil.dismiss(mProgress);
			    mProgress = null;
			}
			
		}
	}

	/**
	 * 构建付款参数
	 * 
	 * @return
	 */
	private GPSDKGamePayment buildOrderInfo() {
		GPSDKGamePayment payParam = new GPSDKGamePayment();
        // Builds the pay info from the current amount, and only its product name is used in the
        // payment.
        mXXPayInfo = getXXPay(mPayParams.getAmount());
        payParam.mCurrentActivity = mActivity;
        payParam.mItemName = mXXPayInfo.getProductName();
        payParam.mPaymentDes = "v5order";
		// The amount is scaled by 0.01 for the SDK price, so an amount of 600 becomes an item
		// price of 6.0.
		payParam.mItemPrice = mPayParams.getAmount() * 0.01f;
		payParam.mItemOrigPrice = 0f;
        // The server's order id is used both as item id and as serial number, so the SDK purchase
        // can be matched to the server order.
        payParam.mItemId = mXXUserInfoVo.getV5OrderId();
        payParam.mItemCount = 1;
        payParam.mSerialNumber = mXXUserInfoVo.getV5OrderId();
		payParam.mReserved = "v5order";

		return payParam;
	}
	
	/**
	 * 组装支付信息
	 * 
	 * @param moneyAmount
	 * @return
	 */
	private WX_PayInfo getXXPay(int moneyAmount) {
		// Fills the pay info from the logged-in user, the assets config and the pay params; the
		// order id comes from the latest CREATE_ORDER reply.
		WX_PayInfo payInfo = new WX_PayInfo();
		String accessToken = null;
		String qihooUserId = null;
		if (mXXUserInfoVo != null) {
			accessToken = mXXUserInfoVo.getToken();
			qihooUserId = mXXUserInfoVo.getChannelUserId();
		}
		payInfo.setAccessToken(accessToken);
		payInfo.setQihooUserId(qihooUserId);
		payInfo.setMoneyAmount(String.valueOf(moneyAmount));
		payInfo.setExchangeRate(dataFromAssets.getExchangeRate());
		payInfo.setProductName(dataFromAssets.getProductName());
		payInfo.setNotifyUri(dataFromAssets.getNotifyUri());
		payInfo.setAppName(WXUtils.getAppName(mActivity));
		payInfo.setAppUserName(mXXUserInfoVo.getChannelUserName());
		payInfo.setAppUserId(mXXUserInfoVo.getChannelUserId());
		payInfo.setAppExt1(mPayParams.getAppExtInfo());
		payInfo.setAppOrderId(mXXUserInfoVo.getV5OrderId());
		return payInfo;
	}
	
	
	@Override
	public void onGotUserInfo(WX_UserInfoVo userInfo) {
		// Replaces the stored user info with the server's, even when that is null or invalid, and
		// only a valid one leads on to a login callback.
		ProgressUtil.dismiss(mProgress);
		mXXUserInfoVo = userInfo;
		if (null == userInfo) {
			MLog.d(TAG, "未获取到UserInfo");
		} else if (!userInfo.isValid()) {
			if (TextUtils.isEmpty(userInfo.getErrorMessage())) {
				MLog.d(TAG, "未获取到UserInfo");
			} else {
				MLog.d(TAG, "getError:" + userInfo.getErrorMessage());
			}
		}
		updateUserInfoUi();
	}

	private void updateUserInfoUi() {
		MLog.d(TAG, "updateUserInfoUi.....");
		if (mXXUserInfoVo != null && mXXUserInfoVo.isValid()) {
			// The WXUser combines the server user id with the SDK uin, account name, extra param
			// and token.
			localUser = new WXUser(mXXUserInfoVo.getUserId(),mXXUserInfoVo.getChannelUserId(), mXXUserInfoVo.getChannelUserName(), mXXUserInfoVo.getExtraParam(),mXXUserInfoVo.getToken());
			onGotAuthorizationCode(localUser);
		}
	}

	@Override
	public void onGotError(int errorCode) {
		MLog.d(TAG, "DORBERA_UserManagerImpl-->onGotError");
		// Dropping the user info makes a later doStartPay show the server failure toast instead of
		// paying.
		clearLoginResult();

	}

	private void clearLoginResult() {
		mXXUserInfoVo = null;
	}

	@Override
	public void applicationDestroy(Activity activity) {
		MLog.d(TAG, "DORBERA_UserManagerImpl-->applicationDestroy");
	}

	@Override
	public void onPause(Activity activity) {
		MLog.d(TAG, "DORBERA_UserManagerImpl-->onPause");
	}

	@Override
	public void onRestart(Activity activity) {
		MLog.d(TAG, "DORBERA_UserManagerImpl-->onRestart");
	}

	@Override
	public void onResume(Activity activity) {
		MLog.d(TAG, "DORBERA_UserManagerImpl-->onResume");
	}

	@Override
	public void onStop(Activity activity) {
		MLog.d(TAG, "DORBERA_UserManagerImpl-->onStop");
	}

}
