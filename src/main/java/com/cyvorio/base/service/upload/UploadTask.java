/*
 * Describes one upload, sourced from a file path or an in-memory byte array, with a priority and a
 * random UUID id created at construction.
 */
package com.cyvorio.base.service.upload;

import java.io.File;
import java.util.UUID;

public class UploadTask {
   /**
    * Set after construction; isEmpty counts it only when the file exists.
    */
   public String filePath;
   private String id = "";
   /**
    * The default of 1 is always overwritten by the only constructor.
    */
   private int priority = 1;
   public byte[] data;

   public UploadTask(int nPriority, byte[] data) {
      this.priority = nPriority;
      this.data = data;
      this.id = UUID.randomUUID().toString();
   }

   public String getId() {
      return this.id;
   }

   public int getPriority() {
      return this.priority;
   }

   // True when there is neither an existing file nor in-memory data to upload.
   public boolean isEmpty() {
      byte fileMissing;
      if(this.filePath != null && (new File(this.filePath)).exists()) {
         fileMissing = 0;
      } else {
         fileMissing = 1;
      }

      // Example: a missing file with data null is empty; the same path with non-null data is not.
      return fileMissing != 0 && this.data == null;
   }
}
