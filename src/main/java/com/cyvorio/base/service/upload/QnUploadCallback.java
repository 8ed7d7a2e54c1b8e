/*
 * Receives a running worker's lifecycle events for UploadQueue, logs each with the current task
 * id, and on failure or completion detaches itself and asks the queue to start the next pending
 * upload.
 */
package com.cyvorio.base.service.upload;

import com.solsabex.framework.log.Logger;

class QnUploadCallback implements UploadCallback {
   final UploadQueue queue;

   QnUploadCallback(UploadQueue queue) {
      this.queue = queue;
   }

   /**
    * Clearing the callback first means a late event from this worker cannot advance the queue a
    * second time.
    */
   private void finishCurrent() {
      this.queue.worker.setCallback(null);
      this.queue.startNext();
   }

   @Override
   public void onStart() {
      Logger.d("QNUploadServiceImpl", "开始执行上传任务:" + this.queue.worker.getTaskId());
   }

   @Override
   public void onFailure(String reason) {
      Logger.d("QNUploadServiceImpl", "完成上传失败:" + this.queue.worker.getTaskId());
      this.finishCurrent();
   }

   @Override
   public void onComplete() {
      Logger.d("QNUploadServiceImpl", "完成上传任务:" + this.queue.worker.getTaskId());
      this.finishCurrent();
   }
}
