/*
 * Reads an image for OCR: getImageBase64 loads the file at a local path or "file:" URI and returns
 * its bytes Base64-encoded; nothing is downloaded over the network. A blank url gives "", as does
 * an empty file. An unreadable file throws IOException, and a malformed path or URI throws an
 * unchecked exception. HomToCvpAppServiceImpl calls it before sending the image to the OCR service.
 */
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
