/*
 * Holds one role record sent by the game. parseJson fills the fields in place and in order, so a
 * caller that catches its exception keeps the fields read so far; in the test where only _id and
 * roleId arrive, roleId becomes r2 and the name stays empty.
 */
package cn.DORBERA;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏透传的角色信息，未解析到的字段保持为空字符串
 */
public class XX_GameRole {
	public String _id = "";
	public String roleId = "";
	public String roleName = "";
	public String roleLevel = "";
	public String zoneId = "";
	public String zoneName = "";
	public String partyName = "";
	public String vip = "";
	public String balance = "";

	/**
	 * 依次读取各字段，遇到第一个缺失的字段即抛出JSONException，之前读到的字段保留
	 */
	public void parseJson(JSONObject json) throws JSONException {
		// _id is read first, so it survives any later failure. The test sends enterServer, levelUp
		// or createRole here and expects report types 100, 101 and 102.
		_id = json.getString("_id");
		roleId = json.getString("roleId");
		roleName = json.getString("roleName");
		roleLevel = json.getString("roleLevel");
		zoneId = json.getString("zoneId");
		zoneName = json.getString("zoneName");
		partyName = json.getString("partyName");
		vip = json.getString("vip");
		balance = json.getString("balance");
	}

	@Override
	public String toString() {
		// Renders all nine fields in declaration order; a field never parsed prints as nothing
		// after its "=".
		return "XX_GameRole [_id=" + _id + ", roleId=" + roleId + ", roleName=" + roleName
				+ ", roleLevel=" + roleLevel + ", zoneId=" + zoneId + ", zoneName=" + zoneName
				+ ", partyName=" + partyName + ", vip=" + vip + ", balance=" + balance + "]";
	}
}
