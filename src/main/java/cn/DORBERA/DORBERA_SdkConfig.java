/*
 * Process-wide static values; they stay null until first assigned, and each later assignment
 * overwrites them.
 */
package cn.DORBERA;

/**
 * 渠道SDK参数：applicationInit从manifest读取，onCreate时交给渠道SDK初始化
 */
public class DORBERA_SdkConfig {
	public static String APP_ID;
	public static String APP_KEY;
}
