package com.utils;

import java.io.File;

public class FileUtils {
    /**
     * Append a target extension to a file.
     * @param file The file you want to append on.
     * @param targetExtension The target extension you want to append with a '.' between origin extension and the target
     * @return The file with the target extension.
     */
	 public static File appendExtension(File file, String targetExtension) {
	        // The extension is added after any existing one, e.g. a.txt with xml gives a.txt.xml,
	        // always as an absolute path.
	        return new File(file.getAbsolutePath() + "." + targetExtension);
	    }
	 // Deleted files resolve against rootV1, added files against rootV2; any other kind yields null.
	 public static String getOriginFilePath(String dirPath, String fileName, File rootV1, File rootV2) {
	        String originFilePath = null;
	        try {
	            // A null dirPath makes the String switch throw NullPointerException, which the
	            // catch turns into null.
	            switch (dirPath) {
	                case "DEL_FILE":
	                    originFilePath = rootV1.getAbsolutePath() + "/" + fileName;
	                    break;
	                case "ADD_FILE":
	                    originFilePath = rootV2.getAbsolutePath() + "/" + fileName;
	                    break;
	                default:
	                    return null;
	            }
	        } catch (Exception e) {
	            e.getMessage();
	            return null;
	        }
	        return originFilePath;
	    }
}
