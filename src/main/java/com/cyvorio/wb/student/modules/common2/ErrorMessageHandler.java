/*
 * Supplies user-facing text for a server error code. A fixed table maps codes to Chinese messages,
 * and getErrorMessage returns the table text, the server's own description or a generic network
 * message. Two codes also act on app state during lookup: 20009 starts an update check and 20001
 * forces a logout. So a call can do more than return text. The table is filled once in the
 * constructor and only read afterwards.
 */
package com.cyvorio.wb.student.modules.common2;

import android.text.TextUtils;

import com.solsabex.framework.error.ErrorMessageProvider;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.base.update.UpdateManager;
import com.cyvorio.wb.student.modules.login.account.LoginManager;

import java.util.HashMap;

// 只是处理请求错误的description信息
// 这个类用处：用来处理请求出错情况，统一修改错误提示信息
public class ErrorMessageHandler implements ErrorMessageProvider {

	/**
	 * Raw map from code string to message string; lookups cast each value back to String.
	 */
	private HashMap messages = null;

	public ErrorMessageHandler() {
		super();
		initMessages();
	}

	private void initMessages() {
		messages = new HashMap();
		messages.put("10001", "服务器错误");
		messages.put("20000", "参数错误");
		messages.put("20001", "用户验证失败");
		messages.put("20002", "请求动作不存在");

		messages.put("20201", "账号或密码错误");
		messages.put("20202", "手机号已存在");
		messages.put("20203", "deviceToken不存在");

		messages.put("20301", "班群已存在");
		messages.put("20302", "班群已关闭");
		messages.put("20303", "班群不存在");
		// When a code is put more than once, the last put wins. 20016 ends as 转移老师不存在, 20017 as
		// 转移老师学科不匹配, and 20404 as the longer not-submitted message, so edit the last entry to
		// change the text.
		messages.put("20016", "数据没有修改");
		messages.put("20303", "班群不存在");
		messages.put("20004", "对象不存在");
		messages.put("20304", "做题已经被收藏");
		messages.put("20305", "做题不存在");
		messages.put("20306", "做题已经被不是事");
		messages.put("20701", "意见提交失败");
		messages.put("20005", "作业不存在");
		messages.put("20402", "已经yo过了");
		messages.put("20801", "配对失败");
		messages.put("20901", "账号不存在");
		messages.put("21001", "班群已经关闭");
		messages.put("21002", "班群已经开启");
		messages.put("21003", "该年级不存在该学科");
		messages.put("20006", "题目不存在");
		messages.put("20007", "班群不存在");
		messages.put("20502", "邀请码不存在");
		messages.put("20503", "学校不存在或关闭");
		messages.put("20008", "题数为0");
		messages.put("20503", "学校不存在或关闭");
		messages.put("20504", "邀请码已被验证");
		messages.put("20307", "最后一个班群");
		messages.put("20010", "题目数不对");
		messages.put("20009", "请升级应用后使用");
		messages.put("20003", "推送失败");

		messages.put("21101", "标签为空");
		messages.put("21102", "标签不存在");
		messages.put("20011", "答案不存在");
		messages.put("20012", "提交文件不存在");
		messages.put("20013", "学生不存在");

		messages.put("21201", "已经赞了");
		messages.put("21202", "已经推荐");
		messages.put("21203", "作业过期");
		messages.put("20014", "自定义错误");

		messages.put("20501", "手机号已存在");

		messages.put("21204", "不能收藏");
		messages.put("21205", "已经收藏过了");
		messages.put("21206", "该题没有收藏");
		messages.put("21207", "截止时间早于布置时间");
		messages.put("21004", "不能创建该学段的班群");
		messages.put("20505", "账号不存在");
		// This put replaces the previous one, so 20505 reads 手机号不存在.
		messages.put("20505", "手机号不存在");

		messages.put("20506", "验证码错误");
		messages.put("20507", "验证码过期");
		messages.put("20508", "验证码错误");

		messages.put("21208", "五分钟之内不能重复催作业");
		messages.put("20601", "作业已被老师撤销");
		messages.put("20204", "账号错误");
		messages.put("20205", "密码错误");

		messages.put("21103", "作业已过期");
		messages.put("20404", "作业未提交");
		messages.put("20015", "学生作业没做");
		messages.put("20206", "原密码错误");

		messages.put("20016", "转移的老师不存在");
		messages.put("20017", "转移老师的学科不匹配");
		messages.put("20018", "数据没修改");
		messages.put("30000", "服务器内部错误");
		messages.put("30001", "参数错误");
		messages.put("30002", "POST参数错误");
		messages.put("30003", "TOKEN格式错误");
		messages.put("30004", "老师不存在");
		messages.put("30005", "密码校验失败");
		messages.put("30009", "参数校验失败");
		messages.put("31006", "作业不存在");
		messages.put("31008", "作业下无题目");
		messages.put("32002", "无作业权限");
		messages.put("20016", "转移老师不存在");
		messages.put("20019", "该班群已关闭");
		messages.put("20017", "转移老师学科不匹配");
		messages.put("40000", "服务端错误，数据保存失败");
		messages.put("20404", "还没有提交作业，不能查看该题目详情");
		messages.put("31005", "此作业结果不存在");
		messages.put("20601", "作业已被老师撤销");

		messages.put("34001", "闯关列表为空");
		messages.put("34002", "PK对象的闯关记录不存在");
		messages.put("34003", "体力不足");
		messages.put("34004", "该同学正在PK");
		messages.put("34005", "还没有选择学校");
		messages.put("34006", "还没有创建班群");

		messages.put("35001", "没有领取到金币");
		messages.put("35002", "重复领取任务");

		messages.put("36001", "今日可赠送体力额度已用完");

		messages.put("38001", "对方金币不足");
		messages.put("38002", "今日不可再偷取");
		messages.put("38003", "对方被偷次数过多");
		messages.put("38004", "对手无闯关记录");
		messages.put("38005", "单日PK次数超限");
		messages.put("38006", "无PK记录");
	}

	/**
	 * Precedence is non-empty table or override text, then errDesc, then the fallback. An unknown
	 * code 99999 with desc "x" returns "x"; with an empty desc it returns 网络连接异常，请稍候再试!.
	 */
	@Override
	public String getErrorMessage(String errCode, String errDesc) {
		String errorTip = null;
		errorTip = (String) messages.get(errCode);
		// The update check is an extra action; the returned text is still the table entry
		// 请升级应用后使用.
		if ("20009".equals(errCode)) {
			((UpdateManager) BaseApp.getAppContext().getSystemService("com.cyvorio.wb_update")).checkUpdate(true, null);
		} else if ("20014".equals(errCode)) {
			// The server description replaces the table's 自定义错误. If it is empty, the check below
			// falls back to the network message.
			errorTip = errDesc;
		} else if ("20001".equals(errCode)) {
			// Logout and toast happen only while logged in, so repeated 20001 errors afterwards
			// just return 用户验证失败.
			LoginManager loginservice = (LoginManager) BaseApp.getAppContext().getSystemService(
					"com.knownbox.wb.teacher_login_service");
			if (loginservice.isLoggedIn()) {
				loginservice.logout(null);
				ToastUtils.showShortToast(BaseApp.getAppContext(), "用户数据异常，请重新登录!");
			}
		} else if ("20020".equals(errCode)) {
			// 20020 has no table entry; this branch is its only text.
			errorTip = "此班群已经添加过";
		}

		// TextUtils.isEmpty treats null and "" alike, so a missing table entry and an empty
		// override both take this branch.
		if (TextUtils.isEmpty(errorTip)) {
			errDesc = TextUtils.isEmpty(errDesc) ? "网络连接异常，请稍候再试!" : errDesc;
		} else {
			errDesc = errorTip;
		}

		return errDesc;
	}
}
