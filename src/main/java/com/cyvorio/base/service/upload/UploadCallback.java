/*
 * Internal lifecycle hooks a worker reports to its queue: start, failure, completion.
 */
package com.cyvorio.base.service.upload;

interface UploadCallback {
   void onStart();

   void onFailure(String reason);

   void onComplete();
}
