/*
 * Dispatches clicks from the chat screen's input bar, panels, title and media buttons by view id,
 * reaching directly into the EMChatFragment's views and fields. Panel cases switch the voice and
 * keyboard toggles, text input container, emoji panel, and keyboard and call layouts together, so
 * each branch leaves one arrangement on screen. Media cases start activities whose results come
 * back under request codes 18 and 24, or push sub-fragments, and picked images return through
 * ImagePickListener. Call cases need a live EMChatManager connection, and several cases log an
 * EventLogger event.
 */
package com.cyvorio.wb.student.modules.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.util.AppFileUtils;
import com.cyvorio.wb.student.base.util.StorageUtils;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.dowork.imagepicker.MultiImagesPickerFragment;
import com.cyvorio.wb.student.modules.message.utils.MessageDeleteUtils;

import java.io.File;

class ChatToolbarClickListener implements View.OnClickListener {
    final EMChatFragment fragment;
    ChatToolbarClickListener(EMChatFragment fragment) {
        this.fragment = fragment;
    }
    public void onClick(View itemView) {
        // Ids with no case fall to default and do nothing.
        switch (itemView.getId()) {
            case R.id.layout_parent:
                fragment.onTitleAction();
                break;
            case R.id.layout_main:
                fragment.hideAllPanels();
                break;
            // Swaps the voice toggle for the keyboard toggle and replaces the text input container
            // with the emoji panel, also hiding the soft keyboard.
            case R.id.chat_toggle_voice:
                fragment.voiceToggle.setVisibility(View.INVISIBLE);
                fragment.keyboardToggle.setVisibility(View.VISIBLE);
                fragment.textInputContainer.setVisibility(View.GONE);
                fragment.emojiPanel.setVisibility(View.VISIBLE);
                fragment.setEmojiPanelVisible(true);
                fragment.hideKeyboard();

                EventLogger.logEvent("b_message_emoji", null);
                break;
            // Inverse of the previous case: restores the text input container and voice toggle and
            // hides the emoji panel, with no event logged.
            case R.id.chat_toggle_keyboard:
                fragment.voiceToggle.setVisibility(View.VISIBLE);
                fragment.keyboardToggle.setVisibility(View.INVISIBLE);
                fragment.textInputContainer.setVisibility(View.VISIBLE);
                fragment.emojiPanel.setVisibility(View.GONE);
                fragment.setEmojiPanelVisible(false);
                break;
            // Brings back the keyboard layout in place of the call layout and focuses the input;
            // the send button shows only when there is text, otherwise the more button, so empty
            // input shows more while "hi" shows send.
            case R.id.btn_emoji:
                fragment.inputBar.setVisibility(View.VISIBLE);
                fragment.setEmojiPanelVisible(false);
                fragment.callLayout.setVisibility(View.GONE);
                fragment.keyboardLayout.setVisibility(View.VISIBLE);
                fragment.inputEditText.requestFocus();
                fragment.emojiButton.setVisibility(View.GONE);
                if (TextUtils.isEmpty(fragment.inputEditText.getText())) {
                    fragment.moreButton.setVisibility(View.VISIBLE);
                    fragment.sendButton.setVisibility(View.GONE);
                } else {
                    fragment.moreButton.setVisibility(View.GONE);
                    fragment.sendButton.setVisibility(View.VISIBLE);
                }
                EventLogger.logEvent("b_message_keyboard", null);
                break;
            // Three-way toggle keyed on morePanel and emojiPanel: when morePanel is gone the panel
            // is opened via setEmojiPanelVisible(true) with the text input shown, when emojiPanel
            // is visible it is swapped back for the text input, and otherwise the panel is closed.
            case R.id.chat_toggle_more:
                if (fragment.morePanel.getVisibility() == View.GONE) {
                    fragment.hideKeyboard();
                    fragment.setEmojiPanelVisible(true);
                    fragment.moreButton.setBackgroundResource(R.drawable.chat_keyboard_selector);
                    fragment.textInputContainer.setVisibility(View.VISIBLE);
                    fragment.emojiPanel.setVisibility(View.GONE);

                    EventLogger.logEvent("b_message_more", null);
                    // Returning here skips the background reset below, so the more button keeps
                    // the keyboard selector while the panel is open; only this branch logs an
                    // event.
                    return;
                } else if (fragment.emojiPanel.getVisibility() == View.VISIBLE) {
                    fragment.emojiPanel.setVisibility(View.GONE);
                    fragment.textInputContainer.setVisibility(View.VISIBLE);
                    fragment.voiceToggle.setVisibility(View.VISIBLE);
                    fragment.keyboardToggle.setVisibility(View.INVISIBLE);
                } else {
                    fragment.setEmojiPanelVisible(false);
                }
                // Both remaining branches end by restoring the default more-button background.
                fragment.moreButton.setBackgroundResource(R.drawable.chat_keyboard_bg);
                break;

            case R.id.btn_take_picture:
                // Without external storage only a toast is shown; no file path is recorded and no
                // capture intent is sent.
                if (!AppFileUtils.isExternalStorageAvailable()) {
                    Toast.makeText(fragment.getActivity(), "SD卡不存在，不能拍照", Toast.LENGTH_SHORT).show();
                } else {
                    // The name joins the current user's nickname and the current time in
                    // milliseconds, so nickname "amy" at 12345 gives "amy_12345.jpg" in the images
                    // directory.
                    File pictureFile = new File(StorageUtils.getImagesDir(),
                            CommonUtils.getCurrentUser().nickname + "_" + System.currentTimeMillis() + ".jpg");
                    // Kept on the fragment, and in its arguments so the path outlives the process
                    // too; request code 18 marks the capture result.
                    fragment.cameraFile = pictureFile;
                    fragment.getArguments().putString("cameraFile", pictureFile.getAbsolutePath());
                    // Creates the images directory before launch so the capture app has a folder
                    // to write into; the picture file itself is not created here.
                    pictureFile.getParentFile().mkdirs();
                    // If no activity handles the capture intent, the exception is printed and
                    // nothing opens, but cameraFile, the saved argument and the event below are
                    // still set.
                    try {
                        fragment.startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE")
                                .putExtra("output", Uri.fromFile(pictureFile)), 18);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EventLogger.logEvent("b_message_camera", null);
                }
                break;
            case R.id.btn_picture:
                // The picker gets an empty argument bundle; its selection comes back through
                // ImagePickListener, which passes only non-empty lists to fragment.sendImages.
                Bundle bundle = new Bundle();
                MultiImagesPickerFragment imagesPickerFragment =
                        (MultiImagesPickerFragment) Fragment.instantiate(fragment.getActivity(),
                                MultiImagesPickerFragment.class.getName(), bundle);
                imagesPickerFragment.setOnImageListChangeListener(new ImagePickListener(this));
                fragment.addFragment(imagesPickerFragment);
                EventLogger.logEvent("b_message_pic", null);
                break;
            case R.id.btn_location:
                // Both branches pick content under request code 24: before KitKat a GET_CONTENT
                // chooser over openable items of any type, otherwise a PICK over external images.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("*/*");
                    intent.addCategory("android.intent.category.OPENABLE");
                    try {
                        fragment.startActivityForResult(intent, 24);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        fragment.startActivityForResult(new Intent("android.intent.action.PICK",
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 24);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btn_video:
                Bundle videoBundle = new Bundle();
                // The video grid receives the current chatItem as a serializable argument.
                videoBundle.putSerializable("chatItem",fragment.chatItem);
                VideoGridFragment videoGridFragment = (VideoGridFragment)
                        Fragment.instantiate(fragment.getActivity(),VideoGridFragment.class.getName(),videoBundle);
                fragment.addFragment(videoGridFragment);
                EventLogger.logEvent("b_message_vedio", null);
                break;
            case R.id.btn_voice_call:
                // Calls start only while EMChatManager reports a connection; otherwise a toast is
                // shown and nothing launches.
                if (!EMChatManager.getInstance().isConnected()) {
                    Toast.makeText(fragment.getActivity(), "尚未连接至服务器，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    // The username extra is the chat partner to call, and isComingCall is
                    // false for calls started here.
                    fragment.startActivity(new Intent(fragment.getActivity(), VoiceCallActivity.class)
                            .putExtra("username", fragment.chatUserName).putExtra("isComingCall", false));
                }
                break;
            case R.id.btn_video_call:
                // Same connection check and extras as the voice call, launching VideoCallActivity
                // instead.
                if (!EMChatManager.getInstance().isConnected()) {
                    Toast.makeText(fragment.getActivity(), "尚未连接至服务器，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), VideoCallActivity.class)
                            .putExtra("username", fragment.chatUserName).putExtra("isComingCall", false));
                }
                break;
            case R.id.chat_call:
                // Replaces the input bar and keyboard layout with the call layout and resets
                // buttons, toggles and panels to the state the keyboard-toggle case leaves.
                fragment.hideKeyboard();
                fragment.inputBar.setVisibility(View.GONE);
                fragment.setEmojiPanelVisible(false);
                fragment.keyboardLayout.setVisibility(View.GONE);
                fragment.callLayout.setVisibility(View.VISIBLE);
                fragment.sendButton.setVisibility(View.GONE);
                fragment.moreButton.setVisibility(View.VISIBLE);
                fragment.emojiButton.setVisibility(View.VISIBLE);
                fragment.voiceToggle.setVisibility(View.VISIBLE);
                fragment.keyboardToggle.setVisibility(View.INVISIBLE);
                fragment.textInputContainer.setVisibility(View.VISIBLE);
                fragment.emojiPanel.setVisibility(View.GONE);
                EventLogger.logEvent("b_message_call", null);
                break;
            case R.id.chat_btn_reply:
                // Replies only when chatItem is set: the whole input text goes to
                // MessageDeleteUtils.sendReplyMessage and the list refreshes with true; with no
                // break this case falls into default, which only breaks.
                if (fragment.chatItem != null) {
                    String messageReplyContent = fragment.inputEditText.getText().toString();
                    MessageDeleteUtils.sendReplyMessage(fragment.chatUserName, fragment.chatType, messageReplyContent);
                    fragment.refreshMessages(true);
                }
            default:
                break;
        }
    }
}
