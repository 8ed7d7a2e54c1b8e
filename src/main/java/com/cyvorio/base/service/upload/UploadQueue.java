/*
 * Runs upload tasks one at a time in first-in first-out order: enqueue wraps each task in an
 * UploadWorker and starts it on a new thread when the queue is idle, and the worker's
 * QnUploadCallback calls startNext when it ends. Subclasses supply the token URL and key prefix.
 */
package com.cyvorio.base.service.upload;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public abstract class UploadQueue implements UploadScheduler {
   /**
    * The worker currently running, or null while idle; read by QnUploadCallback for logging and
    * detaching.
    */
   UploadWorker worker = null;
   /**
    * Volatile so reads outside the synchronized methods see the latest idle or busy state.
    */
   private volatile boolean running = false;
   private LinkedList queue = new LinkedList();

   // Takes the next pending worker and runs it on its own thread, or marks the queue idle.
   final synchronized void startNext() {
      if(this.queue.isEmpty()) {
         this.worker = null;
         this.running = false;
      } else {
         this.running = true;
         this.worker = (UploadWorker)this.queue.remove(0);
         this.worker.setCallback(new QnUploadCallback(this));
         new Thread(this.worker).start();
      }
   }

   /**
    * Eight digits, year then month then day, formatted in the device's default locale.
    */
   final String getDateString() {
      return (new SimpleDateFormat("yyyyMMdd", Locale.getDefault())).format(new Date());
   }

   public abstract String getTokenUrl();

   @Override
   public synchronized void enqueue(UploadTask task, UploadListener listener) {
      // A null task is ignored without any listener call.
      if(task != null) {
         this.queue.add(new UploadWorker(this, task, listener));
         // A busy queue just holds the new worker; it starts once the current task reports failure
         // or completion.
         if(this.running) {
            return;
         }

         this.startNext();
      }

   }

   public abstract String getKeyPrefix();
}
