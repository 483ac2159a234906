/*
 * Loads settings from a fixed relative path on first use and hands back the same cached Properties
 * afterwards; Main reads output path prefixes from it.
 */
package com.config;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.Properties;

public class PropertiesLoader {

    private static String CONFIG_PATH = "src/main/resources/com/config/path.properties";
    private static Properties properties;

    private PropertiesLoader() {

    }


    public static Properties getProperties() throws Exception{
        if (properties == null) {
            // Assigned before loading, so if the read fails, later calls get this object back
            // without a retry.
            properties = new Properties();
            try (FileInputStream fis = new FileInputStream(CONFIG_PATH)) {
                properties.load(new BufferedInputStream(fis));
            }
        }

        return properties;
    }


}
