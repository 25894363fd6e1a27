package kd.hr.hom.common.util;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;

import kd.hr.hbp.common.util.HRStringUtils;

/**
 * 文件服务工具
 */
public class FileServiceUtils {

    /**
     * 读取url（本地路径或file:地址）指向的图片，转为Base64；url为空时返回空串
     *
     * @throws IOException 文件无法读取
     */
    public static String getImageBase64(String url) throws IOException {
        if (HRStringUtils.isBlank(url)) {
            return "";
        }
        Path path = url.startsWith("file:") ? Paths.get(URI.create(url)) : Paths.get(url);
        return Base64.getEncoder().encodeToString(Files.readAllBytes(path));
    }
}
