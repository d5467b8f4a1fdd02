/*
 * Picks the text to show for a failed ApiResponse: the response message if there is one, else a
 * fixed text for a known code, else the caller's default.
 */
package com.zenratra.stalls.seller.support;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.service.ApiResponse;

public final class ErrorMessages {

	public static final String errorMessage(ApiResponse response, String defaultMessage) {
		String errorMessage = response.message;

		if (StringUtils.isEmpty(errorMessage)) {
			// Reached only when the message is empty; an unlisted code such as 100006 leaves it
			// empty and falls back to defaultMessage.
			switch (response.code) {
			case 100001:
				errorMessage = "请先发送验证码";
				break;
			case 100002:
				errorMessage = "验证码不正确";
				break;
			case 100003:
				errorMessage = "验证码入错误次数已经超过3次";
				break;
			case 100004:
				errorMessage = "无法绑定";
				break;
			case 100005:
				errorMessage = "用户不存在";
				break;
			case 100007:
				errorMessage = "交易密码不匹配";
				break;
			case 100008:
				errorMessage = "交易密码连续错误3次";
				break;
			case 100009:
				errorMessage = "子账号无法提现";
				break;
			case 100010:
				errorMessage = "提现金额大于账户余额";
				break;
			}
		}

		if (!StringUtils.isEmpty(errorMessage)) {
			return errorMessage;
		}

		return defaultMessage;
	}
}
