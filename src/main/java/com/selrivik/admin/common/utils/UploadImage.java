/*
 * Spring bean that writes uploaded images under the configured upload.path, using a random UUID
 * file name that keeps only the original extension.
 */
package com.selrivik.admin.common.utils;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.IdUtil;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

@Component
public class UploadImage {

    @Value("${upload.path}")
    private String path;

    /**
     * 保存图片到 upload.path, 返回保存的位置; 没有图片时返回空串, 保存不了时返回 "上传失败"
     */
    public String getImageCom(MultipartFile file) {
        if (file == null || file.isEmpty()) {
            return "";
        }
        try {
            // The client's file name contributes only its extension; a name without one yields a
            // file name ending in a bare dot.
            String name = IdUtil.fastSimpleUUID() + "." + FileUtil.extName(file.getOriginalFilename());
            return FileUtil.writeFromStream(file.getInputStream(), FileUtil.file(path, name)).getAbsolutePath();
        } catch (Exception e) {
            // Callers compare against this exact text to detect failure.
            return "上传失败";
        }
    }
}
