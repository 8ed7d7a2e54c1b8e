/*
 * Clears cached data by emptying the framework's DataCacheService through the ServiceManager and
 * then deleting the images directory, which holds the image loader's disk cache.
 */
package com.cyvorio.wb.student.base.util;

import com.solsabex.framework.network.cache.DataCacheService;
import com.solsabex.framework.service.ServiceManager;

public class CacheManager {
    private static long lastCleanTime = -1;

    public static void clearCache() {
        DataCacheService dbService = (DataCacheService) ServiceManager.getInstance().getService(DataCacheService.class);
        dbService.clearCache(null, null);
        AppFileUtils.deleteFolder(StorageUtils.getImagesDir().getAbsolutePath());
    }

}
