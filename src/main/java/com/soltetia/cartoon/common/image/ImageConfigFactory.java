/*
 * Builds the Fresco pipeline configuration whose main disk cache sits in an image folder under the
 * app cache root and is capped at the size the application computed. Both static values are read
 * when create runs, so they must already be set; a null AppConfig.cacheDir makes new File throw.
 */
package com.soltetia.cartoon.common.image;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.config.AppConfig;

import java.io.File;

/**
 * Fresco 图片管线配置
 */
public class ImageConfigFactory {

    /**
     * 主磁盘缓存放在 AppConfig.cacheDir 下，大小为应用计算出的 diskCacheSize
     */
    public static ImagePipelineConfig create(Context context) {
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(new File(AppConfig.cacheDir))
                .setBaseDirectoryName("image")
                .setMaxCacheSize(ManhuarenApplication.diskCacheSize)
                .build();
        return ImagePipelineConfig.newBuilder(context)
                .setMainDiskCacheConfig(diskCacheConfig)
                .build();
    }
}
