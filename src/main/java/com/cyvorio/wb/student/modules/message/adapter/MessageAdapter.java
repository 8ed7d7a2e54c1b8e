/*
 * Binds one chat message from the Easemob chat SDK to a list row. getView inflates a received or
 * sent layout for the message type, caches that layout's views in a MessageViewHolder stored as
 * the row's tag, sends a read receipt where one applies, and then calls the setup method for the
 * type. Each setup method fills content, wires click and long-click listeners, and drives the
 * status views of sent messages. A sent message whose status is none of SUCCESS, FAIL or
 * INPROGRESS is passed to EMChatManager.sendMessage from there, so binding such a row is what
 * sends it. Image, video and file uploads still in progress are followed by a Timer per message id
 * kept in the shared timers map, and a timestamp is shown for the first message or when the
 * previous message is not close enough in time.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.DateUtils;
import com.easemob.util.EMLog;
import com.easemob.util.LatLng;
import com.easemob.util.TextFormater;
import com.solsabex.framework.app.adapter.ItemAdapter;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.utils.DownloadHelper;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.base.util.StorageUtils;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.IconTextItem;
import com.cyvorio.wb.student.modules.common2.TimeFormatUtils;
import com.cyvorio.wb.student.modules.dowork.ImagePreviewEditFragment;
import com.cyvorio.wb.student.modules.message.service.chat.ChatUserInfo;
import com.cyvorio.wb.student.modules.message.service.chat.ChatUserDirectory;
import com.cyvorio.wb.student.modules.message.utils.BitmapCache;
import com.cyvorio.wb.student.modules.message.utils.ImageLoadTask;
import com.cyvorio.wb.student.modules.message.utils.ImagePathUtils;
import com.cyvorio.wb.student.modules.message.utils.MessageLongClickListener;
import com.cyvorio.wb.student.modules.message.utils.SmileUtils;
import com.cyvorio.wb.student.modules.message.utils.ThumbnailLoadTask;
import com.cyvorio.wb.student.modules.message.utils.VoicePlayer;
import com.cyvorio.wb.student.widgets.RoundedBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Adapter for a single message row; the message is given to ItemAdapter and read back through
 * getData(), and index is its position in the conversation.
 */
public class MessageAdapter extends ItemAdapter {

	Context context;
	/**
	 * Conversation descriptor: its chatId selects the EMConversation and the chat passed to
	 * VoicePlayer, and isGroupChat is consulted when choosing a received sender's avatar.
	 */
	TaskStatus chatContext;
	BaseSubFragment fragment;
	// reference to conversation object in chatsdk
	private EMConversation conversation;
	/**
	 * Progress timers keyed by message id. A key already present means an earlier bind scheduled a
	 * timer, so the INPROGRESS branches skip creating another; the Timer itself is also handed to
	 * the scheduled task.
	 */
	private Map timers = new Hashtable();

	/**
	 * Listener supplied by the owner; it is passed to ItemAdapter and reused by the long-press
	 * menus and by VoicePlayer.
	 */
	private ChatMessageAdapter callback;
	/**
	 * Position of this message in the conversation; index - 1 fetches the previous message when
	 * deciding on a timestamp, and 0 always shows one.
	 */
	private int index;

	public MessageAdapter(Context context, ChatMessageAdapter callback, int resource, TaskStatus chatContext, BaseSubFragment fragment, EMMessage message, int index) {
		super(context, callback, resource, message);
		this.context = context;
		this.chatContext = chatContext;
		this.fragment = fragment;
		this.callback = callback;
		this.index = index;
		// The conversation is looked up by chatId, so chatContext must not be null. The
		// previous-message lookup for timestamps depends on it.
		conversation = EMChatManager.getInstance().getConversation(chatContext.chatId);
	}

	/**
	 * Chooses the row layout from the message type and its direction. Each listed type has a
	 * received and a sent layout, picked on direct == RECEIVE, so any other direction gets the
	 * sent layout. Types not listed, TXT among them, fall to the default case. Views are inflated
	 * with a null root.
	 */
	private View inflateItemView(EMMessage message, int position) {
		View view = null;
		switch (message.getType()) {

        // 根据消息type显示item
        case LOCATION: // 位置消息
            view = message.direct == Direct.RECEIVE ? View.inflate(context, R.layout.ease_row_received_location, null) : 
            	View.inflate(context, R.layout.ease_row_sent_location, null);
            break;
        case IMAGE: // 图片消息
            view = message.direct == Direct.RECEIVE ? View.inflate(context, R.layout.ease_row_received_picture, null) : 
            	View.inflate(context, R.layout.ease_row_sent_picture, null);

            break;
        case VOICE: // 语音消息
            view = message.direct == Direct.RECEIVE ? View.inflate(context, R.layout.ease_row_received_voice, null) : 
            	View.inflate(context, R.layout.ease_row_sent_voice, null);
            
            break;
        case VIDEO: // 视频消息
            view = message.direct == Direct.RECEIVE ? View.inflate(context, R.layout.ease_row_received_video, null) : 
            	View.inflate(context, R.layout.ease_row_sent_video, null);
            break;
        case FILE: // 一般文件消息
            view = message.direct == Direct.RECEIVE ? View.inflate(context, R.layout.ease_row_received_file, null) : 
            	View.inflate(context, R.layout.ease_row_sent_file, null);
            break;
        default: // 语音通话记录
            // The is_voice_call attribute defaults to false, so a message without it gets the
            // ordinary text row and only flagged messages get the voice-call row.
            if (message.getBooleanAttribute("is_voice_call", false))
                view = message.direct == Direct.RECEIVE ? View.inflate(context, R.layout.ease_row_received_voice_call, null) :
                		View.inflate(context, R.layout.ease_row_sent_voice_call, null);
            else
                view = message.direct == Direct.RECEIVE ? View.inflate(context, R.layout.ease_row_received_message, null) : 
                	View.inflate(context, R.layout.ease_row_sent_message, null);
            break;
        }
		return view;
	}

    final void openImagePreview(EMMessage message)
    {
        List msgs = conversation.getAllMessages();
        ArrayList sdcardImagePaths = new ArrayList();
        // Local selection index; it shadows the index field, which holds the row position.
        int index = 0;
        for(int i = 0; i < msgs.size(); i++)
        {
            EMMessage msg1 = (EMMessage)msgs.get(i);
            if(msg1.getType() == Type.IMAGE)
            {
                ImageMessageBody imgBody = (ImageMessageBody)msg1.getBody();
                if(msg1.direct == Direct.RECEIVE)
                {
                    if(imgBody.getLocalUrl() != null)
                    {
                        // Here filePath holds the remote URL and remotePath the local cache path
                        // that ImagePathUtils.getLocalImagePath derives from it.
                        String filePath = imgBody.getRemoteUrl();
                        String remotePath = ImagePathUtils.getLocalImagePath(filePath);
                        File file = new File(remotePath);
                        if(file.exists())
                            sdcardImagePaths.add("file://" + remotePath);
                        else
                            sdcardImagePaths.add(filePath);
                        // Recorded right after adding, so size() - 1 is the tapped image's slot in
                        // the list.
                        if(message.equals(msg1))
                            index = sdcardImagePaths.size() - 1;
                    }
                } else
                if(imgBody.getLocalUrl() != null && (new File(imgBody.getLocalUrl())).exists())
                {
                    sdcardImagePaths.add("file://" + imgBody.getLocalUrl());
                    if(message.equals(msg1))
                        index = sdcardImagePaths.size() - 1;
                }
            }
        }

        Bundle args = new Bundle();
        args.putStringArrayList("list", sdcardImagePaths);
        args.putInt("index", index);
        args.putBoolean("showPreview", true);

        // The local variable named fragment shadows the field, hence this.fragment for the host
        // that supplies the activity and shows the viewer.
        ImagePreviewEditFragment fragment = (ImagePreviewEditFragment) Fragment.instantiate(this.fragment.getActivity(),
                ImagePreviewEditFragment.class.getName(), args);
        this.fragment.showFragment(fragment);
    }

	/**
	 * 显示动画表情
	 * 
	 * @param message
	 * @param holder
	 */
	final void showExpressionGif(EMMessage message, MessageViewHolder holder, int position) {

		// The expression id read here is also the source handed to DownloadHelper; without the
		// attribute it is the empty string.
		String emojID = message.getStringAttribute("em_expression_id", "");

		// Hashing the id with Universal Image Loader's MD5 name generator gives a stable file name
		// in the chat directory, so an expression is fetched once and later binds read the file
		// already on disk.
		com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator nameGenerator = new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator();

		String filename = nameGenerator.generate(emojID);

		String filePath = StorageUtils.getChatDir() + File.separator + filename;

		if (!new File(filePath).exists()) {
			// GifLoadCallback receives the holder, target path, message and position, so it can
			// act on this row once the file arrives.
			DownloadHelper.download(emojID, filePath, new GifLoadCallback(this, holder, filePath,
                    message, position));
		} else {

			// The GIF is decoded synchronously while binding. On IOException the trace is printed
			// and the gif view and loading bar keep the visibility the caller set.
			try {
				GifDrawable gifDrawable = new GifDrawable(filePath);
				holder.gifView.setImageDrawable(gifDrawable);
                holder.gifView.setVisibility(View.VISIBLE);
				holder.loadingBar.setVisibility(View.GONE);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 图片消息
	 * 
	 * @param message
	 * @param holder
	 * @param position
	 * @param convertView
	 */
	private void setupImageMessage(final EMMessage message,
			final MessageViewHolder holder, int position, View convertView) {
        holder.progressBar.setTag(Integer.valueOf(position));
        ArrayList items = new ArrayList();
        // The long-press menu offers one entry, id 1 labelled "删除" (delete), handled through
        // MessageLongClickListener with the callback.
        items.add(new IconTextItem(1, "删除"));

        holder.avatarView.setOnLongClickListener(new MessageLongClickListener(context, callback, message, items));
        // A received image still downloading shows the placeholder and hands progress to a
        // download callback; otherwise the progress views are hidden and a thumbnail is loaded
        // only when the body has a local URL, with the full image's local path derived from the
        // remote URL.
        if(message.direct == Direct.RECEIVE)
        {
            if(message.status == Status.INPROGRESS)
            {
                holder.avatarView.setImageResource(R.mipmap.default_image);
                showDownloadProgress(message, holder);
            } else
			{
                holder.progressBar.setVisibility(View.GONE);
                holder.progressText.setVisibility(View.GONE);
                holder.avatarView.setImageResource(R.mipmap.default_image);
                ImageMessageBody imgBody = (ImageMessageBody)message.getBody();
                if(imgBody.getLocalUrl() != null)
                {
                    String remotePath = ImagePathUtils.getLocalImagePath(imgBody.getRemoteUrl());
					loadImage(ImagePathUtils.getThumbnailPath(imgBody.getThumbnailUrl()), holder.avatarView, remotePath, imgBody.getRemoteUrl(), message);
                }
            }
        } else
		{
			// For a sent image, a local file that still exists is loaded with a null remote
			// directory; otherwise "chat/image/" is passed to ImageLoadTask as the remote
			// directory.
			String filePath = ((ImageMessageBody)message.getBody()).getLocalUrl();
			if(filePath != null && (new File(filePath)).exists())
				loadImage(ImagePathUtils.getThumbnailPath(filePath), holder.avatarView, filePath, null, message);
            else
                loadImage(ImagePathUtils.getThumbnailPath(filePath), holder.avatarView, filePath, "chat/image/", message);

            switch (message.status) {
            case SUCCESS:
                holder.progressBar.setVisibility(View.GONE);
                holder.progressText.setVisibility(View.GONE);
	            holder.failView.setVisibility(View.GONE);
                break;
            case FAIL:
                holder.progressBar.setVisibility(View.GONE);
                holder.progressText.setVisibility(View.GONE);
	            holder.failView.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS:
	            holder.failView.setVisibility(View.GONE);
	            holder.progressBar.setVisibility(View.VISIBLE);
	            holder.progressText.setVisibility(View.VISIBLE);
                // Timer.schedule with delay 0 and period 500 runs UploadProgressTask at once and
                // then every 500 ms; the map check keeps one timer per message id however often
                // the row is bound.
                if (!timers.containsKey(message.getMsgId())) {
                    // set a timer
                    final Timer timer = new Timer();
                    timers.put(message.getMsgId(), timer);
                    timer.schedule(new UploadProgressTask(this, holder, message, timer), 0, 500);

                }
                break;
            default:
                // Any other status starts the send here, with the percentage text shown from "0%".
                sendWithProgress(message, holder);
                break;
            }
        }

	}
	
	/**
	 * Shows a video thumbnail from BitmapCache when it holds the name, and makes the view open the
	 * video through VideoClickListener; on a miss ThumbnailLoadTask is started with the name, URL,
	 * view, context, message and this adapter, and the view keeps what the caller set.
	 */
	private void loadThumbnail(String thumbnailName, ImageView imageView, String url, EMMessage message) {
		Bitmap bitmap = BitmapCache.getInstance().get(thumbnailName);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			imageView.setClickable(true);
            imageView.setOnClickListener(new VideoClickListener(this, message));
		} else {
			new ThumbnailLoadTask().execute(thumbnailName, url, imageView, context, message, this);
		}
	}

	/**
	 * Same cache-then-task pattern for image thumbnails, with ImageMessageClickListener on a hit.
	 * On a miss ImageLoadTask gets, in order, the thumbnail name, local path, remote directory,
	 * chat type, view, context and message. The result is always true.
	 */
	private boolean loadImage(final String thumbnailName, final ImageView imageView, final String url, final String remoteDir, final EMMessage message) {
		EMLog.d("###", "local = " + url + " remote: " + remoteDir);
		boolean flag = true;
		Bitmap bitmap = BitmapCache.getInstance().get(thumbnailName);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			imageView.setClickable(true);
			imageView.setOnClickListener(new ImageMessageClickListener(this, message));
		} else {
            new ImageLoadTask(this.fragment,chatContext).execute(thumbnailName, url, remoteDir, message.getChatType(), imageView, context,message);
		}
		return flag;
	}

	/**
	 * 下载图片
	 * 
	 * @param message
	 * @param holder
	 */
	private void showDownloadProgress(EMMessage message, MessageViewHolder holder) {
        System.err.println("!!! show download image progress");
		// The cast requires a file-bearing body; only the image and video receive paths call this.
		// The progress views are null-checked because a holder may not have them filled.
		FileMessageBody fileMessageBody = (FileMessageBody) message.getBody();
		if (holder.progressBar != null) {
			holder.progressBar.setVisibility(View.VISIBLE);
        }
		if (holder.progressText != null) {
			holder.progressText.setVisibility(View.VISIBLE);
        }
		// ImageUploadCallback is registered as the download callback, with this adapter, the
		// message and the holder.
		fileMessageBody.setDownloadCallback(new ImageUploadCallback(this, message, holder));
	}

	private void setupTextMessage(EMMessage message,
			MessageViewHolder holder, int position) {
		// In this row holder.progressText is the message text view. A big-expression message shows
		// the animated GIF and hides the text; otherwise the text is rendered by SmileUtils into a
		// spannable and gets a long-press menu with copy (id 0) and delete (id 1).
		TextMessageBody txtBody = (TextMessageBody) message.getBody();

		// 动画表情
		if (message.getBooleanAttribute("em_is_big_expression", false)) {
			holder.loadingBar.setVisibility(View.VISIBLE);
            holder.gifView.setVisibility(View.VISIBLE);
            holder.progressText.setVisibility(View.GONE);
			showExpressionGif(message, holder, position);
		} else {
            holder.loadingBar.setVisibility(View.GONE);
            holder.gifView.setVisibility(View.GONE);
            holder.progressText.setVisibility(View.VISIBLE);
			Spannable span = SmileUtils.getSmiledText(context, txtBody.getMessage());
			holder.progressText.setText(span, TextView.BufferType.SPANNABLE);
            ArrayList items = new ArrayList();
            items.add(new IconTextItem(0, "复制消息"));
            items.add(new IconTextItem(1, "删除消息"));
            holder.progressText.setOnLongClickListener(new MessageLongClickListener(context, callback, message, items));
        }
		// Status views apply only to sent messages; received text rows stop after their content.
		if (message.direct == Direct.SEND) {
			switch (message.status) {
			case SUCCESS:
				holder.progressBar.setVisibility(View.GONE);
				holder.failView.setVisibility(View.GONE);
				break;
			case FAIL:
				holder.progressBar.setVisibility(View.GONE);
				holder.failView.setVisibility(View.VISIBLE);
				break;
			case INPROGRESS:
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.failView.setVisibility(View.GONE);
				break;
			default:
				// Any other status sends the message here, with a spinner but no percentage text.
				sendShowingSpinner(message, holder);
				break;
			}
		}
	}

	private void setupVideoMessage(final EMMessage message,
			MessageViewHolder holder, final int position,
			View convertView) {
		VideoMessageBody videoBody = (VideoMessageBody) message.getBody();
		// The local thumbnail name drives both thumbnail loads below; when it is null no thumbnail
		// is requested.
		String imgName = videoBody.getLocalThumb();

        ArrayList items = new ArrayList();
        items.add(new IconTextItem(1, "删除视频"));
        holder.avatarView.setOnLongClickListener(new MessageLongClickListener(context, callback, message, items));

		if (imgName != null) {
			loadThumbnail(imgName,  holder.avatarView, videoBody.getThumbnailUrl(), message);
		}

		// Only a positive length is written; with zero the duration view's text is left unchanged.
		if (videoBody.getLength() > 0) {
			String time = DateUtils.toTimeBySecond(videoBody.getLength());
			holder.timeTag.setText(time);
		}

        holder.muteIcon.setImageResource(R.mipmap.video_mute_pic);
		// Size text: received rows use the size reported in the body, sent rows measure the local
		// file, and only when that file exists.
		if (message.direct == Direct.RECEIVE) {
            if (videoBody.getVideoFileLength() > 0L) {
                String size = TextFormater.getDataSize(videoBody.getVideoFileLength());
                holder.contentText.setText(size);
            }
        } else if(videoBody.getLocalUrl() != null && ((new File(videoBody.getLocalUrl())).exists()))
        {
            String size = TextFormater.getDataSize(new File(videoBody.getLocalUrl()).length());
            holder.contentText.setText(size);
        }

		if (message.direct == Direct.RECEIVE) {
			if (message.status == Status.INPROGRESS) {
                holder.avatarView.setImageResource(R.mipmap.default_image);
                showDownloadProgress(message, holder);
			} else {
                // setImageResource replaces whatever the first loadThumbnail call put in the view,
                // so a received video ends up showing the placeholder while downloading, or what
                // this second loadThumbnail call sets.
                holder.avatarView.setImageResource(R.mipmap.default_image);
				if (imgName != null)
					loadThumbnail(imgName, holder.avatarView, videoBody.getThumbnailUrl(), message);
			}

			// Received videos return here, before the sent-status handling.
			return;
		}

        holder.progressBar.setTag(position);
		switch (message.status) {
		// 发送成功
		case SUCCESS:
			holder.progressBar.setVisibility(View.GONE);
			holder.failView.setVisibility(View.GONE);
			holder.progressText.setVisibility(View.GONE);
			break;
		// 发送失败
		case FAIL:
			holder.progressBar.setVisibility(View.GONE);
			holder.progressText.setVisibility(View.GONE);
			holder.failView.setVisibility(View.VISIBLE);
			break;
		case INPROGRESS:
			// For a sent video still uploading, a DownloadProgressTask timer is created once per
			// message id, run at once and then every 500 ms; unlike the image case, progress view
			// visibility is not changed here.
			if (!timers.containsKey(message.getMsgId())) {
				// set a timer
				final Timer timer = new Timer();
				timers.put(message.getMsgId(), timer);
				timer.schedule(new DownloadProgressTask(this, holder, message,
						timer), 0, 500);
			}
			break;
		// 发送消息
		default:
			sendWithProgress(message, holder);
		}
	}

	/**
	 * Unlike sendShowingSpinner, this also shows the progress text starting at "0%", which
	 * ImageSendCallback updates.
	 */
	private void sendWithProgress(EMMessage message, MessageViewHolder holder) {
		// Any exception from sendMessage is printed and swallowed, leaving the progress views
		// visible with "0%".
		try {
			holder.failView.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.progressText.setVisibility(View.VISIBLE);
			holder.progressText.setText("0%");

			EMChatManager.getInstance().sendMessage(message,
					new ImageSendCallback(this, holder));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Used for voice-call records: the plain message text, with no smiley parsing, long-press menu
	 * or status handling.
	 */
	private void setTextContent(EMMessage message, MessageViewHolder holder, int position) {
		TextMessageBody txtBody = (TextMessageBody) message.getBody();
		holder.progressText.setText(txtBody.getMessage());
	}

	/**
	 * 语音消息
	 * 
	 * @param message
	 * @param viewHolder
	 * @param position
	 * @param convertView
	 */
	private void setupVoiceMessage(EMMessage message, MessageViewHolder viewHolder,
                                   int position, View convertView) {
		VoiceMessageBody voiceBody = (VoiceMessageBody) message.getBody();
        // The duration is the length followed by a double quote, e.g. 12".
        String time = "" + voiceBody.getLength() + "\"";
		viewHolder.progressText.setText(time);
		int wid = context.getResources().getDisplayMetrics().widthPixels;
		int totalwid = wid / 2;
		// bubble width grows with the voice length, capped at half the screen width
		int movewid = (int) (voiceBody.getLength() * totalwid / 60f);
		// Worked example on a 1080 px screen at density 3: totalwid is 540 and a 15 s clip gives
		// movewid 15 * 540 / 60 = 135. With 30 px padding, 165 does not exceed 540, so the width
		// becomes min(540, 135 + 276) = 411. A 60 s clip gives 540 plus padding, which exceeds
		// 540, so it is capped at 540. The padding only decides the cap; the uncapped width adds
		// 92 dp instead.
		if (message.direct == Direct.SEND) {
			int wid1 = viewHolder.contentView.getPaddingLeft() + movewid;
			if (wid1 > totalwid)
				wid1 = totalwid;
			else
				wid1 = Math.min(totalwid, (int) (movewid + context.getResources().getDisplayMetrics().density * 92.0F));
			viewHolder.contentView.getLayoutParams().width = wid1;
		} else {
			// Received rows test the right padding instead of the left; the rest is the same.
			int wid1 = viewHolder.contentView.getPaddingRight() + movewid;
			if (wid1 > totalwid) {
				wid1 = totalwid;
			} else {
				wid1 = Math.min(totalwid, (int) (movewid + context.getResources().getDisplayMetrics().density * 92.0F));
			}
			viewHolder.contentView.getLayoutParams().width = wid1;
		}
        // Clicking the bubble plays the message through VoicePlayer, which gets the voice icon and
        // unread-marker views, the callback and the chat id.
        viewHolder.contentView.setOnClickListener(new VoicePlayer(message, viewHolder.avatarView, viewHolder.statusIcon, callback, context, chatContext.chatId));

        ArrayList items = new ArrayList();
        items.add(new IconTextItem(1, "删除语音"));
        viewHolder.progressText.setOnLongClickListener(new MessageLongClickListener(context, callback, message, items));

        // VoicePlayer's static fields record which message is playing. Rows are re-bound during
        // playback, so the matching row restarts the animated drawable and any other row gets the
        // still icon. The cast expects both animated resources to be AnimationDrawable.
        if (VoicePlayer.playingMsgId != null && VoicePlayer.playingMsgId.equals(message.getMsgId()) && VoicePlayer.isPlaying) {
            if (message.direct == Direct.RECEIVE) {
                viewHolder.avatarView.setImageResource(R.drawable.bulb_tab_student_chat_receive_anim);
            } else {
                viewHolder.avatarView.setImageResource(R.drawable.bulb_tab_student_chat_send_anim);
            }
            AnimationDrawable voiceAnimation = (AnimationDrawable) viewHolder.avatarView.getDrawable();
            voiceAnimation.start();
        } else {
            if (message.direct == Direct.RECEIVE) {
                viewHolder.avatarView.setImageResource(R.mipmap.chatfrom_voice_playing);
            } else {
                viewHolder.avatarView.setImageResource(R.mipmap.chatto_voice_playing);
            }
        }

		if (message.direct == Direct.RECEIVE) {
            // The status icon marks a received voice message not yet listened to; INVISIBLE keeps
            // its space in the layout.
            if (message.isListened()) {
                viewHolder.statusIcon.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
            }
            System.err.println("it is receive msg");
            // A download still running shows the spinner and gets an UploadCallback as its
            // download callback; received rows then return before the send-status switch.
            if (message.status == Status.INPROGRESS) {
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                System.err.println("!!!! back receive");
                ((FileMessageBody) message.getBody()).setDownloadCallback(new UploadCallback(this, viewHolder));
            } else {
                viewHolder.progressBar.setVisibility(View.INVISIBLE);
            }

            return;
        }
        switch (message.status) {
        // 发送成功
        case SUCCESS:
            viewHolder.progressBar.setVisibility(View.GONE);
	        viewHolder.failView.setVisibility(View.GONE);
            break;
        case FAIL:
            viewHolder.progressBar.setVisibility(View.GONE);
	        viewHolder.failView.setVisibility(View.VISIBLE);
            break;
        case INPROGRESS:
            viewHolder.progressBar.setVisibility(View.VISIBLE);
	        viewHolder.failView.setVisibility(View.GONE);
            break;
        default:
            // Any other status sends the message with a spinner.
            sendShowingSpinner(message, viewHolder);
        }
	}

	final void scheduleRefresh(final EMMessage m, final MessageViewHolder holder) {
        // Hands a MessageStatusRunnable for the message and holder to TaskRunner.post; the refresh
        // itself is done by that runnable.
        TaskRunner.post(new MessageStatusRunnable(this, m, holder));
    }

	private void setupFileMessage(final EMMessage message, MessageViewHolder holder, final int position,
			View convertView) {
		final NormalFileMessageBody fileMessageBody = (NormalFileMessageBody) message.getBody();

		final String filePath = fileMessageBody.getLocalUrl();
		
		// In file rows sizeText holds the file name and addressText the formatted size; the click
		// listener gets the local path, body and message.
		holder.sizeText.setText(fileMessageBody.getFileName());
		holder.addressText.setText(TextFormater.getDataSize(fileMessageBody.getFileSize()));
		holder.rightContainer.setOnClickListener(new NormalFileClickListener(this, filePath, fileMessageBody, message));
        // Received file rows only report whether the local file exists, as "已下载" (downloaded) or
        // "未下载" (not downloaded), and return before the send-status handling.
        if (message.direct == Direct.RECEIVE) {
            System.err.println("it is receive msg");
            File file = new File(filePath);
            if (file != null && file.exists()) {
                holder.distanceText.setText("已下载");
            } else {
                holder.distanceText.setText("未下载");
            }
            return;
        }
		// until here, deal with send message
        switch (message.status) {
        // 发送成功
        case SUCCESS:
            // Sent file rows hide views with INVISIBLE rather than GONE, so the row keeps its size
            // across status changes.
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.progressText.setVisibility(View.INVISIBLE);
	        holder.failView.setVisibility(View.INVISIBLE);
            break;
        case FAIL:
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.progressText.setVisibility(View.INVISIBLE);
	        holder.failView.setVisibility(View.VISIBLE);
            break;
        case INPROGRESS:
	        // A FileProgressTask timer, once per message id, runs at once and then every 500 ms
	        // while the upload is in progress.
	        if (!timers.containsKey(message.getMsgId())) {
		        // set a timer
		        final Timer timer = new Timer();
		        timers.put(message.getMsgId(), timer);
		        timer.schedule(new FileProgressTask(this, holder, message, timer), 0, 500);
	        }
	        break;
        default:
            sendShowingSpinner(message, holder);
            break;
        }
	}

	private void setupLocationMessage(EMMessage message, final MessageViewHolder holder,
			int position, View convertView) {
		// The address view is found on the row directly rather than through the holder. Clicking
		// it goes to LocationClickListener with a LatLng built from the body and the address;
		// long-press goes to NoOpLongClickListener.
		TextView locationView = ((TextView) convertView.findViewById(R.id.tv_location));
		LocationMessageBody locBody = (LocationMessageBody) message.getBody();
		locationView.setText(locBody.getAddress());
		LatLng loc = new LatLng(locBody.getLatitude(), locBody.getLongitude());
		locationView.setOnClickListener(new LocationClickListener(this, loc, locBody.getAddress()));
        locationView.setOnLongClickListener(new NoOpLongClickListener(this));
		if (message.direct != Direct.RECEIVE) {
            switch (message.status) {
            case SUCCESS:
                holder.progressBar.setVisibility(View.GONE);
                holder.failView.setVisibility(View.GONE);
                break;
            case FAIL:
                holder.progressBar.setVisibility(View.GONE);
                holder.failView.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS:
                // In progress only shows the spinner; the failure view keeps its earlier
                // visibility.
                holder.progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                sendShowingSpinner(message, holder);
            }
        }
	}

	public void sendShowingSpinner(final EMMessage message, final MessageViewHolder holder) {
		// Shows only a spinner, no percentage, and sends through EMChatManager with a
		// SendCompletionCallback holding the message and holder; public, unlike sendWithProgress.
		holder.failView.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
		EMChatManager.getInstance().sendMessage(message, new SendCompletionCallback(this, message, holder));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The row's message comes from getData(), not from position; position is only passed on to
		// the setup methods. The sender's directory entry, when found, supplies name and avatar
		// below.
		final EMMessage message = (EMMessage) getData();
		ChatUserInfo userInfo = ChatUserDirectory.getInstance().getUserInfo(message.getFrom());
		ChatType chatType = message.getChatType();
		
		final MessageViewHolder holder;
		// Views are looked up only when a new row is inflated; a recycled convertView reuses the
		// holder from its tag, so it must have been inflated for a message of the same type and
		// direction.
		if (convertView == null) {
			holder = new MessageViewHolder();
            convertView = this.inflateItemView(message, position);

            // Holder fields play different roles per type: for images avatarView is the picture
            // and imageView the sender's avatar. Each block swallows exceptions, so a failed cast
            // leaves that field and those after it unset.
            if ( message.getType() == Type.IMAGE)
            {
                try {
                    holder.avatarView = (ImageView) convertView.findViewById(R.id.chat_item_receive_image);
                    holder.imageView = (ImageView) convertView.findViewById(R.id.chat_avatar_view);
                    holder.progressText = (TextView) convertView.findViewById(R.id.chat_item_receive_message);
                    holder.progressBar = (ProgressBar) convertView.findViewById(R.id.chat_item_download_spinner);
	                holder.failView = (ImageView) convertView.findViewById(R.id.chat_item_send_failed);
                    holder.timeText = (TextView) convertView.findViewById(R.id.chat_sender_name);
                } catch (Exception e) {
                }
            } else if (message.getType() == Type.TXT)
            {
                try {
                    // For text rows progressBar is the send spinner, progressText the message
                    // text, and gifView with loadingBar serve big expressions.
                    holder.progressBar = (ProgressBar) convertView.findViewById(R.id.chat_item_receive_info);
                    holder.failView = (ImageView) convertView.findViewById(R.id.chat_item_send_failed);
                    holder.imageView = (ImageView) convertView.findViewById(R.id.chat_avatar_view);
                    holder.progressText = (TextView) convertView.findViewById(R.id.chat_item_receive_status);
                    holder.timeText = (TextView) convertView.findViewById(R.id.chat_sender_name);
                    holder.gifView = (GifImageView) convertView.findViewById(R.id.gif_view);
                    holder.loadingBar = (ProgressBar) convertView.findViewById(R.id.chat_item_download_progress);
                } catch (Exception e) {
                }

                // Voice-call records also fill avatarView with the call icon.
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    holder.avatarView = (ImageView) convertView.findViewById(R.id.chat_item_receive_voice_icon);
                    holder.progressText = (TextView) convertView.findViewById(R.id.chat_item_receive_status);
                }
            } else if (message.getType() == Type.VOICE)
            {
                try {
                    // For voice rows avatarView is the speaker icon animated during playback and
                    // contentView the bubble whose width follows the duration.
                    holder.avatarView = (ImageView) convertView.findViewById(R.id.chat_item_voice_icon);
                    holder.imageView = (ImageView) convertView.findViewById(R.id.chat_avatar_view);
                    holder.progressText = (TextView) convertView.findViewById(R.id.chat_item_receive_duration);
                    holder.progressBar = (ProgressBar) convertView.findViewById(R.id.chat_item_receive_info);
	                holder.failView = (ImageView) convertView.findViewById(R.id.chat_item_send_failed);
                    holder.timeText = (TextView) convertView.findViewById(R.id.chat_sender_name);
                    holder.statusIcon = (ImageView) convertView.findViewById(R.id.chat_item_voice_status);
                    holder.contentView = convertView.findViewById(R.id.chat_item_receive_bubble);
                } catch (Exception e) {
                }

            } else if (message.getType() == Type.LOCATION)
            {
                try {
                    holder.imageView = (ImageView) convertView.findViewById(R.id.chat_avatar_view);
                    holder.progressText = (TextView) convertView.findViewById(R.id.tv_location);
                    holder.progressBar = (ProgressBar) convertView.findViewById(R.id.chat_item_receive_info);
	                holder.failView = (ImageView) convertView.findViewById(R.id.chat_item_send_failed);
                    holder.timeText = (TextView) convertView.findViewById(R.id.chat_sender_name);
                } catch (Exception e) {
                }
            } else if (message.getType() == Type.VIDEO)
            {
                try {
                    // Video rows also fill contentText, timeTag and muteIcon for the data size,
                    // duration and mute icon.
                    holder.avatarView = (ImageView) convertView.findViewById(R.id.chat_item_receive_bubble_and_pic);
                    holder.imageView = (ImageView) convertView.findViewById(R.id.chat_avatar_view);
                    holder.progressText = (TextView) convertView.findViewById(R.id.chat_item_receive_message);
                    holder.progressBar = (ProgressBar) convertView.findViewById(R.id.chat_item_download_spinner);
	                holder.failView = (ImageView) convertView.findViewById(R.id.chat_item_send_failed);
                    holder.contentText = (TextView) convertView.findViewById(R.id.chat_item_datasize);
                    holder.timeTag = (TextView) convertView.findViewById(R.id.chat_item_video_duration);
                    holder.muteIcon = (ImageView) convertView.findViewById(R.id.chat_item_video_mute);
                    holder.leftContainer = (LinearLayout) convertView.findViewById(R.id.chat_item_left_container);
                    holder.timeText = (TextView) convertView.findViewById(R.id.chat_sender_name);
                } catch (Exception e) {
                }

            } else if (message.getType() == Type.FILE)
            {
                try {
                    // File rows map the file name, size and download state onto sizeText,
                    // addressText and distanceText, with rightContainer as the click target.
                    holder.imageView = (ImageView) convertView.findViewById(R.id.chat_avatar_view);
                    holder.sizeText = (TextView) convertView.findViewById(R.id.chat_item_parent_title);
                    holder.addressText = (TextView) convertView.findViewById(R.id.chat_item_receive_title);
                    holder.progressBar = (ProgressBar) convertView.findViewById(R.id.chat_item_receive_info);
	                holder.failView = (ImageView) convertView.findViewById(R.id.chat_item_send_failed);
                    holder.distanceText = (TextView) convertView.findViewById(R.id.chat_item_file_state);
                    holder.rightContainer = (LinearLayout) convertView.findViewById(R.id.chat_item_receive_file_container);
                    holder.progressText = (TextView) convertView.findViewById(R.id.chat_item_receive_message);
                } catch (Exception e) {
                }
                try {
	                // Looked up in its own try, so an exception in the block above does not skip
	                // it.
	                holder.timeText = (TextView) convertView.findViewById(R.id.chat_sender_name);
                } catch (Exception e) {

                }
            }

            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

		// group
		if (chatType == ChatType.GroupChat && message.direct == Direct.RECEIVE) {
			// Received group messages show the sender's name in timeText: the directory name when
			// the sender is known, otherwise the userName attribute, otherwise empty.
			String sender = "";
			sender = (userInfo != null) ? userInfo.userName : message.getStringAttribute("userName", "");
			holder.timeText.setText(sender);
		}
		
		if (message.direct == Direct.SEND && chatType != ChatType.GroupChat) {
			// Sent one-to-one rows show receipt state through ack_na and ack_dy, looked up on
			// every bind and possibly absent. When acked, ack_na shows and ack_dy hides; otherwise
			// ack_na hides and ack_dy shows only when delivered.
			holder.nameText = ((TextView) convertView.findViewById(R.id.ack_na));
			holder.durationText = ((TextView) convertView.findViewById(R.id.ack_dy));
			
			if (holder.nameText != null)
            {
                if (message.isAcked)
                {
                    if (holder.durationText != null)
                        holder.durationText.setVisibility(View.INVISIBLE);

                    holder.nameText.setVisibility(View.VISIBLE);
                } else
                {
                    holder.nameText.setVisibility(View.INVISIBLE);
                    if (holder.durationText != null)
                    {
                        if (message.isDelivered)
                            holder.durationText.setVisibility(View.VISIBLE);
                        else
                            holder.durationText.setVisibility(View.INVISIBLE);
                    }
                }
            }
		} else 
		{
			// cmd消息没有已读回执
			if (message.getType() == Type.TXT || message.getType() == Type.LOCATION) {
				// 设置已读
				if (!message.isAcked
						&& chatType != ChatType.GroupChat
						&& !message.getBooleanAttribute(
								"is_voice_call", false)) {
					// Only received one-to-one text and location messages get here, since sent
					// one-to-one rows took the branch above and group chats are excluded. Setting
					// isAcked after ackMessageRead stops later binds from sending the receipt
					// again; if it throws, isAcked stays false and the next bind retries.
					try {
						EMChatManager.getInstance().ackMessageRead(
								message.getFrom(), message.getMsgId());
						message.isAcked = true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		// Dispatches to the setup for the type; TXT flagged as a voice call gets only its text,
		// and types not listed get no setup.
		switch (message.getType()) {
		// 根据消息type显示item
        case LOCATION: // 位置消息
            setupLocationMessage(message, holder, position, convertView);
            break;
        case IMAGE: // 图片消息
            setupImageMessage(message, holder, position, convertView);

            break;
        case VOICE: // 语音消息
            setupVoiceMessage(message, holder, position, convertView);
            break;
        case VIDEO: // 视频消息
            setupVideoMessage(message, holder, position, convertView);
            break;
        case FILE: // 一般文件消息
            setupFileMessage(message, holder, position, convertView);
            break;
        case TXT: // 语音通话记录
            if (!message.getBooleanAttribute("is_voice_call", false))
            {
                setupTextMessage(message, holder, position);
            } else
            {
                setTextContent(message, holder, position);
            }
            break;
        default:
            break;
		}
		// Sent rows use the current user's avatar, or an empty URL with the demo_head placeholder
		// when there is no user. Tapping the failure mark goes to ChatDeleteClickListener.
		if (message.direct == Direct.SEND) {
			holder.failView.setOnClickListener(new ChatDeleteClickListener(this, message));
            String avatarUrl = CommonUtils.getCurrentUser() != null ? CommonUtils.getCurrentUser().headPhoto : "";
            ImageLoader.getInstance().displayImage(avatarUrl, holder.imageView, R.mipmap.demo_head, new RoundedBitmapDisplayer());
		} else {
			// Both branches resolve the avatar the same way: the directory photo when the sender
			// is known, otherwise the userPhoto attribute, with demo_head as placeholder.
			if (chatContext.isGroupChat()) {
				String photoId = (userInfo != null) ? userInfo.userPhoto : message.getStringAttribute("userPhoto", "");
				ImageLoader.getInstance().displayImage(photoId, holder.imageView, R.mipmap.demo_head, new RoundedBitmapDisplayer());
			} else {
				String photoId = (userInfo != null) ? userInfo.userPhoto : message.getStringAttribute("userPhoto", "");
				ImageLoader.getInstance().displayImage(photoId, holder.imageView, R.mipmap.demo_head, new RoundedBitmapDisplayer());
			}
			// Long-press on a received sender's avatar uses this package's
			// MessageLongClickListener, not the utils one used for message menus.
			holder.imageView.setOnLongClickListener(new com.cyvorio.wb.student.modules.message.adapter.MessageLongClickListener(this));
		}
		
        TextView timeStampView = (TextView) convertView.findViewById(R.id.timestamp);
        // The first message in the conversation always shows its time.
        if (index == 0) {
            timeStampView.setText(TimeFormatUtils.formatChatTime(new Date(message.getMsgTime())));
            timeStampView.setVisibility(View.VISIBLE);
        } else {
            EMMessage prevMessage = null;
	        if(conversation != null)
	        {
		        // The previous message is fetched by index - 1 through EMConversation.getMessage;
		        // with no conversation it stays null and the time is shown.
		        prevMessage = conversation.getMessage(index - 1);
	        }

            // 两条消息时间离得如果稍长，显示时间

            if (prevMessage == null || !DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {

                // Visibility is set in both branches because a recycled row keeps the timestamp
                // state of the message it showed before.
                timeStampView.setText(TimeFormatUtils.formatChatTime(new Date(message.getMsgTime())));
                timeStampView.setVisibility(View.VISIBLE);
            } else {
                timeStampView.setVisibility(View.GONE);
            }

        }

		return convertView;
	}


}
