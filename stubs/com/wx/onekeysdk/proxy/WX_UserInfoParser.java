// Replacement of the host framework com.wx.onekeysdk.proxy (outside code): written from its callers.
package com.wx.onekeysdk.proxy;

import com.wx.onekeysdk.proxy.utils.IJsonParse;
import com.wx.onekeysdk.proxy.utils.ResponseResultVO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * V5服务器的回复 → ResponseResultVO，其obj为回复中的用户与订单信息
 */
public class WX_UserInfoParser implements IJsonParse {
	@Override
	public Object parseJson(String data) throws JSONException {
		JSONObject json = new JSONObject(data);
		ResponseResultVO resultVO = new ResponseResultVO();
		resultVO.transType = json.getString("transType");
		resultVO.responseCode = json.getString("responseCode");
		resultVO.message = json.optString("message");

		WX_UserInfoVo userInfo = new WX_UserInfoVo();
		userInfo.userId = json.optString("userId", null);
		userInfo.setChannelUserId(json.optString("channelUserId", null));
		userInfo.setChannelUserName(json.optString("channelUserName", null));
		userInfo.setExtraParam(json.optString("extraParam", null));
		userInfo.setToken(json.optString("token", null));
		userInfo.setV5OrderId(json.optString("v5OrderId", null));
		userInfo.setGameOrderId(json.optString("gameOrderId", null));
		if (!userInfo.isValid()) {
			userInfo.errorMessage = resultVO.message;
		}
		resultVO.obj = userInfo;
		return resultVO;
	}
}
