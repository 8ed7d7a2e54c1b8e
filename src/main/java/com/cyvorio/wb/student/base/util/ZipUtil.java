/*
 * Extracts each entry of a zip archive into a target directory, copying every file through a 1 KB
 * buffer. resolveEntry canonicalizes each entry path and throws IOException for any path that
 * resolves outside the target. That exception stops extraction partway, and files already written
 * stay in place.
 */
package com.cyvorio.wb.student.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
	public static void unzip(String zipFile, String targetDir) throws IOException {
		com.solsabex.framework.log.Logger.debug("ZipUtil", "unZipFolder, file: " + zipFile + ", outpath: " + targetDir);
		int BUFFER = 1024;
		String strEntry; //保存每个zip的条目名称

		FileInputStream fis = new FileInputStream(zipFile);
		ZipInputStream zis = new ZipInputStream(fis);
		try {
		ZipEntry entry; //每个zip条目的实例

		while ((entry = zis.getNextEntry()) != null) {
			strEntry = entry.getName();
			if (entry.isDirectory()) {
				// Directory entry names end in a separator, which is dropped before resolving; for
				// example, "css/" becomes "css".
				String name = strEntry.substring(0, strEntry.length() - 1);
				File targetFile = resolveEntry(targetDir, name);
				targetFile.mkdirs();
			} else {
				File entryFile = resolveEntry(targetDir, strEntry);
				// The entry's parent directory must already exist, for example from an earlier
				// directory entry; otherwise createNewFile throws IOException.
				entryFile.createNewFile();
				FileOutputStream fos = new FileOutputStream(entryFile);
				try {
				int count;
				byte data[] = new byte[BUFFER];
				//写出解压的文件
				while ((count = zis.read(data)) != -1) {
					fos.write(data, 0, count);
					fos.flush();
				}
				} finally {
					fos.close();
				}
			}

		}
		} finally {
			// Closing the ZipInputStream also closes the FileInputStream under it.
			zis.close();
		}
	}

	private static File resolveEntry(String targetDir, String name) throws IOException {
		String basePath = new File(targetDir).getCanonicalPath();
		File file = new File(targetDir + File.separator + name);
		String path = file.getCanonicalPath();
		// Checking against the base path plus a trailing separator stops a sibling such as
		// "/x/tpl2" from passing as inside "/x/tpl"; the base directory itself is accepted.
		if (!path.equals(basePath) && !path.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
			throw new IOException("Zip entry outside target dir: " + name);
		}
		return file;
	}
}
