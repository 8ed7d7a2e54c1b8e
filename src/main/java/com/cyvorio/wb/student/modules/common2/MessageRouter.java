/*
 * Turns tapped chat messages and command URLs into page navigation on a host fragment.
 * handleMessage checks a message's type and attributes and then does one of four things: hands an
 * embedded command URL to handleUrlLoading, builds homework data for the homework pages, opens an
 * answer preview or activity web page, or falls back to the chat screen. handleUrlLoading splits a
 * command URL into a name and decoded parameters and schedules a delayed task that calls
 * dispatchUrlCommand, which maps each known name to a page. Pages are built from a Bundle of
 * arguments and shown through the single BaseSubFragment given to the constructor.
 */
package com.cyvorio.wb.student.modules.common2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Type;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.TaskRunner;
import com.solsabex.framework.utils.VersionUtils;
import com.cyvorio.wb.student.App;
import com.cyvorio.wb.student.base.bean.Hurdle;
import com.cyvorio.wb.student.base.db.model.ClassInfo;
import com.cyvorio.wb.student.base.db.model.HomeworkItem;
import com.cyvorio.wb.student.base.db.model.HurdleItem;
import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.base.database.HurdleTable;
import com.cyvorio.wb.student.modules.blockade.BlockadeChapterFragment;
import com.cyvorio.wb.student.modules.blockade.BlockadeHurdleFragment;
import com.cyvorio.wb.student.modules.blockade.play.MainPlayFragment;
import com.cyvorio.wb.student.modules.blockade.play.MyCoinFragment;
import com.cyvorio.wb.student.modules.blockade.rank.PKRankFragment;
import com.cyvorio.wb.student.modules.blockade.rank.RankFragment;
import com.cyvorio.wb.student.modules.classgroup.HomeworkPreviewFragment;
import com.cyvorio.wb.student.modules.classgroup.HomeworkRankFragment;
import com.cyvorio.wb.student.modules.classgroup.HomeworkResultFragment;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.dowork.AnswerMode;
import com.cyvorio.wb.student.modules.dowork.DoHomeworkFragment;
import com.cyvorio.wb.student.modules.message.EMChatFragment;
import com.cyvorio.wb.student.modules.message.utils.MessageAttributeUtils;
import com.cyvorio.wb.student.modules.profile.JoinClassFragment;

import java.net.URLDecoder;
import java.util.Hashtable;

public class MessageRouter {
	/**
	 * Host fragment, set once in the constructor: it supplies the Activity used to create each
	 * page and shows the page through showFragment.
	 */
	private BaseSubFragment fragment;

	public MessageRouter(BaseSubFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Builds the arguments for a homework page and opens it. isDo selects the page: 0 opens
	 * HomeworkRankFragment and also passes end_time, while any other value opens
	 * HomeworkResultFragment without it. student_id is the current user's nickname, and the cover
	 * is passed only when it is non-empty.
	 */
	private void openHomeworkPage(ClassInfo classInfo, HomeworkItem homeworkItem) {
		Bundle bundle = new Bundle();
		bundle.putString("student_id", CommonUtils.getCurrentUser().nickname);
		bundle.putString("class_id", classInfo.classId);
		bundle.putString("homework_id", homeworkItem.homeworkId);
		bundle.putInt("subject_code", classInfo.subjectCode);
		bundle.putLong("add_time", homeworkItem.addTime);
		bundle.putString("homework_title", homeworkItem.title);
		if (homeworkItem.isDo == 0) {
			bundle.putLong("end_time", homeworkItem.endTime);
		}
		bundle.putInt("has_done", homeworkItem.isDo);
		if (!TextUtils.isEmpty(homeworkItem.cover)) {
			bundle.putString("activity_icon", homeworkItem.cover);
		}
		Class<?> cls;
		if (homeworkItem.isDo == 0) {
			cls = HomeworkRankFragment.class;
		} else {
			cls = HomeworkResultFragment.class;
		}
		BaseSubFragment baseSubFragment = (BaseSubFragment) Fragment.instantiate(fragment.getActivity(), cls.getName(),
				bundle);
		fragment.showFragment(baseSubFragment);
	}

	/**
	 * Chooses the page from the hurdle's level: 1 shows the chapter list, 2 the hurdle list, 3
	 * either a web page or the play screen, and any other level shows nothing. gradeInfo is
	 * changed in place when hurdleId falls back to defaultHurdleId.
	 */
	private void openGradePage(Hurdle gradeInfo) {
		Bundle bundle = new Bundle();
		if (gradeInfo.level == 1) {
			bundle.putSerializable("grade_info", gradeInfo);
			BlockadeChapterFragment chapterFragment = (BlockadeChapterFragment) BaseUIFragment.newFragment(
					fragment.getActivity(), BlockadeChapterFragment.class, bundle);
			fragment.showFragment(chapterFragment);
		} else if (gradeInfo.level == 2) {
			// An empty hurdleId is replaced by defaultHurdleId before the object is serialized, so
			// the hurdle page receives the fallback id.
			if (TextUtils.isEmpty(gradeInfo.hurdleId)) {
				gradeInfo.hurdleId = gradeInfo.defaultHurdleId;
			}
			bundle.putSerializable("grade_info", gradeInfo);
			BlockadeHurdleFragment chapterFragment = (BlockadeHurdleFragment) BlockadeHurdleFragment.newFragment(
					fragment.getActivity(), BlockadeHurdleFragment.class, bundle);
			fragment.showFragment(chapterFragment);
		} else if (gradeInfo.level == 3) {// hurdle
			// A non-empty url is chosen over the play screen, and the title falls back to a fixed
			// default when hurdleName is empty.
			if (!TextUtils.isEmpty(gradeInfo.url)) {
				bundle.putString("title", TextUtils.isEmpty(gradeInfo.hurdleName) ? "学习乐园" : gradeInfo.hurdleName);
				bundle.putString("url", gradeInfo.url);
				BaseUIFragment webFragment = BaseUIFragment.newFragment(fragment.getActivity(), WebFragment.class, bundle);
				fragment.showFragment(webFragment);
			} else {
				if (TextUtils.isEmpty(gradeInfo.hurdleId)) {
					gradeInfo.hurdleId = gradeInfo.defaultHurdleId;
				}
				// This hurdle entry passes scene value 2, unlike the 4 passed by the
				// toCompetitionV2 command.
				bundle.putInt("bundle_args_scene", 2);
				bundle.putString("bundle_args_hurdleId", gradeInfo.hurdleId);
				bundle.putString("bundle_args_hurdleName", gradeInfo.hurdleName);
				bundle.putSerializable("hurdle_info", gradeInfo);
				MainPlayFragment playFragment = (MainPlayFragment) BaseUIFragment.newFragment(fragment.getActivity(),
						MainPlayFragment.class, bundle);
				fragment.showFragment(playFragment);
			}
		}
	}

	/**
	 * Opens the preview of one submitted answer, reading answerID and classID as string
	 * attributes; either one becomes an empty string when it is absent.
	 */
	private void openAnswerPreview(EMMessage message) {
		Bundle bundle = new Bundle();
		bundle.putString("answer_id", message.getStringAttribute("answerID", ""));
		bundle.putLong("add_time", MessageAttributeUtils.getLongAttribute(message, "startTime"));
		bundle.putString("class_id", message.getStringAttribute("classID", ""));
		// Types 10 and 9 get fixed titles. Every other type uses the homeworkTitle attribute, or
		// an empty string if that is absent.
		int type = MessageAttributeUtils.getMessageType(message);
		if (type == 10) {
			bundle.putString("homework_title", "优秀作业");
		} else if (type == 9) {
			bundle.putString("homework_title", "点赞作业");
		} else {
			bundle.putString("homework_title", message.getStringAttribute("homeworkTitle", ""));
		}
		HomeworkPreviewFragment baseSubFragment = (HomeworkPreviewFragment) Fragment.instantiate(this.fragment.getActivity(),
				HomeworkPreviewFragment.class.getName(), bundle);
		this.fragment.showFragment(baseSubFragment);
	}

	/**
	 * Opens the conversation screen for the message's peer or group, then clears that
	 * conversation's unread count on a separate thread.
	 */
	private void openChat(EMMessage message) {
		TaskStatus chatItem = new TaskStatus();
		// State 2 marks a one-to-one chat and 4 marks any other chat type.
		chatItem.state = ((message.getChatType() == ChatType.Chat) ? 2 : 4);
		// In a one-to-one chat the peer is the sender; in a group chat the group id is the
		// recipient. Any other chat type leaves chatId unset.
		if (message.getChatType() == ChatType.Chat) {
			chatItem.chatId = message.getFrom();
		} else if (message.getChatType() == ChatType.GroupChat) {
			chatItem.chatId = message.getTo();
		}
		chatItem.name = message.getStringAttribute("userName", "");
		chatItem.avatarUrl = message.getStringAttribute("userPhoto", "");
		Bundle bundle = new Bundle();
		bundle.putSerializable("chatItem", chatItem);
		EMChatFragment chatFragment = (EMChatFragment) Fragment.instantiate(fragment.getActivity(),
				EMChatFragment.class.getName(), bundle);
		fragment.showFragment(chatFragment);
		// The reset thread starts only after showFragment has been called, and it looks the
		// conversation up by chatItem.chatId.
		new ConversationResetThread(this, chatItem).start();
	}

	/**
	 * Routes a tapped message to a page. Only text messages are examined further; every other
	 * message type opens the chat.
	 */
	public void handleMessage(EMMessage message) {
		if (message.getType() == EMMessage.Type.TXT) {
			// A non-empty apns attribute holds a command URL. It takes priority over the type
			// attribute, and the message is marked read once the command has been scheduled.
			if (!TextUtils.isEmpty(message.getStringAttribute("apns", ""))) {
				handleUrlLoading(message.getStringAttribute("apns", ""), "apns://");
				message.setUnread(false);
			} else {
				// type is the numeric message kind written as a string. An empty value means an
				// ordinary chat message. A non-numeric value makes parseInt throw
				// NumberFormatException, which the catch below prints, so no page opens.
				String type = message.getStringAttribute("type", "");
				if (!TextUtils.isEmpty(type)) {
					try {
						switch (Integer.parseInt(type)) {
						// Kind 4 opens the homework result page with isDo 1. Kinds 0, 11 and 17
						// below build the same fields with isDo 0 and open the rank page instead.
						// In both cases subjectCode defaults to -1 when it is absent.
						case 4:
						{
							ClassInfo serverClass = new ClassInfo();
							HomeworkItem homework = new HomeworkItem();
							serverClass.classId = message.getStringAttribute("classID", "");
							serverClass.subjectCode = message.getIntAttribute("subjectCode", -1);
							serverClass.teacherName = message.getStringAttribute("teacherName", "");
							homework.homeworkId = message.getStringAttribute("homeworkID", "");
							homework.endTime = MessageAttributeUtils.getLongAttribute(message, "endTime");
							homework.addTime = MessageAttributeUtils.getLongAttribute(message, "startTime");
							homework.title = message.getStringAttribute("homeworkTitle", "");
							homework.isDo = 1;
							openHomeworkPage(serverClass, homework);
							break;
						}
						case 0:
						case 11:
						case 17:
						{
							ClassInfo serverClass = new ClassInfo();
							HomeworkItem homework = new HomeworkItem();
							serverClass.classId = message.getStringAttribute("classID", "");
							serverClass.subjectCode = message.getIntAttribute("subjectCode", -1);
							serverClass.teacherName = message.getStringAttribute("teacherName", "");
							homework.homeworkId = message.getStringAttribute("homeworkID", "");
							homework.endTime = MessageAttributeUtils.getLongAttribute(message, "endTime");
							homework.addTime = MessageAttributeUtils.getLongAttribute(message, "startTime");
							homework.title = message.getStringAttribute("homeworkTitle", "");
							homework.isDo = 0;
							openHomeworkPage(serverClass, homework);
							break;
						}
						// Kinds 9, 10 and 12 open the answer preview, and 14 and 18 open the
						// activity web page. Any other number matches no case, so nothing is
						// shown.
						case 9: // 点赞作业
						case 10: // 优秀作业
						case 12: {
							openAnswerPreview(message);
							break;
						}
						case 14:
						case 18: {
							openActivityWeb(message);
							break;
						}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					openChat(message);
				}
			}
		} else {
			openChat(message);
		}
	}

	public void handleUrlLoading(String url, String startString) {
		try {
			Logger.log("BaseWebViewFragment", "handleUrlLoading:" + url);
			// replace removes every occurrence of startString, not only a leading one.
			String urlContent = url.replace(startString, "");
			if (urlContent.indexOf("?") != -1) {
				// t is the command name before the first question mark; removing t followed by ?
				// leaves just the query string.
				String t = urlContent.substring(0, urlContent.indexOf("?"));
				urlContent = urlContent.replace(t + "?", "");
				String[] params = urlContent.split("&");
				Hashtable<String, String> param = new Hashtable<String, String>();
				for (int i = 0; i < params.length; i++) {
					// Each pair is split on = and both halves are URL-decoded as UTF-8. A key with
					// no = gets an empty value, and a repeated key keeps the last value put into
					// the Hashtable.
					String[] e = params[i].split("=");
					String key = URLDecoder.decode(e[0], "UTF-8");
					String values = e.length > 1 ? URLDecoder.decode(e[1], "UTF-8") : "";
					param.put(key, values);
				}
				// Dispatch runs through TaskRunner after a 200 ms delay rather than inline. A
				// malformed % escape makes URLDecoder throw before this point; the catch below
				// prints it and nothing is scheduled.
				TaskRunner.runDelayed(new DelayedUrlCommandTask(this, t, param), 200L);
			} else {
				// Without a query, the whole remainder after the prefix is the command name.
				urlContent = url.replace(startString, "");
				TaskRunner.runDelayed(new DelayedUrlTask(this, urlContent), 200L);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps a command name to an action and reports whether the name was recognised. Unknown names
	 * do nothing and return false, and openView and toCompetitionV2 act but leave handled false.
	 * Numeric parameters go through Integer.parseInt or Long.parseLong, so a missing or
	 * non-numeric value throws NumberFormatException to the caller. param must be non-null for
	 * every command that reads it.
	 */
	public boolean dispatchUrlCommand(String cmd, Hashtable<String, String> param) {
		boolean handled = false;
		if ("openNewWindow".equals(cmd)) {
			handled = true;
			String title = param.get("title");
			String url = param.get("url");
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			bundle.putString("url", url);
			WebFragment chatFragment = (WebFragment) Fragment.instantiate(fragment.getActivity(),
					WebFragment.class.getName(), bundle);
			fragment.showFragment(chatFragment);
		} else if ("openView".equals(cmd)) {
			// Hands the view parameter to AppBroadcaster instead of opening a fragment here.
			AppBroadcaster.sendOpenView(param.get("view"));
		} else if ("homeworkTest".equals(cmd)) {
			ClassInfo classInfo = new ClassInfo();
			HomeworkItem homeworkItem = new HomeworkItem();
			classInfo.classId = param.get("classID");
			// subject, questionNum, endTime and addTime must all be numeric here. homeworkResult
			// below reads the same keys and differs only in setting isDo to 1, which opens the
			// result page.
			classInfo.subjectCode = Integer.parseInt(param.get("subject"));
			classInfo.teacherName = param.get("teacherName");
			classInfo.className = param.get("className");
			homeworkItem.homeworkId = param.get("homeworkID");
			homeworkItem.questionCount = Integer.parseInt(param.get("questionNum"));
			homeworkItem.endTime = Long.parseLong(param.get("endTime"));
			homeworkItem.addTime = Long.parseLong(param.get("addTime"));
			homeworkItem.title = param.get("homeworkTitle");
			homeworkItem.isDo = 0;
			openHomeworkPage(classInfo, homeworkItem);
			handled = true;
		} else if ("homeworkResult".equals(cmd)) {
			ClassInfo classInfo = new ClassInfo();
			HomeworkItem homeworkItem = new HomeworkItem();
			classInfo.classId = param.get("classID");
			classInfo.subjectCode = Integer.parseInt(param.get("subject"));
			classInfo.className = param.get("className");
			classInfo.teacherName = param.get("teacherName");
			homeworkItem.homeworkId = param.get("homeworkID");
			homeworkItem.endTime = Long.parseLong(param.get("endTime"));
			homeworkItem.addTime = Long.parseLong(param.get("addTime"));
			homeworkItem.title = param.get("homeworkTitle");
			homeworkItem.questionCount = Integer.parseInt(param.get("questionNum"));
			homeworkItem.isDo = 1;
			openHomeworkPage(classInfo, homeworkItem);
			handled = true;
		} else if ("questionParse".equals(cmd)) {
			// Puts the two parameters into a new text message only so that openAnswerPreview can
			// read them as attributes; classID and startTime are left unset.
			EMMessage message = EMMessage.createSendMessage(Type.TXT);
			message.setAttribute("answerID", param.get("answerID"));
			message.setAttribute("homeworkTitle", param.get("homeworkTitle"));
			openAnswerPreview(message);
			handled = true;
		} else if ("startCompetetion".equals(cmd)) {
			Bundle bundle = new Bundle();
			// Opens the answer screen in the timed answer mode, passed by its code, with the
			// competition id and a fixed title.
			bundle.putInt("DO_HOMEWORK_MODE", AnswerMode.NORMAL_WITH_TIMER.getCode());
			bundle.putString("COMPETETION_ID", param.get("competetion_id"));
			bundle.putString("homework_title", "百科知识竞赛");
			DoHomeworkFragment questionFragment = (DoHomeworkFragment) DoHomeworkFragment.newFragment(
					fragment.getActivity(), DoHomeworkFragment.class, bundle);
			fragment.showFragment(questionFragment);
			handled = true;
		} else if ("hurdleClassMateRank".equals(cmd)) {
			// Without hurdleID nothing opens, but the command still counts as handled.
			if (param.containsKey("hurdleID")) {
				Bundle bundle = new Bundle();
				bundle.putString("hurdle_id", param.get("hurdleID"));
				PKRankFragment questionFragment = (PKRankFragment) Fragment.instantiate(fragment.getActivity(),
						PKRankFragment.class.getName(), bundle);
				fragment.showFragment(questionFragment);
			}
			handled = true;
		} else if ("classMateRank".equals(cmd)) {
			RankFragment questionFragment = (RankFragment) RankFragment.newFragment(fragment.getActivity(),
					RankFragment.class, null);
			fragment.showFragment(questionFragment);
			handled = true;
		} else if ("addClass".equals(cmd)) {
			Bundle bundle = new Bundle();
			bundle.putString("class_id", param.get("classid"));
			JoinClassFragment questionFragment = (JoinClassFragment) Fragment.instantiate(fragment.getActivity(),
					JoinClassFragment.class.getName(), bundle);
			fragment.showFragment(questionFragment);
			handled = true;
		} else if ("stealMainPage".equals(cmd)) {
			MyCoinFragment questionFragment = (MyCoinFragment) MyCoinFragment.newFragment(fragment.getActivity(),
					MyCoinFragment.class, null);
			fragment.showFragment(questionFragment);
			handled = true;
		} else if ("toCompetitionV2".equals(cmd)) {
			Bundle bundle = new Bundle();
			bundle.putInt("bundle_args_scene", 4);
			// type is optional, but when present it must be numeric.
			if (param.get("type") != null) {
				bundle.putInt("bundle_args_activity_pk_type", Integer.parseInt(param.get("type")));
			}
			MainPlayFragment playFragment = (MainPlayFragment) BaseUIFragment.newFragment(fragment.getActivity(),
					MainPlayFragment.class, bundle);
			fragment.showFragment(playFragment);
		} else if ("toHurdleSubject".equals(cmd)) {
			String defaultHurdleId = param.get("subject");
			Hurdle gradeInfo = new Hurdle();
			// The subject parameter is the lookup key in HurdleTable. The found item's ids, name,
			// grade part and level are copied into a new Hurdle, and openGradePage then picks the
			// page from level.
			HurdleItem info = ((HurdleTable) ServiceManager.getInstance().getService(HurdleTable.class))
					.findBySubject(defaultHurdleId);
			gradeInfo.gradePart = info.gradePart;
			gradeInfo.defaultHurdleId = info.defaultHurdleId;
			gradeInfo.hurdleName = info.hurdleName;
			gradeInfo.hurdleId = info.hurdleId;
			gradeInfo.level = info.level;
			// subject is stored as an int only when it is non-empty, and it must then be numeric.
			if (!TextUtils.isEmpty(defaultHurdleId)) {
				gradeInfo.subject = Integer.parseInt(defaultHurdleId);
			}
			openGradePage(gradeInfo);
			handled = true;
		} else if ("toHurdleDetail".equals(cmd)) {
			Hurdle gradeInfo = new Hurdle();
			// No hurdleId is set here, so openGradePage uses defaultHurdleID for level 2, and for
			// level 3 when there is no url.
			gradeInfo.defaultHurdleId = param.get("defaultHurdleID");
			gradeInfo.hurdleName = param.get("hurdleName");
			if (param.get("gradePart") != null) {
				gradeInfo.gradePart = Integer.parseInt(param.get("gradePart"));
			}
			if (param.get("level") != null) {
				gradeInfo.level = Integer.parseInt(param.get("level"));
			}
			openGradePage(gradeInfo);
			handled = true;
		}
		return handled;
	}

	/**
	 * Opens an activity page from the message's link and title attributes, adding source, version
	 * and token parameters to the link. Example: a link path?x=1 becomes
	 * path?x=1&source=androidStudent&version=V&token=ID, with classID and subjectCode appended
	 * when those attributes are non-empty. A link without ? starts its query with ?source=
	 * instead.
	 */
	public void openActivityWeb(EMMessage message) {
		StringBuffer sb = new StringBuffer();
		String url = message.getStringAttribute("link", null);
		String title = message.getStringAttribute("title", null);
		sb.append(url);
		if (url.indexOf("?") != -1) {
			sb.append("&source=").append("androidStudent");
		} else {
			sb.append("?source=").append("androidStudent");
		}
		// version is the app's version name and token is the current user's id.
		sb.append("&version=").append(VersionUtils.getVersionName(App.getAppContext()));
		sb.append("&token=").append(CommonUtils.getCurrentUserId());
		if (!TextUtils.isEmpty(message.getStringAttribute("classID", ""))) {
			sb.append("&classID=").append(message.getStringAttribute("classID", ""));
		}
		if (!TextUtils.isEmpty(message.getStringAttribute("subjectCode", ""))) {
			sb.append("&subjectCode=").append(message.getStringAttribute("subjectCode", ""));
		}
		Bundle bundle = new Bundle();
		// An empty title falls back to a fixed default.
		bundle.putString("title", TextUtils.isEmpty(title) ? "活动" : title);
		bundle.putString("url", sb.toString());
		BaseSubFragment banjiNotifyFragment = (BaseSubFragment) Fragment.instantiate(fragment.getActivity(),
				WebFragment.class.getName(), bundle);
		fragment.showFragment(banjiNotifyFragment);
	}
}
