/*
 * Maps each fixed service name to a new instance of its implementation by exact string comparison,
 * and any other name to null. The names must match the strings callers pass to getSystemService:
 * CommonUtils reads the login service, BlockadePageHelper reads "com.cyvorio.wb_manual", and
 * ShareHelper reads "service_share".
 */
package com.cyvorio.wb.student.modules.common2;

import com.solsabex.framework.provider.ServiceCreator;
import com.cyvorio.base.service.share.BaseShareService;
import com.cyvorio.base.service.upload.UploadQueue;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.update.VersionChecker;
import com.cyvorio.wb.student.base.services.audio.AudioPlayer;
import com.cyvorio.wb.student.modules.blockade.control.PowerCardManager;
import com.cyvorio.wb.student.modules.gym.service.GymService;
import com.cyvorio.wb.student.modules.gym.service.GymWebSocketService;
import com.cyvorio.wb.student.modules.blockade.control.RoundResultHolder;
import com.cyvorio.wb.student.modules.blockade.control.SyncManager;
import com.cyvorio.wb.student.modules.login.account.LoginManagerImpl;
import com.cyvorio.wb.student.modules.message.service.chat.MessageServiceImpl;
import com.cyvorio.wb.student.modules.message.service.push.PushServiceImpl;

/**
 * The app's named services, looked up through getSystemService(name). Each one is built on its
 * first lookup; ServiceProvider keeps it for later lookups.
 */
public class ServiceRegistry implements ServiceCreator {

    @Override
    public Object createService(String name) {
        // Every name is distinct, so the order of the checks does not change the result.
        if ("com.cyvorio.wb.student_emchatservice".equals(name)) {
            return new MessageServiceImpl();
        }
        // CommonUtils.getCurrentUser looks this up with this exact string and casts the result to
        // LoginManager.
        if ("com.knownbox.wb.teacher_login_service".equals(name)) {
            return new LoginManagerImpl();
        }
        if ("com.cyvorio.wb_update".equals(name)) {
            return new VersionChecker();
        }
        if ("com.cyvorio.wb_manual".equals(name)) {
            // BlockadePageHelper.stopManual casts what it gets under this name to SyncController
            // and calls triggerSync.
            return new SyncManager();
        }
        if ("com.cyvorio.wb_student_integral".equals(name)) {
            return new RoundResultHolder();
        }
        if ("com.cyvorio.card".equals(name)) {
            return new PowerCardManager();
        }
        if ("com.knownbox.wb_push".equals(name)) {
            return new PushServiceImpl();
        }
        if ("com.cyvorio.wb_audioPlayerservice".equals(name)) {
            return new AudioPlayer();
        }
        if ("com.knownbox.wb.student_gym_service".equals(name)) {
            return new GymService();
        }
        if ("com.knownbox.wb.student_gym_websocket_service".equals(name)) {
            return new GymWebSocketService();
        }
        if ("service_share".equals(name)) {
            // ShareHelper casts this service to ShareService before sharing.
            return new BaseShareService();
        }
        if ("com.cyvorio.service.upload_qiniu".equals(name)) {
            // The name and the class differ; callers reach the image upload queue only through
            // this string.
            return new ImageUploadQueue();
        }
        // Unknown names give null; CommonUtils.getCurrentUser checks for that, but a caller that
        // casts and calls at once does not.
        return null;
    }

    /**
     * Uploads images (homework photos, avatars) with a token from the API's upload-token page.
     */
    static class ImageUploadQueue extends UploadQueue {

        @Override
        public String getTokenUrl() {
            return ApiUrls.getUploadTokenUrl(1);
        }

        @Override
        public String getKeyPrefix() {
            // Handed to UploadQueue as the prefix for keys of images this queue uploads.
            return "student/";
        }
    }
}
