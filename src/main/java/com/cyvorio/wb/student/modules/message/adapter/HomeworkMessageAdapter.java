/*
 * Renders one homework-feedback chat message as a list row. getView inflates or reuses the row and
 * updates read or delivered receipts. It then fills the homework fields from message attributes,
 * sets the avatar and decides whether to show a timestamp. Tapping the content opens the question
 * analysis, long-clicking offers deletion, and tapping a sent message's failure icon also offers
 * deletion. Resends report through SendMessageCallback to updateSendStatus, which posts
 * StatusUpdateRunnable to refresh the outer list adapter.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.util.DateUtils;
import com.solsabex.framework.app.adapter.ItemAdapter;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.modules.common2.IconTextItem;
import com.cyvorio.wb.student.modules.common2.SubjectUtils;
import com.cyvorio.wb.student.modules.common2.TimeFormatUtils;
import com.cyvorio.wb.student.modules.login.account.LoginManager;
import com.cyvorio.wb.student.modules.message.utils.MessageLongClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeworkMessageAdapter extends ItemAdapter {

	/**
	 * Also read by DeleteMessageClickListener, OpenAnalyzeClickListener and StatusUpdateRunnable
	 * for dialogs, fragment creation and toasts.
	 */
	Context context;

	/**
	 * Supplies the chat id for the conversation and deletions, and the avatar shown on received
	 * one-to-one messages.
	 */
	TaskStatus userInfo;

	/**
	 * The message's index in the conversation. Index 0 always shows a timestamp, and any other
	 * value fetches the message at index minus one for comparison.
	 */
	private int position;

	private EMConversation conversation;

	/**
	 * Host fragment that OpenAnalyzeClickListener uses to show the analysis screen.
	 */
	BaseSubFragment fragment;

    /**
     * Supplies the logged-in user's photo for messages this device sent.
     */
    private LoginManager loginService;

	/**
	 * userInfo must not be null, because its chatId is read here to fetch the conversation once.
	 * this.position is set from the last argument, not the position parameter.
	 */
	public HomeworkMessageAdapter(Context context, BaseAdapter resendHandler, int position, TaskStatus userInfo, BaseSubFragment oFragment, EMMessage message, int chatType) {
		super(context, resendHandler, position, message);
		this.context = context;
        this.userInfo = userInfo;
		this.fragment = oFragment;
		this.position = chatType;
		conversation = EMChatManager.getInstance().getConversation(userInfo.chatId);
        loginService = (LoginManager) BaseApp.getAppContext().getSystemService("com.knownbox.wb.teacher_login_service");
	}


    /**
     * Takes a time in seconds and multiplies it by 1000 to get milliseconds; for example,
     * 1,700,000,000 becomes 1,700,000,000,000. Checks run in this order: yesterday, then today,
     * then the consecutive-day test against now. Each picks a prefixed hour-minute pattern;
     * otherwise a month-day pattern is used.
     */
    private String formatTime(long timestamp) {
        timestamp *= 1000;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        Date date = new Date(timestamp);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date);
        String format = TimeFormatUtils.isYesterday(timestamp) ? "昨天HH:mm" : TimeFormatUtils.isSameDay(timestamp) ? "今天HH:mm"
                : (TimeFormatUtils.isConsecutiveDay(calendar, calendar2)) ? "明天HH:mm" : "MM-dd";
        return TimeFormatUtils.formatDate(new Date(timestamp), format, Locale.getDefault());
    }


	/**
	 * Fills the homework fields and click listeners from the message attributes, then the
	 * send-status icons for sent messages.
	 */
	@SuppressLint("SimpleDateFormat")
	private void bindHomeworkMessage(EMMessage emMessage,
			final HomeworkMessageViewHolder holder) {
        // The long-click menu has a single entry, for deleting the message.
        List<IconTextItem> longClickList = new ArrayList();
        longClickList.add(new IconTextItem(1, 0, "删除消息", ""));
        // getAdapter() must be a ChatMessageAdapter. The cast sits outside the try block, so a
        // ClassCastException here is not caught.
        MessageLongClickListener longListener = new MessageLongClickListener(context, (ChatMessageAdapter)getAdapter(), emMessage, longClickList);
        // A missing or non-numeric attribute throws and is only logged. Steps after the failing
        // one are skipped, so a reused row keeps its old text and listeners for those fields.
        try {
            String questionTypeString = emMessage.getStringAttribute("questionType");
            // For example, the attribute "3" parses to 3, and SubjectUtils turns it into a display
            // name.
            int questionType = Integer.parseInt(questionTypeString);
            holder.questionTypeText.setText(SubjectUtils.getQuestionTypeName(questionType));
            String questionIndexString = emMessage.getStringAttribute("questionIndexString");
            holder.questionIndexText.setText(questionIndexString);
            // homeworkStartTime is a decimal string of seconds, which formatTime converts to
            // milliseconds.
            long startTime = Long.parseLong(emMessage.getStringAttribute("homeworkStartTime"));
            String time = formatTime(startTime);
            String homeworkTitle = emMessage.getStringAttribute("homeworkTitle");
            holder.titleText.setText(homeworkTitle+" "+time);
            holder.contentLayout.setOnLongClickListener(longListener);
            String homeworkIdStr = emMessage.getStringAttribute("homeworkId", "");
            emMessage.getStringAttribute("questionType",
                    "");
            emMessage.getStringAttribute("answerID", "");
            String studentIdStr = emMessage.getStringAttribute("studentId", "");
            final String questionIDStr = emMessage.getStringAttribute("questionID", "");
            // The ids are captured now. Absent attributes are passed as empty strings instead of
            // failing.
            holder.contentLayout.setOnClickListener(new OpenAnalyzeClickListener(this,homeworkIdStr, studentIdStr,questionIDStr));
        }catch(Exception exceptionObj){
            exceptionObj.printStackTrace();
        }

		// Only sent messages show a spinner or failure icon. Received rows leave both as the
		// layout or the previous bind set them.
		if (emMessage.direct == Direct.SEND) {
			switch (emMessage.status){
				case SUCCESS:
					holder.sendProgress.setVisibility(View.GONE);
                    holder.failIcon.setVisibility(View.GONE);
					break;
				case FAIL:
					holder.sendProgress.setVisibility(View.GONE);
                    holder.failIcon.setVisibility(View.VISIBLE);

					break;
				case INPROGRESS:
					holder.sendProgress.setVisibility(View.VISIBLE);
                    holder.failIcon.setVisibility(View.GONE);
					break;
				// Any status other than the three above triggers a send, which also switches the
				// row to the spinner.
				default:
					resendMessage(emMessage, holder);
					break;
			} 			 
		}
	}

	/**
	 * The refresh is posted through TaskRunner rather than run inside the send callback.
	 */
	final void updateSendStatus(EMMessage emMessage, final HomeworkMessageViewHolder holder) {
		TaskRunner.post(new StatusUpdateRunnable(this, emMessage, holder));
	}
 
	/**
	 * The spinner shows before sending. Both success and error from the SDK end in
	 * updateSendStatus.
	 */
	public void resendMessage(EMMessage emMessage, final HomeworkMessageViewHolder holder) {
		holder.failIcon.setVisibility(View.GONE);
		holder.sendProgress.setVisibility(View.VISIBLE);
		EMChatManager.getInstance().sendMessage(emMessage, new SendMessageCallback(this, emMessage, holder));  
	} 

	/**
	 * The position argument is unused. The message comes from getData(), and the previous-message
	 * lookup uses the stored position field.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EMMessage emMessage = (EMMessage) getData();
		ChatType chatType = emMessage.getChatType(); 		
		HomeworkMessageViewHolder holder = null;

		// Views are looked up only when a row is first inflated and are cached in its tag, so
		// reused rows read them back.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_item_message_student_homework, null);
			holder = new HomeworkMessageViewHolder();
			holder.sendProgress = (ProgressBar) convertView.findViewById(R.id.message_send_progress_bar);
			holder.failIcon = (ImageView) convertView.findViewById(R.id.message_send_status_icon);
            holder.avatar = (ImageView) convertView.findViewById(R.id.message_user_avatar);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.homework_content_layout);
            holder.questionIndexText = (TextView) convertView.findViewById(R.id.homework_question_index);
            holder.questionTypeText = (TextView) convertView.findViewById(R.id.homework_question_type);
            holder.titleText = (TextView) convertView.findViewById(R.id.homework_question_title);
			convertView.setTag(holder); 
		} else {
			holder = (HomeworkMessageViewHolder) convertView.getTag();
		}

		// Receipts are shown only for one-to-one messages this device sent. Read acknowledgement
		// takes priority and hides the delivered label.
		if (emMessage.direct == Direct.SEND && chatType != ChatType.GroupChat) {
			// These views are looked up on every bind. Either may be null if the layout lacks
			// them, hence the checks below.
			holder.ackText = (TextView) convertView.findViewById(R.id.tv_ack);
			holder.deliveredText = (TextView) convertView.findViewById(R.id.tv_delivered);
			if (holder.ackText != null) {
    			if (emMessage.isAcked) { 
    				if (holder.deliveredText != null) {
    					holder.deliveredText.setVisibility(View.INVISIBLE);
    				}
    				holder.ackText.setVisibility(View.VISIBLE);
    			} else { 
    				holder.ackText.setVisibility(View.INVISIBLE);
    				
    				// 显示送达回执
    				if (holder.deliveredText != null) {
    					if (emMessage.isDelivered) {
    						holder.deliveredText.setVisibility(View.VISIBLE);
    					} else {
    						holder.deliveredText.setVisibility(View.INVISIBLE);
    					}
    				} 
    			} 
			} 
		} else {			
		    // 如果是文本或者地图消息，发送已读回执
			if (( emMessage.getType() == EMMessage.Type.TXT || emMessage
					.getType() == EMMessage.Type.LOCATION) && !emMessage.isAcked && chatType != ChatType.GroupChat && !emMessage.getBooleanAttribute("is_voice_call", false)) {
			    try {
				    EMChatManager.getInstance().ackMessageRead(emMessage.getFrom(), emMessage.getMsgId());
					// 设置已读
					emMessage.isAcked = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} 

		// Runs after the receipt logic, so homework fields and status icons are set on every bind,
		// sent or received.
		bindHomeworkMessage(emMessage, holder);  

 
		if (emMessage.direct == Direct.SEND) {

            // A new listener is created on each bind so a reused row deletes its current message.
            holder.failIcon.setOnClickListener(new DeleteMessageClickListener(this, emMessage));

            // If no user is logged in, an empty URI is passed and R.drawable.default_avatar is the
            // fallback image. 84 is the corner radius given to the rounded displayer.
            ImageLoader.getInstance().displayImage(loginService.getUser() == null  ? "" : loginService.getUser().headPhoto, holder.avatar, R.drawable.default_avatar, new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(84));
			 
		} else {  
            // One-to-one chats use the task's avatar. Group chats use the sender's userPhoto
            // attribute, or an empty string if it is missing.
            ImageLoader.getInstance().displayImage((chatType != ChatType.GroupChat) ? userInfo.avatarUrl : emMessage.getStringAttribute("userPhoto", ""), holder.avatar, R.drawable.default_avatar, new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(84));

		} 
		
		// The first message always shows its time. Later ones hide it when close in time to the
		// previous message in the conversation.
		TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
	     // 显示时间
		if (this.position == 0) {
            timestamp.setText(DateUtils.getTimestampString(new Date(emMessage.getMsgTime())));
            timestamp.setVisibility(View.VISIBLE);
        } else {
            // 两条消息时间离得如果稍长，显示时间
            EMMessage prevMessage = conversation.getMessage(this.position - 1);
            if (DateUtils.isCloseEnough(emMessage.getMsgTime(), prevMessage.getMsgTime())) {
                timestamp.setVisibility(View.GONE);
            } else {
                timestamp.setText(DateUtils.getTimestampString(new Date(emMessage
        						.getMsgTime())));
                timestamp.setVisibility(View.VISIBLE);
   			}
		}
  
		return convertView;
	} 

}
