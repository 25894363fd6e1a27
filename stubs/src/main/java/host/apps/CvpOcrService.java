/*
 * Stand-in for the host platform: the AI app's OCR engine, OcrService of app cvp. In place of
 * recognition it reads the image's own text: each "field=value" line of the decoded image is one
 * recognised field. It answers AlgoResultData JSON (traceId, errorCode, description, data); an
 * image that gives no field answers error code 40001 and no data.
 */
package host.apps;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;

import kd.bos.context.RequestContext;

public class CvpOcrService {

    public String distinguishOcrImage(String businessObject, String templateNumber, String imageData) {
        Map<String, String> fields = new LinkedHashMap<>();
        try {
            String text = new String(Base64.getDecoder().decode(imageData), StandardCharsets.UTF_8);
            for (String line : text.split("\\r?\\n")) {
                int pos = line.indexOf('=');
                if (pos > 0) {
                    fields.put(line.substring(0, pos).trim(), line.substring(pos + 1).trim());
                }
            }
        } catch (IllegalArgumentException e) {
            fields.clear();
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        RequestContext context = RequestContext.get();
        answer.put("traceId", context == null ? null : context.getTraceId());
        answer.put("errorCode", fields.isEmpty() ? 40001 : 0);
        answer.put("description", fields.isEmpty() ? "图片无法识别。" : "识别成功。");
        answer.put("data", fields.isEmpty() ? null : fields);
        return JSON.toJSONString(answer);
    }
}
